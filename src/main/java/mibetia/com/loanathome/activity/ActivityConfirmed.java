/*
 * Fetches the customer's mail information and then shows three tabs: the profile, an appointment
 * page chosen by a stored flag, and the mail information. onCreate reads the profile and the
 * enable-appointment extra, sets the title and calls getMailInformation. A success reply stores
 * the first result on GlobalApplication, builds the pager through setViewPager and opens page 1.
 * Unlike the assignments screen, a NoDataFound reply reveals the in-layout no-data view instead of
 * an alert. Recreation from saved state jumps to the dashboard, and Back opens ListTabActivity
 * with status extras.
 */
package mibetia.com.loanathome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.adapter.AppointmentConfirmedAdapter;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.fragment.AppointPickFragment;
import mibetia.com.loanathome.fragment.AppointViewFragment;
import mibetia.com.loanathome.fragment.MailInfoFragment;
import mibetia.com.loanathome.fragment.ProfileFragment;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.Request.MailInfoRequest;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationOutput;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityConfirmed extends AppCompatActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tabs)
    TabLayout slidingTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    GlobalApplication globalApplication;
    CustomerProfile customerProfile;
    /**
     * Set first from the intent extra and then overwritten in setViewPager by the trip-start
     * preference. The preference value is the one that decides which appointment fragment is used.
     */
    boolean enableAppointment;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmed);
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);

        if (savedInstanceState != null) {
            Intent intent = new Intent(ActivityConfirmed.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {

            globalApplication = (GlobalApplication) getApplication();
            customerProfile = globalApplication.getCustomerProfile();
            // getBoolean returns false when the key is absent, but getExtras() itself is null if
            // the intent has no extras, and the call throws.
            enableAppointment = getIntent().getExtras().getBoolean(getString(R.string.label_enable_appointment));
            getSupportActionBar().setTitle(customerProfile.getCustomerName());
            getMailInformation(ActivityConfirmed.this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putBoolean("enableAppointment", enableAppointment);
    }

    /**
     * Offline, it shows a snackbar and leaves the pager without an adapter. Online, it sends the
     * token and request id from MyPreference, and the reply is handled in the callbacks below.
     */
    private void getMailInformation( final Context context) {
        if (AccountHelper.isOnline(context)) {
            ApiInterface apiService = ApiClient.getClientRetrieval().create(ApiInterface.class);

            MailInfoRequest mailInfoRequest = new MailInfoRequest();
            mailInfoRequest.setMethodName(Credentials.CUSTOMER_MAIL_INFORMATION);
            mailInfoRequest.setToken(MyPreference.getToken(context));
            mailInfoRequest.setLahRequestId(MyPreference.getLahRequestId(context));

            // Created outside the callbacks so both can dismiss it. A failing show() is printed
            // and the request still goes out.
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<MailInformationOutput> call = apiService.getMailInformation(mailInfoRequest);
            call.enqueue(new Callback<MailInformationOutput>() {
                @Override
                public void onResponse( Call<MailInformationOutput> call, Response<MailInformationOutput> response) {
                    // Any exception here, such as a null body, an empty list or an error in
                    // setViewPager, is caught and turned into the generic unable-to-process alert.
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }

                        MailInformationOutput mailInfoResult = response.body();
                        String ErrorCode = mailInfoResult.getResponse().get(0).getERRORCODE();

                        // The branches test the first response entry in order: ERRORMSG against
                        // success, Exception, DataLayer and NoDataFound, then ERRORCODE 505 to
                        // 507. Unmatched values only dismiss the dialog.
                        if (mailInfoResult.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                            globalApplication.setMailInformationResultSet(mailInfoResult.getResultSet().get(0));
                            // The adapter must be set before setupWithViewPager so the tabs take
                            // their titles from it. selectPage then opens index 1, the second of
                            // the three pages added in setViewPager.
                            setViewPager(viewPager);
                            slidingTabs.setupWithViewPager(viewPager);
                            selectPage(1);
                        } else if (mailInfoResult.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        } else if (mailInfoResult.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        } else if (mailInfoResult.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            // With no data, no adapter is attached, and the no-data layout is
                            // shown in place of an alert.
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else if (mailInfoResult.getResponse().get(0).getERRORCODE().equals("505") ||
                                mailInfoResult.getResponse().get(0).getERRORCODE().equals("506") ||
                                mailInfoResult.getResponse().get(0).getERRORCODE().equals("507")) {
                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure( Call<MailInformationOutput> call, Throwable t) {
                    // Every failure is printed, but only a SocketTimeoutException produces a
                    // user-facing alert after the dialog closes.
                    t.printStackTrace();
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                    }
                }
            });
        } else {

            AccountHelper.showSnackBar(viewPager, ActivityConfirmed.this);
        }

    }

    /**
     * Registers the profile page, one appointment page and the mail information page in that
     * order, then attaches the adapter.
     */
    private void setViewPager( ViewPager viewPager) {


        AppointmentConfirmedAdapter adapter = new AppointmentConfirmedAdapter(getSupportFragmentManager());
        ProfileFragment profileFragment = new ProfileFragment();
        adapter.addFragment(profileFragment, getString(R.string.label_customer_profile));

        // Reading the preference here overrides the value taken from the intent in onCreate. true
        // selects AppointPickFragment, and false selects AppointViewFragment.
        enableAppointment = MyPreference.getTripStartButtonVisibleFlag(ActivityConfirmed.this);

        if (enableAppointment) {
            AppointPickFragment appointPickFragment = new AppointPickFragment();
            adapter.addFragment(appointPickFragment, getString(R.string.label_appointments));
        } else {
            AppointViewFragment appointViewFragment = new AppointViewFragment();
            adapter.addFragment(appointViewFragment, getString(R.string.label_appointments));
        }

        MailInfoFragment mailInfoFragment = new MailInfoFragment();
        adapter.addFragment(mailInfoFragment, getString(R.string.label_mail_info));

        viewPager.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_home) {
            Intent intent = new Intent(ActivityConfirmed.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void selectPage(int pageIndex) {
        // Keeps the tab indicator and the current page in step. It is only valid after
        // setViewPager has attached the three-page adapter.
        slidingTabs.setScrollPosition(pageIndex, 0f, true);
        viewPager.setCurrentItem(pageIndex);
    }

    @Override
    public void onBackPressed() {
        // This runs after super.onBackPressed. The status "CONFIRMED" and status id "5.0" are
        // passed as string extras to ListTabActivity, and this activity finishes.
        super.onBackPressed();
        Intent intent = new Intent(ActivityConfirmed.this, ListTabActivity.class);
        intent.putExtra(getString(R.string.label_status), "CONFIRMED");
        intent.putExtra(getString(R.string.label_status_id), "5.0");
        startActivity(intent);
        finish();
    }
}

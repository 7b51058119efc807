/*
 * Fetches the customer's mail information from the server and then shows a tabbed view whose pages
 * depend on the "from fragment" intent extra. onCreate reads that extra and the customer profile,
 * then getMailInformation posts a MailInfoRequest built from the stored token and request id. Only
 * a success reply stores the first result on GlobalApplication and attaches AppointmentTabAdapter,
 * so the pager has no adapter until then. The adapter, the starting page and Back all branch on
 * whether mFromFragment equals fragment_reached_customer. Recreation from saved state skips all of
 * this and returns to the dashboard.
 */
package mibetia.com.loanathome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.fragment.AppointToCustomerFragment;
import mibetia.com.loanathome.fragment.AppointViewFragment;
import mibetia.com.loanathome.fragment.MailInfoFragment;
import mibetia.com.loanathome.fragment.OTPDetailsFragment;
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

public class ActivityAssignments extends AppCompatActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tabs)
    TabLayout slidingTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * This is set only on a fresh launch. The adapter constructor, getItem, onResponse and
     * onBackPressed all call equals on it, so it must be non-null before any of them run.
     */
    public String mFromFragment;
    GlobalApplication globalApplication;
    AppointmentTabAdapter appointmentTabAdapter;
    CustomerProfile customerInfoResultSet;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignments);
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);

        if (savedInstanceState != null) {
            Intent intent = new Intent(ActivityAssignments.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // getExtras() returns null when the intent carries no extras, and the call throws. A
            // missing key leaves mFromFragment null, so the later equals calls throw.
            mFromFragment = getIntent().getExtras().getString(getString(R.string.label_from_fragment));
            globalApplication = (GlobalApplication) getApplication();
            customerInfoResultSet = globalApplication.getCustomerProfile();
            getSupportActionBar().setTitle(customerInfoResultSet.getCustomerName());
            // The request starts only after the title is set from the profile, and the pager is
            // filled later in the callback.
            getMailInformation(ActivityAssignments.this);
        }
    }

    /**
     * When offline it shows a snackbar and sends no request, leaving the pager empty. When online
     * it shows a progress dialog and enqueues the call asynchronously.
     */
    private void getMailInformation( final Context context) {
        if (AccountHelper.isOnline(context)) {
            ApiInterface apiService = ApiClient.getClientRetrieval().create(ApiInterface.class);
            MailInfoRequest mailInfoRequest = new MailInfoRequest();
            mailInfoRequest.setMethodName(Credentials.CUSTOMER_MAIL_INFORMATION);
            mailInfoRequest.setToken(MyPreference.getToken(context));
            mailInfoRequest.setLahRequestId(MyPreference.getLahRequestId(context));

           // The dialog is created before the call so both callbacks can dismiss it. If show()
           // throws, the exception is only printed and the request still goes out.
           final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<MailInformationOutput> call = apiService.getMailInformation(mailInfoRequest);
            // enqueue returns at once, and Retrofit on Android runs these callbacks on the main
            // thread, so they may touch views directly.
            call.enqueue(new Callback<MailInformationOutput>() {
                @Override
                public void onResponse( Call<MailInformationOutput> call, Response<MailInformationOutput> response) {
                    // The dialog is dismissed before the body is read. A null body or an empty
                    // response or result list lands in the catch, which shows the generic alert.
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        MailInformationOutput mailInfoResult = response.body();
                        String ErrorCode = mailInfoResult.getResponse().get(0).getERRORCODE();
                        // Only the first response entry is examined. ERRORMSG is tested against
                        // success, Exception, DataLayer and NoDataFound in that order, then
                        // ERRORCODE against 505, 506 and 507. Any other value only dismisses the
                        // dialog.
                        if (mailInfoResult.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                            // Only element 0 of the result set is kept, and it is stored before
                            // the adapter is attached.
                            globalApplication.setMailInformationResultSet(mailInfoResult.getResultSet().get(0));
                            appointmentTabAdapter = new AppointmentTabAdapter(getSupportFragmentManager());
                            viewPager.setAdapter(appointmentTabAdapter);
                            slidingTabs.setupWithViewPager(viewPager);
                            // In the four-tab layout index 2 is OTPDetailsFragment. In the
                            // three-tab layout index 1 is AppointToCustomerFragment.
                            if (mFromFragment.equals(getString(R.string.fragment_reached_customer))) {
                                selectPage(2);
                            } else {
                                selectPage(1);
                            }
                        } else if (mailInfoResult.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        } else if (mailInfoResult.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        } else if (mailInfoResult.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.no_records_found));
                        }  else if (mailInfoResult.getResponse().get(0).getERRORCODE().equals("505") ||
                                mailInfoResult.getResponse().get(0).getERRORCODE().equals("506") ||
                                mailInfoResult.getResponse().get(0).getERRORCODE().equals("507")) {
                            // These three codes show the token alert with the starting-new-session
                            // message instead of the plain alert.
                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }
                @Override
                public void onFailure( Call<MailInformationOutput> call, Throwable t) {
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a timeout shows an alert. Other failures just close the dialog and
                    // leave the screen empty.
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                    }
                }
            });
        } else {
            AccountHelper.showSnackBar(viewPager, ActivityAssignments.this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("mFromFragment", mFromFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Clears the activities above the dashboard and finishes this one, then falls through to
        // the superclass below.
        if (id == R.id.action_home) {
            Intent intent = new Intent(ActivityAssignments.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void selectPage(int pageIndex) {
        // This is only safe after the adapter is set in onResponse, and pageIndex must be below
        // getCount().
        slidingTabs.setScrollPosition(pageIndex, 0f, true);
        viewPager.setCurrentItem(pageIndex);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When coming from the reached-customer page, Back relaunches this same activity with the
        // from-fragment extra set to "ToCustomerFragment", and the new instance builds its tabs
        // from that value. Any other origin goes to the dashboard with CLEAR_TOP.
        if(mFromFragment.equals(getString(R.string.fragment_reached_customer))) {
            Intent intent = new Intent(ActivityAssignments.this,ActivityAssignments.class);
            intent.putExtra(getString(R.string.label_from_fragment), "ToCustomerFragment");
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(ActivityAssignments.this,DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Holds one title per page, and getCount is the length of that array. getItem must therefore
     * return a fragment for every index below that length. FragmentStatePagerAdapter creates pages
     * on demand and may destroy and recreate pages that go off screen, so getItem can be called
     * more than once per index.
     */
    private class AppointmentTabAdapter extends FragmentStatePagerAdapter {

        private String[] titles;

        AppointmentTabAdapter( FragmentManager fm) {
            super(fm);
            // The layout is decided once, at construction: four tabs for the reached-customer
            // origin, otherwise three. mFromFragment must already be set.
            if(mFromFragment.equals(getString(R.string.fragment_reached_customer))) {
                titles = new String[]{
                        getString(R.string.label_customer_profile),
                        getString(R.string.label_appointments),
                        getString(R.string.label_l_h_details),
                        getString(R.string.label_mail_info)
                };
            } else {
                titles = new String[]{
                        getString(R.string.label_customer_profile),
                        getString(R.string.label_appointments),
                        getString(R.string.label_mail_info),
                };

            }
        }

        @Override
        public Fragment getItem( int position) {
            // getItem repeats the same test as the constructor, so the page set matches the
            // titles. Each switch covers exactly the indices 0 to titles.length - 1, and any other
            // index reaches the null return.
            if(mFromFragment.equals(getString(R.string.fragment_reached_customer))) {
                switch (position) {
                    case 0:
                        return new ProfileFragment();
                    case 1:
                        return new AppointViewFragment();
                    case 2:
                        return new OTPDetailsFragment();
                    case 3:
                        return new MailInfoFragment();
                }
            } else {
                switch (position) {
                    case 0:
                        return new ProfileFragment();
                    case 1:
                        return new AppointToCustomerFragment();
                    case 2:
                        return new MailInfoFragment();
                }
            }
            return null;

        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle( int position) {
            // position comes from the pager and stays below getCount(), so the array index is in
            // range.
            return titles[position];
        }
    }
}

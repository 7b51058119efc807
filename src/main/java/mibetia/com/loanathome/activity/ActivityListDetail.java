/*
 * Shows a list of customer records for one status, fetched from a remote listing service over a
 * date range the user picks. onCreate reads the status label and id from the intent and gives the
 * adapter the shared customerListResultSets list. initDatePicker then seeds both calendars from
 * the stored system date and makes the first request. Search, swipe-to-refresh and the first load
 * all clear that list before getCustomerListing appends a successful result into it. The two date
 * pickers bound each other, and the home item and back key both return to DashboardActivity.
 */
package mibetia.com.loanathome.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.adapter.CustomerListAdapter;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.DateHelper;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.Request.ListingRequest;
import mibetia.com.loanathome.model.Result.CustomerList.CustomerListOutput;
import mibetia.com.loanathome.model.Result.CustomerList.CustomerListResultSet;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityListDetail extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    //declartion
    RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter keeps a reference to customerListResultSets. That list must be cleared and
     * refilled in place, never reassigned, or the adapter would keep showing the old object.
     */
    RecyclerView.Adapter adapter;
    @BindView(R.id.rv_cust_list)
    RecyclerView recyclerListdetails;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_from_date)
    EditText etFromDate;
    @BindView(R.id.et_to_date)
    EditText etToDate;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_date_container)
    LinearLayout llDateContainer;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    List<CustomerListResultSet> customerListResultSets;
    /**
     * fromDate and toDate are the strings sent to the server. initDatePicker first sets them from
     * DateHelper, and onSearchClick later overwrites them as yyyy-MM-dd plus T00:00:00. onRefresh
     * reuses whichever values were set last.
     */
    String fromClass, statusId, fromDate = "", toDate = "";

    /**
     * Only the year, month and day fields of these calendars are ever set, so the time of day
     * stays at what it was when the activity was created. The displayed and sent formats drop the
     * time.
     */
    Calendar fromDateCalendar = Calendar.getInstance();
    Calendar toDateCalendar = Calendar.getInstance();

    @OnClick(R.id.et_from_date)
    void onFromDateClick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateFrom,
                fromDateCalendar.get(Calendar.YEAR),
                fromDateCalendar.get(Calendar.MONTH),
                fromDateCalendar.get(Calendar.DAY_OF_MONTH));

        // The from picker cannot go past the current to date, so the user cannot pick a start
        // after the end.
        datePickerDialog.getDatePicker().setMaxDate(toDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.et_to_date)
    void onToDateClick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateTo,
                toDateCalendar.get(Calendar.YEAR),
                toDateCalendar.get(Calendar.MONTH),
                toDateCalendar.get(Calendar.DAY_OF_MONTH));

        // The to picker cannot go before the current from date, the mirror of the limit in
        // onFromDateClick.
        datePickerDialog.getDatePicker().setMinDate(fromDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener dateFrom = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored
            // without adjustment.
            fromDateCalendar.set(Calendar.YEAR, year);
            fromDateCalendar.set(Calendar.MONTH, monthOfYear);
            fromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The calendar is changed first, then updateFromDateLabel checks the order against
            // toDateCalendar and sets the field text.
            updateFromDateLabel();
        }
    };

    DatePickerDialog.OnDateSetListener dateTo = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            toDateCalendar.set(Calendar.YEAR, year);
            toDateCalendar.set(Calendar.MONTH, monthOfYear);
            toDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateToDateLabel();
        }
    };

    @OnClick(R.id.btn_search)
    void onSearchClick() {
        // Locale.US keeps the digits ASCII whatever the device locale is. For example, a calendar
        // on the fifth of March gives a string such as yyyy-03-05T00:00:00, with the real year in
        // place of yyyy.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate = sdf.format(fromDateCalendar.getTime()) + "T00:00:00";
        toDate = sdf.format(toDateCalendar.getTime()) + "T00:00:00";

        // Cleared first because a successful response appends to this list instead of replacing
        // it. The adapter is told at once, so no row outlives the cleared list.
        customerListResultSets.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(ActivityListDetail.this, fromDate, toDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listdetails);


        ButterKnife.bind(this);
        // Both extras are looked up by string-resource keys, so the sender must use the same
        // resources. fromClass becomes the toolbar subtitle and is passed to the adapter. statusId
        // goes into every request.
        fromClass = getIntent().getStringExtra(getString(R.string.label_status));
        statusId = getIntent().getStringExtra(getString(R.string.label_status_id));

        setSupportActionBar(toolBar);
        // The action bar was just set from toolBar, so getSupportActionBar returns it here.
        getSupportActionBar().setTitle(getString(R.string.loan_at_home));
        getSupportActionBar().setSubtitle(fromClass);

        //setting
        noDataLayout.setVisibility(View.GONE);
        recyclerListdetails.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerListdetails.setLayoutManager(layoutManager);

        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colours while a pull-to-refresh load runs.
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_green_dark),
                ContextCompat.getColor(this, android.R.color.holo_red_dark),
                ContextCompat.getColor(this, android.R.color.holo_blue_dark),
                ContextCompat.getColor(this, android.R.color.holo_orange_dark));

        customerListResultSets = new ArrayList<>();
        // The adapter receives the same list instance that the listing callback appends to, which
        // is how new rows reach the screen.
        adapter = new CustomerListAdapter(this, fromClass, null, false, customerListResultSets);
        recyclerListdetails.setAdapter(adapter);

        initDatePicker();
    }

    private void initDatePicker() {
        // Both ends come from the same stored system date. The two calls differ only in the offset
        // passed, -30 for the start and 30 for the end.
        fromDate = new DateHelper().getfromDate(MyPreference.getSystemDate(this), -30);
        toDate = new DateHelper().getfromDate(MyPreference.getSystemDate(this), 30);

        Calendar tempCalendar = new DateHelper().getCalenderObj(fromDate);
        // set(year, month, day) keeps the calendar's existing time of day, so only the date moves.
        fromDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        // This order check runs before toDateCalendar is seeded a few lines below, so the start is
        // compared with the to calendar's creation-time value.
        updateFromDateLabel();

        tempCalendar = new DateHelper().getCalenderObj(toDate);
        toDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateToDateLabel();

        // The list is still empty at this point. Clearing it keeps the rule that each load starts
        // from an empty list.
        customerListResultSets.clear();
        getCustomerListing(ActivityListDetail.this, fromDate, toDate);

        llDateContainer.setVisibility(View.VISIBLE);
    }

    private void updateFromDateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // The text is set only when from is before or equal to the to date. For example, from on
        // the 10th and to on the 9th gives before false and equal false, so a toast shows and the
        // field keeps its old text.
        if (!fromDateCalendar.getTime().before(toDateCalendar.getTime()) && !fromDateCalendar.getTime().equals(toDateCalendar.getTime())) {
            Toast.makeText(this, "Choose a previous date than To date", Toast.LENGTH_SHORT).show();
        } else {
            etFromDate.setText(sdf.format(fromDateCalendar.getTime()));
        }
    }

    private void updateToDateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // This is the mirror of the from check. The text is set only when to is after or equal to
        // the from date, otherwise a toast is shown.
        if (!toDateCalendar.getTime().after(fromDateCalendar.getTime()) && !fromDateCalendar.getTime().equals(toDateCalendar.getTime())) {
            Toast.makeText(this, "Choose a later date than From date", Toast.LENGTH_SHORT).show();
        } else {
            etToDate.setText(sdf.format(toDateCalendar.getTime()));
        }
    }

    private void getCustomerListing(Context context, String fromDate, String toDate) {
        // When offline, no request is made. A snackbar is shown and any pull-to-refresh spinner is
        // stopped.
        if (AccountHelper.isOnline(this)) {
            //declare
            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);

            //initialise
            ListingRequest listingRequest = new ListingRequest();
            listingRequest.setMethodName(Credentials.CUSTOMER_LISTING);
            listingRequest.setToken(MyPreference.getToken(context));
            listingRequest.setStatusId(statusId);
            listingRequest.setBranchId(MyPreference.getOrgUnitId(context));
            // These three values are sent as fixed strings for every listing request. Only the
            // status id, branch, token and dates change between requests.
            listingRequest.setEmployeeId("0");
            listingRequest.setAppointmentStatus("0");
            listingRequest.setIsCustomerPinVerified("-1");
            listingRequest.setFromDate(fromDate);
            listingRequest.setToDate(toDate);
            // A new progress dialog is made for each request. If showing it throws, the error is
            // only logged and the request still goes ahead.
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<CustomerListOutput> call = apiInterface.getListingDetails(listingRequest);
            // The call runs asynchronously. Retrofit on Android delivers these callbacks on the
            // main thread, so the views can be updated directly inside them.
            call.enqueue(new Callback<CustomerListOutput>() {
                @Override
                public void onResponse(Call<CustomerListOutput> call, Response<CustomerListOutput> response) {
                    try {
                        // Both loading indicators are stopped before the body is parsed, so they
                        // end even if parsing throws below.
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        CustomerListOutput customerListOutput = response.body();
                        // A null body or an empty Response list throws here. The catch below
                        // shows the generic alert.
                        String errorNumber = customerListOutput.getResponse().get(0).getERRORCODE();
                        // The branches test ERRORMSG in order, and the first match wins. The
                        // session codes 505, 506 and 507 are checked only when no message matched.
                        // Any other response changes nothing on screen.
                        if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                            noDataLayout.setVisibility(View.GONE);
                            recyclerListdetails.setVisibility(View.VISIBLE);
                            // Rows are appended rather than replaced, so each caller must clear
                            // the list first, as every caller here does.
                            for (CustomerListResultSet customerListResultSet : customerListOutput.getResultSet()) {
                                customerListResultSets.add(customerListResultSet);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {

                            //alert when exception occur
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {

                            //alert when Data layer error occur
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            // A no-data result hides the list and shows the empty-state layout.
                            // The next success reverses this.
                            recyclerListdetails.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else if (customerListOutput.getResponse().get(0).getERRORCODE().equals("505")
                                || customerListOutput.getResponse().get(0).getERRORCODE().equals("506")
                                || customerListOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                            //alert for restarting session
                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                        }


                    } catch (Exception e) {
                        // Any parse or lookup failure, including the null and empty cases noted
                        // above, shows the generic unable-to-process alert.
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<CustomerListOutput> call, Throwable t) {
                    // Only a socket timeout shows an alert. Other failures just stop the
                    // indicators and leave the list empty.
                    t.printStackTrace();
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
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
            //no Internet connection
            AccountHelper.showSnackBar(recyclerListdetails, this);
            // This stops the spinner when the refresh came from a pull, because no callback will
            // run to stop it.
            swipeRefreshLayout.setRefreshing(false);

        }
    }

    @Override
    public void onRefresh() {
        // The refresh reloads the last range that was loaded or searched. Dates picked since then
        // are not used until Search is pressed.
        customerListResultSets.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(this, fromDate, toDate);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate the home menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing DashboardActivity in the
        // task instead of stacking a new copy. finish then removes this screen.
        if (item.getItemId() == R.id.action_home) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The default back action finishes this screen. The dashboard is then started with the
        // same clear-top flag as the home menu item.
        super.onBackPressed();

        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}

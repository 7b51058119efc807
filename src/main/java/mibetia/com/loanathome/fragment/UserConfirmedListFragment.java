/*
 * Shows a list of customers for one status, filtered by a from/to date range and fetched from the
 * listing service through Retrofit. onCreateView binds the views and builds the adapter over a
 * shared list. initDatePicker then seeds both calendars from the stored system date and starts the
 * first fetch. The date pickers write into two Calendar fields, and the search button formats
 * those into the fromDate/toDate strings that getCustomerListing puts into the request. Search,
 * swipe-refresh and the response callback all clear and refill the same list instance the adapter
 * holds, then notify the adapter.
 */
package mibetia.com.loanathome.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class UserConfirmedListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    RecyclerView.LayoutManager layoutManager;
    /**
     * This list is handed to CustomerListAdapter by reference, so it must be changed in place with
     * clear/add. Assigning a new list here would leave the adapter showing the old one.
     */
    List<CustomerListResultSet> myAppointmentResultSets;
    RecyclerView.Adapter adapter;
    String mStatusId;
    String fromClass, fromFragment;
    /**
     * These are the strings sent in the request. At first they hold the stored system date values;
     * after a search they hold "yyyy-MM-dd" plus a fixed "T00:00:00".
     */
    String fromDate="", toDate = "";
    Unbinder unbinder;

    /**
     * These calendars hold the picked days. They start at the current moment, and initDatePicker
     * then overwrites only their year, month and day.
     */
    Calendar fromDateCalendar = Calendar.getInstance();
    Calendar toDateCalendar = Calendar.getInstance();

    @BindView(R.id.rv_cust_list)
    RecyclerView recyclerViewOwn;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_from_date)
    EditText etFromDate;
    @BindView(R.id.et_to_date)
    EditText etToDate;



    @OnClick(R.id.et_from_date)
    void onFromDateClick(){
        // The dialog opens on the day currently held in fromDateCalendar, and the chosen day goes
        // to the dateFrom listener.
        DatePickerDialog datePickerDialog=new DatePickerDialog(getActivity(), dateFrom, fromDateCalendar
                .get(Calendar.YEAR), fromDateCalendar.get(Calendar.MONTH),
                fromDateCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker();
        datePickerDialog.show();
    }

    @OnClick(R.id.et_to_date)
    void onToDateClick(){
        DatePickerDialog datePickerDialog=new DatePickerDialog(getActivity(), dateTo, toDateCalendar
                .get(Calendar.YEAR), toDateCalendar.get(Calendar.MONTH),
                toDateCalendar.get(Calendar.DAY_OF_MONTH));
        // setMinDate takes the full instant of fromDateCalendar, so the picker greys out days
        // before the from day. updateToDateLabel repeats the ordering check when a day is set.
        datePickerDialog.getDatePicker().setMinDate(fromDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.iv_search)
    void onSearchClick(){
        // Locale.US keeps the digits ASCII. The time part is always midnight, whatever time of day
        // the calendar holds.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate = sdf.format(fromDateCalendar.getTime())+"T00:00:00";
        toDate = sdf.format(toDateCalendar.getTime())+"T00:00:00";
        // Cleared first, so the old rows go at once.
        myAppointmentResultSets.clear();
        adapter.notifyDataSetChanged();
        // The fetch reads the fromDate/toDate fields that were just assigned above.
        getCustomerListing(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_listdetails, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        Bundle bundle = this.getArguments();
        // The arguments must carry these resource-string keys. The status id read here is sent in
        // every listing request.
        mStatusId = bundle.getString(getString(R.string.label_status_id));
        fromClass = bundle.getString(getString(R.string.label_from_class));
        // This name is passed to the adapter together with fromClass.
        fromFragment = "UserConfirmedListFragment";
        // A disabled EditText receives no clicks, so tapping it does not reach onFromDateClick.
        etFromDate.setEnabled(false);
        toolBar.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerViewOwn.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getContext());
        recyclerViewOwn.setLayoutManager(layoutManager);

        // SWIPE Refresh Layout Code
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getContext(), android.R.color.holo_green_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_red_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_orange_dark));

        //Appointment listing data
        myAppointmentResultSets = new ArrayList<>();
        // The adapter gets the same list instance that the callbacks clear and refill.
        adapter = new CustomerListAdapter(getActivity(), fromClass, fromFragment,true, myAppointmentResultSets);
        recyclerViewOwn.setAdapter(adapter);

        // This must come after the list and adapter exist, because initDatePicker clears the list
        // and starts a fetch whose callback notifies the adapter.
        initDatePicker();
        return rootView;
    }

    private void initDatePicker(){
        fromDate = MyPreference.getSystemDate(getActivity());
        // toDate comes from DateHelper, given the same system date and 30. The first request
        // therefore sends both strings in whatever format they are stored in, not the search
        // format.
        toDate = new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()), 30);

        Calendar tempCalendar = new DateHelper().getCalenderObj(fromDate);
        // Only the year, month and day are copied, so each calendar keeps the time of day from
        // Calendar.getInstance().
        fromDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH),
                tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateFromDateLabel();

        tempCalendar = new DateHelper().getCalenderObj(toDate);
        toDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH),
                tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateToDateLabel();

        // The list is cleared before the first fetch, so no rows are left over from an earlier
        // view of this fragment.
        myAppointmentResultSets.clear();
        getCustomerListing(getActivity());
    }

    //Date Picker Coding
    DatePickerDialog.OnDateSetListener dateFrom = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The calendar is updated first, and then the label logic decides whether the visible
            // text follows.
            fromDateCalendar.set(Calendar.YEAR, year);
            fromDateCalendar.set(Calendar.MONTH, monthOfYear);
            fromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateFromDateLabel();
        }
    };

    DatePickerDialog.OnDateSetListener dateTo = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            toDateCalendar.set(Calendar.YEAR, year);
            toDateCalendar.set(Calendar.MONTH, monthOfYear);
            toDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateToDateLabel();
        }
    };

    private void updateFromDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // From date must not be after To date
        if (fromDateCalendar.getTime().before(toDateCalendar.getTime()) ||
                fromDateCalendar.getTime().equals(toDateCalendar.getTime())){
            etFromDate.setText(sdf.format(fromDateCalendar.getTime()));
        }else {
            // In this branch the EditText keeps its previous text.
            Toast.makeText(getContext(), "Choose a previous date than To date", Toast.LENGTH_SHORT).show();
        }

    }

    private void updateToDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // To date must not be before From date
        if (toDateCalendar.getTime().after(fromDateCalendar.getTime()) ||
                fromDateCalendar.getTime().equals(toDateCalendar.getTime())){
            etToDate.setText(sdf.format(toDateCalendar.getTime()));
        }else {
            Toast.makeText(getContext(), "Choose a later date than From date", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When offline, this shows a snackbar and stops the refresh indicator. When online, it builds
     * a request with the stored token, branch and employee ids plus the fixed values "0" and "-1",
     * shows a progress dialog and enqueues the call asynchronously.
     */
    private void getCustomerListing(final Context context) {

        if(AccountHelper.isOnline(context)) {

            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);

            ListingRequest listingRequest = new ListingRequest();
            listingRequest.setMethodName(Credentials.CUSTOMER_LISTING);
            listingRequest.setToken(MyPreference.getToken(context));
            listingRequest.setStatusId(mStatusId);
            listingRequest.setBranchId(MyPreference.getOrgUnitId(context));
            listingRequest.setEmployeeId(MyPreference.getEmpId(context));
            listingRequest.setAppointmentStatus("0");
            listingRequest.setIsCustomerPinVerified("-1");
            listingRequest.setFromDate(fromDate);
            listingRequest.setToDate(toDate);

            final CustomProgressDialog loading = new CustomProgressDialog(context,R.drawable.progress_dialogue);
            // Showing the dialog is wrapped in a try, so an exception from show() does not stop
            // the request from being sent.
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<CustomerListOutput> call = apiInterface.getListingDetails(listingRequest);
            // Retrofit on Android delivers these callbacks on the main thread, so the views can be
            // touched here. However, the fragment may no longer be attached when a callback
            // arrives.
            call.enqueue(new Callback<CustomerListOutput>() {
                @Override
                public void onResponse(Call<CustomerListOutput> call, Response<CustomerListOutput> response) {

                    // The spinner and refresh indicator are stopped before the body is read. A
                    // null body or an empty response list then ends in the catch, which shows the
                    // generic alert while this tab is still shown.
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        CustomerListOutput customerListOutput = response.body();

                        customerListOutput.getResponse().get(0).getERRORCODE();
                        // Only the first entry of the response list is checked. The message is
                        // compared against the Credentials constants in order, and the error codes
                        // are tested only when no message matched.
                        if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {

                            noDataLayout.setVisibility(View.GONE);
                            // Cleared again here, so overlapping requests add their rows once.
                            myAppointmentResultSets.clear();
                            // Every row of the result set is appended in server order.
                            for (CustomerListResultSet customerListResultSet : customerListOutput.getResultSet()) {
                                myAppointmentResultSets.add(customerListResultSet);
                            }
                            // The stored count is the size of the list.
                            MyPreference.setMyAppointmentCount(getContext(),myAppointmentResultSets.size());
                            adapter.notifyDataSetChanged();

                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            // No rows are added in this branch. The callers already cleared the
                            // list before fetching, so only the placeholder is shown.
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else if (customerListOutput.getResponse().get(0).getERRORCODE().equals("505") ||
                                customerListOutput.getResponse().get(0).getERRORCODE().equals("506") ||
                                customerListOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                            // Codes 505, 506 and 507 all lead to the token alert with the
                            // new-session message.
                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The isAdded check keeps the alert from appearing once the fragment is
                        // detached.
                        if (isAdded()) {
                            AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerListOutput> call, Throwable t) {

                    // The indicators are stopped in their own try, so an exception here still lets
                    // the timeout check below run.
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

                    // Only a socket timeout shows an alert. Other failures just stop the
                    // indicators without a message.
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));

                    }
                }
            });
        }else {
            AccountHelper.showSnackBar(recyclerViewOwn,context);
            // This stops the spinner when a swipe started the call, because no callback will
            // arrive to stop it.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // onRefresh reuses the current fromDate/toDate strings. Picked dates that have not been
        // searched yet are not applied.
        myAppointmentResultSets.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null.
        unbinder.unbind();
    }
}

/*
 * Shows a list of customers with one status for the user's branch within a date range, fetched
 * from the server and refreshed on demand. onCreateView reads the status id and caller tag from
 * the fragment's arguments, binds the views, and gives the adapter the same list the fetch code
 * fills. It then sets a default range around the stored system date and loads once. After that,
 * changing the range takes the date pickers plus the search button, while a swipe refetches with
 * the range last sent. Each reply is judged by its first response entry: rows replace the list, or
 * a no-data panel, an alert or a new-session prompt is shown.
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

/**
 * Implements OnRefreshListener so a pull on swipeRefreshLayout calls onRefresh.
 */
public class BranchConfirmedListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rv_cust_list)
    RecyclerView recyclerViewBranch;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_from_date)
    EditText etFromDate;
    @BindView(R.id.et_to_date)
    EditText etToDate;

    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    /**
     * The adapter holds this same list. Each caller clears it before a fetch, and a successful
     * reply clears it again before adding its rows, so overlapping fetches repeat no rows.
     */
    List<CustomerListResultSet> customerListResultSets;

    /**
     * These strings are what the request sends. The pickers change only the calendars and the text
     * fields; the strings change only in initDatePicker and onSearchClick.
     */
    String fromDate = "";
    String toDate = "";

    /**
     * The two calendars back the pickers and the date fields; each one bounds the other's picker.
     */
    Calendar fromDateCalendar = Calendar.getInstance();
    Calendar toDateCalendar = Calendar.getInstance();

    /**
     * mStatusId is sent as the status filter on every request; fromClass is only passed on to the
     * adapter.
     */
    String mStatusId;
    String fromClass;

    Unbinder unbinder;

    @OnClick(R.id.et_from_date)
    void onFromDateClick() {
        // The picker opens on the current from date, and its max date is the to date, so a later
        // from date cannot be picked.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateFrom, fromDateCalendar.get(Calendar.YEAR), fromDateCalendar.get(Calendar.MONTH), fromDateCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(toDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.et_to_date)
    void onToDateClick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateTo, toDateCalendar.get(Calendar.YEAR), toDateCalendar.get(Calendar.MONTH), toDateCalendar.get(Calendar.DAY_OF_MONTH));
        // Mirrors onFromDateClick: the to picker cannot go earlier than the from date.
        datePickerDialog.getDatePicker().setMinDate(fromDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.iv_search)
    void onSearchClick() {
        // The server form is the date followed by a fixed midnight time. For example, day 5 of
        // month 3 in year Y becomes "Y-03-05T00:00:00".
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        fromDate = sdf.format(fromDateCalendar.getTime() )+ "T00:00:00";
        toDate = sdf.format(toDateCalendar.getTime() )+ "T00:00:00";

        // The list is emptied and the adapter told at once, so old rows are not shown while the
        // new fetch runs.
        customerListResultSets.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(getActivity());
    }

    DatePickerDialog.OnDateSetListener dateFrom = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Only year, month and day are set, so the calendar keeps the time of day it already
            // had.
            fromDateCalendar.set(Calendar.YEAR, year);
            fromDateCalendar.set(Calendar.MONTH, monthOfYear);
            fromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_listdetails, container, false);
        // Binding must come first, because every line below uses a bound view.
        unbinder = ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        // Both keys are string resources, so the caller must store its values under the same
        // resource strings.
        mStatusId = bundle.getString(getString(R.string.label_status_id));
        fromClass = bundle.getString(getString(R.string.label_from_class));

        toolBar.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        recyclerViewBranch.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerViewBranch.setLayoutManager(layoutManager);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), android.R.color.holo_green_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_red_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_orange_dark));

        // The list is created before the adapter, which holds this same object; fetches fill it in
        // place and call notifyDataSetChanged.
        customerListResultSets = new ArrayList<>();
        adapter = new CustomerListAdapter(getActivity(), fromClass, null, false, customerListResultSets);
        recyclerViewBranch.setAdapter(adapter);

        // Runs last because it clears the list and starts the first fetch, which needs the list,
        // adapter and views set up above.
        initDatePicker();

        return rootView;
    }

    private void initDatePicker() {
        // DateHelper is given the stored system date with offsets of -30 and 30; its results are
        // the strings the first request sends.
        fromDate = new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()), -30);
        toDate = new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()), 30);

        Calendar tempCalendar = new DateHelper().getCalenderObj(fromDate);
        // Only the date parts are copied from the parsed calendar, and the label is refreshed
        // through the same check used for picker choices.
        fromDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DATE));
        updateFromDateLabel();

        tempCalendar = new DateHelper().getCalenderObj(toDate);
        toDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DATE));
        updateToDateLabel();

        customerListResultSets.clear();
        getCustomerListing(getActivity());
    }

    private void updateFromDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Date.equals compares milliseconds, so the label is shown only when from is at or before
        // to.
        if (fromDateCalendar.getTime().before(toDateCalendar.getTime())
                || fromDateCalendar.getTime().equals(toDateCalendar.getTime())) {// if from time belongs before to date or equal to to date
            etFromDate.setText(sdf.format(fromDateCalendar.getTime()));
        } else {
            Toast.makeText(getContext(), "Choose a previous date than To date", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateToDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Same rule seen from the to side: the to date must be at or after the from date.
        if (toDateCalendar.getTime().after(fromDateCalendar.getTime())
                || fromDateCalendar.getTime().equals(toDateCalendar.getTime())) {
            etToDate.setText(sdf.format(toDateCalendar.getTime()));
        } else {
            Toast.makeText(getContext(), "Choose a later date than From date", Toast.LENGTH_SHORT).show();
        }
    }

    private void getCustomerListing(final Context context) {
        if (AccountHelper.isOnline(context)) {
            // The request always sends employee "0", appointment status "0" and PIN flag "-1",
            // plus the stored token and the stored org unit as the branch.
            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);
            ListingRequest listingRequest = new ListingRequest();
            listingRequest.setMethodName(Credentials.CUSTOMER_LISTING);
            listingRequest.setToken(MyPreference.getToken(context));
            listingRequest.setStatusId(mStatusId);
            listingRequest.setBranchId(MyPreference.getOrgUnitId(context));
            listingRequest.setEmployeeId("0");
            listingRequest.setAppointmentStatus("0");
            listingRequest.setIsCustomerPinVerified("-1");
            listingRequest.setFromDate(fromDate);
            listingRequest.setToDate(toDate);

            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            // If the progress dialog fails to show, the error is only logged and the request is
            // still sent.
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<CustomerListOutput> call = apiInterface.getListingDetails(listingRequest);
            // The call runs asynchronously; Retrofit on Android delivers both callbacks on the
            // main thread, so they may touch views directly.
            call.enqueue(new Callback<CustomerListOutput>() {
                @Override
                public void onResponse(Call<CustomerListOutput> call, Response<CustomerListOutput> response) {
                    try {
                        // Both the dialog and the swipe spinner are stopped first, whatever the
                        // reply holds.
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A null body or an empty response list throws here. The catch below
                        // shows the generic alert while this tab is still shown.
                        CustomerListOutput customerListOutput = response.body();
                        String errorCode = customerListOutput.getResponse().get(0).getERRORCODE();
                        // Branches are tried in order against ERRORMSG of the first response
                        // entry. A success replaces the list with the result set. The token codes
                        // 505, 506 and 507 are checked only when no message matches, and any other
                        // reply shows nothing.
                        if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                            noDataLayout.setVisibility(View.GONE);
                            customerListResultSets.clear();
                            for (CustomerListResultSet customerListResultSet : customerListOutput.getResultSet()) {
                                customerListResultSets.add(customerListResultSet);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            // No rows are added, so the list stays as the caller cleared it and
                            // only the no-data panel is shown.
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else if (customerListOutput.getResponse().get(0).getERRORCODE().equals("505") || customerListOutput.getResponse().get(0).getERRORCODE().equals("506") || customerListOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // isAdded keeps the alert from appearing once this fragment has been
                        // removed from its activity.
                        if (isAdded()) {
                            AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerListOutput> call, Throwable t) {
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
                    // Only timeouts bring an alert; after any other failure the spinners stop and
                    // nothing else is shown.
                    if (t instanceof SocketTimeoutException) {
                        // connection timeout
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                    }
                }
            });
        } else {
            // With no connection, no request is made: a snackbar is shown and a swipe spinner that
            // may be running is stopped.
            AccountHelper.showSnackBar(recyclerViewBranch, context);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe resends the fromDate and toDate strings last used, not whatever the pickers show
        // now.
        customerListResultSets.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so view access after this point needs a new
        // onCreateView.
        unbinder.unbind();
    }
}

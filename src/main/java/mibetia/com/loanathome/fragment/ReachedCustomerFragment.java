/*
 * Shows a pull-to-refresh list of customers fetched from a listing API for a date range.
 * onCreateView binds the views, reads the status id and caller from the arguments, and attaches an
 * adapter to a shared list. It then calls initDatePicker, which seeds both calendars from the
 * stored system date and sends the first request. The two pickers limit each other through min and
 * max dates and write only into the calendars. The search button turns those calendars into the
 * fromDate/toDate strings and reloads, while a swipe reloads with whatever strings are current.
 * getCustomerListing runs an asynchronous call whose callback fills the list, shows the empty view
 * or shows an alert, depending on the reply.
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
 * Registers itself as the swipe listener in onCreateView, so a pull-down gate calls onRefresh.
 */
public class ReachedCustomerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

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

    /**
     * fromClass comes from the arguments and fromFragment is this screen's label; both are used
     * only to build the adapter.
     */
    String fromClass, fromFragment;
    /**
     * Read from the arguments and sent as the status filter on every request.
     */
    String mStatusId;

    Unbinder unbinder;

    /**
     * The adapter holds this same list instance, so the code clears and refills it in place and
     * then notifies; assigning a new list would leave the adapter showing the old one.
     */
    List<CustomerListResultSet> customerListResultSets;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;

    /**
     * These strings are what the request actually sends. Picking a date only changes the
     * calendars, so a swipe refresh keeps the old range until search is pressed.
     */
    String fromDate = "";
    String toDate = "";
    /**
     * Later code sets only year, month and day, so the time of day stays whatever it was when the
     * fragment was created, and the before/after checks include it.
     */
    Calendar fromDateCalendar = Calendar.getInstance();
    Calendar toDateCalendar = Calendar.getInstance();

    @OnClick(R.id.et_from_date)
    void onFromDateClick() {

        // Opens on the current from date and caps the picker at the to date, so the range cannot
        // be inverted from this side.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateFrom, fromDateCalendar
                .get(Calendar.YEAR), fromDateCalendar.get(Calendar.MONTH),
                fromDateCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(toDateCalendar.getTimeInMillis());
        datePickerDialog.show();

    }

    @OnClick(R.id.et_to_date)
    void onToDateClick() {

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateTo, toDateCalendar
                .get(Calendar.YEAR), toDateCalendar.get(Calendar.MONTH),
                toDateCalendar.get(Calendar.DAY_OF_MONTH));
        // The mirror of the from picker: the to date cannot be set earlier than the from date.
        datePickerDialog.getDatePicker().setMinDate(fromDateCalendar.getTimeInMillis());
        datePickerDialog.show();

    }

    @OnClick(R.id.iv_search)
    void onSearchClick() {

        // The request wants the picked day at midnight: yyyy-MM-dd from the calendar, followed by
        // the literal T00:00:00.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate = sdf.format(fromDateCalendar.getTime()) + "T00:00:00";
        toDate = sdf.format(toDateCalendar.getTime()) + "T00:00:00";
        // Old rows are removed before the reload, so they do not stay on screen while the request
        // runs.
        customerListResultSets.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(getActivity());

    }

    /**
     * The calendar is updated first; updateFromDateLabel only decides whether the text field shows
     * the new value or a toast.
     */
    DatePickerDialog.OnDateSetListener dateFrom = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            fromDateCalendar.set(Calendar.YEAR, year);
            fromDateCalendar.set(Calendar.MONTH, monthOfYear);
            fromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateFromDateLabel();
        }

    };

    /**
     * Same as dateFrom, but for the end of the range.
     */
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reached_customer, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        // getArguments must be non-null here, and the keys are string resources; a fragment
        // created without arguments fails at this line.
        mStatusId = bundle.getString(getString(R.string.label_status_id));
        fromClass = bundle.getString(getString(R.string.label_from_class));
        fromFragment = getString(R.string.fragment_reached_customer);

        // The layout's own toolbar is not used here, and the empty-state view stays hidden until a
        // NoDataFound reply.
        toolBar.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerViewBranch.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getContext());
        recyclerViewBranch.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getContext(), android.R.color.holo_green_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_red_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_orange_dark));

        // The list must exist before the adapter is built, because the adapter is given this exact
        // instance.
        customerListResultSets = new ArrayList<>();
        // specify an adapter
        adapter = new CustomerListAdapter(getActivity(),
                fromClass,
                fromFragment,
                true,
                customerListResultSets);
        recyclerViewBranch.setAdapter(adapter);

        // Also starts the first load, so it must run after the list and adapter are set up.
        initDatePicker();
        return rootView;
    }

    private void initDatePicker() {

        // Takes the stored system date, shifted by -30 and +30 days through DateHelper. The first
        // request sends these strings as DateHelper returns them, not in the search format.
        fromDate = new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()), -30);
        toDate = new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()), 30);
        Calendar tempCalendar = new DateHelper().getCalenderObj(fromDate);
        fromDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        // The from label is checked while toDateCalendar still holds its initial value, because
        // the to calendar is only moved on the lines after this.
        updateFromDateLabel();

        tempCalendar = new DateHelper().getCalenderObj(toDate);
        toDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateToDateLabel();

        customerListResultSets.clear();
        getCustomerListing(getActivity());

    }

    /**
     * Shows the from date only if it is on or before the to date, comparing full timestamps.
     * Otherwise it shows a toast and leaves the old text in place.
     */
    private void updateFromDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if (fromDateCalendar.getTime().before(toDateCalendar.getTime()) || fromDateCalendar.getTime().equals(toDateCalendar.getTime())) {
            etFromDate.setText(sdf.format(fromDateCalendar.getTime()));
        } else {
            Toast.makeText(getContext(), "Choose a previous date than To date", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateToDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Accepts a to date that is after the from date or equal to it. Otherwise it shows a toast
        // and keeps the previous text.
        if (toDateCalendar.getTime().after(fromDateCalendar.getTime()) || fromDateCalendar.getTime().equals(toDateCalendar.getTime())) {
            etToDate.setText(sdf.format(toDateCalendar.getTime()));
        } else {
            Toast.makeText(getContext(), "Choose a later date than From date", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one listing request with the current fromDate and toDate strings and appends the
     * results to the shared list. When offline it only shows a snackbar and stops the swipe
     * spinner.
     */
    private void getCustomerListing(final Context context) {
        ApiInterface apiInterface;
        if (AccountHelper.isOnline(context)) {

            // A new service proxy is created for each call; nothing is cached between requests.
            apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);

            ListingRequest listingRequest = new ListingRequest();
            listingRequest.setMethodName(Credentials.CUSTOMER_LISTING);
            listingRequest.setToken(MyPreference.getToken(context));
            listingRequest.setStatusId(mStatusId);
            listingRequest.setBranchId(MyPreference.getOrgUnitId(context));
            listingRequest.setEmployeeId(MyPreference.getEmpId(context));
            // The appointment status and PIN-verified filter are fixed values. Only the status id,
            // branch, employee and dates change between requests.
            listingRequest.setAppointmentStatus("3");
            listingRequest.setIsCustomerPinVerified("-1");
            listingRequest.setFromDate(fromDate);
            listingRequest.setToDate(toDate);

            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            // If the dialog fails to show, the error is logged and the request still goes ahead.
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<CustomerListOutput> call = apiInterface.getListingDetails(listingRequest);
            // Runs asynchronously. After onDestroyView the bound views are null, so touching them
            // in the callback throws into the catch, which shows an alert only while the fragment
            // is still added.
            call.enqueue(new Callback<CustomerListOutput>() {
                @Override
                public void onResponse(Call<CustomerListOutput> call, Response<CustomerListOutput> response) {
                    try {
                        if (loading.isShowing())
                            loading.dismiss();
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        // A null body or an empty response list throws here or just below. The
                        // catch logs it and, while the tab is there, shows the generic alert.
                        CustomerListOutput customerListOutput = response.body();
                        customerListOutput.getResponse().get(0).getERRORCODE();

                        // The message is tested against success, Exception, DataLayer and
                        // NoDataFound in that order. Error codes are checked only if none of these
                        // match. If nothing matches, the screen stays as it was.
                        if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {

                            noDataLayout.setVisibility(View.GONE);
                            recyclerViewBranch.setVisibility(View.VISIBLE);

                            // The list is cleared again here, so overlapping requests add their
                            // rows once.
                            customerListResultSets.clear();
                            // Rows are copied one by one into the adapter's own list rather than
                            // replacing the reference.
                            for (CustomerListResultSet customerListResultSet : customerListOutput.getResultSet()) {
                                customerListResultSets.add(customerListResultSet);
                            }
                            adapter.notifyDataSetChanged();

                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {

                            recyclerViewBranch.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);

                        } else if (customerListOutput.getResponse().get(0).getERRORCODE().equals("505")
                                || customerListOutput.getResponse().get(0).getERRORCODE().equals("506")
                                || customerListOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                            // The session-expired alert is shown only for codes 505, 506 and 507,
                            // and only when the message matched none of the earlier checks.
                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isAdded()) {
                            AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerListOutput> call, Throwable t) {
                    try {
                        if (loading.isShowing())
                            loading.dismiss();
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a timeout shows an alert. Any other failure just stops the spinners
                    // without a message.
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                    }
                }
            });

        } else {
            // When offline, no request is made; the snackbar is anchored on the list, and the
            // swipe spinner is stopped.
            AccountHelper.showSnackBar(recyclerViewBranch, context);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads with the fromDate/toDate strings from the last search or from initDatePicker,
        // not from any unsearched picker choice.
        customerListResultSets.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so any pending request callback will find
        // null views.
        unbinder.unbind();
    }
}

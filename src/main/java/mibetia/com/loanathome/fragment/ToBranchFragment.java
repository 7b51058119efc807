/*
 * Shows a swipe-refreshable list of customers fetched from the listing service for a From/To date
 * range, with two date pickers, a search button and a long-press hint over the first row.
 * onCreateView binds the views, hands one shared list to the adapter and calls initDatePicker,
 * which seeds both calendars and makes the first request. The two calendars are the shared state:
 * the date listeners write them, each picker is bounded by the other one, and onSearchClick turns
 * them into the fromDate and toDate strings the request carries. Each reload clears the shared
 * list first, and getCustomerListing refills it from the response and notifies the adapter.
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

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.adapter.OTPConfirmedAdapter;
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

public class ToBranchFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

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

    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The same list object is handed to OTPConfirmedAdapter, so clearing or filling it here and
     * then calling notifyDataSetChanged is how the display changes.
     */
    List<CustomerListResultSet> customerListResultSets;
    String fromClass;

    /**
     * fromDate and toDate are the strings sent to the server; they are set only in initDatePicker
     * and onSearchClick, not when a date is picked.
     */
    String fromFragment, fromDate = "", toDate = "";
    /**
     * Set once a successful response returns at least one row and not cleared anywhere here;
     * setUserVisibleHint relies on it to know a first row exists to point at.
     */
    boolean valueInRecycler = false;

    Unbinder unbinder;

    /**
     * Only year, month and day are ever set on these, so each keeps the time of day it had when
     * the fragment was created.
     */
    Calendar fromDateCalendar = Calendar.getInstance();
    Calendar toDateCalendar = Calendar.getInstance();

    /**
     * The picked day is written into fromDateCalendar before updateFromDateLabel checks it against
     * the To date.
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
     * Mirror of dateFrom for the To date, checked by updateToDateLabel against the From date.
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

    @OnClick(R.id.et_from_date)
    void onFromDateClick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateFrom, fromDateCalendar
                .get(Calendar.YEAR), fromDateCalendar
                .get(Calendar.MONTH), fromDateCalendar
                .get(Calendar.DAY_OF_MONTH));

        // The To picker below applies the matching lower bound, so between them the pickers keep
        // From on or before To.
        datePickerDialog.getDatePicker().setMaxDate(toDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.et_to_date)
    void onToDateClick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateTo, toDateCalendar
                .get(Calendar.YEAR), toDateCalendar
                .get(Calendar.MONTH), toDateCalendar
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(fromDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.iv_search)
    void onSearchClick() {
        // Locale.US keeps the digits in plain ASCII whatever the device locale is.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Each bound becomes midnight of the chosen day in the form yyyy-MM-ddT00:00:00, so the
        // time of day held by the calendars is dropped.
        fromDate = sdf.format(fromDateCalendar.getTime()) + "T00:00:00";
        toDate = sdf.format(toDateCalendar.getTime()) + "T00:00:00";

        // Old rows are removed and the adapter told before the request, so the list is empty while
        // the new one loads.
        customerListResultSets.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_to_branch, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The fragment must be created with arguments; with none, bundle is null and this line
        // throws.
        Bundle bundle = getArguments();
        fromClass = bundle.getString(getString(R.string.label_from_class));

        fromFragment = getString(R.string.fragment_to_branch);

        toolBar.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        // The adapter is wired to a fresh empty list here, and the rows only arrive later through
        // getCustomerListing.
        recyclerViewBranch.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerViewBranch.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), android.R.color.holo_green_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_red_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_orange_dark));

        // Created before initDatePicker runs, because that method clears this list and its request
        // fills it.
        customerListResultSets = new ArrayList<CustomerListResultSet>();

        adapter = new OTPConfirmedAdapter(getActivity(), fromFragment, null, customerListResultSets);
        recyclerViewBranch.setAdapter(adapter);

        initDatePicker();

        return rootView;
    }

    /**
     * Seeds both calendars from the stored system date with offsets of -30 and 30 passed to
     * DateHelper, labels both fields and makes the first request. That request sends the
     * DateHelper strings as they come; only onSearchClick reformats the dates.
     */
    private void initDatePicker() {
        fromDate = new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()), -30);
        toDate = new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()), 30);

        Calendar tempCalendar = new DateHelper().getCalenderObj(fromDate);
        // Only the day fields are copied, so the calendar keeps its own time of day.
        fromDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        // From is labelled before To is moved, so this check runs against toDateCalendar as it
        // stood when the fragment was created.
        updateFromDateLabel();

        tempCalendar = new DateHelper().getCalenderObj(toDate);
        toDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateToDateLabel();

        customerListResultSets.clear();
        getCustomerListing(getActivity());
    }

    /**
     * Writes dd/MM/yyyy into the From field only when From is before or equal to To; otherwise a
     * toast is shown and the field keeps its previous text.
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

    /**
     * Same check as the From label, seen from the other side: the To field is rewritten only when
     * To is after or equal to From.
     */
    private void updateToDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if (toDateCalendar.getTime().after(fromDateCalendar.getTime()) || fromDateCalendar.getTime().equals(toDateCalendar.getTime())) {
            etToDate.setText(sdf.format(toDateCalendar.getTime()));
        } else {
            Toast.makeText(getContext(), "Choose a later date than From date", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a listing request from stored session values and the current fromDate and toDate,
     * shows a progress dialog and sends the request asynchronously; the rows land in the shared
     * list.
     */
    private void getCustomerListing(final Context context) {
        // When offline, only a snackbar is shown and the swipe spinner stopped: no dialog and no
        // request.
        if (AccountHelper.isOnline(context)) {
            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);
            final ListingRequest listingRequest = new ListingRequest();
            listingRequest.setMethodName(Credentials.CUSTOMER_LISTING);
            listingRequest.setToken(MyPreference.getToken(context));
            // Fixed filter values for this tab; between calls only the two dates change.
            listingRequest.setStatusId("-1");
            listingRequest.setBranchId(MyPreference.getOrgUnitId(context));
            listingRequest.setEmployeeId(MyPreference.getEmpId(context));
            listingRequest.setAppointmentStatus("5");
            listingRequest.setIsCustomerPinVerified("-1");
            listingRequest.setFromDate(fromDate);
            listingRequest.setToDate(toDate);

            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            // A failure to show the dialog is only logged, and the request is still sent.
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<CustomerListOutput> call = apiInterface.getListingDetails(listingRequest);
            // Retrofit on Android delivers these callbacks on the main thread, so they may touch
            // views and the adapter directly.
            call.enqueue(new Callback<CustomerListOutput>() {
                @Override
                public void onResponse(Call<CustomerListOutput> call, Response<CustomerListOutput> response) {
                    try {
                        // The indicators are cleared before the body is read, so they stop even
                        // when parsing throws. A null body or an empty response list is logged
                        // by the catch, which shows the generic alert while the tab is there.
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        CustomerListOutput listingOutput = response.body();
                        String errorCode = listingOutput.getResponse().get(0).getERRORCODE();
                        // Only the first entry of the response list is read, and its message picks
                        // the branch in this order: success, Exception, DataLayer, NoDataFound,
                        // then the token codes. Any other message changes nothing on screen,
                        // though the indicators are already stopped.
                        if (listingOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                            noDataLayout.setVisibility(View.GONE);
                            recyclerViewBranch.setVisibility(View.VISIBLE);
                            // The list is cleared again here, so overlapping requests add their
                            // rows once.
                            customerListResultSets.clear();
                            for (CustomerListResultSet customerListResultSet : listingOutput.getResultSet()) {

                                customerListResultSets.add(customerListResultSet);
                            }

                            adapter.notifyDataSetChanged();

                            // A success with an empty result set leaves the list empty with the
                            // no-data layout still hidden, and no hint is shown.
                            if (listingOutput.getResultSet().size() > 0) {
                                valueInRecycler = true;
                                // Once the rows are laid out, the first one exists to point at; only
                                // the tab the user is on shows it.
                                recyclerViewBranch.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getUserVisibleHint()) {
                                            longPressWalkThrough();
                                        }
                                    }
                                });
                            }
                        } else if (listingOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        } else if (listingOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        } else if (listingOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            // NoDataFound swaps the list for the no-data layout; the rows cleared
                            // before the request stay cleared.
                            recyclerViewBranch.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else if (listingOutput.getResponse().get(0).getERRORCODE().equals("505") ||
                                listingOutput.getResponse().get(0).getERRORCODE().equals("506") ||
                                listingOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                            // Session token rejected by the server
                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The alert needs a live screen, so it is skipped once the fragment has
                        // left its activity.
                        if (isAdded()) {
                            AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerListOutput> call, Throwable t) {
                    try {
                        // Same clean-up as in onResponse, wrapped so that an exception here does
                        // not stop the alert below.
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A timeout raises the network alert, any other failure the generic one.
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                    } else {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }
            });
        } else {
            AccountHelper.showSnackBar(recyclerViewBranch, context);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Arriving at the tab shows the walkthrough over the rows it already lists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() can be null when the hint arrives before onCreateView or after the view is
        // destroyed, and the walkthrough needs the list's first child.
        if (isVisibleToUser && valueInRecycler && getView() != null) {
            longPressWalkThrough();
        }
    }

    private void longPressWalkThrough() {
        // Points at the first visible row, with the hint text about long-pressing to update
        // status; setUsageId names this intro to the library under one fixed id.
        new MaterialIntroView.Builder(getActivity())
                .enableDotAnimation(true)
                .dismissOnTouch(true)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .enableFadeAnimation(true)
                .performClick(true)
                .setInfoText("Long press to update status")
                .setTarget(recyclerViewBranch.getChildAt(0))
                .setUsageId("to_branch_fragment")
                .show();
    }

    @Override
    public void onRefresh() {
        // Same reload as a search, but it sends the fromDate and toDate already held, so dates
        // picked since the last search are not applied.
        customerListResultSets.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners through the binding made in
        // onCreateView.
        unbinder.unbind();
    }
}

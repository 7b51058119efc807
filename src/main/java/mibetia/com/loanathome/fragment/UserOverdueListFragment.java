/*
 * Lists customers for the status id passed in the fragment arguments, filtered by a from/to date
 * range, with pull-to-refresh and a search button. onCreateView binds the views and builds
 * CustomerListAdapter over overdueAppointmentResultSet. It then calls initDatePicker, which seeds
 * both dates from the stored system date and makes the first request. The date dialogs write into
 * fromDateCalendar and toDateCalendar, but only onSearchClick turns those calendars into the
 * fromDate and toDate strings that getCustomerListing sends. The first load, a search and a
 * refresh all go through getCustomerListing, whose Retrofit callback refills the list and reacts
 * to the server's status.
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

public class UserOverdueListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * mStatusId comes from the arguments and goes into each request. fromDate and toDate are the
     * strings the request carries, and only initDatePicker and onSearchClick change them.
     */
    String mStatusId, fromFragment, fromClass, fromDate = "", toDate = "";
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rv_cust_list)
    RecyclerView recyclerViewOwn;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rows on screen. This same list object is handed to CustomerListAdapter in onCreateView, and
     * the search, refresh and success paths follow their changes with notifyDataSetChanged.
     */
    List<CustomerListResultSet> overdueAppointmentResultSet;

    @BindView(R.id.et_from_date)
    EditText etFromDate;
    @BindView(R.id.et_to_date)
    EditText etToDate;

    Unbinder unbinder;
    /**
     * Picked dates; each calendar bounds the other's dialog. Only year, month and day are ever set
     * on them, so each keeps the time of day from when the field was created.
     */
    Calendar fromDateCalendar = Calendar.getInstance();
    Calendar toDateCalendar = Calendar.getInstance();

    @OnClick(R.id.et_from_date)
    void onFromDateClick() {
        // Opens on the current from date. Capping the maximum at the to date keeps the dialog from
        // producing a reversed range.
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
        // The minimum at the from date keeps the picked to date from falling before it.
        datePickerDialog.getDatePicker().setMinDate(fromDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * The picked day is stored in fromDateCalendar before updateFromDateLabel checks it. The
     * calendar therefore holds the new day even when the check rejects it and the label keeps its
     * old text.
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
     * Same as dateFrom, writing into toDateCalendar before updateToDateLabel checks it.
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

    @OnClick(R.id.iv_search)
    void onSearchClick() {
        // Converts both calendars to the request format: yyyy-MM-dd followed by T00:00:00, which
        // is midnight at the start of the picked day. This differs from the dd/MM/yyyy labels.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate = sdf.format(fromDateCalendar.getTime()) + "T00:00:00";
        toDate = sdf.format(toDateCalendar.getTime()) + "T00:00:00";
        // Empties the screen before the request so old rows do not stay visible while it runs.
        overdueAppointmentResultSet.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and click handlers, which stay valid until
        // onDestroyView unbinds them.
        View rootView = inflater.inflate(R.layout.activity_listdetails, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // The arguments Bundle is required, since both values are read from it directly, keyed by
        // string resources.
        mStatusId = bundle.getString(getString(R.string.label_status_id));
        fromClass = bundle.getString(getString(R.string.label_from_class));
        fromFragment = "UserOverdueListFragment";
        // A disabled view takes no clicks, so onToDateClick does not fire from this field and the
        // to date stays at the value initDatePicker seeds.
        etToDate.setEnabled(false);
        toolBar.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        recyclerViewOwn.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerViewOwn.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(),
                android.R.color.holo_green_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_red_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark),
                ContextCompat.getColor(getContext(), android.R.color.holo_orange_dark));
        // The list must exist before the adapter and before initDatePicker, since the first
        // request clears it and its callback fills it.
        overdueAppointmentResultSet = new ArrayList<>();
        adapter = new CustomerListAdapter(getActivity(),
                fromClass,
                fromFragment, true,
                overdueAppointmentResultSet);
        recyclerViewOwn.setAdapter(adapter);
        // Runs after the adapter is set because it starts the first request, whose success path
        // notifies the adapter.
        initDatePicker();
        return rootView;
    }

    private void initDatePicker() {
        // Both strings come from the stored system date, with offsets -3 and -1 passed to
        // DateHelper.getfromDate. The first request uses them as they are.
        fromDate = new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()), -3);
        toDate = new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()), -1);
        // Only year, month and day of the parsed value reach the field calendars. The from label
        // is checked before toDateCalendar is seeded, so that check compares against
        // toDateCalendar as it was created.
        Calendar tempCalendar = new DateHelper().getCalenderObj(fromDate);
        fromDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateFromDateLabel();
        tempCalendar = new DateHelper().getCalenderObj(toDate);
        toDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateToDateLabel();
        overdueAppointmentResultSet.clear();
        getCustomerListing(getActivity());
    }

    private void updateFromDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The label changes only when the from date is on or before the to date. Otherwise a toast
        // appears and the old text stays.
        if (fromDateCalendar.getTime().before(toDateCalendar.getTime()) || fromDateCalendar.getTime().equals(toDateCalendar.getTime()))
            etFromDate.setText(sdf.format(fromDateCalendar.getTime()));
        else
            Toast.makeText(getContext(), "Choose a previous date than To date", Toast.LENGTH_SHORT).show();
    }

    private void updateToDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Mirror of the from check: the label changes only when the to date is on or after the
        // from date.
        if (toDateCalendar.getTime().after(fromDateCalendar.getTime()) || fromDateCalendar.getTime().equals(toDateCalendar.getTime()))
            etToDate.setText(sdf.format(toDateCalendar.getTime()));
        else
            Toast.makeText(getContext(), "Choose a later date than From date", Toast.LENGTH_SHORT).show();

    }

    private void getCustomerListing(final Context context) {
        // When offline, the else branch shows a snackbar and stops the refresh spinner instead of
        // sending anything.
        if (AccountHelper.isOnline(context)) {
            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);
            ListingRequest listingRequest = new ListingRequest();
            // The request carries the token, branch id and employee id from MyPreference, the
            // status id from the arguments and the current date strings. The appointment status
            // and pin flag are fixed values.
            listingRequest.setMethodName(Credentials.CUSTOMER_LISTING);
            listingRequest.setToken(MyPreference.getToken(context));
            listingRequest.setStatusId(mStatusId);
            listingRequest.setBranchId(MyPreference.getOrgUnitId(context));
            listingRequest.setEmployeeId(MyPreference.getEmpId(context));
            listingRequest.setAppointmentStatus("0");
            listingRequest.setIsCustomerPinVerified("-1");
            listingRequest.setFromDate(fromDate);
            listingRequest.setToDate(toDate);
            // A failure to show the progress dialog is only printed, so the request is still sent.
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<CustomerListOutput> call = apiInterface.getListingDetails(listingRequest);
            // enqueue runs the call asynchronously. On Android, Retrofit delivers these callbacks
            // on the main thread, which lets them touch views.
            call.enqueue(new Callback<CustomerListOutput>() {
                @Override
                public void onResponse(Call<CustomerListOutput> call, Response<CustomerListOutput> response) {
                    try {
                        // Both indicators stop first, whatever the outcome, since either one could
                        // have started this load.
                        if (loading.isShowing())
                            loading.dismiss();
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        CustomerListOutput customerListOutput = response.body();
                        customerListOutput.getResponse().get(0).getERRORCODE();
                        // Only the first response entry is read. A null body or an empty response
                        // list throws, and the catch shows the generic alert while this tab is
                        // still shown.
                        if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                            noDataLayout.setVisibility(View.GONE);
                            // Cleared again here, so overlapping requests add their rows once.
                            overdueAppointmentResultSet.clear();
                            for (CustomerListResultSet customerListResultSet : customerListOutput.getResultSet()) {
                                overdueAppointmentResultSet.add(customerListResultSet);
                            }
                            // The stored count is the size of the list.
                            MyPreference.setOverDueAppointmentCount(getContext(), overdueAppointmentResultSet.size());
                            adapter.notifyDataSetChanged();
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context,
                                    getString(R.string.unable_to_process));
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context,
                                    getString(R.string.data_layer_exception));
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            // Rows are not cleared here. Each caller empties the list before the
                            // request, so the placeholder appears with no rows behind it.
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else if (customerListOutput.getResponse().get(0).getERRORCODE().equals("505") ||
                                customerListOutput.getResponse().get(0).getERRORCODE().equals("506") ||
                                customerListOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                            AccountHelper.showCustomTokenAlert(context,
                                    getString(R.string.starting_new_session));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isAdded())
                            AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<CustomerListOutput> call, Throwable t) {
                    // After onDestroyView the bound views are null, so stopping the spinner here
                    // can throw. The try keeps that from escaping the callback.
                    try {
                        if (loading.isShowing())
                            loading.dismiss();
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context,
                                context.getString(R.string.network_error));
                    }
                }
            });
        } else {
            // The snackbar is anchored on the from-date field.
            AccountHelper.showSnackBar(etFromDate, context);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reuses the last fromDate and toDate strings. Dates picked since the last
        // search are not sent until the search button is pressed.
        overdueAppointmentResultSet.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners. A callback that arrives later finds null
        // views and falls into its catch.
        unbinder.unbind();
    }
}

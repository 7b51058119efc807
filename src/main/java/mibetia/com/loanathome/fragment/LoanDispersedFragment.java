/*
 * Lists customers for a status id taken from the fragment arguments, within a date range, fetching
 * rows through a Retrofit listing call and showing them in a RecyclerView with pull-to-refresh.
 * Two calendars hold the from and to dates: each picker is bounded by the other date, and the
 * search button formats both into the request. When the argument is "7&8", every load starts with
 * status 7, and the response callback then issues one status 8 request, appending both results to
 * the lists the adapter shares. Once rows arrive, a walkthrough keyed by a usage id points at the
 * first row while the tab is visible.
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

/**
 * The fragment is its own refresh listener, so a swipe reruns the listing through onRefresh.
 */
public class LoanDispersedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    Unbinder unbinder;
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
     * The adapter holds this same instance, so it is cleared and appended in place and never
     * replaced; notifyDataSetChanged then reflects the changes.
     */
    List<CustomerListResultSet> customerListResultSets;
    RecyclerView.LayoutManager layoutManager;
    OTPConfirmedAdapter adapter;
    /**
     * mStatusId is the status sent in the next request, while mStatusIdTemp keeps the original
     * argument, so with "7&8" mStatusIdTemp stays "7&8" as mStatusId moves from "7" to "8".
     */
    String mStatusId, mStatusIdTemp, fromClass, fromFragment;
    /**
     * Parallel to customerListResultSets: one status id per row, in the same order, recording
     * which request added that row.
     */
    List<String> listStatusId;
    /**
     * Request date strings: initDatePicker fills them from the stored system date, and a search
     * replaces them with the picked days followed by a literal midnight time.
     */
    String fromDate = "";
    String toDate = "";
    /**
     * Set once a response has added rows; setUserVisibleHint checks it so the walkthrough is only
     * tried after rows have been listed.
     */
    boolean valueInRecycler = false;
    /**
     * Shared by the pickers, the labels and the search; only year, month and day are ever set, so
     * the time of day stays as getInstance created it, and the date comparisons include it.
     */
    final Calendar fromDateCalendar = Calendar.getInstance();
    final Calendar toDateCalendar = Calendar.getInstance();

    @OnClick(R.id.et_from_date)
    void onFromDateClick() {
        // The picker opens on the current from date.
        DatePickerDialog datePickerDialog =new DatePickerDialog(getActivity(), dateFrom, fromDateCalendar
                .get(Calendar.YEAR), fromDateCalendar.get(Calendar.MONTH),
                fromDateCalendar.get(Calendar.DAY_OF_MONTH));
        // Capping the from picker at the to date keeps the from date from passing it.
        datePickerDialog.getDatePicker().setMaxDate(toDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.et_to_date)
    void onToDateClick() {
        DatePickerDialog datePickerDialog =new DatePickerDialog(getActivity(), dateTo, toDateCalendar
                .get(Calendar.YEAR), toDateCalendar.get(Calendar.MONTH),
                toDateCalendar.get(Calendar.DAY_OF_MONTH));
        // The to picker cannot go earlier than the from date.
        datePickerDialog.getDatePicker().setMinDate(fromDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.iv_search)
    void onSearchClick() {
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits ASCII, whatever the device locale, so the request format does
        // not change.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // A picked day becomes yyyy-MM-dd followed by a fixed T00:00:00, whatever time the
        // calendar holds.
        fromDate = sdf.format(fromDateCalendar.getTime())+"T00:00:00";
        toDate = sdf.format(toDateCalendar.getTime())+"T00:00:00";
        // The old rows are cleared first because responses only append, and notifying the adapter
        // keeps it from drawing removed rows.
        customerListResultSets.clear();
        listStatusId.clear();
        adapter.notifyDataSetChanged();
        // combined listing starts again with status 7, then chains to 8
        if (mStatusIdTemp.equals("7&8")) {
            mStatusId = "7";
        }
        getCustomerListing(getActivity());
    }

    DatePickerDialog.OnDateSetListener dateFrom = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            fromDateCalendar.set(Calendar.YEAR, year);
            fromDateCalendar.set(Calendar.MONTH, monthOfYear);
            fromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The calendar already holds the new day even if the label check rejects it; only the
            // text field keeps its old value.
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
            // As with the from date, the calendar changes even when the label refuses the day.
            updateToDateLabel();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.fragment_otp_confirmed, container, false);
        // Binding must come before any @BindView field is touched below.
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // The status id argument decides what is listed, and "7&8" selects the combined listing.
        mStatusId = bundle.getString(getString(R.string.label_status_id));
        mStatusIdTemp = mStatusId;
        fromClass = bundle.getString(getString(R.string.label_from_class));
        // Passed to the adapter as the tag for this list.
        fromFragment = getString(R.string.fragment_otp_confirmed);
        toolBar.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        recyclerViewBranch.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerViewBranch.setLayoutManager(layoutManager);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getContext(), android.R.color.holo_green_dark),
                ContextCompat.getColor(getContext(),android.R.color.holo_red_dark),
                ContextCompat.getColor(getContext(),android.R.color.holo_blue_dark),
                ContextCompat.getColor(getContext(),android.R.color.holo_orange_dark));

        // The lists are created before the adapter so that it receives the same instances later
        // filled by the callbacks.
        customerListResultSets = new ArrayList<>();
        listStatusId = new ArrayList<>();
        adapter =  new OTPConfirmedAdapter(getActivity(), fromFragment, listStatusId, customerListResultSets);
        recyclerViewBranch.setAdapter(adapter);
        // Both branches load the defaults; the combined case first sets mStatusId to "7", so the
        // first request is for status 7.
        if (mStatusIdTemp.equals("7&8")) {
            mStatusId = "7";
            initDatePicker();
        } else {
            initDatePicker();
        }
        return rootView;
    }

    /**
     * Sets the default range, copies it into the calendars and labels, then starts the first load.
     */
    private void initDatePicker() {
        // The from date comes from DateHelper, using the stored system date and an offset of -30;
        // the to date is the stored system date itself.
        fromDate = new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()), -30);
        toDate = MyPreference.getSystemDate(getActivity());

        Calendar tempCalendar = new DateHelper().getCalenderObj(fromDate);
        // Only year, month and day are copied from the parsed calendar.
        fromDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateFromDateLabel();

        tempCalendar = new DateHelper().getCalenderObj(toDate);
        toDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateToDateLabel();

        customerListResultSets.clear();
        listStatusId.clear();
        getCustomerListing(getActivity());
    }


    /**
     * The from label accepts a day on or before the to date and compares full Date values, time of
     * day included. Otherwise a toast is shown and the field keeps its previous text.
     */
    private void updateFromDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        if ((fromDateCalendar.getTime().before(toDateCalendar.getTime())) || (fromDateCalendar.getTime().equals(toDateCalendar.getTime()))) {
            etFromDate.setText(sdf.format(fromDateCalendar.getTime()));
        } else {
            Toast.makeText(getContext(), "Choose a previous date than To date",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void updateToDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The same check mirrored: the to day must be on or after the from date, or a toast is
        // shown.
        if ((toDateCalendar.getTime().after(fromDateCalendar.getTime())) || (fromDateCalendar.getTime().equals(toDateCalendar.getTime()))) {
            etToDate.setText(sdf.format(toDateCalendar.getTime()));
        } else {
            Toast.makeText(getContext(), "Choose a later date than From date",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only shows a snackbar and stops the swipe indicator when offline. Callers have already
     * cleared the lists, so the list stays empty in that case.
     */
    private void getCustomerListing(final Context context) {

        // When offline, no request is made.
        if(AccountHelper.isOnline(context)) {

            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);

            ListingRequest listingRequest = new ListingRequest();
            listingRequest.setMethodName(Credentials.CUSTOMER_LISTING);
            listingRequest.setToken(MyPreference.getToken(context));
            listingRequest.setStatusId(mStatusId);
            listingRequest.setBranchId(MyPreference.getOrgUnitId(context));
            listingRequest.setEmployeeId(MyPreference.getEmpId(context));
            listingRequest.setAppointmentStatus("-1");
            // Only status 6 asks for PIN-verified customers ("1"); every other status sends "-1".
            if (mStatusId.equals("6")) {
                listingRequest.setIsCustomerPinVerified("1");
            } else {
                listingRequest.setIsCustomerPinVerified("-1");
            }
            listingRequest.setFromDate(fromDate);
            listingRequest.setToDate(toDate);

            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);

            // If the dialog cannot be shown, the error is logged and the request still goes out.
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<CustomerListOutput> call = apiInterface.getListingDetails(listingRequest);

            // The request runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread.
            call.enqueue(new Callback<CustomerListOutput>() {
                @Override
                public void onResponse(Call<CustomerListOutput> call, Response<CustomerListOutput> response) {
                    try {
                        // The spinner and the swipe indicator stop first, so they stop even if
                        // reading the body throws below.
                        if(loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A null body or an empty response list throws here, and the catch below
                        // handles it.
                        CustomerListOutput customerListOutput = response.body();
                        String errorCode = customerListOutput.getResponse().get(0).getERRORCODE();
                        // On success, rows are appended and each is tagged with the current
                        // mStatusId. For example, status 7 returning 3 rows and status 8 returning
                        // 2 gives 5 rows, with listStatusId holding 7,7,7,8,8.
                        if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                            noDataLayout.setVisibility(View.GONE);
                            recyclerViewBranch.setVisibility(View.VISIBLE);
                            for (CustomerListResultSet customerListResultSet : customerListOutput.getResultSet()) {
                                customerListResultSets.add(customerListResultSet);
                                listStatusId.add(mStatusId);
                            }
                            adapter.notifyDataSetChanged();
                            if (customerListResultSets.size() > 0) {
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
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            // Alerts are skipped for status 7, both alone and as the first half of
                            // "7&8".
                            if (!mStatusId.equals("7")) {
                                AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                            }
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            if (!mStatusId.equals("7")) {
                                AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                            }
                        } else if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            // The no-data view is shown only if nothing has been collected yet.
                            // This way an empty status 8 result does not hide status 7 rows, and
                            // the status 7 half of a combined listing leaves it to status 8.
                            if ((customerListResultSets.size() == 0)) {
                                if (!mStatusId.equals("7") || !mStatusIdTemp.equals("7&8")) {
                                    recyclerViewBranch.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if ((customerListOutput.getResponse().get(0).getERRORCODE().equals("505")) ||
                                (customerListOutput.getResponse().get(0).getERRORCODE().equals("506")) ||
                                (customerListOutput.getResponse().get(0).getERRORCODE().equals("507"))) {
                            if (!mStatusId.equals("7")) {
                                AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the body is logged and, as the alerts
                        // above, reported outside status 7 while the tab is there. The combined
                        // chain below still runs.
                        e.printStackTrace();
                        // isAdded guards against showing an alert for a fragment that has already
                        // left its activity.
                        if (isAdded() && !mStatusId.equals("7")) {
                            AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                        }
                    }

                    // While the tab is still there, the chain runs after every status 7
                    // response, whatever its outcome, and makes exactly one status 8 request. The
                    // status 8 response ends the chain because mStatusId is no longer "7".
                    if (mStatusIdTemp.equals("7&8") && isAdded()) {
                        if (mStatusId.equals("7")) {
                            mStatusId = "8";
                            getCustomerListing(getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerListOutput> call, Throwable t) {
                    try {
                        if(loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only timeouts are reported to the user; other failures only stop the
                    // indicators.
                    if (t instanceof SocketTimeoutException)
                    {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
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
        // The walkthrough needs existing rows and a created view, since the hint can arrive before
        // onCreateView or after the view is gone.
        if (isVisibleToUser && valueInRecycler && getView() != null) {
            longPressWalkThrough();
        }
    }

    private void longPressWalkThrough() {
        // The walkthrough points at the first laid-out row of the recycler, and its usage id ties
        // it to this screen.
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
                .setUsageId("loan_dispersed_fragment")
                .show();
    }


    @Override
    public void onRefresh() {
        // Same reset as a search, but the date strings already in fromDate and toDate are reused.
        customerListResultSets.clear();
        listStatusId.clear();
        adapter.notifyDataSetChanged();
        if (mStatusIdTemp.equals("7&8")) {
            mStatusId = "7";
            getCustomerListing(getActivity());
        } else {
            getCustomerListing(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and click listeners, so callbacks arriving later find
        // null views.
        unbinder.unbind();
    }
}

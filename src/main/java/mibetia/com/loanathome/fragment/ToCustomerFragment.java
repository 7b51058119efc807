/*
 * Shows a pull-to-refresh list of customers fetched from the server for a date range picked with
 * two date dialogs. When the view is created, the range defaults to offsets of -30 and 30 from the
 * stored system date, and a first request goes out. The search button and a swipe both clear the
 * list and send the request again. Each request carries the status id from the fragment arguments
 * and the token, branch and employee ids from preferences. Its asynchronous callback fills the
 * list the adapter holds, or shows the no-data layout or an alert chosen from the response's error
 * message and code.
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
 * Registers itself as the swipe listener, so pulling the list down runs onRefresh.
 */
public class ToCustomerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rv_cust_list)
    RecyclerView recyclerViewBranch;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.et_from_date)
    EditText etFromDate;
    @BindView(R.id.et_to_date)
    EditText etToDate;
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * mStatusId is read from the arguments and goes into every request; fromClass and fromFragment
     * are only handed to the adapter.
     */
    String fromClass ,fromFragment, mStatusId;
    /**
     * The one list instance the adapter was built with; it is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged picks up the new rows.
     */
    List<CustomerListResultSet> customerListResultSets;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Range strings sent to the server: initDatePicker fills them from DateHelper, and
     * onSearchClick later overwrites them in yyyy-MM-dd form with a T00:00:00 suffix.
     */
    String fromDate="", toDate="";
    /**
     * The picked dates; each dialog opens on its own calendar and is bounded by the other one.
     */
    Calendar fromDateCalendar = Calendar.getInstance(), toDateCalendar = Calendar.getInstance();


    /**
     * Copies the picked year, month and day into fromDateCalendar, leaving its time of day as it
     * was, then runs the label check.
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
     * Mirror of dateFrom for the to date.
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

    /**
     * The dialog opens on the current from date, and setMaxDate stops the user from picking a day
     * past the to date.
     */
    @OnClick(R.id.et_from_date)
    void onFromDateClick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),dateFrom,fromDateCalendar.get(Calendar.YEAR),fromDateCalendar.get(Calendar.MONTH),fromDateCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(toDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * The dialog opens on the current to date, and setMinDate keeps the choice at or after the
     * from date.
     */
    @OnClick(R.id.et_to_date)
    void onToDateClick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),dateTo,toDateCalendar.get(Calendar.YEAR),toDateCalendar.get(Calendar.MONTH),toDateCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(fromDateCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Rebuilds both range strings from the calendars; Locale.US keeps the digits ASCII whatever
     * the device locale is.
     */
    @OnClick(R.id.iv_search)
    void onSearchClick() {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate=sdf.format(fromDateCalendar.getTime())+"T00:00:00";
        toDate=sdf.format(toDateCalendar.getTime())+"T00:00:00";
        // Emptying and notifying before the request removes the old rows while the new ones load.
        customerListResultSets.clear();
        adapter.notifyDataSetChanged();

        getCustomerListing(getActivity());
    }

    public ToCustomerFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_to_customer, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder= ButterKnife.bind(this, rootView);

        // The fragment must be created with arguments; a null bundle throws here. The argument
        // keys are string resources.
        Bundle bundle=getArguments();
        mStatusId=bundle.getString(getString(R.string.label_status_id));
        fromClass=bundle.getString(getString(R.string.label_from_class));
        // Tells the adapter which screen its rows belong to.
        fromFragment=getString(R.string.fragment_to_customer);
        // The no-data layout stays hidden until a response reports no data.
        toolBar.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        recyclerViewBranch.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(getContext());
        recyclerViewBranch.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getContext(),android.R.color.holo_green_dark),
                ContextCompat.getColor(getContext(),android.R.color.holo_red_dark),
                ContextCompat.getColor(getContext(),android.R.color.holo_blue_dark),
                ContextCompat.getColor(getContext(),android.R.color.holo_orange_dark)
        );


        // The list and adapter must exist before initDatePicker, because it clears the list and
        // sends the first request.
        customerListResultSets=new ArrayList<>();
        adapter =new CustomerListAdapter(getActivity(),fromClass,fromFragment,true, customerListResultSets);
        recyclerViewBranch.setAdapter(adapter);

        initDatePicker();


        return rootView;
    }

    /**
     * Sets the default range from the stored system date through DateHelper, copying only year,
     * month and day into the calendars. The from date is set first, while toDateCalendar still
     * holds the current time, so its label check passes as long as the offset date lies before
     * now. The to date is then checked against that from date. The first request uses the strings
     * DateHelper returned, not the format onSearchClick builds.
     */
    private void initDatePicker() {
        fromDate=new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()),-30);
        toDate=new DateHelper().getfromDate(MyPreference.getSystemDate(getActivity()),30);

        Calendar tempCalendar=new DateHelper().getCalenderObj(fromDate);
        fromDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateFromDateLabel();

        tempCalendar=new DateHelper().getCalenderObj(toDate);
        toDateCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        updateToDateLabel();

        customerListResultSets.clear();
        getCustomerListing(getActivity());
    }


    /**
     * Writes the from date as dd/MM/yyyy only when it is before or equal to the to date; otherwise
     * the field keeps its old text and a toast asks for an earlier date. The comparison uses full
     * Date values, so the time of day counts and equal means the same millisecond.
     */
    private void updateFromDateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if (fromDateCalendar.getTime().before(toDateCalendar.getTime()) || fromDateCalendar.getTime().equals(toDateCalendar.getTime()))
        {
            etFromDate.setText(sdf.format(fromDateCalendar.getTime()));
        }
        else
        {
            Toast.makeText(getContext(),"Choose a previous date than To date",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of updateFromDateLabel: the to date is shown only when it is after or equal to the
     * from date, else a toast asks for a later date.
     */
    private void updateToDateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if (toDateCalendar.getTime().after(fromDateCalendar.getTime()) || fromDateCalendar.getTime().equals(toDateCalendar.getTime()))
        {
            etToDate.setText(sdf.format(toDateCalendar.getTime()));
        }
        else
        {
            Toast.makeText(getContext(),"Choose a later date than From date",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one listing request built from the status id, the preference values and the current
     * fromDate and toDate strings, with appointment status 2 and pin-verified 0 fixed. A progress
     * dialog covers the call, and the callback ends both it and the swipe spinner.
     */
    private void getCustomerListing(final Context context) {

        // When offline, no request is sent, a snackbar is shown and the swipe spinner stopped. A
        // list cleared by the caller stays empty.
        if (AccountHelper.isOnline(context))
        {
            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);

            ListingRequest listingRequest=new ListingRequest();
            listingRequest.setMethodName(Credentials.CUSTOMER_LISTING);
            listingRequest.setToken(MyPreference.getToken(context));
            listingRequest.setStatusId(mStatusId);
            listingRequest.setBranchId(MyPreference.getOrgUnitId(context));
            listingRequest.setEmployeeId(MyPreference.getEmpId(context));
            // Fixed filter values sent with every listing request.
            listingRequest.setAppointmentStatus("2");
            listingRequest.setIsCustomerPinVerified("0");
            listingRequest.setFromDate(fromDate);
            listingRequest.setToDate(toDate);

            // Showing is wrapped in try, so a failure to show the dialog does not stop the
            // request.
            final CustomProgressDialog loading=new CustomProgressDialog(context,R.drawable.progress_dialogue);
            try
            {
                loading.show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            Call<CustomerListOutput> call = apiInterface.getListingDetails(listingRequest);
            call.enqueue(new Callback<CustomerListOutput>() {
                @Override
                public void onResponse(Call<CustomerListOutput> call, Response<CustomerListOutput> response) {
                    try{
                        // Both loading indicators are stopped first, so every outcome below leaves
                        // the screen idle.
                        if (loading.isShowing())
                        {
                            loading.dismiss();
                        }
                        if (swipeRefreshLayout.isRefreshing())
                        {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        CustomerListOutput customerListOutput= response.body();
                        // Only the first entry of the response list decides the outcome, and its
                        // ERRORMSG is compared with the Credentials constants in this order.
                        if (customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success))
                        {
                            noDataLayout.setVisibility(View.GONE);
                            recyclerViewBranch.setVisibility(View.VISIBLE);
                            // The list is cleared again here, so overlapping requests add their
                            // rows once.
                            customerListResultSets.clear();
                            for (CustomerListResultSet customerListResultSet: customerListOutput.getResultSet())
                            {
                                customerListResultSets.add(customerListResultSet);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        else if(customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception))
                        {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        }
                        else if(customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer))
                        {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        }
                        else if(customerListOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound))
                        {
                            // On no data the list view is swapped for the no-data layout; the rows
                            // were already cleared by the caller.
                            recyclerViewBranch.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // Codes 505, 506 and 507 all raise the same new-session token alert;
                            // any other code shows nothing.
                            if (customerListOutput.getResponse().get(0).getERRORCODE().equals("505"))
                            {
                                AccountHelper.showCustomTokenAlert(context,getString(R.string.starting_new_session));
                            }
                            else if (customerListOutput.getResponse().get(0).getERRORCODE().equals("506"))
                            {
                                AccountHelper.showCustomTokenAlert(context,getString(R.string.starting_new_session));
                            }
                            else if (customerListOutput.getResponse().get(0).getERRORCODE().equals("507"))
                            {
                                AccountHelper.showCustomTokenAlert(context,getString(R.string.starting_new_session));
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        // Any exception while handling the response, for example a null body or an
                        // empty response list, ends here; the alert is shown only while the
                        // fragment is attached.
                        if (isAdded())
                        {
                            AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerListOutput> call, Throwable t) {

                    // Indicators are dismissed in their own try, so the timeout check below still
                    // runs if dismissing throws.
                    try{
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (swipeRefreshLayout.isRefreshing())
                        {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    catch(Exception e){
                        e.printStackTrace();
                    }

                    // Only a socket timeout shows an alert; other failures just stop the
                    // indicators.
                    if (t instanceof SocketTimeoutException) {
                        // Connection timeout
                        AccountHelper.showCustomAlert(context,
                                context.getString(R.string.network_error));

                    }

                }
            });
        }
        else
        {
            AccountHelper.showSnackBar(recyclerViewBranch,context);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Clears the rows, then refetches with the range last set by initDatePicker or search. The
     * callback stops the spinner.
     */
    @Override
    public void onRefresh() {
        customerListResultSets.clear();
        adapter.notifyDataSetChanged();
        getCustomerListing(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the binding throws IllegalStateException if unbind is
        // called twice.
        unbinder.unbind();
    }


}

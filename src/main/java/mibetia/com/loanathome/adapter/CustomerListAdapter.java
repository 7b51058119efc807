/*
 * Shows a list of customer requests as rows. When a row is tapped, it fetches that request's full
 * customer record from the server and moves on to the screen that fits the list it came from. The
 * constructor receives the list kind (mFromClass) and the tab (mFromFragment), which steer the
 * route after a successful fetch. onBindViewHolder fills each row and attaches the tap handler,
 * which saves the request id and calls getCustomerInformation. That method posts the request with
 * Retrofit and copies the first result row into a CustomerProfile kept on GlobalApplication. It
 * then either loads a bank list or starts the next activity and finishes the current one.
 */
package mibetia.com.loanathome.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.activity.ActivityApproved;
import mibetia.com.loanathome.activity.ActivityAssignments;
import mibetia.com.loanathome.activity.ActivityConfirmed;
import mibetia.com.loanathome.activity.ActivityRejected;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.ApiHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.EmpItem;
import mibetia.com.loanathome.model.Request.CustomerInfoRequest;
import mibetia.com.loanathome.model.Result.CustomerInformation.CustomerInfoOutput;
import mibetia.com.loanathome.model.Result.CustomerList.CustomerListResultSet;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.myViewHolder> {

    /**
     * Rows to display; a null list is allowed and counts as zero items in getItemCount.
     */
    private List<CustomerListResultSet> resultSet;
    private Context mContext;
    /**
     * mFromClass picks the route after a successful fetch (PENDING, APPROVED, CONFIRMED, REJECTED
     * or ASSIGNMENTS); mFromFragment further limits the ASSIGNMENTS route to two tabs.
     */
    private String mFromClass, mFromFragment;
    /**
     * Only forwarded, as an intent extra, to the CONFIRMED screen.
     */
    private final boolean enableAppointment;
    private GlobalApplication globalApplication;

    public CustomerListAdapter(Context context, String fromClass, String fromFragment, boolean enableAppointment, List<CustomerListResultSet> resultSet) {

        mContext = context;
        mFromClass = fromClass;
        mFromFragment = fromFragment;
        this.resultSet = resultSet;
        this.enableAppointment = enableAppointment;
        // The context must be an Activity: it is cast here for the application object and later
        // for finish(), and any other Context type fails with ClassCastException.
        globalApplication = (GlobalApplication) ((Activity) mContext).getApplication();
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // parameters while RecyclerView does the attaching itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_list_row, parent, false);
        return new myViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final myViewHolder holder, final int position) {

        // The row object is captured as final, so the click handler set below works on the item
        // bound in this call.
        final CustomerListResultSet customerListResultSet = resultSet.get(position);
        holder.custName.setText(customerListResultSet.getCustomerName());
        holder.unitName.setText(customerListResultSet.getUnitName());
        holder.unitCode.setText(customerListResultSet.getUnitCode());
        // Only the request date goes through a formatter; the other fields are shown as received.
        holder.requestDate.setText(AccountHelper.reFormatOnlyDateFromServer(customerListResultSet.getRequestDate()));
        holder.empMobile.setText(customerListResultSet.getMobileNumber());
        holder.pinCode.setText(customerListResultSet.getPinCode());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request id is saved before the fetch starts, so it is updated even when the
                // fetch then fails or the device is offline.
                MyPreference.setLahRequestId(mContext, customerListResultSet.getLahRequestId());
                getCustomerInformation(mContext, customerListResultSet.getLahRequestId(), customerListResultSet.getCustomerId(), holder.itemView);
            }
        });
    }

    /**
     * Fetches customer details for one request id. Offline, it only shows a snackbar on the tapped
     * row. Online, it shows a progress dialog, sends the token and request id, and handles the
     * reply in a Retrofit callback. customerId only chooses which bank-list call runs on the
     * PENDING route, and itemView is passed on for feedback.
     */
    private void getCustomerInformation(final Context context, String LahReqId, final String customerId, final View itemView) {

        if (AccountHelper.isOnline(context)) {
            // A new service proxy and ApiHelper are built on every tap; the helper is final so the
            // callback can use it.
            ApiInterface apiService = ApiClient.getClientRetrieval().create(ApiInterface.class);
            final ApiHelper helper = new ApiHelper(mContext);
            CustomerInfoRequest request = new CustomerInfoRequest();
            request.setMethodName(Credentials.CUSTOMER_INFO);
            request.setToken(MyPreference.getToken(context));
            request.setLahRequestId(LahReqId);
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            // A dialog that fails to show is only logged, and the request is still sent.
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<CustomerInfoOutput> call = apiService.getCustomerInformation(request);


            // enqueue runs the call in the background; on Android, Retrofit delivers onResponse
            // and onFailure on the main thread, so the dialog, alert and activity calls inside
            // them run there.
            call.enqueue(new Callback<CustomerInfoOutput>() {
                @Override
                public void onResponse(Call<CustomerInfoOutput> call, Response<CustomerInfoOutput> response) {
                    try {
                        // The dialog is closed first, whatever the reply turns out to contain.
                        if (loading.isShowing())
                            loading.dismiss();
                        // A null body, an empty response list or a null error message throws here
                        // or in the checks below; the catch at the end turns that into the general
                        // unable-to-process alert.
                        CustomerInfoOutput customerInfoOutput = response.body();
                        String errorCode = customerInfoOutput.getResponse().get(0).getERRORCODE();
                        String errorMsg = customerInfoOutput.getResponse().get(0).getERRORMSG();

                        // The message text decides the outcome. The error code is only checked
                        // once the success message and the three named failure messages have all
                        // failed to match.
                        if (errorMsg.equals(Credentials.success)) {


                                // Only the first result row is used; its fields are copied one by
                                // one into a new profile that replaces the one held by
                                // GlobalApplication.
                                CustomerProfile customerProfile = new CustomerProfile();
                                customerProfile.setCustomerName(customerInfoOutput.getResultSet().get(0).getCustomerName());
                                customerProfile.setCustomerId(customerInfoOutput.getResultSet().get(0).getCustomerId());
                                customerProfile.setOrgunitId(customerInfoOutput.getResultSet().get(0).getOrgunitId());
                                customerProfile.setdOB(customerInfoOutput.getResultSet().get(0).getdOB());
                                customerProfile.setGender(customerInfoOutput.getResultSet().get(0).getGender());
                                customerProfile.setAddress1(customerInfoOutput.getResultSet().get(0).getAddress1());
                                customerProfile.setAddress2(customerInfoOutput.getResultSet().get(0).getAddress2());
                                customerProfile.setPostOffice(customerInfoOutput.getResultSet().get(0).getPostOffice());
                                customerProfile.setAddress3(customerInfoOutput.getResultSet().get(0).getAddress3());
                                customerProfile.setPinCode(customerInfoOutput.getResultSet().get(0).getPinCode());
                                customerProfile.setPhoneNumber(customerInfoOutput.getResultSet().get(0).getPhoneNumber());
                                customerProfile.setLandPhone(customerInfoOutput.getResultSet().get(0).getLandPhone());
                                customerProfile.setMobileNumber(customerInfoOutput.getResultSet().get(0).getMobileNumber());
                                customerProfile.setEmailId(customerInfoOutput.getResultSet().get(0).getEmailId());
                                customerProfile.setPanNumber(customerInfoOutput.getResultSet().get(0).getPanNumber());
                                customerProfile.setCustBankName(customerInfoOutput.getResultSet().get(0).getCustBankName());
                                customerProfile.setCustBankAccNo(customerInfoOutput.getResultSet().get(0).getCustBankAccNo());
                                customerProfile.setCustBankBranch(customerInfoOutput.getResultSet().get(0).getCustBankBranch());
                                customerProfile.setCustBankIfscCode(customerInfoOutput.getResultSet().get(0).getCustBankIfscCode());
                                customerProfile.setCustParentBankId(customerInfoOutput.getResultSet().get(0).getCustParentBankId());
                                customerProfile.setRequestAmount(customerInfoOutput.getResultSet().get(0).getRequestAmount());
                                customerProfile.setAmountRequiredOn(customerInfoOutput.getResultSet().get(0).getAmountRequiredOn());
                                customerProfile.setRequestDate(customerInfoOutput.getResultSet().get(0).getRequestDate());
                                customerProfile.setStatus(customerInfoOutput.getResultSet().get(0).getStatus());
                                customerProfile.setWeight(customerInfoOutput.getResultSet().get(0).getWeight());
                                customerProfile.setApproverRemark(customerInfoOutput.getResultSet().get(0).getApproverRemarks());
                                // The profile is stored before any route check, so it is in place
                                // for every branch below, and also for a list kind that no branch
                                // matches, which stays on the current screen.
                                globalApplication.setCustomerProfile(customerProfile);

                                //get bank list
                                if (mFromClass.equals("PENDING")) {
                                    // PENDING also stores the request mode and date and then hands
                                    // off to ApiHelper without navigating here; a customer id of
                                    // "0" goes to getAllBankList, and any other id goes to
                                    // getBankList.
                                    MyPreference.setRequestMode(context, customerInfoOutput.getResultSet().get(0).getRequestMode());
                                    MyPreference.setCustomerRequestDate(context, customerInfoOutput.getResultSet().get(0).getRequestDate());
                                    if (customerId.equals("0")) {
                                        helper.getAllBankList(context, customerId, itemView);
                                    } else {
                                        helper.getBankList(context, customerId, itemView);
                                    }

                                }

                                //Approved List
                                if (mFromClass.equals("APPROVED")) {
                                    // The shared employee slot is reset to an all-null EmpItem
                                    // before the approved screen opens.
                                    globalApplication.setEmpData(new EmpItem(null, null, null));
                                    Intent intent = new Intent(context, ActivityApproved.class);
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                }

                                //Confirmed List
                                if (mFromClass.equals("CONFIRMED")) {
                                    // This is the only route that forwards enableAppointment.
                                    Intent intent = new Intent(context, ActivityConfirmed.class);
                                    intent.putExtra(context.getString(R.string.label_enable_appointment), enableAppointment);
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                }

                                //Rejected list
                                if (mFromClass.equals("REJECTED")) {
                                    // Rejected rows open their screen with no extras and, like the
                                    // other navigating branches, finish the current activity.
                                    Intent intent = new Intent(context, ActivityRejected.class);
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                }

                                //Assignments List
                                if (mFromClass.equals("ASSIGNMENTS") && (mFromFragment.equals("ToCustomerFragment") || mFromFragment.equals("ReachedCustomerFragment"))) {
                                    // ASSIGNMENTS rows from the to-customer and reached-customer
                                    // tabs navigate, each to its own pages of the assignment. For
                                    // other fragments the profile is stored but the screen does
                                    // not change.
                                    Intent intent = new Intent(context, ActivityAssignments.class);
                                    // The tab name travels as an extra, so ActivityAssignments
                                    // gets told which of the two tabs the row came from.
                                    intent.putExtra(context.getString(R.string.label_from_fragment), mFromFragment);
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                }
                        } else if (errorMsg.equals(Credentials.Exception)) {
                                // Each named failure message maps to its own alert and leaves the
                                // current screen in place.
                                AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                        } else if (errorMsg.equals(Credentials.DataLayer)) {
                                AccountHelper.showCustomAlert(context, context.getString(R.string.data_layer_exception));
                        } else if (errorMsg.equals(Credentials.NoDataFound)) {
                                AccountHelper.showCustomAlert(context, context.getString(R.string.no_records_found));
                        } else if (errorCode.equals("505") || errorCode.equals("506") || errorCode.equals("507")) {
                                    // Codes 505, 506 and 507 go to showCustomTokenAlert instead of
                                    // the plain alert. A reply that matches none of the branches
                                    // shows nothing beyond closing the dialog.
                                    AccountHelper.showCustomTokenAlert(context, context.getString(R.string.starting_new_session));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parsing, profile copying and navigation failures all end here with the
                        // general alert.
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<CustomerInfoOutput> call, Throwable t) {

                    try {
                        // Closing the dialog has its own try, so a failure there cannot stop the
                        // alert below.
                        if (loading.isShowing())
                            loading.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A timeout shows the network message, any other failure the general one.
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                    } else {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }

                }
            });
        } else {
            // Offline taps send nothing; the snackbar is anchored to the tapped row.
            AccountHelper.showSnackBar(itemView, context);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields 0 instead of throwing, so an adapter built with null shows an empty
        // list.
        return (null == resultSet ? 0 : resultSet.size());
    }

    /**
     * The fields are package-private so the binding class can assign them. ButterKnife.bind in the
     * constructor fills them and throws if any of the six ids is missing from the row layout.
     */
    static class myViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cust_name)
        TextView custName;
        @BindView(R.id.unit_name)
        TextView unitName;
        @BindView(R.id.unit_code)
        TextView unitCode;
        @BindView(R.id.request_date)
        TextView requestDate;
        @BindView(R.id.emp_mobile)
        TextView empMobile;
        @BindView(R.id.pin_code)
        TextView pinCode;

        myViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lets a user search the current branch's existing customers by name, customer code or mobile
 * number, lists the matches, and on a tap loads one customer's full record into the
 * application-wide profile before opening the profile screen. The search button copies the three
 * input fields into mEmpName, mCode and mMob. getCustomerSearch reads those fields to build a
 * paged request and, in its Retrofit callback, either installs a fresh SearchAdapter or shows the
 * no-data label or an alert. Each row's add icon calls getCustomerInfoByCustomerId. That method
 * fills the shared CustomerProfile held by GlobalApplication and stores any bank accounts, then
 * either opens ActivityCustomerProfile or hands the customer id to ApiHelper.getBankList.
 */
package mibetia.com.loanathome.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.ApiHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.CustomerBankList;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.Request.CustomerInfoByCustomerIdRequest;
import mibetia.com.loanathome.model.Request.ExistingCustomerSearchRequest;
import mibetia.com.loanathome.model.Result.CustomerInfoByCustomerId.CustomerInfoByCustomerIdOutput;
import mibetia.com.loanathome.model.Result.CustomerInfoByCustomerId.CustomerInfoByCustomerIdResultSet;
import mibetia.com.loanathome.model.Result.CustomerInfoByCustomerId.CustomerInfoByCustomerIdResultSet2;
import mibetia.com.loanathome.model.Result.ExistingCustSearch.ExistingCustSearchOutput;
import mibetia.com.loanathome.model.Result.ExistingCustSearch.ExistingCustSearchResultSet;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are injected by ButterKnife in onCreate. The plain fields hold search state shared between
 * the button handler, the request builder and the asynchronous callbacks.
 */
public class CustomerSearchActivity extends AppCompatActivity {
    @BindView(R.id.emp_name_layout)
    TextInputLayout empNameLayout;
    @BindView(R.id.et_emp_name)
    EditText etEmpName;
    @BindView(R.id.cutomer_code_layout)
    TextInputLayout cutomerCodeLayout;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.mobile_layout)
    TextInputLayout mobileLayout;
    @BindView(R.id.et_mob)
    EditText etMob;
    @BindView(R.id.btn_search)
    Button btnSearch;
    /**
     * Assigned in onCreate and read again in getCustomerInfoByCustomerId, where the shared
     * customer profile and bank list are read and replaced through it.
     */
    GlobalApplication globalApplication;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    /**
     * Values of the three input fields as of the last button press. They stay null until the first
     * press, and getCustomerSearch dereferences them, so it must run only after the handler has
     * filled them.
     */
    String mEmpName,mCode,mMob;
    /**
     * Body of the most recent search reply, overwritten on every response that reaches the parsing
     * step.
     */
    ExistingCustSearchOutput existingCustSearchOutput;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Page number sent with each search. Nothing here changes it, so every search asks for page 1,
     * which with 100 rows per page covers the first 100 matches.
     */
    int pageindex=1;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search);
        // Binding has to follow setContentView so the annotated ids resolve, and it must precede
        // the toolbar and RecyclerView calls below, which would otherwise touch null fields.
        ButterKnife.bind(this);
        toolBar.setTitle(getString(R.string.label_customer_search));
        globalApplication = (GlobalApplication) getApplication();
        // Kept hidden until a reply reports no data, so an empty screen before the first search
        // shows no message.
        tvNoData.setVisibility(View.INVISIBLE);
        // Tells the RecyclerView its own size does not depend on how many rows the adapter holds,
        // letting adapter changes skip a full relayout.
        rvSearch.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(CustomerSearchActivity.this);
        rvSearch.setLayoutManager(layoutManager);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEmpName=etEmpName.getText().toString();
                mCode=etCode.getText().toString();
                mMob=etMob.getText().toString();
                // The search runs when at least one field is non-empty. For example, name "abc"
                // with empty code and mobile passes, while all three empty shows the toast
                // instead. A field holding only spaces has non-zero length and also passes.
                if(validateEmpName(mEmpName)||validateMobNumber(mMob)||validateCustomerCode(mCode)){
                    getCustomerSearch(CustomerSearchActivity.this,pageindex);
                }else {
                    Toast.makeText(CustomerSearchActivity.this, "Please enter any of the fields", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a search request from the stored field values, the saved token and the branch id,
     * shows a progress dialog and enqueues the call. The reply decides whether the list is
     * replaced, cleared or left as it is. When AccountHelper reports no connection, nothing is
     * sent and only a snackbar on the parent layout appears.
     */
    public void getCustomerSearch(final Context context, int pageIndex) {

        if (AccountHelper.isOnline(CustomerSearchActivity.this)) {
            final ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);
            ExistingCustomerSearchRequest existingCustomerSearchRequest = new ExistingCustomerSearchRequest();
            existingCustomerSearchRequest.setMethodName(Credentials.CUSTOMER_PROFILE_SEARCH);
            existingCustomerSearchRequest.setToken(MyPreference.getToken(context));
            existingCustomerSearchRequest.setBranchId(MyPreference.getOrgUnitId(context));
            // An empty mobile field is sent as "0" rather than an empty string. The name and code
            // are sent as typed, even when empty.
            if (!mMob.equals("")) {
                existingCustomerSearchRequest.setMobile(mMob);
            } else {
                existingCustomerSearchRequest.setMobile("0");
            }
            existingCustomerSearchRequest.setPageIndex(String.valueOf(pageIndex));
            // Requests at most 100 rows for the given page index.
            existingCustomerSearchRequest.setRowsPerPage("100");
            // The name is upper-cased before sending, so "abc" goes out as "ABC". The code and
            // mobile keep their case.
            existingCustomerSearchRequest.setCustomerName(mEmpName.toUpperCase());
            existingCustomerSearchRequest.setCustomerCode(mCode);
            // A new dialog per call, captured by both callbacks, so the one shown here is the one
            // they dismiss.
            final CustomProgressDialog loading = new CustomProgressDialog(this, R.drawable.progress_dialogue);
            // A failure to show the dialog is only printed, and the request below is still
            // enqueued.
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<ExistingCustSearchOutput> call = apiInterface.getExistingCustSearch(existingCustomerSearchRequest);
            call.enqueue(new Callback<ExistingCustSearchOutput>() {
                @Override
                public void onResponse(Call<ExistingCustSearchOutput> call, Response<ExistingCustSearchOutput> response) {
                    // A null body or an empty Response list throws inside this block and is caught
                    // below, so the list and no-data label stay unchanged and the generic alert
                    // appears.
                    try {
                        // Dismissing first means the dialog closes on every reply, including ones
                        // that later throw during parsing.
                        if (loading.isShowing())
                            loading.dismiss();
                        existingCustSearchOutput = response.body();
                        String errCode = existingCustSearchOutput.getResponse().get(0).getERRORCODE();
                        // Only the first Response entry is examined. The message is tested against
                        // the four known values in order, and the session codes in ERRORCODE are
                        // checked only when none match. A reply matching nothing changes no view.
                        if (existingCustSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                            tvNoData.setVisibility(View.INVISIBLE);
                           // Each success builds a new adapter around the reply's result list,
                           // replacing whatever rows were shown before and hiding the no-data
                           // label.
                           SearchAdapter searchAdapter = new SearchAdapter(CustomerSearchActivity.this, existingCustSearchOutput.getResultSet());
                           rvSearch.setAdapter(searchAdapter);

                        } else if (existingCustSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(CustomerSearchActivity.this, getString(R.string.unable_to_process));
                        } else if (existingCustSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(CustomerSearchActivity.this, getString(R.string.data_layer_exception));
                        } else if (existingCustSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            // Removing the adapter clears earlier results so they do not stay on
                            // screen beside the no-data label.
                            rvSearch.setAdapter(null);
                            tvNoData.setVisibility(View.VISIBLE);
                        }  else if (existingCustSearchOutput.getResponse().get(0).getERRORCODE().equals("505") || existingCustSearchOutput.getResponse().get(0).getERRORCODE().equals("506") || existingCustSearchOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                            // Error codes 505, 506 and 507 all lead to the same session alert.
                            AccountHelper.showCustomTokenAlert(CustomerSearchActivity.this, getString(R.string.starting_new_session));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(CustomerSearchActivity.this, getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<ExistingCustSearchOutput> call, Throwable t) {
                    // The dismiss is guarded so that an exception while closing the dialog cannot
                    // stop the alert below from appearing.
                    try {
                        if (loading.isShowing())
                            loading.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A timeout shows the network alert; any other failure the generic one.
                    if (t instanceof SocketTimeoutException)
                        AccountHelper.showCustomAlert(CustomerSearchActivity.this, getString(R.string.network_error));
                    else
                        AccountHelper.showCustomAlert(CustomerSearchActivity.this, getString(R.string.unable_to_process));
                }
            });
        } else {
            AccountHelper.showSnackBar(parentLayout, CustomerSearchActivity.this);
        }
    }
    /**
     * True only for a string of non-zero length. The mobile and customer-code checks below apply
     * the same rule to their own fields, and the button handler needs any one of the three to be
     * true.
     */
    private boolean validateEmpName(String mEmpName) {
        int len = mEmpName.length();
        if (len != 0) {
            return true;
        } else {
            return false;
        }
    }

    private boolean validateMobNumber(String mMob) {
        int len = mMob.length();
        if (len != 0) {
            return true;
        } else {
            return false;
        }
    }

    private boolean validateCustomerCode(String etCusCode) {
        int len = etCusCode.length();
        if (len != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows one row per search result from the list given at construction. A null list yields zero
     * items instead of failing.
     */
    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.myViewHolder> {
        private List<ExistingCustSearchResultSet> custSearchResultSets;
        private  Context context;

        SearchAdapter(Context context,List<ExistingCustSearchResultSet> albumList) {
            this.custSearchResultSets = albumList;
            this.context=context;
        }

        @Override
        public SearchAdapter.myViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself,
            // while the parent still supplies layout parameters.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_customer_search, parent, false);
            return new SearchAdapter.myViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final myViewHolder holder,final int position) {
            // Rows are bound from this adapter's own list, so a later search that replaces
            // existingCustSearchOutput leaves the rows shown here intact.
            final ExistingCustSearchResultSet existingCustSearchResultSets=custSearchResultSets.get(position);
            holder.custName.setText(existingCustSearchResultSets.getCustomerName());
            // The server's date value is reformatted by AccountHelper before display.
            holder.dob.setText(AccountHelper.reFormatOnlyDateFromServer(existingCustSearchResultSets.getdOB()));
            // The gender code string maps "1" to Male and "2" to Female. Any other value,
            // including an empty string, shows Not Applicable. A null value makes the switch on a
            // String throw.
            switch (existingCustSearchResultSets.getGender()) {
                case "1":
                    holder.gender.setText(String.valueOf("Male"));
                    break;
                case "2":
                    holder.gender.setText(String.valueOf("Female"));
                    break;
                    default:
                        holder.gender.setText(String.valueOf("Not Applicable"));
                        break;
            }
            holder.address1.setText(existingCustSearchResultSets.getAddress1());
            holder.address2.setText(existingCustSearchResultSets.getAddress2());
            holder.address3.setText(existingCustSearchResultSets.getAddress3());
            holder.postoffice.setText(existingCustSearchResultSets.getPostOffice());
            holder.pincode.setText(existingCustSearchResultSets.getPinCode());
            holder.emailide.setText(existingCustSearchResultSets.getEmailId());
            holder.phone.setText(existingCustSearchResultSets.getPhoneNumber());
            holder.mob.setText(existingCustSearchResultSets.getMobileNumber());
            // The listener is reattached on every bind, replacing the one left by the holder's
            // previous row, so a tap always refers to the customer currently bound to that row.
            holder.customerAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's itemView is passed along as the anchor for the offline snackbar
                    // shown by the lookup.
                    getCustomerInfoByCustomerId(CustomerSearchActivity.this,existingCustSearchResultSets.getCustomerId(),  holder.itemView);

                }
            });


        }

        @Override
        public int getItemCount() {
            // Guards against a null result list so the RecyclerView sees zero rows.
            return custSearchResultSets == null ? 0 : custSearchResultSets.size();
        }

        /**
         * Looks up each row's child views once when the row is inflated, so binding only sets text
         * and listeners.
         */
        class myViewHolder extends RecyclerView.ViewHolder {
            TextView custName, dob, gender, address1, address2, address3, postoffice, pincode, emailide, phone, mob;
            ImageView customerAdd;
            /**
             * The ids must exist in row_customer_search. A missing one leaves its field null, and
             * binding would then fail.
             */
            myViewHolder(View view) {


                super(view);
                custName = view.findViewById(R.id.cust_name);
                dob = view.findViewById(R.id.dob);
                gender = view.findViewById(R.id.gender);
                address1 = view.findViewById(R.id.address1);
                address2 = view.findViewById(R.id.address2);
                address3 = view.findViewById(R.id.address3);
                postoffice = view.findViewById(R.id.postoffice);
                pincode = view.findViewById(R.id.pincode);
                emailide = view.findViewById(R.id.emailide);
                phone = view.findViewById(R.id.phone);
                mob = view.findViewById(R.id.mob);
                customerAdd=view.findViewById(R.id.customer_add);
            }


        }
    }

    /**
     * Fetches one customer's full record by id. On success it copies the first result row into the
     * application's CustomerProfile and any bank-account rows into a CustomerBankList list. It
     * then opens the profile screen, or delegates to ApiHelper.getBankList when the reply has no
     * bank rows. Offline, no request is made and the snackbar is anchored on the tapped row view.
     */
    private void getCustomerInfoByCustomerId(final Context context, final String custId, final View myView) {

        if (AccountHelper.isOnline(CustomerSearchActivity.this)) {
            final ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);
            CustomerInfoByCustomerIdRequest customerInfoByCustomerIdRequest = new CustomerInfoByCustomerIdRequest();
            customerInfoByCustomerIdRequest.setMethodName(Credentials.CUSTOMERINFO_BY_CUSTOMERID);
            customerInfoByCustomerIdRequest.setToken(MyPreference.getToken(context));
            customerInfoByCustomerIdRequest.setOrgUnitId(MyPreference.getOrgUnitId(context));
            customerInfoByCustomerIdRequest.setCustomerId(custId);
            customerInfoByCustomerIdRequest.setPageType("1");
            // Dialog instance per lookup, captured by the callbacks below so that the one shown
            // here is the one they close.
            final CustomProgressDialog loading = new CustomProgressDialog(this, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<CustomerInfoByCustomerIdOutput> call = apiInterface.getCustomerInfoByCustomerId(customerInfoByCustomerIdRequest);
            call.enqueue(new Callback<CustomerInfoByCustomerIdOutput>() {
                @Override
                public void onResponse(Call<CustomerInfoByCustomerIdOutput> call, Response<CustomerInfoByCustomerIdOutput> response) {
                    try {
                        if (loading.isShowing())
                            loading.dismiss();
                        // A null body or an empty Response list throws here, and the exception is
                        // only printed by the catch below.
                        CustomerInfoByCustomerIdOutput customerInfoByCustomerIdOutput = response.body();
                        String errCode = customerInfoByCustomerIdOutput.getResponse().get(0).getERRORCODE();
                        if (customerInfoByCustomerIdOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                                    // The profile object held by the application is updated field
                                    // by field and then stored back. Fields that are not set here
                                    // keep their earlier values.
                                    CustomerProfile customerProfile = globalApplication.getCustomerProfile();

                                    // Every profile value comes from the first ResultSet row, so
                                    // an empty ResultSet throws at this line and no profile field
                                    // is changed.
                                    customerProfile.setCustomerName(customerInfoByCustomerIdOutput.getResultSet().get(0).getCustomerName());
                                    // The id stored is the one the row was tapped with, not a
                                    // value read from the reply.
                                    customerProfile.setCustomerId(custId);
                                    customerProfile.setdOB(customerInfoByCustomerIdOutput.getResultSet().get(0).getdOB());
                                    customerProfile.setGender(customerInfoByCustomerIdOutput.getResultSet().get(0).getGender());
                                    customerProfile.setAddress1(customerInfoByCustomerIdOutput.getResultSet().get(0).getAddressOne());
                                    customerProfile.setAddress2(customerInfoByCustomerIdOutput.getResultSet().get(0).getAddressTwo());
                                    customerProfile.setPostOffice(customerInfoByCustomerIdOutput.getResultSet().get(0).getPostOffice());
                                    customerProfile.setAddress3(customerInfoByCustomerIdOutput.getResultSet().get(0).getAddressThree());
                                    customerProfile.setPinCode(customerInfoByCustomerIdOutput.getResultSet().get(0).getPinCode());
                                    customerProfile.setLandPhone(customerInfoByCustomerIdOutput.getResultSet().get(0).getLandPhone());
                                    customerProfile.setMobileNumber(customerInfoByCustomerIdOutput.getResultSet().get(0).getMobile());
                                    customerProfile.setEmailId(customerInfoByCustomerIdOutput.getResultSet().get(0).getEmail());
                                    customerProfile.setPanNumber(customerInfoByCustomerIdOutput.getResultSet().get(0).getPanNumber());
                                    customerProfile.setStatus(customerInfoByCustomerIdOutput.getResultSet().get(0).getStatus());
                                    // The profile's bank branch, IFSC and account fields are
                                    // emptied. Bank details are carried by the separate bank list
                                    // stored below.
                                    customerProfile.setCustBankBranch("");
                                    customerProfile.setCustBankIfscCode("");
                                    customerProfile.setCustBankAccNo("");
                                    customerProfile.setApproverRemark(customerInfoByCustomerIdOutput.getResultSet().get(0).getApproverRemarks());

                                    globalApplication.setCustomerProfile(customerProfile);
                            // When ResultSet1 has rows, each one is copied into a CustomerBankList
                            // and the list replaces the application's bank list. The profile
                            // screen then opens with fromClass "search", and this activity
                            // finishes. Otherwise ApiHelper.getBankList receives the id and row
                            // view, and this activity stays open.
                            if (customerInfoByCustomerIdOutput.getResultSet1().size()!=0) {
                                List<CustomerBankList> listCustomerBankList = new ArrayList<>();
                                for (int i = 0; i < customerInfoByCustomerIdOutput.getResultSet1().size(); i++) {
                                    CustomerBankList customerBankList = new CustomerBankList();
                                    customerBankList.setParentBankName(customerInfoByCustomerIdOutput.getResultSet1().get(i).getParentBankName());
                                    customerBankList.setbankBranchName(customerInfoByCustomerIdOutput.getResultSet1().get(i).getBankBranchName());
                                    customerBankList.setIfscCode(customerInfoByCustomerIdOutput.getResultSet1().get(i).getIfscCode());
                                    customerBankList.setParentId(customerInfoByCustomerIdOutput.getResultSet1().get(i).getParentId());
                                    customerBankList.setAccountNumber(customerInfoByCustomerIdOutput.getResultSet1().get(i).getAccountNumber());
                                    listCustomerBankList.add(customerBankList);
                                }
                                globalApplication.setCustomerBankList(listCustomerBankList);

                                // The context here is the CustomerSearchActivity passed from the
                                // row's click handler, so the Activity cast below holds.
                                Intent profileIntent=new Intent(context,ActivityCustomerProfile.class);
                                profileIntent.putExtra("fromClass", "search");
                                context.startActivity(profileIntent);
                                ((Activity) context).finish();
                            }else{
                                ApiHelper apiHelper=new ApiHelper(context);
                                apiHelper.getBankList(context,custId,myView);
                            }
                        } else if (customerInfoByCustomerIdOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            // The message branches mirror the search reply, except that
                            // NoDataFound shows an alert here instead of the no-data label.
                            AccountHelper.showCustomAlert(CustomerSearchActivity.this, getString(R.string.unable_to_process));
                        } else if (customerInfoByCustomerIdOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(CustomerSearchActivity.this, getString(R.string.data_layer_exception));
                        } else if (customerInfoByCustomerIdOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            AccountHelper.showCustomAlert(CustomerSearchActivity.this, getString(R.string.no_records_found));
                        }  else if (customerInfoByCustomerIdOutput.getResponse().get(0).getERRORCODE().equals("505") || customerInfoByCustomerIdOutput.getResponse().get(0).getERRORCODE().equals("506") || customerInfoByCustomerIdOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                            AccountHelper.showCustomTokenAlert(CustomerSearchActivity.this, getString(R.string.starting_new_session));
                        }

                    } catch (Exception e) {
                        // Errors in this block are only printed, so no alert appears. The dialog
                        // has already been dismissed above.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CustomerInfoByCustomerIdOutput> call, Throwable t) {
                    try {
                        if (loading.isShowing())
                            loading.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a timeout produces an alert. Any other failure just closes the dialog.
                    if (t instanceof SocketTimeoutException)
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                }
            });
        } else {
            // The snackbar is anchored on the tapped row's view passed in by the adapter.
            AccountHelper.showSnackBar(myView, context);
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity. The profile screen is then started with
        // fromClass "dash" before finish is called again.
        super.onBackPressed();
        Intent dashboard = new Intent(CustomerSearchActivity.this, ActivityCustomerProfile.class);
        dashboard.putExtra("fromClass", "dash");
        startActivity(dashboard);
        finish();
    }
}

/*
 * Lets the user search employees by name or code and lists the matches. A click on the search
 * button reads the two trimmed fields, checks connectivity and input, then builds an
 * EmpSearchRequest from the stored token and the org unit of the customer profile held by the
 * application object. The request is sent asynchronously behind a progress dialog. The first entry
 * of the reply's response list decides whether the list is filled, the no-data panel appears, or
 * an alert is shown. onCreate must run first, since it binds the views and loads the profile that
 * callApi reads.
 */
package mibetia.com.loanathome.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.adapter.EmpSearchAdapter;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.Request.EmpSearchRequest;
import mibetia.com.loanathome.model.Result.EmpSearch.EmpSearchOutput;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpSearchActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; every bound view is null before that call.
     */
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.emp_name_layout)
    TextInputLayout empNameLayout;
    @BindView(R.id.emp_code_layout)
    TextInputLayout empCodeLayout;

    @BindView(R.id.et_emp_name)
    EditText etEmpName;
    @BindView(R.id.et_emp_code)
    EditText etEmpCode;

    @BindView(R.id.btn_search)
    Button btnSearch;

    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;

    @BindView(R.id.rv_emp_search)
    RecyclerView rvEmpSearch;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    GlobalApplication globalApplication;
    /**
     * Read once in onCreate; its org unit id is sent with every search, so a null profile makes
     * callApi throw before any request.
     */
    CustomerProfile customerInfoResultSet;

    RecyclerView.LayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_search);

        ButterKnife.bind(this);

        toolBar.setTitle(getString(R.string.label_employee_search));

        globalApplication=(GlobalApplication)getApplication();

        customerInfoResultSet=globalApplication.getCustomerProfile();

        // Kept hidden until a search reports no data.
        noDataLayout.setVisibility(View.INVISIBLE);

        // Size does not depend on the adapter's contents, so RecyclerView can skip relayout of
        // itself when items change.
        rvEmpSearch.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvEmpSearch.setLayoutManager(layoutManager);
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Clears a no-data panel left from the previous search before a new request starts.
        noDataLayout.setVisibility(View.INVISIBLE);
        callApi();
    }

    private void callApi() {
        // Trimming makes whitespace-only input count as empty in both validators.
        final String mEmpName = etEmpName.getText().toString().trim();
        final String mEmpCode = etEmpCode.getText().toString().trim();
        if (AccountHelper.isOnline(EmpSearchActivity.this)) {
            // The search runs if either check passes. Name "Ana" with empty code: both fail and
            // the toast shows, with an error also set on the name field. Name "Ana" with code
            // "E12": the search runs, though the name error stays set. validateEmpCode is only
            // evaluated when the name check fails.
            if (!validateEmpName(mEmpName)&&!validateEmpCode(mEmpCode)){
                Toast.makeText(EmpSearchActivity.this,getString(R.string.enter_employee_name_code), Toast.LENGTH_LONG).show();
            }else {
                ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);
                EmpSearchRequest empSearchRequest=new EmpSearchRequest();

                empSearchRequest.setMethodName(Credentials.EMP_SEARCH);
                // Codes 505 to 507 below lead to the session alert rather than a result.
                empSearchRequest.setToken(MyPreference.getToken(EmpSearchActivity.this));

                empSearchRequest.setEmpName(mEmpName);
                empSearchRequest.setEmpCode(mEmpCode);

                // Scopes the search to the org unit of the profile loaded in onCreate.
                empSearchRequest.setOrgUnitId(customerInfoResultSet.getOrgunitId());

                final CustomProgressDialog loading = new CustomProgressDialog(EmpSearchActivity.this, R.drawable.progress_dialogue);
                // A failure to show the dialog is only logged, so the request is still sent.
                try {
                    loading.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Call<EmpSearchOutput> call = apiInterface.getEmpSearch(empSearchRequest);
                // enqueue returns at once; Retrofit delivers these callbacks on the Android main
                // thread, so views can be touched here.
                call.enqueue(new Callback<EmpSearchOutput>() {
                    @Override
                    public void onResponse(Call<EmpSearchOutput> call, Response<EmpSearchOutput> response) {
                        try {
                            // Dismissed before any branch, so the dialog closes whatever the reply
                            // contains.
                            if (loading.isShowing()) {
                                loading.dismiss();
                            }
                            EmpSearchOutput empSearchOutput=response.body();
                            String ERROR_CODE = empSearchOutput.getResponse().get(0).getERRORCODE();

                            // Only the first entry of getResponse is examined, and its message is
                            // matched against the Credentials constants in this order.
                            if (empSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                                // Detaching the old adapter first makes the list rebind fully with
                                // the new result set.
                                rvEmpSearch.setAdapter(null);
                                EmpSearchAdapter adapter = new EmpSearchAdapter(EmpSearchActivity.this, empSearchOutput.getEmpSearchResultSet());
                                rvEmpSearch.setAdapter(adapter);
                            } else if (empSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                                AccountHelper.showCustomAlert(EmpSearchActivity.this,getString(R.string.unable_to_process));
                            } else if (empSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                                AccountHelper.showCustomAlert(EmpSearchActivity.this,getString(R.string.data_layer_exception));
                            } else if (empSearchOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                                // Old results are cleared as well, so the panel never sits over a
                                // stale list.
                                noDataLayout.setVisibility(View.VISIBLE);
                                rvEmpSearch.setAdapter(null);
                            } else if (empSearchOutput.getResponse().get(0).getERRORCODE().equals("505") || empSearchOutput.getResponse().get(0).getERRORCODE().equals("506") || empSearchOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                                AccountHelper.showCustomTokenAlert(EmpSearchActivity.this,getString(R.string.starting_new_session));
                            }
                        } catch (Exception ex) {
                            // A null body, an empty response list or a null message throws above
                            // and ends here with the generic alert.
                            AccountHelper.showCustomAlert(EmpSearchActivity.this, getString(R.string.unable_to_process));
                        }
                    }
                    @Override
                    public void onFailure(Call<EmpSearchOutput> call, Throwable t) {
                        try {
                            if (loading.isShowing())
                                loading.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a timeout shows an alert; any other failure just closes the dialog.
                        if (t instanceof SocketTimeoutException) {
                            AccountHelper.showCustomAlert(EmpSearchActivity.this,getString(R.string.network_error));
                        }
                    }
                });
            }
        } else {
            AccountHelper.showSnackBar(parentLayout,EmpSearchActivity.this);
        }
    }

    /**
     * Returns true only for 5 or more characters. An empty name returns false silently. For 1 to 4
     * characters, e.g. "Ana", it focuses the field and sets an error before returning false.
     */
    private boolean validateEmpName(String mUserName) {
        boolean status = false;
        if(mUserName.length() != 0){
            if (mUserName.length()<5){
                etEmpName.requestFocus();
                etEmpName.setError(getString(R.string.employee_name_at_least_five));
            }else {
                status=true;
            }
        }
        return status;
    }

    /**
     * Any non-empty code passes; there is no length or format check.
     */
    private boolean validateEmpCode(String empCode) {
        boolean status = false;
        if (empCode.length() != 0) {
            status = true;
        }
        return status;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

/*
 * Runs the login screen: it prefills saved credentials when a remembered user name exists,
 * validates the typed input, and sends a login request through Retrofit. On a success reply it
 * stores the user's profile values in MyPreference, saves the credentials if remember-me is
 * checked, and opens DashboardActivity. Other replies and failures are mapped to alert messages.
 * loginClick sets mUserName and mPassword, and checkLoginCredentials and its callback read them
 * later, so they must be set before the request is built.
 */
package mibetia.com.loanathome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.Request.LoginRequest;
import mibetia.com.loanathome.model.Result.Login.LoginOutput;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityLogin extends AppCompatActivity {

    @BindView(R.id.saveLoginCheckBox)
    CheckBox saveLoginCheckBox;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_version_login)
    TextView tvVersionLogin;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    /**
     * Hold the last submitted input; the success callback reads them to save remembered
     * credentials.
     */
    String mUserName, mPassword;
    public MyPreference myPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so that the @BindView fields can be found in the
        // inflated layout.
        ButterKnife.bind(this);

        // The version label is filled from a fixed string, not from package information.
        tvVersionLogin.setText(String.format("Version %s", "1.0"));

        myPreference = new MyPreference(this);//to initialize user preference


        // An empty remembered user name counts as no saved login; the checkbox and password are
        // read only when a name is present.
        if (myPreference.getRememberUserName().equals("")) { /* initial login */

        } else { /*Already Checked the Remember me option*/
            saveLoginCheckBox.setChecked(myPreference.getRememberCheckBox());
            etUsername.setText(myPreference.getRememberUserName());
            etPassword.setText(myPreference.getRememberPassword());

        }

        saveLoginCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking clears the stored details at once, while checking stores nothing
                // until a later successful login.
                if (b == false) {
                    myPreference.clearRememberDetails();
                }
            }


        });

        /**
         * Login Button Click Listener
         */
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginClick();
            }
        });

    }


    /**
     * Login Button Click
     */
    private void loginClick() {

        // The user name is trimmed and upper-cased, so " abc " is sent as "ABC"; the password is
        // only trimmed and keeps its case.
        mUserName = etUsername.getText().toString().trim().toUpperCase();
        mPassword = etPassword.getText().toString().trim();

        // Connectivity is checked first; when offline only the snackbar is shown and neither field
        // is validated.
        if (AccountHelper.isOnline(ActivityLogin.this)) {
            // && short-circuits, so the password is validated only when the user name passes, and
            // at most one field shows an error at a time.
            if (validateUserName(mUserName) && validatePassword(mPassword)) {
                checkLoginCredentials();
            } else {
                Toast.makeText(ActivityLogin.this, "Failed to Login", Toast.LENGTH_SHORT).show();
            }
        } else {
            AccountHelper.showSnackBar(parentLayout, ActivityLogin.this);
        }
    }

    //Api call for login check here will validate credentials
    private void checkLoginCredentials() {

        ApiInterface Service = ApiClient.getClientRetrieval().create(ApiInterface.class);
        LoginRequest loginRequest = new LoginRequest();

        loginRequest.setMethodName(Credentials.LOGIN);
        MyPreference.getToken(ActivityLogin.this);
        loginRequest.setToken(MyPreference.getToken(ActivityLogin.this));
        loginRequest.setModuleId("2");
        loginRequest.setUserName(mUserName);
        loginRequest.setPassword(mPassword);

     final CustomProgressDialog loading = new CustomProgressDialog(ActivityLogin.this, R.drawable.progress_dialogue);
        // Showing the dialog is guarded so that a failure there does not stop the request from
        // being sent.
        try {
            loading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<LoginOutput> call = Service.getLogin(loginRequest);
        // enqueue returns at once; the outcome arrives later in onResponse or onFailure, and on
        // Android Retrofit delivers these on the main thread.
        call.enqueue(new Callback<LoginOutput>() {
            @Override
            public void onResponse(Call<LoginOutput> call, Response<LoginOutput> response) {

                try {
                    // The dialog is dismissed before any branch runs, so it closes whatever the
                    // reply is.
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }

                    // A null body or an empty list throws inside this try and ends in the generic
                    // unable-to-process alert below.
                    LoginOutput loginOutput = response.body();

                    // Only the first entry of the response list decides the outcome; its ERRORMSG
                    // is compared against the known messages in order before any error code is
                    // checked.
                    if (loginOutput.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {

                        // Every stored profile value comes from the first row of the login result
                        // set.
                        MyPreference.setDisplayName(ActivityLogin.this, loginOutput.getLoginResultSet().get(0).getDisplayName());
                        MyPreference.setOrgUnitId(ActivityLogin.this, loginOutput.getLoginResultSet().get(0).getOrgUnitId());
                        MyPreference.setUserId(ActivityLogin.this, loginOutput.getLoginResultSet().get(0).getUserId());
                        MyPreference.setEmpId(ActivityLogin.this, loginOutput.getLoginResultSet().get(0).getEmpId());
                        MyPreference.setUnitName(ActivityLogin.this, loginOutput.getLoginResultSet().get(0).getUnitName());
                        MyPreference.setSystemDate(ActivityLogin.this, loginOutput.getLoginResultSet().get(0).getSystemDate());
                        // Credentials are remembered only after the server confirms success and
                        // only when the box is checked at that moment.
                        if (saveLoginCheckBox.isChecked()) {
                            myPreference.setRememberUserName(mUserName);
                            myPreference.setRememberPassword(mPassword);
                            myPreference.setRememberCheckBox(true);
                        }
                        Intent i = new Intent(ActivityLogin.this, DashboardActivity.class);
                        startActivity(i);
                        // Finishing removes the login screen from the back stack, so Back on the
                        // dashboard does not return here.
                        finish();

                    } else if (loginOutput.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                        AccountHelper.showCustomAlert(ActivityLogin.this, getString(R.string.unable_to_process));

                    } else if (loginOutput.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                        AccountHelper.showCustomAlert(ActivityLogin.this, getString(R.string.data_layer_exception));

                    } else if (loginOutput.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                        AccountHelper.showCustomAlert(ActivityLogin.this, getString(R.string.invalid_credentials));

                    } else if (loginOutput.getResponse().get(0).getERRORCODE().equals("505")
                            || loginOutput.getResponse().get(0).getERRORCODE().equals("506")
                            || loginOutput.getResponse().get(0).getERRORCODE().equals("507")) {
                        AccountHelper.showCustomTokenAlert(ActivityLogin.this, getString(R.string.starting_new_session));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AccountHelper.showCustomAlert(ActivityLogin.this, getString(R.string.unable_to_process));
                }
            }

            @Override
            public void onFailure(Call<LoginOutput> call, Throwable t) {
                try {
                    if (loading.isShowing())
                        loading.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A timeout gets the network-error message; every other failure gets the generic
                // message.
                if (t instanceof SocketTimeoutException) {
                    AccountHelper.showCustomAlert(ActivityLogin.this, getString(R.string.network_error));

                } else {
                    AccountHelper.showCustomAlert(ActivityLogin.this, getString(R.string.unable_to_process));
                }
            }
        });
    }



    private boolean validateUserName(String mUserName) {
        // The check runs on the trimmed value, so a name of only spaces counts as empty.
        if (mUserName.length() == 0) {
            etUsername.requestFocus();
            etUsername.setError(getString(R.string.error_username_empty));
            return false;
        } else {
            return true;
        }
    }


    private boolean validatePassword(String mPassword) {
        // Accepts lengths 2 to 20 inclusive after trimming; for example "a" fails the second check
        // and a 21-character password fails the third.
        if (mPassword.length() == 0) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.error_password_empty));
            return false;
        } else if (mPassword.length() < 2) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.error_password_at_least_two));
            return false;
        } else if (mPassword.length() > 20) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.error_password_at_most_twenty));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of closing this activity, leaving it in
        // its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}

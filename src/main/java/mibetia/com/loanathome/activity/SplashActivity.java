/*
 * Runs the startup screen. On Android M and later it first makes sure fine location permission is
 * granted. Then, when online, it asks the server for the current app version. A server version
 * above 1 shows an update alert; otherwise fetchToken requests an access token, saves it with
 * MyPreference, and after a two second pause opens ActivityLogin as a fresh task. Server replies
 * are read from the first Response entry's ERRORMSG, and known error codes map to alert strings
 * through AccountHelper.
 */
package mibetia.com.loanathome.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.Request.AppVersionRequest;
import mibetia.com.loanathome.model.Request.TokenRequest;
import mibetia.com.loanathome.model.Result.AppVersionResult;
import mibetia.com.loanathome.model.Result.Token.TokenOutput;
import mibetia.com.loanathome.model.Result.Token.TokenResultSet;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Shows the version label and also serves as the anchor view for the offline snackbar.
     */
    TextView tvVersion;
    /**
     * Holds the version-check progress dialog so that onDestroy can dismiss it; fetchToken uses
     * its own local dialog instead.
     */
    CustomProgressDialog loading;
    /**
     * Runtime permissions checked on M and later; onRequestPermissionsResult reads only
     * grantResults[0], which matches this single entry.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Static, so it works with any Context; every alert, string lookup and the login intent go
     * through that context. Offline it only shows a toast and sends no request. The token request
     * carries the method name plus a username and password taken from string resources.
     */
    public static void fetchToken(final Context context){
        if (AccountHelper.isOnline(context)){
            ApiInterface service = ApiClient.getClientRetrieval().create(ApiInterface.class);
            TokenRequest request = new TokenRequest();
            request.setMethodName(Credentials.TOKEN);
            request.setUserName(context.getString(R.string.token_username));
            request.setPassword(context.getString(R.string.token_password));
            // This dialog is local to the call, so onDestroy never dismisses it; only the
            // callbacks and the splash thread do.
            final CustomProgressDialog loading = new CustomProgressDialog(context,R.drawable.progress_dialogue);
            try {
                loading.show();
            }catch (Exception e){
                e.printStackTrace();
            }
            Call<TokenOutput> call = service.getToken(request);
            call.enqueue(new Callback<TokenOutput>() {
                @Override
                public void onResponse(Call<TokenOutput> call, Response<TokenOutput> response) {
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        TokenOutput tokenObj = response.body();
                        // Only the first Response entry is read. A null body or an empty list
                        // throws here, and the catch below shows the generic alert.
                        String ErrorMSG = tokenObj.getResponse().get(0).getERRORMSG();
                        // Only "Success" stores the token and moves on; an ERRORMSG matching none
                        // of the four branches leaves the screen with no dialog and no message.
                        if(ErrorMSG.equals("Success")){
                            TokenResultSet tokenResultSet = tokenObj.getResultSet().get(0);
                            String mToken = tokenResultSet.getTOKEN();
                            // save token to preference
                            MyPreference.setToken(context,mToken);
                            // set a timer to navigate to sign in activity
                            Thread splashThread = new Thread(){
                                public void run(){
                                    try{
                                        sleep(2000);
                                    }catch (InterruptedException e){
                                        // The finally block still runs after this return, so the
                                        // login screen opens even when the wait is interrupted.
                                        return;
                                    }
                                    finally {
                                        if(loading.isShowing())
                                            loading.dismiss();
                                        Intent intent = new Intent(context, ActivityLogin.class);
                                        // CLEAR_TASK only takes effect together with NEW_TASK;
                                        // with both, the login screen starts a fresh task and Back
                                        // cannot return to the splash.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                }
                            };
                            splashThread.start();
                        }
                        else if(ErrorMSG.equals(Credentials.Exception)){
                            AccountHelper.showCustomAlert(context,context.getString(R.string.unable_to_process));
                        }else if(ErrorMSG.equals(Credentials.DataLayer)){
                            AccountHelper.showCustomAlert(context,context.getString(R.string.data_layer_exception));
                        }else if(ErrorMSG.equals(Credentials.NoDataFound)){
                            AccountHelper.showCustomAlert(context,context.getString(R.string.no_records_found));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<TokenOutput> call, Throwable t) {
                    t.printStackTrace();
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Only timeouts produce an alert; any other failure just closes the progress
                    // dialog without a message.
                    if (t instanceof SocketTimeoutException){
                        AccountHelper.showCustomAlert(context,context.getString(R.string.network_error));
                    }
                }
            });
        }else{
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Below M, permissions are granted at install, so startup goes straight to mainThread. On M
     * and later, a missing permission defers startup to onRequestPermissionsResult or
     * onActivityResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(String.format("Version %s", "1.0"));
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            if(checkPermissions()){
                mainThread();
            }
        }else{
            mainThread();
        }


    }

    /**
     * Offline, only a snackbar anchored on tvVersion is shown, and nothing in this class retries.
     * Online, the version check starts.
     */
    private void mainThread() {

        if (!AccountHelper.isOnline(SplashActivity.this)) {
            AccountHelper.showSnackBar(tvVersion, SplashActivity.this);
        } else {
            checkForUpdate(SplashActivity.this);
        }
    }

    /**
     * Called only from mainThread, which has already checked connectivity, so the offline branch
     * here is reached only if the network drops between the two checks.
     */
    private void checkForUpdate(final Context context) {
        if (AccountHelper.isOnline(SplashActivity.this)) {
            // Dismissed by the callbacks below, or in onDestroy if the screen goes first.
            loading = new CustomProgressDialog(context,R.drawable.progress_dialogue);
            try {
                loading.show();
            }catch (Exception e){
                e.printStackTrace();
            }
            ApiInterface service = ApiClient.getClientRetrieval().create(ApiInterface.class);
            AppVersionRequest request = new AppVersionRequest();
            request.setMethodName(Credentials.APP_VERSION);
            // The callbacks below dismiss the field's dialog, kept here since onDestroy clears
            // the field. Showing it again does nothing.
            final CustomProgressDialog loading = SplashActivity.this.loading;
            try {
                loading.show();
            }catch (Exception e){
                e.printStackTrace();
            }
            Call<AppVersionResult> call = service.getAppVersion(request);
            call.enqueue(new Callback<AppVersionResult>() {
                @Override
                public void onResponse(Call<AppVersionResult> call, Response<AppVersionResult> response) {
                    try {

                        if (loading.isShowing()) {
                            loading.dismiss();
                        }

                        AppVersionResult appVersionResult = response.body();
                        String ErrorMSG = appVersionResult.getResponse().get(0).getERRORMSG();
                        // now compare.
                        if (ErrorMSG.equals("Version")) {
                            // When ERRORMSG is "Version", ERRORCODE holds the server's version
                            // number. A non-numeric value throws NumberFormatException, and the
                            // catch below shows the generic alert.
                            int codeFromServer = Integer.parseInt(appVersionResult.getResponse().get(0).getERRORCODE());
                            // For example, ERRORCODE "2" gives 2 > 1 and the update alert, while
                            // "1" or "0" goes on to fetchToken.
                            if (codeFromServer > 1) { // notify user and show him an alert to download the new version
                                showUpdateAlert(getString(R.string.new_version_available));
                            } else { // just get the token and navigate to sign in screen with the ACCESS TOKEN
                                // Passing the activity as context lets fetchToken start the login
                                // screen and show its alerts over this screen.
                                fetchToken(SplashActivity.this);
                            }
                        } else if(ErrorMSG.equals(Credentials.Exception)){
                            AccountHelper.showCustomAlert(SplashActivity.this,getString(R.string.unable_to_process));
                        }else if(ErrorMSG.equals(Credentials.DataLayer)){
                            AccountHelper.showCustomAlert(SplashActivity.this,getString(R.string.data_layer_exception));
                        }else if(ErrorMSG.equals(Credentials.NoDataFound)){
                            AccountHelper.showCustomAlert(SplashActivity.this,getString(R.string.no_records_found));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(SplashActivity.this, getString(R.string.unable_to_process));
                    }

                }

                @Override
                public void onFailure(Call<AppVersionResult> call, Throwable t) {
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // As in fetchToken, only a timeout is reported to the user.
                    if (t instanceof SocketTimeoutException){
                        AccountHelper.showCustomAlert(SplashActivity.this,getString(R.string.network_error));
                    }
                }
            });
        }else{
            AccountHelper.showSnackBar(tvVersion, context);
        }

    }
    /**
     * Neither button leads on to login: both finish the splash. OK first opens the app's store
     * page through an ACTION_VIEW intent.
     */
    private void showUpdateAlert(final String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=mibetia.com.loanathome&hl=en"));
                startActivity(browserIntent);
                finish();
            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }
    /**
     * Collects only the permissions not yet granted and asks for them with request code 100.
     * Returns true only when nothing is missing. When it returns false, the answer arrives later
     * in onRequestPermissionsResult.
     */
    private boolean checkPermissions() {

        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            return false;
        }
        return true;
    }

    /**
     * Only request code 100 is handled. On a grant, the startup flow runs and the application's
     * location provider is configured. A denial, or an empty grantResults from an interrupted
     * request, shows the settings alert instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                mainThread();
                GlobalApplication ap = (GlobalApplication) getApplication();
                ap.configureLocationProvider();
            }else{
                showPermissionAlert(getString(R.string.go_to_settings),SplashActivity.this);
            }
        }
    }
    /**
     * OK opens the system Settings screen for a result with request code 0, which onActivityResult
     * checks for. Later closes the splash.
     */
    private void showPermissionAlert(String message, Context context){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.message_label));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.label_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Returning from Settings runs the permission check again in
                        // onActivityResult.
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
                    }
                });
        builder.setNegativeButton(getString(R.string.label_later),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Back from Settings (code 0): the permission is checked again, and once granted startup goes
     * on as in onRequestPermissionsResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && checkPermissions()) {
            mainThread();
            GlobalApplication ap = (GlobalApplication) getApplication();
            ap.configureLocationProvider();
        }
    }

    /**
     * Dismissing the version-check dialog here keeps it from outliving the activity's window; the
     * field is then cleared.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}

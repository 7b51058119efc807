/*
 * Shows an appointment fetched from the server in read-only fields and tracks the device location
 * through Google Play services. onCreate builds the location client only when Play services are
 * available and sends the appointment request. onStart connects the client; onConnected reads the
 * last location and starts updates. onResume restarts updates on an already connected client,
 * onPause stops them and onStop disconnects. The pick button opens a map screen with the latitude
 * and longitude that displayLocation stored and the venue text the server returned. The button
 * becomes enabled by a successful response or by a non-null location fix, and a null fix disables
 * it again.
 */
package mibetia.com.loanathome.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.Request.MailInfoRequest;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationOutput;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationResultSet;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the location listener and as both connection callbacks, so one object
 * receives every client and location event.
 */
public class AppointmentActivity extends AppCompatActivity implements
        LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.btn_pick)
    Button btnPick;
    @BindView(R.id.et_appointment_date)
    EditText etAppointmentDate;
    @BindView(R.id.date_layout)
    TextInputLayout dateLayout;
    @BindView(R.id.et_appointment_time)
    EditText etAppointmentTime;
    @BindView(R.id.time_layout)
    TextInputLayout timeLayout;
    @BindView(R.id.et_staff_branch_name)
    EditText etStaffBranchName;
    @BindView(R.id.staff_name_layout)
    TextInputLayout staffNameLayout;
    @BindView(R.id.et_staff_branch_code)
    EditText etStaffBranchCode;
    @BindView(R.id.branch_emp_code_layout)
    TextInputLayout branchEmpCodeLayout;
    @BindView(R.id.et_venue)
    EditText etVenue;
    @BindView(R.id.venue_layout)
    TextInputLayout venueLayout;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.remarks_layout)
    TextInputLayout remarksLayout;
    @BindView(R.id.et_stf_remarks)
    EditText etStfRemarks;
    @BindView(R.id.stf_remarks_layout)
    TextInputLayout stfRemarksLayout;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    /**
     * Request code passed to the Play services error dialog when the user can fix the problem.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;

    private boolean mRequestingLocationUpdates = false;
    /**
     * Written only by displayLocation and read by the pick button's click handler. Until the first
     * non-null fix, both stay 0.0.
     */
    double latitude, longitude;
    private LocationRequest mLocationRequest;

    // Location updates intervals in milliseconds
    private static int UPDATE_INTERVAL = 10000; // 10 sec
    /**
     * The fastest interval caps delivery at one update every 5 s, even if other clients request
     * locations more often.
     */
    private static int FATEST_INTERVAL = 5000; // 5 sec
    private static int DISPLACEMENT = 10; // 10 meters

    /**
     * Reports whether any location source is switched on. It reads the system location setting
     * rather than asking the client.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        // From API 19 on, the single LOCATION_MODE setting decides: for example LOCATION_MODE_OFF
        // gives false and any other mode gives true.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing setting is treated as location being disabled.
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }else{
            // Before API 19 the setting is a string listing the allowed providers. A null or empty
            // string means none are allowed, so the method returns false.
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        ButterKnife.bind(this);

        // The toolbar is looked up by hand instead of by ButterKnife. It is set as the action bar
        // first so that getSupportActionBar below returns it.
        Toolbar mToolbar = findViewById(R.id.include);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.label_appointment));

        // Without Play services, mGoogleApiClient stays null. The lifecycle methods check for
        // null, so they simply skip location work.
        if (checkPlayServices()) {
            buildGoogleApiClient();
            createLocationRequest();
        }

        // The request runs asynchronously, so the fields below are disabled before any response
        // can fill them.
        getMailInformation(this);

        // Every field is display-only; the server response alone fills them.
        etAppointmentDate.setEnabled(false);
        etAppointmentTime.setEnabled(false);
        etStaffBranchName.setEnabled(false);
        etStaffBranchCode.setEnabled(false);
        etVenue.setEnabled(false);
        etRemarks.setEnabled(false);
        etStfRemarks.setEnabled(false);

        // The button starts disabled until a successful response or a location fix enables it.
        btnPick.setEnabled(false);

        btnPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppointmentActivity.this, VenueMapActivity.class);
                Bundle b = new Bundle();
                // The coordinates go in a Bundle as doubles, and the venue as a separate string
                // extra. The map screen receives them together through putExtras.
                b.putDouble("CURRENT_LATITUDE", latitude);
                b.putDouble("CURRENT_LONGITUDE", longitude);
                intent.putExtra("VENUE", etVenue.getText().toString());
                intent.putExtras(b);
                startActivity(intent);
                // finish removes this screen, so leaving the map does not return here.
                finish();
            }
        });
    }

    /**
     * Sends the mail-information request for the current session and fills the fields from the
     * first result row. When offline, no request is sent and only a snackbar is shown.
     */
    private void getMailInformation(final Context context) {
        if (AccountHelper.isOnline(context)) {
            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);
            MailInfoRequest mailInfoRequest = new MailInfoRequest();
            // The request carries a method name, the stored token and the stored request id, all
            // read from Credentials and MyPreference.
            mailInfoRequest.setMethodName(Credentials.CUSTOMER_MAIL_INFORMATION);
            mailInfoRequest.setToken(MyPreference.getToken(context));
            mailInfoRequest.setLahRequestId(MyPreference.getLahRequestId(context));

            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            // A failure to show the dialog is printed and ignored, and the request is still sent.
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<MailInformationOutput> call = apiInterface.getMailInformation(mailInfoRequest);
            call.enqueue(new Callback<MailInformationOutput>() {
                @Override
                public void onResponse(Call<MailInformationOutput> call, Response<MailInformationOutput> response) {
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }

                        // Only the first Response entry and the first ResultSet entry are read. A
                        // null body or an empty list throws, and the catch below shows the generic
                        // alert.
                        MailInformationOutput mailInfo = response.body();
                        mailInfo.getResponse().get(0).getERRORCODE();
                        // ERRORMSG is compared first, against four constants in turn. A null
                        // message throws into the catch, and a message matching none of them falls
                        // through to the error-code test.
                        if (mailInfo.getResponse().get(0).getERRORMSG().equals(Credentials.success)) {
                            // The single appointment date value feeds both fields: one helper
                            // formats the date part and the other the time part.
                            etAppointmentDate.setText(AccountHelper.reFormatOnlyDateFromServer(mailInfo.getResultSet().get(0).getAppointmentDate()));
                            etAppointmentTime.setText(AccountHelper.reFormatOnlyTimeFromServer(mailInfo.getResultSet().get(0).getAppointmentDate()));
                            etStaffBranchName.setText(mailInfo.getResultSet().get(0).getEmpName());
                            etStaffBranchCode.setText(mailInfo.getResultSet().get(0).getEmpCode());
                            etVenue.setText(mailInfo.getResultSet().get(0).getVenue());
                            etRemarks.setText(mailInfo.getResultSet().get(0).getRemarks());
                            etStfRemarks.setText(mailInfo.getResultSet().get(0).getAppointStfRemarks());
                            // A successful load enables the button even if no location fix has
                            // arrived yet.
                            btnPick.setEnabled(true);
                        } else if (mailInfo.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(AppointmentActivity.this, getString(R.string.unable_to_process));

                        } else if (mailInfo.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(AppointmentActivity.this, getString(R.string.data_layer_exception));

                        } else if (mailInfo.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            AccountHelper.showCustomAlert(AppointmentActivity.this, getString(R.string.no_records_found));

                        } else if (mailInfo.getResponse().get(0).getERRORCODE().equals("505") ||
                                mailInfo.getResponse().get(0).getERRORCODE().equals("506") ||
                                mailInfo.getResponse().get(0).getERRORCODE().equals("507")) {
                            AccountHelper.showCustomTokenAlert(AppointmentActivity.this, getString(R.string.starting_new_session));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<MailInformationOutput> call, Throwable t) {
                    // Dismissing is guarded as well, so a failure here still lets the alert below
                    // show.
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Timeouts show the network alert; any other failure the generic one.
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context,
                                context.getString(R.string.network_error));
                    } else {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }
            });

        } else { //When down network.
            AccountHelper.showSnackBar(parentLayout, context);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The null check covers the case where checkPlayServices failed in onCreate.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The result is ignored here, but the call can still show the error dialog or finish the
        // activity.
        checkPlayServices();

        // When location is off, updates are not started and a settings alert is shown instead.
        if (isLocationEnabled(this)) {
            // The first start after connecting happens in onConnected. This call only restarts
            // updates when returning to an already connected client.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                startLocationUpdates();
            }

        }else{
            AccountHelper.showSettingsAlert(this, true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause runs before onStop, so updates are already removed when the client disconnects.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    /**
     * Method to display the location on UI
     */
    private void displayLocation() {
        // The fused provider's last known location is read again even when onLocationChanged has
        // just supplied one, so its value replaces the one passed in. This call can return null.
        mLastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient);

        if (mLastLocation != null) {
            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();
            // A non-null fix stores the coordinates for the pick button and enables it.
            btnPick.setEnabled(true);

        } else {
            // A null fix disables the button, even if a successful server response enabled it
            // earlier.
            btnPick.setEnabled(false);
            Toast.makeText(this, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creating google api client object
     */
    protected synchronized void buildGoogleApiClient() {
        // Registers this activity for connection and failure callbacks and adds only the location
        // API. Connecting happens later, in onStart.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    /**
     * Creating location request object
     */
    protected void createLocationRequest() {
        // Asks for high-accuracy updates about every 10 s. No update is delivered until the device
        // has moved at least 10 m from the last one.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);

    }

    /**
     * Method to make sure of
     * google play services availability
     */
    private boolean checkPlayServices() {

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        // Any result other than SUCCESS returns false, whether or not the user is offered a fix.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // Recoverable errors show the Play services dialog with request code 1000.
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                // An unrecoverable error closes the screen after the toast.
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Starting the location updates
     */
    protected void startLocationUpdates() {
        // Requires a connected client. Both callers check isConnected first or run from
        // onConnected.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
    }

    /**
     * Stopping location updates
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        displayLocation();
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reconnected at once, and onConnected then restarts updates.
        mGoogleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {
        // This assignment is overwritten at once by displayLocation's own call to getLastLocation.
        mLastLocation = location;
        displayLocation();
    }
}

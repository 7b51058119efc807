/*
 * Shows the details of one appointment fetched from the server and, once a location is known, lets
 * the user open a venue map. onCreateView binds the views, builds a GoogleApiClient and location
 * request when Play Services is available, starts the mail information request and disables every
 * field and the pick button. The request's callback fills the read-only fields and enables the
 * button on success. The lifecycle methods connect the client in onStart, start updates in
 * onResume or onConnected, stop them in onPause and disconnect in onStop. Each location fix stores
 * latitude and longitude, which the button passes to VenueMapActivity before the host activity
 * finishes.
 */
package mibetia.com.loanathome.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.activity.AppointmentActivity;
import mibetia.com.loanathome.activity.VenueMapActivity;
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

public class AppointPickFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener
{
    private static final String TAG = AppointmentActivity.class.getSimpleName();
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    @BindView(R.id.et_staff_branch_name)
    EditText etStaffBranchName;
    @BindView(R.id.staff_name_layout)
    TextInputLayout staffNameLayout;
    @BindView(R.id.et_staff_branch_code)
    EditText etStaffBranchCode;
    @BindView(R.id.branch_emp_code_layout)
    TextInputLayout branchEmpCodeLayout;
    @BindView(R.id.et_appointment_date)
    EditText etAppointmentDate;
    @BindView(R.id.date_layout)
    TextInputLayout dateLayout;
    @BindView(R.id.et_appointment_time)
    EditText etAppointmentTime;
    @BindView(R.id.time_layout)
    TextInputLayout timeLayout;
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
    @BindView(R.id.btn_pick)
    Button btnPick;
    Unbinder unbinder;

    /**
     * Requested update interval in milliseconds, so 10000 asks for a fix about every 10 seconds;
     * FATEST_INTERVAL lets fixes arrive as often as every 5 seconds when they are available
     * sooner.
     */
    private static int UPDATE_INTERVAL = 10000;

    private static int FATEST_INTERVAL = 5000;
    /**
     * Smallest displacement in metres: a new fix less than 10 metres from the last one is not
     * delivered to onLocationChanged.
     */
    private static int DISPLACEMENT = 10;

    /**
     * Last known coordinates, 0.0 until displayLocation gets a fix; the pick button sends them as
     * CURRENT_LATITUDE and CURRENT_LONGITUDE.
     */
    double latitude;
    double longitude;

    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;

    private LocationRequest mLocationRequest;
    private boolean mRequestingLocationUpdates = false;

    /**
     * Reports whether any location source is switched on. From KitKat the LOCATION_MODE setting is
     * read, where 0 means off, and a missing setting also counts as off. On older versions the
     * allowed-providers string is read, and an empty or null string means off.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                if(locationMode==0)
                    return false;
                else
                    return  true;

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    public AppointPickFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView= inflater.inflate(R.layout.fragment_appointment_confirmed, container, false);
        unbinder = ButterKnife.bind(this, rootView);

            // Without Play Services no client is built here and mGoogleApiClient stays null;
            // onStart then skips connecting, and onResume builds the client later if its own check
            // passes.
            if (checkPlayServices()) {
                buildGoogleApiClient();
                createLocationRequest();
            }

            // The request is sent on each view creation, and its callback writes into the views
            // bound just above.
            getMailInformation(getActivity(),rootView);

            // Every field is display-only and is filled from the mail information response, not
            // typed by the user.
            etAppointmentDate.setEnabled(false);
            etAppointmentTime.setEnabled(false);
            etStaffBranchName.setEnabled(false);
            etStaffBranchCode.setEnabled(false);
            etVenue.setEnabled(false);
            etRemarks.setEnabled(false);
            etStfRemarks.setEnabled(false);

            // The button stays off until a successful response or a location fix enables it, and
            // displayLocation turns it off again when no fix is available.
            btnPick.setEnabled(false);

            btnPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coordinates go into a Bundle and the venue goes in as a plain extra;
                    // putExtras merges both into the same intent, so VenueMapActivity reads all
                    // three keys from it.
                    Intent intent = new Intent(getActivity(), VenueMapActivity.class);
                    Bundle b = new Bundle();
                    b.putDouble("CURRENT_LATITUDE", latitude);
                    b.putDouble("CURRENT_LONGITUDE", longitude);
                    intent.putExtra("VENUE", etVenue.getText().toString());
                    intent.putExtras(b);
                    // The map activity is started before the host activity is finished, so going
                    // back from the map does not return to this screen.
                    startActivity(intent);
                    ((Activity) getContext()).finish();
                }
            });



        return rootView;
    }


    /**
     * Sends the customer mail information request when online and otherwise shows a snackbar on
     * rootView. The request carries the method name plus the token and request id stored in
     * preferences. A progress dialog covers the call and is dismissed first in both callbacks.
     */
    private void getMailInformation(final Context context, View rootView){

        if(AccountHelper.isOnline(context)) {
            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);

            /*Start Retrofit call*/
            MailInfoRequest mailInfoRequest = new MailInfoRequest();
            mailInfoRequest.setMethodName(Credentials.CUSTOMER_MAIL_INFORMATION);
            mailInfoRequest.setToken(MyPreference.getToken(context));
            mailInfoRequest.setLahRequestId(MyPreference.getLahRequestId(context));

            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            // Any exception from showing the dialog is logged and does not stop the request.
            try{
                loading.show();
            } catch (Exception e){
                e.printStackTrace();
            }
            Call<MailInformationOutput> call = apiInterface.getMailInformation(mailInfoRequest);

            // Retrofit on Android delivers both callbacks on the main thread, so the views can be
            // set directly inside them.
            call.enqueue(new Callback<MailInformationOutput>() {
                @Override
                public void onResponse(Call<MailInformationOutput> call, Response<MailInformationOutput> response) {
                    try{
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        // A null body, an empty list or a missing message throws here into the
                        // catch below, which alerts.
                        MailInformationOutput mailInfo = response.body();
                        String errCode = mailInfo.getResponse().get(0).getERRORCODE();

                        // Only the first response entry and the first result row are read. The
                        // error message is compared with the Credentials constants in order. A
                        // message matching none of them falls through to the error code check,
                        // where 505, 506 or 507 bring up the token alert; any other code shows
                        // nothing.
                        if(mailInfo.getResponse().get(0).getERRORMSG().equals(Credentials.success)){
                            etAppointmentDate.setText(AccountHelper.reFormatOnlyDateFromServer(mailInfo.getResultSet().get(0).getAppointmentDate()));
                            etAppointmentTime.setText(AccountHelper.reFormatOnlyTimeFromServer(mailInfo.getResultSet().get(0).getAppointmentDate()));
                            etStaffBranchName.setText(mailInfo.getResultSet().get(0).getEmpName());
                            etStaffBranchCode.setText(mailInfo.getResultSet().get(0).getEmpCode());
                            etVenue.setText(mailInfo.getResultSet().get(0).getVenue());
                            etRemarks.setText(mailInfo.getResultSet().get(0).getRemarks());
                            etStfRemarks.setText(mailInfo.getResultSet().get(0).getAppointStfRemarks());

                            // Enabling here does not wait for a location fix, so latitude and
                            // longitude hold whatever fix has arrived so far, or 0.0 if none.
                            btnPick.setEnabled(true);

                        } else if (mailInfo.getResponse().get(0).getERRORMSG().equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        } else if (mailInfo.getResponse().get(0).getERRORMSG().equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        } else if (mailInfo.getResponse().get(0).getERRORMSG().equals(Credentials.NoDataFound)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.no_records_found));
                        } else if (mailInfo.getResponse().get(0).getERRORCODE().equals("505") || mailInfo.getResponse().get(0).getERRORCODE().equals("506") || mailInfo.getResponse().get(0).getERRORCODE().equals("507")) {
                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<MailInformationOutput>call, Throwable t) {
                    try{
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Only a socket timeout shows an alert; any other failure just closes the
                    // dialog.
                    if(t instanceof SocketTimeoutException){
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                    }
                }
            });
            /*End Retrofit call*/
        } else {
            AccountHelper.showSnackBar(rootView, context);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Null when Play Services was missing at view creation and onResume has not built the
        // client yet.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume and may show the resolution dialog or finish the activity.
        // Once Play Services is there, a client not built at view creation is built and connected.
        if (checkPlayServices() && mGoogleApiClient == null) {
            buildGoogleApiClient();
            createLocationRequest();
            mGoogleApiClient.connect();
        }

        // Updates start here only if the client is already connected; if the connection is still
        // pending, onConnected starts them when it completes.
        if(isLocationEnabled(getActivity())) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                startLocationUpdates();
            }
        } else {
            // With location off, the settings alert is shown again on each resume until location
            // is turned on.
            AccountHelper.showSettingsAlert(getActivity(), true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Guarded because the client may never have been built or may have failed to connect.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop on pause, but the client stays connected until onStop; stopLocationUpdates
        // does nothing when the client is null or not connected.
        stopLocationUpdates();
    }

    /**
     * Method to display the location on UI
     * */
    private void displayLocation() {

        // Reads the fused provider's last location rather than a value passed in; a null result
        // disables the button and shows the toast.
        mLastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient);

        if (mLastLocation != null) {
            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();

            btnPick.setEnabled(true);

        } else {
            btnPick.setEnabled(false);
            Toast.makeText(getActivity(), "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Creating google api client object
     * */
    protected synchronized void buildGoogleApiClient() {
        // The client reports back to this fragment through onConnected, onConnectionSuspended and
        // onConnectionFailed; it is only built here, and connect is called from onStart or
        // onResume.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Creating location request object
     * */
    protected void createLocationRequest() {
        // Combines high-accuracy priority with the interval and displacement values above; the
        // same request object is reused each time startLocationUpdates runs.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * Method to verify google play services on the device
     * */
    private boolean checkPlayServices() {
        // Returns true only for SUCCESS. A user-recoverable error shows the Play Services
        // resolution dialog with request code 1000, and any other error shows a toast and finishes
        // the host activity. Both failure paths return false, so no client is built.
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getActivity());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(),
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(getActivity(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                getActivity().finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Starting the location updates
     * */
    protected void startLocationUpdates() {

        // Needs a connected client: onResume checks isConnected first, and onConnected runs only
        // once connected. Fixes are delivered to onLocationChanged on this fragment.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);

    }

    /**
     * Stopping location updates
     */
    protected void stopLocationUpdates() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only logged, so the client stays unconnected, no location arrives, and the button
        // depends on the server response alone.
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = "
                + result.getErrorCode());
    }

    @Override
    public void onConnected(Bundle arg0) {

        // Once connected with google api, get the location
        displayLocation();
        // Starting updates after the one-off read keeps latitude and longitude current as the
        // device moves 10 metres or more.
        startLocationUpdates();

    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnects at once; onConnected then reads the location again and restarts updates.
        mGoogleApiClient.connect();
    }

    /**
     * The new location is stored, but displayLocation reads getLastLocation again, so the
     * coordinates come from the fused provider's last fix.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Assign the new location
        mLastLocation = location;

        // Displaying the new location on UI
        displayLocation();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so the destroyed views can be released while the fragment
        // instance may still live on.
        unbinder.unbind();

    }


}

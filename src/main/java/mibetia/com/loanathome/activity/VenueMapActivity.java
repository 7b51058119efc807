/*
 * Lets the staff place and confirm the venue for a trip. onCreate reads the starting position and
 * venue name from the intent, and onMapReady puts the pin there; map taps keep mVenueLatLng and
 * the marker in step. The save call goes out with the token, request id and customer id, and its
 * answer decides what follows. A success with a positive count stores the pin and posts stage 1
 * with the position that came in the intent, not the moved pin. Error texts and session codes
 * raise alerts instead.
 */
package mibetia.com.loanathome.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.ApiHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.Request.SaveLocationRequest;
import mibetia.com.loanathome.model.Result.Save.SaveStatusOutput;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the venue pin at the position handed in (a tap on the map moves it). Start trip saves the
 * pin as the customer's position and then posts stage 1 of the trip from the staff's position.
 */
public class VenueMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * The arrival time sent with every stage, in the form the server takes.
     */
    private static final String ARRIVAL_TIME = "+00 00:00:00.000000";

    GoogleMap mMap;
    /**
     * Created in onMapReady; the tap listener is registered after it, so the marker exists before
     * any tap moves it.
     */
    Marker mVenueMarker;
    Button btnStartTrip;

    /**
     * The position handed in through the intent. It seeds the pin and is later sent as the staff's
     * position with stage 1, even after the pin has moved.
     */
    double currentLatitude;
    double currentLongitude;
    String venue;
    /**
     * The pin's current position: it starts at the handed-in position and follows each map tap,
     * and the save sends it as the customer's latitude and longitude.
     */
    LatLng mVenueLatLng;

    GlobalApplication globalApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_map);

        Toolbar toolbar = findViewById(R.id.include);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.hint_trip_venue));

        globalApplication = (GlobalApplication) getApplication();

        // Callers must put CURRENT_LATITUDE, CURRENT_LONGITUDE and VENUE in the extras; a missing
        // double key reads as 0.0 and a missing VENUE as null.
        Bundle b = getIntent().getExtras();
        currentLatitude = b.getDouble("CURRENT_LATITUDE");
        currentLongitude = b.getDouble("CURRENT_LONGITUDE");
        venue = b.getString("VENUE");
        mVenueLatLng = new LatLng(currentLatitude, currentLongitude);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        btnStartTrip = findViewById(R.id.btn_start_trip);
        btnStartTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button can be pressed before the map is ready; the save then uses the
                // handed-in position, since mVenueLatLng already holds it.
                saveLocationInfo(VenueMapActivity.this);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mVenueMarker = mMap.addMarker(new MarkerOptions().position(mVenueLatLng).title(venue));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mVenueLatLng, 15));

        // A tap moves the venue pin there.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mVenueLatLng = latLng;
                mVenueMarker.setPosition(latLng);
            }
        });
    }

    /**
     * Saves the pin as the customer's position for the request. Only a saved position starts the
     * trip. When offline, it shows a snackbar and sends nothing.
     */
    private void saveLocationInfo(final Context context) {
        if (AccountHelper.isOnline(context)) {
            ApiInterface apiInterface = ApiClient.getClientSave().create(ApiInterface.class);

            SaveLocationRequest saveLocationRequest = new SaveLocationRequest();
            saveLocationRequest.setMethodName(Credentials.SAVE_LOCATION);
            saveLocationRequest.setToken(MyPreference.getToken(context));
            saveLocationRequest.setLahRequestId(MyPreference.getLahRequestId(context));
            // The application must already hold the customer profile here and, for the stage 1
            // post, the mail information.
            saveLocationRequest.setCustomerId(globalApplication.getCustomerProfile().getCustomerId());
            saveLocationRequest.setCustomerLatitude(String.valueOf(mVenueLatLng.latitude));
            saveLocationRequest.setCustomerLongitude(String.valueOf(mVenueLatLng.longitude));
            saveLocationRequest.setUserId(MyPreference.getUserId(context));

            // The dialog is shown before the call is queued and dismissed in both callbacks; a
            // failed show is only logged, and the request still goes out.
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<SaveStatusOutput> call = apiInterface.saveLocationInfo(saveLocationRequest);
            call.enqueue(new Callback<SaveStatusOutput>() {
                @Override
                public void onResponse(Call<SaveStatusOutput> call, Response<SaveStatusOutput> response) {
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        // A non-2xx response has a null body, and an empty response list has no
                        // first entry; either way the reads below throw into the catch, which logs
                        // it after the spinner is closed.
                        SaveStatusOutput saveStatusOutput = response.body();
                        String ErrorCode = saveStatusOutput.getResponse().get(0).getERRORCODE();
                        String ErrorMSG = saveStatusOutput.getResponse().get(0).getERRORMSG();

                        // The message is compared first, so the session codes below are checked
                        // only when the message matches none of the four known texts.
                        if (ErrorMSG.equals(Credentials.success)) {
                            // Result1's first value must parse to a number above zero: for example
                            // "1" saves the pin and starts the trip, "0" shows the failure alert,
                            // and a non-number throws into the catch.
                            if (Integer.parseInt(saveStatusOutput.getResult1().get(0).getValue()) > 0) {
                                // The pin is stored before stage 1 is posted, so the trip's
                                // customer position is kept even if the stage post fails.
                                MyPreference.setTripCustomerLocation(context, mVenueLatLng);
                                ApiHelper apiHelper = new ApiHelper(VenueMapActivity.this);
                                // Stage 1 goes out with the intent's position as the staff's
                                // position and the appointment id from the application's mail
                                // information, not from preferences.
                                apiHelper.postStaffLocation(String.valueOf(currentLatitude), String.valueOf(currentLongitude), ARRIVAL_TIME,
                                        globalApplication.getMailInformationResultSet().getLahAppointmentId(), "1");
                            } else {
                                AccountHelper.showCustomAlert(context, getString(R.string.failed_to_save_location));
                            }
                        } else if (ErrorMSG.equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        } else if (ErrorMSG.equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        } else if (ErrorMSG.equals(Credentials.FAILED)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.failed_to_save_location));
                        } else if (ErrorCode.equals("505") || ErrorCode.equals("506") || ErrorCode.equals("507")) {
                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SaveStatusOutput> call, Throwable t) {
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only timeouts are reported. Other failures just close the spinner.
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, getString(R.string.network_error));
                    }
                }
            });
        } else {
            AccountHelper.showSnackBar(btnStartTrip, context);
        }
    }
}

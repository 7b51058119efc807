/*
 * Reads the newest fix from the shared LocationProvider singleton, writes it to preferences in
 * three forms (the current coordinates, the appended trail and the trip record) and then posts it
 * with Retrofit. The extras arrivalTimeFormat, lahAppointmentId and status come from the alarm's
 * intent and pass unchanged into both the trip record and the request. All preference writes
 * finish before the network call starts, so they are kept even when the post fails.
 */
package mibetia.com.loanathome.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import mibetia.com.loanathome.model.LocationList;
import mibetia.com.loanathome.model.Request.StaffTrackingRequest;
import mibetia.com.loanathome.model.Result.Save.SaveStatusOutput;
import mibetia.com.loanathome.model.TripLocation;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs on each alarm that ApiHelper.startLocationTracker repeats every minute. It stores the current
 * position, adds it to the stored trail, keeps the running trip and posts the position for the
 * appointment's stage. Without a position nothing is stored or posted.
 */
public class LocationTracker extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // getCurrentLocation also polls each provider's last known fix, so this can be newer than
        // the last listener callback.
        Location location = LocationProvider.getInstance().getCurrentLocation();
        if (location == null) {
            return;
        }
        // getStringExtra gives null for a missing extra, and that null is then stored and sent as
        // it is.
        String arrivalTimeFormat = intent.getStringExtra("arrivalTimeFormat");
        String lahAppointmentId = intent.getStringExtra("lahAppointmentId");
        String status = intent.getStringExtra("status");
        // Coordinates become decimal text, e.g. 12.5 becomes "12.5", because the preference
        // setters and request fields take strings.
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());

        MyPreference.setCurrentLatitude(context, latitude);
        MyPreference.setCurrentLongitude(context, longitude);

        // The trail is sent whole by stages 3 and 6.
        ArrayList<LocationList> locationLists = MyPreference.getLocationList(context);
        // The stored list is read, grown by one point and saved whole, so each alarm that has a
        // fix adds exactly one point; the saved count equals the list size after the add.
        LocationList locationList = new LocationList();
        locationList.setLatitude(latitude);
        locationList.setLongitude(longitude);
        locationLists.add(locationList);
        MyPreference.saveLocationList(context, locationLists);
        MyPreference.setLocationListCount(context, locationLists.size());

        // TripLocation takes the numeric coordinates, not the text forms above.
        MyPreference.setTripLocation(context, new TripLocation(location.getLatitude(), location.getLongitude(), lahAppointmentId, status));

        postLocation(context, latitude, longitude, arrivalTimeFormat, lahAppointmentId, status);
    }

    /**
     * Sends the position with no spinner or alert; a failure is only logged, and the next alarm
     * sends again.
     */
    private void postLocation(Context context, String latitude, String longitude, String arrivalTimeFormat, String lahAppointmentId, String status) {
        // A new service proxy is created on every alarm.
        ApiInterface apiInterface = ApiClient.getClientSave().create(ApiInterface.class);

        StaffTrackingRequest staffTrackingRequest = new StaffTrackingRequest();
        staffTrackingRequest.setMethodName(Credentials.STAFF_TRACKING);
        staffTrackingRequest.setToken(MyPreference.getToken(context));
        staffTrackingRequest.setCurrentLatitude(latitude);
        staffTrackingRequest.setCurrentLongitude(longitude);
        staffTrackingRequest.setEstimatedTime(arrivalTimeFormat);
        staffTrackingRequest.setLahAppointmentId(lahAppointmentId);
        staffTrackingRequest.setStatus(status);
        staffTrackingRequest.setUserId(MyPreference.getUserId(context));

        Call<SaveStatusOutput> call = apiInterface.postStaffTrackingInfo(staffTrackingRequest);
        // enqueue sends the call asynchronously, so onReceive returns before any reply; the reply
        // body and status code are not read.
        call.enqueue(new Callback<SaveStatusOutput>() {
            @Override
            public void onResponse(Call<SaveStatusOutput> call, Response<SaveStatusOutput> response) {
            }

            @Override
            public void onFailure(Call<SaveStatusOutput> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}

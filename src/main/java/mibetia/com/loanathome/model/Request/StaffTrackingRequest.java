/*
 * Reports a staff member's current latitude and longitude and a list of LocationList points sent
 * as "LatitudeAndLongitude". It also carries the current and previous LahAppointmentId, a status
 * and an estimated time, along with user id, app version, method name and token. Every field is
 * write-only, and Gson maps each one to its @SerializedName key.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.LocationList;

import java.util.List;

public class StaffTrackingRequest {


    @SerializedName("MethodName")
    @Expose
    private String MethodName;
    @SerializedName("Token")
    @Expose
    private String Token;
    @SerializedName("CurrentLatitude")
    @Expose
    private String CurrentLatitude;
    @SerializedName("CurrentLongitude")
    @Expose
    private String CurrentLongitude;
    @SerializedName("UserId")
    @Expose
    private String UserId;
    @SerializedName("LahAppointmentId")
    @Expose
    private String LahAppointmentId;
    @SerializedName("PrevLahAppoitnmentId")
    @Expose
    private String PrevLahAppoitnmentId;
    /**
     * Starts as null, so if setLocationListData is never called the key is left out under Gson's
     * default of skipping nulls, or written as null when nulls are serialized.
     */
    @SerializedName("LatitudeAndLongitude")
    @Expose
    private List<LocationList> locationListData = null;
    @SerializedName("AppVersion")
    @Expose
    private String AppVersion;
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("EstimatedTime")
    @Expose
    private String EstimatedTime;

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setCurrentLatitude(String currentLatitude) {
        CurrentLatitude = currentLatitude;
    }

    public void setCurrentLongitude(String currentLongitude) {
        CurrentLongitude = currentLongitude;
    }

    public void setEstimatedTime(String estimatedTime) {
        EstimatedTime = estimatedTime;
    }

    public void setLahAppointmentId(String lahAppointmentId) {
        LahAppointmentId = lahAppointmentId;
    }

    public void setPrevLahAppoitnmentId(String prevLahAppoitnmentId) {
        PrevLahAppoitnmentId = prevLahAppoitnmentId;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so changes made to that list before
     * serialization show up in the request.
     */
    public void setLocationListData(List<LocationList> locationListData) {
        this.locationListData = locationListData;
    }
}

/*
 * Request body built by calling setters and then serialized with Gson. Each field's JSON key comes
 * from @SerializedName, not from the Java name, and keys are case-sensitive. This class sends
 * appVersion and nextStatus in lower camel case, while every other key starts with a capital.
 * There are no getters, so the values are reachable only through reflection such as Gson's.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentSaveRequest {

    /**
     * Every field starts as null. With Gson's default settings, fields never set are left out of
     * the JSON rather than sent as null.
     */
    @Expose
    @SerializedName("LahRequestId")
    private String LahRequestId;
    @Expose
    @SerializedName("UserId")
    private String UserId;
    @Expose
    @SerializedName("MethodName")
    private String MethodName;
    @Expose
    @SerializedName("Token")
    private String Token;
    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    @Expose
    @SerializedName("StfEmpId")
    private String StfEmpId;
    /**
     * The key is spelled IsReshedule. Renaming the Java field changes nothing on the wire, but
     * editing the annotation string changes the key sent.
     */
    @Expose
    @SerializedName("IsReshedule")
    private String IsReshedule;
    @Expose
    @SerializedName("AddlStfEmpId")
    private String AddlStfEmpId;
    @Expose
    @SerializedName("MobileNo")
    private String MobileNo;
    @Expose
    @SerializedName("Remarks")
    private String Remarks;
    @Expose
    @SerializedName("AppointmentDate")
    private String AppointmentDate;
    @Expose
    @SerializedName("Venue")
    private String Venue;
    @Expose
    @SerializedName("nextStatus")
    private String nextStatus;
    @Expose
    @SerializedName("WithDrawalReason")
    private String WithDrawalReason;
    /**
     * Sent exactly as AppomntStfRemarks and filled by the setter of the same name; it is separate
     * from the Remarks key.
     */
    @Expose
    @SerializedName("AppomntStfRemarks")
    private String AppomntStfRemarks;



    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLahRequestId(String lahRequestId) {
        LahRequestId = lahRequestId;
    }
    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * The parameter is named empId, but the value lands in StfEmpId and is sent under that key.
     * AddlStfEmpId is filled by its own setter.
     */
    public void setStfEmpId(String empId) {
        StfEmpId = empId;
    }

    public void setAddlStfEmpId(String addlStfEmpId) {
        AddlStfEmpId = addlStfEmpId;
    }

    public void setAppointmentDate(String appointmentDate) {
        AppointmentDate = appointmentDate;
    }

    public void setAppomntStfRemarks(String appomntStfRemarks) {
        AppomntStfRemarks = appomntStfRemarks;
    }

    public void setIsReshedule(String isReshedule) {
        IsReshedule = isReshedule;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    /**
     * Writes the lower camel nextStatus key; WithDrawalReason below keeps its capitalised
     * spelling.
     */
    public void setNextStatus(String nextStatus) {
        this.nextStatus = nextStatus;
    }

    public void setWithDrawalReason(String withDrawalReason) {
        WithDrawalReason = withDrawalReason;
    }

}

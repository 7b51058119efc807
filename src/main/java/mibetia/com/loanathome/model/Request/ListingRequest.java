/*
 * Collects the listing filters through setters only, and Gson writes each one under its
 * capitalised key. A filter that is never set stays null, and Gson's default settings drop it from
 * the JSON rather than sending an "any" value, so callers set "-1" or "0" explicitly.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request listing body. Every filter is sent as text; "-1" (and "0" for the employee and the
 * appointment status) means any.
 */
public class ListingRequest {

    @SerializedName("MethodName")
    @Expose
    private String methodName;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("StatusId")
    @Expose
    private String statusId;
    @SerializedName("BranchId")
    @Expose
    private String branchId;
    /**
     * The employee filter uses "0" rather than "-1" for any employee.
     */
    @SerializedName("EmployeeId")
    @Expose
    private String employeeId;
    @SerializedName("AppointmentStatus")
    @Expose
    private String appointmentStatus;
    /**
     * This flag is sent as text, like every other field here, not as a JSON boolean.
     */
    @SerializedName("IsCustomerPinVerified")
    @Expose
    private String isCustomerPinVerified;
    /**
     * The date bounds use the server form yyyy-MM-dd'T'HH:mm:ss that DateHelper.getfromDate
     * returns, e.g. 2024-03-05T00:00:00 moved by -7 days gives 2024-02-27T00:00:00.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public void setIsCustomerPinVerified(String isCustomerPinVerified) {
        this.isCustomerPinVerified = isCustomerPinVerified;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}

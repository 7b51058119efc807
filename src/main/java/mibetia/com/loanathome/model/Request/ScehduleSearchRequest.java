/*
 * Holds an employee id and a date range with the method name and token, which Gson writes under
 * the keys set by @SerializedName.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScehduleSearchRequest {

    @SerializedName("MethodName")
    @Expose
    private String MethodName;
    @SerializedName("EmployeeId")
    @Expose
    private String EmployeeId;
    /**
     * Dates are plain strings in whatever format the caller uses; nothing here checks that
     * DateFrom is not after DateTo.
     */
    @SerializedName("DateFrom")
    @Expose
    private String  DateFrom;
    @SerializedName("DateTo")
    @Expose
    private String  DateTo;
    @SerializedName("Token")
    @Expose
    private String Token;

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    /**
     * Named setEmpId, but fills the field that is sent as "EmployeeId".
     */
    public void setEmpId(String empId) {
        EmployeeId = empId;
    }

    public void setDateFrom(String dateFrom) {
        DateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        DateTo = dateTo;
    }

    public void setToken(String token) {
        Token = token;
    }
}

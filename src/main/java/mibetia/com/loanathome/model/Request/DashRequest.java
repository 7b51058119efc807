/*
 * Gson request body of four Strings sent under MethodName, BRANCHID, EMPLOYEEID and Token, set
 * through setters only.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashRequest {

    @Expose
    @SerializedName("MethodName")
    private String methodName;

    /**
     * The keys BRANCHID and EMPLOYEEID are all capitals, unlike the fields branchId and
     * employeeId. The annotation value is what gets sent.
     */
    @Expose
    @SerializedName("BRANCHID")
    private String branchId;

    @Expose
    @SerializedName("EMPLOYEEID")
    private String employeeId;

    @Expose
    @SerializedName("Token")
    private String token;

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

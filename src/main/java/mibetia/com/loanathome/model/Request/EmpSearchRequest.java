/*
 * Gson request body with MethodName, Token, EmployeeCode, EmployeeName and OrgUnitId keys, filled
 * through setters only.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmpSearchRequest {

    @Expose
    @SerializedName("MethodName")
    private String MethodName;
    @Expose
    @SerializedName("Token")
    private String Token;
    @Expose
    @SerializedName("EmployeeCode")
    private String EmployeeCode;
    @Expose
    @SerializedName("EmployeeName")
    private String EmployeeName;
    @Expose
    @SerializedName("OrgUnitId")
    private String OrgUnitId;


    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    /**
     * setEmpName fills EmployeeName and setEmpCode fills EmployeeCode; the shorter setter names do
     * not match the keys sent.
     */
    public void setEmpName(String empName) {
        EmployeeName = empName;
    }
    public void setEmpCode(String empCode) {
        EmployeeCode = empCode;
    }
    public void setOrgUnitId(String orgUnitId) {
        OrgUnitId = orgUnitId;
    }
    public void setToken(String token) {
        Token = token;
    }
}

/*
 * Holds one employee search result as Gson maps it from JSON: id, code, name, address, gender and
 * state, each kept as text. The uppercase accessor names play no part in mapping, because Gson
 * matches the @SerializedName keys to fields and sets them directly rather than through setters.
 */
package mibetia.com.loanathome.model.Result.EmpSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmpSearchResultSet {
    @Expose
    @SerializedName("GENDER")
    private String gender;
    @Expose
    @SerializedName("ADDRESS")
    private String address;
    @Expose
    @SerializedName("EMPNAME")
    private String empName;
    @Expose
    @SerializedName("EMPCODE")
    private String empCode;
    @Expose
    @SerializedName("EMPID")
    private String empId;
    @Expose
    @SerializedName("STATE")
    private String state;

    public String getEMPID() {
        return empId;
    }

    public void setEMPID(String empId) {
        this.empId = empId;
    }

    public String getEMPCODE() {
        return empCode;
    }

    public void setEMPCODE(String empCode) {
        this.empCode = empCode;
    }

    public String getEMPNAME() {
        return empName;
    }

    public void setEMPNAME(String empName) {
        this.empName = empName;
    }

    public String getADDRESS() {
        return address;
    }

    public void setADDRESS(String address) {
        this.address = address;
    }

    public String getGENDER() {
        return gender;
    }

    public void setGENDER(String gender) {
        this.gender = gender;
    }

    public String getSTATE() {
        return state;
    }

    public void setSTATE(String state) {
        this.state = state;
    }
}

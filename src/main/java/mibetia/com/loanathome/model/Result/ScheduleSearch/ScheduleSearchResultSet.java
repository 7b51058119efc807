/*
 * Holds one scheduled appointment from a search result as Gson maps it from JSON: appointment
 * date, employee code, preferred name, customer name, first address line and PIN code, each kept
 * as text. The accessors have uppercase names that mirror the JSON keys, but Gson maps by the
 * @SerializedName keys on the fields, so renaming an accessor does not change parsing.
 */
package mibetia.com.loanathome.model.Result.ScheduleSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleSearchResultSet {
    /**
     * The PIN code is text, so leading zeros survive; nothing checks its length or digits.
     */
    @Expose
    @SerializedName("PIN_CODE")
    private String pinCode;
    @Expose
    @SerializedName("ADDRESS1")
    private String address1;
    @Expose
    @SerializedName("CUSTOMER_NAME")
    private String customerName;
    @Expose
    @SerializedName("PREFERRED_NAME")
    private String preferredName;
    @Expose
    @SerializedName("EMPCODE")
    private String empCode;
    @Expose
    @SerializedName("APPOINTMENT_DATE")
    private String appointmentDate;

    public String getAPPOINTMENTDATE() {
        return appointmentDate;
    }

    public void setAPPOINTMENTDATE(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getEMPCODE() {
        return empCode;
    }

    public void setEMPCODE(String empCode) {
        this.empCode = empCode;
    }

    public String getPREFERREDNAME() {
        return preferredName;
    }

    public void setPREFERREDNAME(String preferredName) {
        this.preferredName = preferredName;
    }

    public String getCUSTOMERNAME() {
        return customerName;
    }

    public void setCUSTOMERNAME(String customerName) {
        this.customerName = customerName;
    }

    public String getADDRESS1() {
        return address1;
    }

    public void setADDRESS1(String address1) {
        this.address1 = address1;
    }

    public String getPINCODE() {
        return pinCode;
    }

    public void setPINCODE(String pinCode) {
        this.pinCode = pinCode;
    }
}

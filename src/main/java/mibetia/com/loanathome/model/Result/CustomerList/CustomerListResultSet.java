/*
 * Holds one row of a customer list that Gson decodes from JSON, with keys bound through
 * @SerializedName and every field marked @Expose. It shares many keys with CustomerInfoResultSet,
 * adds LAH_REQUEST_ID and APPOINTMENT_STATUS, and lacks the bank and approval fields. Every String
 * getter substitutes "NA" for null, so the same key can default differently across the two
 * classes: a missing PIN_CODE reads "NA" here but "0" in CustomerInfoResultSet.
 */
package mibetia.com.loanathome.model.Result.CustomerList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerListResultSet {

    @SerializedName("CUSTOMER_NAME")
    @Expose
    private String customerName;
    @SerializedName("PIN_CODE")
    @Expose
    private String pinCode;
    @SerializedName("GENDER")
    @Expose
    private String gender;
    @SerializedName("REQUEST_AMOUNT")
    @Expose
    private String requestAmount;
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String customerId;
    @SerializedName("MOBILE_NUMBER")
    @Expose
    private String mobileNumber;
    @SerializedName("PAN_NUMBER")
    @Expose
    private String panNumber;
    /**
     * LAH_REQUEST_ID appears only in this class; getLahRequestId returns "NA" when the key is
     * absent.
     */
    @SerializedName("LAH_REQUEST_ID")
    @Expose
    private String lahRequestId;
    @SerializedName("UNIT_CODE")
    @Expose
    private String unitCode;
    @SerializedName("REQUEST_DATE")
    @Expose
    private String requestDate;
    @SerializedName("UNIT_NAME")
    @Expose
    private String unitName;
    @SerializedName("DOB")
    @Expose
    private String dOB;
    /**
     * Typed as Double, so Gson expects a numeric JSON value here, and a JSON value of 1 arrives as
     * 1.0; a missing or null key leaves the field null.
     */
    @SerializedName("APPOINTMENT_STATUS")
    @Expose
    private Double aPPOINTMENTSTATUS;
    @SerializedName("POST_OFFICE")
    @Expose
    private String postOffice;
    @SerializedName("ADDRESS1")
    @Expose
    private String address1;
    @SerializedName("ADDRESS2")
    @Expose
    private String address2;
    @SerializedName("EMAIL_ID")
    @Expose
    private String emailId;

    public String getLahRequestId() {
        return lahRequestId!=null?lahRequestId:"NA";
    }

    public void setLahRequestId(String lahRequestId) {
        this.lahRequestId = lahRequestId;
    }

    public String getUnitCode() {
        return unitCode!=null?unitCode:"NA";
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitName() {
        return unitName!=null?unitName:"NA";
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRequestDate() {
        return requestDate!=null?requestDate:"NA";
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getCustomerName() {
        return customerName!=null?customerName:"NA";
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId!=null?customerId:"NA";
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMobileNumber() {
        return mobileNumber!=null?mobileNumber:"NA";
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPanNumber() {
        return panNumber!=null?panNumber:"NA";
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    /**
     * Returns "NA" rather than "0", so parsing this value as a number throws NumberFormatException
     * when the key was absent.
     */
    public String getPinCode() {
        return pinCode!=null?pinCode:"NA";
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getdOB() {
        return dOB!=null?dOB:"NA";
    }

    public void setdOB(String dOB) {
        this.dOB = dOB;
    }

    public String getPostOffice() {
        return postOffice!=null?postOffice:"NA";
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    public String getAddress1() {
        return address1!=null?address1:"NA";
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2!=null?address2:"NA";
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getGender() {
        return gender!=null?gender:"NA";
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmailId() {
        return emailId!=null?emailId:"NA";
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * A missing amount also reads as "NA" here, so numeric parsing of it needs the same guard as
     * the pin code.
     */
    public String getRequestAmount() {
        return requestAmount!=null?requestAmount:"NA";
    }

    public void setRequestAmount(String requestAmount) {
        this.requestAmount = requestAmount;
    }

    /**
     * The only getter in this class with no default: it returns null when APPOINTMENT_STATUS is
     * absent, and auto-unboxing that null to a double throws NullPointerException, so check for
     * null before comparing numerically.
     */
    public Double getAPPOINTMENTSTATUS() {
        return aPPOINTMENTSTATUS;
    }

    public void setAPPOINTMENTSTATUS(Double aPPOINTMENTSTATUS) {
        this.aPPOINTMENTSTATUS = aPPOINTMENTSTATUS;
    }
}

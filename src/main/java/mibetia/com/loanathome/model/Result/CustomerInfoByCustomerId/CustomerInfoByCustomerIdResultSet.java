/*
 * Gson target for one customer row; it stores every JSON value as a String, numeric keys such as
 * AGE and EMPID included, and no getter ever returns null. Each getter substitutes a fixed
 * fallback when its field is null: an empty string for names, addresses, mobile, PAN, codes and
 * status; "0" for pin code and land phone; and "NA" for email and the flag and id fields. Only
 * null triggers the fallback, so an empty JSON string is returned as it is.
 */
package mibetia.com.loanathome.model.Result.CustomerInfoByCustomerId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerInfoByCustomerIdResultSet {

    /**
     * Every field is a String, so Gson's string reading turns a JSON number such as AGE 34 into
     * the text "34" rather than failing.
     */
    @SerializedName("CUST_NAME")
    @Expose
    private String customerName;
    @SerializedName("DOB")
    @Expose
    private String dob;
    /**
     * GENDER is a String here but a Long in BankListTestResultSet, so a code of 1 reads as "1" and
     * must be compared as text.
     */
    @SerializedName("GENDER")
    @Expose
    private String gender;


    @SerializedName("ADDRESS1")
    @Expose
    private String addressOne;
    @SerializedName("ADDRESS2")
    @Expose
    private String addressTwo;
    @SerializedName("ADDRESS3")
    @Expose
    private String addressThree;
    @SerializedName("POST_OFFICE")
    @Expose
    private String postOffice;
    @SerializedName("PIN_CODE")
    @Expose
    private String pinCode;

    
    @SerializedName("EMAIL")
    @Expose
    private String email;
    @SerializedName("MOBILE2")
    @Expose
    private String mobile;
    @SerializedName("LANDPHONE1")
    @Expose
    private String landPhone;


    @SerializedName("PAN_NO")
    @Expose
    private String panNumber;
    @SerializedName("CUST_CODE")
    @Expose
    private String customercode;
    @SerializedName("MPOWERCARDNO")
    @Expose
    private String powerCardNo;


    @SerializedName("EMPID")
    @Expose
    private String empId;
    @SerializedName("IS_MINOR")
    @Expose
    private String isMinor;
    @SerializedName("ISACTIVE")
    @Expose
    private String isActive;
    @SerializedName("CUSTOMER_TYPE")
    @Expose
    private String customerType;

    @SerializedName("UNITID")
    @Expose
    private String unitId;
    @SerializedName("MOBILE_STATUS")
    @Expose
    private String mobileStatus;
    @SerializedName("CUST_LINKED_EMPID")
    @Expose
    private String custLinkedEmpId;
    @SerializedName("BALANCE_LOYALTY_POINTS")
    @Expose
    private String balanceLoyalityPoints;


    @SerializedName("STATUS")
    @Expose
    private String status;

    @SerializedName("AGE")
    @Expose
    private String age;

    /**
     * APPROVER_REMARKS has a getter but no setter, so it gets a value only through
     * deserialization. BankListTestResultSet has no matching field.
     */
    @SerializedName("APPROVER_REMARKS")
    @Expose
    private String approverRemarks;


    public String getCustomerName() {
        return customerName != null ?  customerName : "";
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * The name getdOB need not match the JSON key DOB, because Gson binds through the field; the
     * method name matters only to callers.
     */
    public String getdOB() {
        return dob != null ?  dob : "";
    }

    public void setdOB(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender != null ?  gender : "";
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddressOne() {
        return addressOne != null ?  addressOne : "";
    }

    public void setAddressOne(String addressOne) {
        this.addressOne = addressOne;
    }

    public String getAddressTwo() {
        return addressTwo != null ?  addressTwo : "";
    }

    public void setAddressTwo(String addressTwo) {
        this.addressTwo = addressTwo;
    }

    public String getAddressThree() {
        return addressThree != null ? addressThree : "";
    }

    public void setAddressThree(String addressThree) {
        this.addressThree = addressThree;
    }

    public String getPostOffice() {
        return postOffice != null ?  postOffice : "";
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    /**
     * Falls back to "0" rather than "", so for a missing PIN_CODE a caller that parses the result
     * as a number gets zero instead of a NumberFormatException.
     */
    public String getPinCode() {
        return pinCode != null ?  pinCode : "0";
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    /**
     * The fallback is "NA": a null EMAIL returns "NA", but an EMAIL of "" returns "" because only
     * null is replaced.
     */
    public String getEmail() {
        return email != null ?  email : "NA";
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile != null ? mobile : "";
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Uses the same "0" fallback as getPinCode, so a missing LANDPHONE1 parses as zero.
     */
    public String getLandPhone() {
        return landPhone != null ?   landPhone : "0";
    }

    public void setLandPhone(String landPhone) {
        this.landPhone = landPhone;
    }

    public String getPanNumber() {
        return panNumber != null ?   panNumber : "";
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public String getCustomercode() {
        return customercode != null ?    customercode : "";
    }

    public void setCustomercode(String customercode) {
        this.customercode = customercode;
    }


    public String getPowerCardNo() {
        return powerCardNo != null ? powerCardNo : "";
    }

    public void setPowerCardNo(String powerCardNo) {
        this.powerCardNo = powerCardNo;
    }

    /**
     * This getter and the following ones through getAge, except getStatus, fall back to "NA", so a
     * caller sees the text NA for any absent id or flag.
     */
    public String getEmpId() {
        return empId != null ? empId : "NA";
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getIsMinor() {
        return isMinor != null ? isMinor : "NA";
    }

    public void setIsMinor(String isMinor) {
        this.isMinor = isMinor;
    }

    public String getIsActive() {
        return isActive != null ?  isActive : "NA";
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getCustomerType() {
        return customerType != null ?    customerType : "NA";
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }


    public String getUnitId() {
        return unitId != null ?  unitId : "NA";
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getMobileStatus() {
        return mobileStatus != null ? mobileStatus : "NA";
    }

    public void setMobileStatus(String mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public String getCustLinkedEmpId() {
        return custLinkedEmpId != null ?  custLinkedEmpId : "NA";
    }

    public void setCustLinkedEmpId(String custLinkedEmpId) {
        this.custLinkedEmpId = custLinkedEmpId;
    }

    /**
     * Any numeric parse of this value or of getAge must handle "NA"; Double.parseDouble("NA")
     * throws NumberFormatException.
     */
    public String getBalanceLoyalityPoints() {
        return balanceLoyalityPoints != null ?  balanceLoyalityPoints : "NA";
    }

    public void setBalanceLoyalityPoints(String balanceLoyalityPoints) {
        this.balanceLoyalityPoints = balanceLoyalityPoints;
    }

    public String getStatus() {
        return status != null ? status : "";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAge() {
        return age != null ?  age : "NA";
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Returns "" when APPROVER_REMARKS is absent or null.
     */
    public String getApproverRemarks() {
        return approverRemarks != null ?  approverRemarks : "";
    }
}

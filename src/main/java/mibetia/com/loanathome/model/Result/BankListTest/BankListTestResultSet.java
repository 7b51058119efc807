/*
 * Gson target for one customer row; it maps each upper-case JSON key onto a boxed field, with
 * plain get/set pairs and no other logic. It covers the same keys as
 * CustomerInfoByCustomerIdResultSet except APPROVER_REMARKS. It keeps numbers as Long or Double
 * rather than String and applies no defaults, so a missing or null key yields null from the
 * getter. Rows arrive through BankListTestOutput.getResultSet.
 */
package mibetia.com.loanathome.model.Result.BankListTest;

import com.google.gson.annotations.SerializedName;

public class BankListTestResultSet
{

    @SerializedName("ADDRESS1")
    private String mAddress1;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a string becomes a
     * String, a number a Double, an object a map, and null stays null. Callers must check the type
     * before casting.
     */
    @SerializedName("ADDRESS2")
    private Object mAddress2;
    @SerializedName("ADDRESS3")
    private String mAddress3;
    /**
     * AGE and IS_MINOR are Double while the other numeric keys are Long, so a value of 1 arrives
     * as 1.0 here but as 1L from getGENDER; compare using matching types.
     */
    @SerializedName("AGE")
    private Double mAge;
    @SerializedName("BALANCE_LOYALTY_POINTS")
    private Double mBalanceLoyaltyPoints;
    @SerializedName("CUST_CODE")
    private String mCustCode;
    /**
     * A boxed Long rather than a long, so an absent or null key stays null, and unboxing the
     * getter result in arithmetic would throw NullPointerException.
     */
    @SerializedName("CUST_LINKED_EMPID")
    private Long mCustLinkedEmpId;
    @SerializedName("CUST_NAME")
    private String mCustName;
    @SerializedName("CUSTOMER_TYPE")
    private Long mCustomerType;
    @SerializedName("DOB")
    private String mDob;
    /**
     * Object, like ADDRESS2, so an email sent as a JSON string comes back from getEMAIL as a
     * String that needs a cast.
     */
    @SerializedName("EMAIL")
    private Object mEmail;
    @SerializedName("EMPID")
    private Long mEmpId;
    @SerializedName("GENDER")
    private Long mGender;
    @SerializedName("ISACTIVE")
    private Long mIsActive;
    @SerializedName("IS_MINOR")
    private Double mIsMinor;
    @SerializedName("LANDPHONE1")
    private String mLandPhone1;
    @SerializedName("MOBILE2")
    private String mMobile2;
    @SerializedName("MOBILE_STATUS")
    private Long mMobileStatus;
    /**
     * Also Object, so a card number sent as a JSON number comes back as a Double, for example
     * 12345 as 12345.0, not as text.
     */
    @SerializedName("MPOWERCARDNO")
    private Object mPowerCardNo;
    @SerializedName("PAN_NO")
    private String mPanNo;
    /**
     * PIN_CODE stays a String, unlike the numeric keys, so a JSON string value keeps its exact
     * characters, leading zeros included.
     */
    @SerializedName("PIN_CODE")
    private String mPinCode;
    @SerializedName("POST_OFFICE")
    private String mPostOffice;
    @SerializedName("STATUS")
    private Long mStatus;
    @SerializedName("UNITID")
    private Long mUnitId;

    /**
     * Getter and setter names copy the JSON keys with the underscores dropped, for example
     * getBALANCELOYALTYPOINTS for BALANCE_LOYALTY_POINTS. Gson binds through the fields, so
     * renaming these methods does not change parsing.
     */
    public String getADDRESS1() {
        return mAddress1;
    }

    public void setADDRESS1(String address1) {
        mAddress1 = address1;
    }

    public Object getADDRESS2() {
        return mAddress2;
    }

    public void setADDRESS2(Object address2) {
        mAddress2 = address2;
    }

    public String getADDRESS3() {
        return mAddress3;
    }

    public void setADDRESS3(String address3) {
        mAddress3 = address3;
    }

    public Double getAGE() {
        return mAge;
    }

    public void setAGE(Double age) {
        mAge = age;
    }

    public Double getBALANCELOYALTYPOINTS() {
        return mBalanceLoyaltyPoints;
    }

    public void setBALANCELOYALTYPOINTS(Double balanceLoyaltyPoints) {
        mBalanceLoyaltyPoints =
                balanceLoyaltyPoints;
    }

    public String getCUSTCODE() {
        return mCustCode;
    }

    public void setCUSTCODE(String custCode) {
        mCustCode = custCode;
    }

    public Long getCUSTLINKEDEMPID() {
        return mCustLinkedEmpId;
    }

    public void setCUSTLINKEDEMPID(Long custLinkedEmpId) {
        mCustLinkedEmpId =
                custLinkedEmpId;
    }

    public String getCUSTNAME() {
        return mCustName;
    }

    public void setCUSTNAME(String custName) {
        mCustName = custName;
    }

    public Long getCUSTOMERTYPE() {
        return mCustomerType;
    }

    public void setCUSTOMERTYPE(Long customerType) {
        mCustomerType = customerType;
    }

    public String getDOB() {
        return mDob;
    }

    public void setDOB(String dob) {
        mDob = dob;
    }

    public Object getEMAIL() {
        return mEmail;
    }

    public void setEMAIL(Object email) {
        mEmail = email;
    }

    public Long getEMPID() {
        return mEmpId;
    }

    public void setEMPID(Long empId) {
        mEmpId = empId;
    }

    public Long getGENDER() {
        return mGender;
    }

    public void setGENDER(Long gender) {
        mGender = gender;
    }

    public Long getISACTIVE() {
        return mIsActive;
    }

    public void setISACTIVE(Long isActive) {
        mIsActive = isActive;
    }

    public Double getISMINOR() {
        return mIsMinor;
    }

    public void setISMINOR(Double isMinor) {
        mIsMinor = isMinor;
    }

    public String getLANDPHONE1() {
        return mLandPhone1;
    }

    public void setLANDPHONE1(String landPhone1) {
        mLandPhone1 = landPhone1;
    }

    public String getMOBILE2() {
        return mMobile2;
    }

    public void setMOBILE2(String mobile2) {
        mMobile2 = mobile2;
    }

    public Long getMOBILESTATUS() {
        return mMobileStatus;
    }

    public void setMOBILESTATUS(Long mobileStatus) {
        mMobileStatus = mobileStatus;
    }

    public Object getMPOWERCARDNO() {
        return mPowerCardNo;
    }

    public void setMPOWERCARDNO(Object powerCardNo) {
        mPowerCardNo = powerCardNo;
    }

    public String getPANNO() {
        return mPanNo;
    }

    public void setPANNO(String panNo) {
        mPanNo = panNo;
    }

    public String getPINCODE() {
        return mPinCode;
    }

    public void setPINCODE(String pinCode) {
        mPinCode = pinCode;
    }

    public String getPOSTOFFICE() {
        return mPostOffice;
    }

    public void setPOSTOFFICE(String postOffice) {
        mPostOffice = postOffice;
    }

    public Long getSTATUS() {
        return mStatus;
    }

    public void setSTATUS(Long status) {
        mStatus = status;
    }

    public Long getUNITID() {
        return mUnitId;
    }

    public void setUNITID(Long unitId) {
        mUnitId = unitId;
    }

}

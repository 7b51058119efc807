/*
 * Holds one customer and loan-request record that Gson decodes from a JSON object, with each
 * upper-case JSON key bound to a field through @SerializedName, so JSON names and Java field names
 * can differ. Gson sets the private fields directly by reflection, so the setters play no part in
 * decoding, and a key that is missing or JSON null leaves its field null. Each String getter
 * except getCustBankName replaces null with a fixed default of "", "0" or "NA", chosen per field.
 * The setters store their argument unchanged, null included, so the default is applied only when a
 * value is read.
 */
package mibetia.com.loanathome.model.Result.CustomerInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerInfoResultSet {

    @SerializedName("CUSTOMER_ID")
    @Expose
    private String customerId;
    @SerializedName("REQUEST_DATE")
    @Expose
    private String requestDate;
    @SerializedName("REQUEST_MODE")
    @Expose
    private String requestMode;
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("CUSTOMER_NAME")
    @Expose
    private String customerName;
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("GENDER")
    @Expose
    private String gender;
    @SerializedName("ADDRESS1")
    @Expose
    private String address1;
    @SerializedName("ADDRESS2")
    @Expose
    private String address2;
    @SerializedName("ADDRESS3")
    @Expose
    private String address3;
    @SerializedName("POST_OFFICE")
    @Expose
    private String postOffice;
    @SerializedName("PIN_CODE")
    @Expose
    private String pinCode;
    /**
     * The key EMAIL_ID binds to this field through the annotation value alone, so the upper-case
     * first letter of the field name has no effect on decoding.
     */
    @SerializedName("EMAIL_ID")
    @Expose
    private String EmailId;
    @SerializedName("PHONE_NUMBER")
    @Expose
    private String phoneNumber;
    @SerializedName("MOBILE_NUMBER")
    @Expose
    private String mobileNumber;
    @SerializedName("CIBIL_SCORE")
    @Expose
    private String cibilScore;
    /**
     * Bound to the CIBIL_SCORE_REC_DATE key; the names of the field and its accessors are
     * independent of that key.
     */
    @SerializedName("CIBIL_SCORE_REC_DATE")
    @Expose
    private String cbilScoreRecDate;
    @SerializedName("PAN_NUMBER")
    @Expose
    private String panNumber;
    @SerializedName("CUST_BANK_ACC_NO")
    @Expose
    private String custBankAccNo;
    @SerializedName("LAT_REMARKS")
    @Expose
    private String latRemarks;
    @SerializedName("REQUEST_AMOUNT")
    @Expose
    private String requestAmount;
    @SerializedName("AMOUNT_REQUIRED_ON")
    @Expose
    private String amountRequiredOn;
    @SerializedName("WEIGHT")
    @Expose
    private String weight;
    @SerializedName("APPROVED_BY")
    @Expose
    private String approvedBy;
    @SerializedName("APPROVED_ON")
    @Expose
    private String approvedOn;
    @SerializedName("APPROVER_REMARKS")
    @Expose
    private String approverRemarks;
    @SerializedName("CUST_PARENT_BANK_ID")
    @Expose
    private String custParentBankId;
    @SerializedName("CUST_BANK_BRANCH")
    @Expose
    private String custBankBranch;
    @SerializedName("CUST_BANK_IFSC_CODE")
    @Expose
    private String custBankIfscCode;
    @SerializedName("CUSTOMER_PIN")
    @Expose
    private String customerPin;
    @SerializedName("REQUEST_WITHDRAWAL_REASON")
    @Expose
    private String requestWithdrawalReason;
    @SerializedName("LANDPHONE")
    @Expose
    private String landPhone;
    @SerializedName("UNIT_NAME")
    @Expose
    private String unitName;
    @SerializedName("APPROVER_ADVICES")
    @Expose
    private String approverAdvices;
    @SerializedName("UNIT_CODE")
    @Expose
    private String unitCode;
    @SerializedName("ORG_UNITID")
    @Expose
    private String orgunitId;
    /**
     * Maps CUST_PARENT_BANK_NAME, while custParentBankId above maps the separate
     * CUST_PARENT_BANK_ID key, so the bank name and the bank id arrive as two independent values.
     */
    @SerializedName("CUST_PARENT_BANK_NAME")
    @Expose
    private String custBankName;

    /**
     * Returns "" for a null field, so callers can display or concatenate the value without a null
     * check; the other getters that default to "" follow the same pattern.
     */
    public String getOrgunitId() {
        return orgunitId!=null?orgunitId:"";
    }

    public void setOrgunitId(String orgunitId) {
        this.orgunitId = orgunitId;
    }

    public String getRequestDate() {
        return requestDate!=null?requestDate:"";
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestMode() {
        return requestMode!=null?requestMode:"";
    }

    public void setRequestMode(String requestMode) {
        this.requestMode = requestMode;
    }

    public String getStatus() {
        return status!=null?status:"";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomerName() {
        return customerName!=null?customerName:"";
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Gson ignores accessor names, so the lower-case d in this getter and setter pair matters only
     * to Java callers, not to the JSON mapping.
     */
    public String getdOB() {
        return dOB!=null?dOB:"";
    }

    public void setdOB(String dOB) {
        this.dOB = dOB;
    }

    public String getGender() {
        return gender!=null?gender:"";
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress1() {
        return address1!=null?address1:"";
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2!=null?address2:"";
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3!=null?address3:"";
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getPostOffice() {
        return postOffice!=null?postOffice:"";
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    /**
     * Falls back to "0" rather than "", so a missing PIN_CODE still gives a string that
     * Integer.parseInt accepts; for example, a record without PIN_CODE or POST_OFFICE returns "0"
     * here but "" from getPostOffice.
     */
    public String getPinCode() {
        return pinCode!=null?pinCode:"0";
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getEmailId() {
        return EmailId!=null?EmailId:"";
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    /**
     * Phone and mobile numbers share the "0" default with pin code, bank account number, request
     * amount and weight.
     */
    public String getPhoneNumber() {
        return phoneNumber!=null?phoneNumber:"0";
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber!=null?mobileNumber:"0";
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCibilScore() {
        return cibilScore!=null?cibilScore:"";
    }

    public void setCibilScore(String cibilScore) {
        this.cibilScore = cibilScore;
    }

    public String getCbilScoreRecDate() {
        return cbilScoreRecDate!=null?cbilScoreRecDate:"";
    }

    public void setCbilScoreRecDate(String cbilScoreRecDate) {
        this.cbilScoreRecDate = cbilScoreRecDate;
    }

    public String getPanNumber() {
        return panNumber!=null?panNumber:"";
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    /**
     * Uses "NA" to mark a missing value, unlike the bank branch and IFSC getters just below, which
     * give "". A caller testing for absence has to compare against the default that belongs to
     * each field.
     */
    public String getCustParentBankId() {
        return custParentBankId!=null?custParentBankId:"NA";
    }

    public void setCustParentBankId(String custParentBankId) {
        this.custParentBankId = custParentBankId;
    }

    public String getCustBankBranch() {
        return custBankBranch!=null?custBankBranch:"";
    }

    public void setCustBankBranch(String custBankBranch) {
        this.custBankBranch = custBankBranch;
    }

    public String getCustBankIfscCode() {
        return custBankIfscCode!=null?custBankIfscCode:"";
    }

    public void setCustBankIfscCode(String custBankIfscCode) {
        this.custBankIfscCode = custBankIfscCode;
    }

    public String getCustBankAccNo() {
        return custBankAccNo!=null?custBankAccNo:"0";
    }

    public void setCustBankAccNo(String custBankAccNo) {
        this.custBankAccNo = custBankAccNo;
    }

    public String getLatRemarks() {
        return latRemarks!=null?latRemarks:"NA";
    }

    public void setLatRemarks(String latRemarks) {
        this.latRemarks = latRemarks;
    }

    /**
     * A missing REQUEST_AMOUNT reads as "0". A numeric JSON value such as 25000 is stored in this
     * String field as its literal text, "25000".
     */
    public String getRequestAmount() {
        return requestAmount!=null?requestAmount:"0";
    }

    public void setRequestAmount(String requestAmount) {
        this.requestAmount = requestAmount;
    }

    public String getAmountRequiredOn() {
        return amountRequiredOn!=null?amountRequiredOn:"";
    }

    public void setAmountRequiredOn(String amountRequiredOn) {
        this.amountRequiredOn = amountRequiredOn;
    }

    /**
     * Weight also defaults to "0", so a record with no WEIGHT key reads as zero rather than as
     * absent.
     */
    public String getWeight() {
        return weight!=null?weight:"0";
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getApprovedBy() {
        return approvedBy!=null?approvedBy:"";
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getApprovedOn() {
        return approvedOn!=null?approvedOn:"";
    }

    public void setApprovedOn(String approvedOn) {
        this.approvedOn = approvedOn;
    }

    public String getApproverRemarks() {
        return approverRemarks!=null?approverRemarks:"";
    }

    public void setApproverRemarks(String approverRemarks) {
        this.approverRemarks = approverRemarks;
    }

    /**
     * This getter and the others below it, apart from getAmountRequiredOn and the approval
     * getters, default to "NA". The same applies to latRemarks and custParentBankId.
     */
    public String getCustomerPin() {
        return customerPin!=null?customerPin:"NA";
    }

    public void setCustomerPin(String customerPin) {
        this.customerPin = customerPin;
    }

    public String getRequestWithdrawalReason() {
        return requestWithdrawalReason!=null?requestWithdrawalReason:"NA";
    }

    public void setRequestWithdrawalReason(String requestWithdrawalReason) {
        this.requestWithdrawalReason = requestWithdrawalReason;
    }

    /**
     * Returns "NA" when CUSTOMER_ID is absent, the same default CustomerListResultSet uses for
     * that key.
     */
    public String getCustomerId() {
        return customerId!=null?customerId:"NA";
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUnitName() {
        return unitName!=null?unitName:"NA";
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getLandPhone() {
        return landPhone!=null?landPhone:"NA";
    }

    public void setLandPhone(String landPhone) {
        this.landPhone = landPhone;
    }

    public String getUnitCode() {
        return unitCode!=null?unitCode:"NA";
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getApproverAdvices() {
        return approverAdvices!=null?approverAdvices:"NA";
    }

    public void setApproverAdvices(String approverAdvices) {
        this.approverAdvices = approverAdvices;
    }

    /**
     * Unlike every other getter here, returns the field as stored, so it yields null when
     * CUST_PARENT_BANK_NAME is absent and callers must handle null themselves.
     */
    public String getCustBankName() {
        return custBankName;
    }

    public void setCustBankName(String custBankName) {
        this.custBankName = custBankName;
    }
}

/*
 * Flat Gson request body carrying a customer's request, personal, contact, bank, amount and weight
 * details as Strings. It also holds the method name, token, creator, app version and request id.
 * Callers fill it through setters and hand it to Gson; there are no getters. Several Java names
 * differ from their JSON keys, so the @SerializedName strings, not the field names, define the
 * payload. Each field left unset stays null.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerSaveRequest {

    @Expose
    @SerializedName("MethodName")
    private String MethodName;
    @Expose
    @SerializedName("Token")
    private String Token;
    @Expose
    @SerializedName("RequestDate")
    private String requestDate;
    @Expose
    @SerializedName("RequestMode")
    private String requestMode;
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("CustomerId")
    private String customerId;
    @Expose
    @SerializedName("CustomerName")
    private String customerName;
    /**
     * Sent under the key DOB and filled by setDob.
     */
    @Expose
    @SerializedName("DOB")
    private String dob;
    @Expose
    @SerializedName("Gender")
    private String gender;
    /**
     * The three address fields are named addressOne to addressThree in Java but go out as
     * Address1, Address2 and Address3.
     */
    @Expose
    @SerializedName("Address1")
    private String addressOne;
    @Expose
    @SerializedName("Address2")
    private String addressTwo;
    @Expose
    @SerializedName("Address3")
    private String addressThree;
    @Expose
    @SerializedName("PostOffice")
    private String postOffice;
    @Expose
    @SerializedName("PinCode")
    private String pinCode;
    @Expose
    @SerializedName("EmailId")
    private String emailId;
    @Expose
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    /**
     * The Mobile and Pan keys are filled by setMobile and setPan. PhoneNumber is a separate key
     * with its own setter.
     */
    @Expose
    @SerializedName("Mobile")
    private String mobile;
    @Expose
    @SerializedName("Pan")
    private String pan;
    /**
     * The bank fields go out as BankId, Branch and IFSC. The IFSC value is set through
     * setBankIfsc, whose field name starts with a capital letter.
     */
    @Expose
    @SerializedName("BankId")
    private String bankId;
    @Expose
    @SerializedName("Branch")
    private String bankBranch;
    @Expose
    @SerializedName("IFSC")
    private String BankIfsc;
    @Expose
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * The amount is a String, so no numeric format is enforced; whatever text the caller sets is
     * serialized as given.
     */
    @Expose
    @SerializedName("RequestAmount")
    private String requestAmount;
    /**
     * Sent as RequiredDate through setRequiredDate. GoldWeight below is set through setGoldWeight.
     */
    @Expose
    @SerializedName("RequiredDate")
    private String requiredDate;
    @Expose
    @SerializedName("GoldWeight")
    private String goldWeight;
    /**
     * This key is orgUnitId with a lowercase o, unlike the OrgUnitId key in the other request
     * classes. Keys are case-sensitive, so the two are not interchangeable.
     */
    @Expose
    @SerializedName("orgUnitId")
    private String orgUnitId;
    @Expose
    @SerializedName("CreatedBy")
    private String createdBy;
    /**
     * Sent as AppVersion with a capital A, whereas AppointmentSaveRequest sends appVersion.
     */
    @Expose
    @SerializedName("AppVersion")
    private String appVersion;


    @Expose
    @SerializedName("LahRequestId")
    private String lahRequestId;
    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAddressOne(String addressOne) {
        this.addressOne = addressOne;
    }

    public void setAddressTwo(String addressTwo) {
        this.addressTwo = addressTwo;
    }

    public void setAddressThree(String addressThree) {
        this.addressThree = addressThree;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }



    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoldWeight(String goldWeight) {
        this.goldWeight = goldWeight;
    }

    public void setBankIfsc(String bankIfsc) {
        BankIfsc = bankIfsc;
    }

    public void setOrgUnitId(String orgUnitId) {
        this.orgUnitId = orgUnitId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    public void setRequestAmount(String requestAmount) {
        this.requestAmount = requestAmount;
    }

    public void setRequiredDate(String requiredDate) {
        this.requiredDate = requiredDate;
    }

    public void setRequestMode(String requestMode) {
        this.requestMode = requestMode;
    }


    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setLahRequestId(String lahRequestId) {
        this.lahRequestId = lahRequestId;
    }
}

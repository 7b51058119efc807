/*
 * Carries one customer request profile as 31 String fields: request metadata, personal and contact
 * details, bank details, requested amount and weight, unit details and a remark. Setters store
 * values unchanged, but several getters substitute a default for null, so what a caller reads can
 * differ from what was stored. The object moves between Android components as a Parcel.
 * writeToParcel emits all 31 fields and readFromParcel consumes them in the identical order, and
 * CREATOR and the Parcel constructor connect the two.
 */
package mibetia.com.loanathome.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerProfile implements Parcelable {

    /**
     * Declaration order does not matter for parceling; only the sequence shared by writeToParcel
     * and readFromParcel does. That sequence differs from this layout; for example, landPhone is
     * parceled after unitCode.
     */
    private String orgunitId, requestDate, requestMode, status;
    private String customerName, dOB, gender, address1, address2, address3, postOffice, pinCode, EmailId;
    private String phoneNumber, mobileNumber, panNumber, custParentBankId, custBankBranch, custBankName, custBankId, custBankIfscCode, custBankAccNo;
    private String requestAmount, amountRequiredOn, weight;
    private String customerPin,customerId;
    private String unitName,landPhone;
    private String unitCode;
    private String approverRemark;
    /**
     * The empty constructor leaves all fields null, so the defaulting getters report "" or "0" for
     * them rather than null.
     */
    public CustomerProfile(){}

    /**
     * Delegates to readFromParcel. The Parcel must hold data written by this class's
     * writeToParcel, or every field after the first mismatch is misread.
     */
    public CustomerProfile(Parcel in){
        readFromParcel(in);
    }

    public String getOrgunitId() {
        return orgunitId;
    }

    public void setOrgunitId(String orgunitId) {
        this.orgunitId = orgunitId;
    }

    /**
     * Returns "" instead of null, so callers can display or concatenate the value without a null
     * check. The field itself stays null and is parceled as null.
     */
    public String getRequestDate() {
        if (requestDate == null)
            return "";
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestMode() {
        return requestMode;
    }

    public void setRequestMode(String requestMode) {
        this.requestMode = requestMode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Uses the same "" default as getRequestDate; getAmountRequiredOn follows it too.
     */
    public String getdOB() {
        if (dOB == null)
            return "";
        return dOB;
    }

    public void setdOB(String dOB) {
        this.dOB = dOB;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getPostOffice() {
        return postOffice;
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    /**
     * Null reads as the string "0", not "". A profile with no pin code therefore reports "0",
     * which a caller cannot tell apart from a stored "0".
     */
    public String getPinCode() {
        if (pinCode == null) {
            return "0";
        }
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getEmailId() {
        return EmailId;
    }

    /**
     * Assigns the capitalised EmailId field; the parameter differs only in case, so no this prefix
     * is needed.
     */
    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    /**
     * Uses the same "0" default as getPinCode. Mobile, account number, request amount, weight and
     * land phone follow this rule as well.
     */
    public String getPhoneNumber() {
        if (phoneNumber == null) {
            return "0";
        }
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMobileNumber() {
        if (mobileNumber == null)
            return "0";
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public String getCustParentBankId() {
        return custParentBankId;
    }
    public void setCustParentBankId(String custParentBankId) {
        this.custParentBankId = custParentBankId;
    }

    public String getCustBankId() {
        return custBankId;
    }

    public void setCustBankId(String custBankId) {
        this.custBankId = custBankId;
    }

    public String getCustBankBranch() {
        return custBankBranch;
    }


    public void setCustBankBranch(String custBankBranch) {
        this.custBankBranch = custBankBranch;
    }


    public String getCustBankIfscCode() {
        return custBankIfscCode;
    }

    public void setCustBankIfscCode(String custBankIfscCode) {
        this.custBankIfscCode = custBankIfscCode;
    }

    /**
     * Only null is replaced. After setCustBankAccNo(null) this returns "0", but after
     * setCustBankAccNo("") it returns "".
     */
    public String getCustBankAccNo() {
        if (custBankAccNo == null) {
            return "0";
        }
        return custBankAccNo;
    }

    public void setCustBankAccNo(String custBankAccNo) {
        this.custBankAccNo = custBankAccNo;
    }

    /**
     * The amount stays a String. Because null reads as "0", a caller that parses an unset amount
     * gets zero instead of a parse failure on null.
     */
    public String getRequestAmount() {
        if (requestAmount == null) {
            return "0";
        }
        return requestAmount;
    }

    public void setRequestAmount(String requestAmount) {
        this.requestAmount = requestAmount;
    }

    public String getAmountRequiredOn() {
        if (amountRequiredOn == null)
            return "";
        return amountRequiredOn;
    }

    public void setAmountRequiredOn(String amountRequiredOn) {
        this.amountRequiredOn = amountRequiredOn;
    }

    /**
     * Weight also defaults to "0" when null, so an unset weight and an explicit "0" look the same
     * to callers.
     */
    public String getWeight() {
        if (weight == null)
            return "0";
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }


    public String getCustomerPin() {
        return customerPin;
    }

    public void setCustomerPin(String customerPin) {
        this.customerPin = customerPin;
    }
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getLandPhone() {
        if (landPhone==null)
        {
            return "0";
        }
        return landPhone;
    }

    public void setLandPhone(String landPhone) {
        this.landPhone = landPhone;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }
    public String getCustBankName() {
        return custBankName;
    }

    public void setCustBankName(String custBankName) {
        this.custBankName = custBankName;
    }

    public String getApproverRemark() {
        return approverRemark;
    }

    public void setApproverRemark(String approverRemark) {
        this.approverRemark = approverRemark;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(orgunitId);
        parcel.writeString(requestDate);
        parcel.writeString(requestMode);
        parcel.writeString(status);

        parcel.writeString(customerName);
        parcel.writeString(dOB);
        parcel.writeString(gender);
        parcel.writeString(address1);
        parcel.writeString(address2);
        parcel.writeString(address3);
        parcel.writeString(postOffice);
        parcel.writeString(pinCode);
        parcel.writeString(EmailId);

        parcel.writeString(phoneNumber);
        parcel.writeString(mobileNumber);
        parcel.writeString(panNumber);
        parcel.writeString(custParentBankId);
        parcel.writeString(custBankBranch);
        parcel.writeString(custBankName);
        parcel.writeString(custBankId);
        parcel.writeString(custBankIfscCode);
        parcel.writeString(custBankAccNo);
        parcel.writeString(requestAmount);
        parcel.writeString(amountRequiredOn);
        parcel.writeString(weight);
        parcel.writeString(customerPin);
        parcel.writeString(customerId);
        parcel.writeString(unitName);
        parcel.writeString(unitCode);
        parcel.writeString(landPhone);
        parcel.writeString(approverRemark);
    }

    /**
     * Framework entry point for unparceling. createFromParcel rebuilds through the Parcel
     * constructor, and newArray allocates an array of the requested length with every slot null.
     */
    public static final Creator CREATOR = new Creator() {
        public CustomerProfile createFromParcel(Parcel parcel) {
            return new CustomerProfile(parcel);
        }

        public CustomerProfile[] newArray(int i) {
            return new CustomerProfile[i];
        }
    };

    /**
     * Each readString pairs with the writeString at the same position in writeToParcel, 31 in all.
     * Reordering either list silently swaps values between fields.
     */
    private void readFromParcel(Parcel in) {

        orgunitId=in.readString();
        requestDate=in.readString();
        requestMode=in.readString();
        status=in.readString();
        customerName=in.readString();
        dOB=in.readString();
        gender=in.readString();
        address1=in.readString();
        address2=in.readString();
        address3=in.readString();
        postOffice=in.readString();
        pinCode=in.readString();
        EmailId=in.readString();
        phoneNumber=in.readString();
        mobileNumber=in.readString();
        panNumber=in.readString();
        custParentBankId=in.readString();
        custBankBranch=in.readString();
        custBankName=in.readString();
        custBankId=in.readString();
        custBankIfscCode=in.readString();
        custBankAccNo=in.readString();
        requestAmount=in.readString();
        amountRequiredOn=in.readString();
        weight=in.readString();
        customerPin=in.readString();
        customerId=in.readString();
        unitName=in.readString();
        unitCode=in.readString();
        landPhone=in.readString();
        approverRemark=in.readString();

    }
}

/*
 * Holds one customer bank record as mutable fields and lets it travel inside an Android Parcel.
 * The record is a parent bank code, name and id, plus IFSC code, branch name and account number. A
 * Parcel carries no field names, so writeToParcel and readFromParcel must handle the six fields in
 * the same order and with the same types. The framework uses CREATOR to rebuild an instance, and
 * CREATOR goes through the Parcel constructor.
 */
package mibetia.com.loanathome.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerBankList implements Parcelable {

    private String parentBankCode;
    private String parentBankName;
    private int parentId;
    private String ifscCode, bankBranchName, accountNumber;

    public String getParentBankCode() {
        return parentBankCode;
    }

    public void setParentBankCode(String parentBankCode) {
        this.parentBankCode = parentBankCode;
    }


    public String getParentBankName() {
        return parentBankName;
    }

    public void setParentBankName(String parentBankName) {
        this.parentBankName = parentBankName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getbankBranchName() {
        return bankBranchName;
    }

    public void setbankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(parentBankCode);
        parcel.writeString(parentBankName);
        parcel.writeInt(parentId);
        parcel.writeString(ifscCode);
        parcel.writeString(bankBranchName);
        parcel.writeString(accountNumber);
    }

    public static final Creator CREATOR = new Creator() {
        public CustomerBankList createFromParcel(Parcel parcel) {
            return new CustomerBankList(parcel);
        }

        public CustomerBankList[] newArray(int i) {
            return new CustomerBankList[i];
        }
    };

    /**
     * Restores state from a Parcel positioned at this object's data, as written by writeToParcel
     * of this same class.
     */
    public CustomerBankList(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The no-argument constructor leaves every String null and parentId 0, for building a record
     * through setters.
     */
    public CustomerBankList() {

    }

    /**
     * Reads five strings and one int in exactly the order writeToParcel writes them.
     */
    private void readFromParcel(Parcel in) {

        parentBankCode = in.readString();
        parentBankName = in.readString();
        parentId = in.readInt();
        ifscCode = in.readString();
        bankBranchName = in.readString();
        accountNumber = in.readString();
    }

}

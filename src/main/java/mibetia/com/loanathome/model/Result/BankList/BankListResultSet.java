/*
 * Holds one bank entry read from JSON by Gson through its SerializedName keys, and lets it pass
 * between Android components as a Parcelable. writeToParcel and readFromParcel form a pair: the
 * Parcel constructor, reached through CREATOR, replays the fields in exactly the order they were
 * written, so the two methods must change together.
 */
package mibetia.com.loanathome.model.Result.BankList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankListResultSet implements Parcelable
{

    /**
     * Android uses this to rebuild single instances and arrays when unparcelling; createFromParcel
     * hands off to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BankListResultSet createFromParcel(Parcel in) {
            return new BankListResultSet(in);
        }

        @Override
        public BankListResultSet[] newArray(int size) {
            return new BankListResultSet[size];
        }
    };
    @SerializedName("ACCOUNT_NUMBER")
    @Expose
    private String accountNumber;
    @SerializedName("PARENT_BANK_CODE")
    @Expose
    private String parentBankCode;
    @SerializedName("PARENT_BANK_NAME")
    @Expose
    private String parentBankName;
    @SerializedName("IFSC_CODE_PREFIX")
    @Expose
    private String ifscCodePrefix;
    /**
     * A primitive int, so a missing PARENT_ID key leaves it at 0 rather than null.
     */
    @SerializedName("PARENT_ID")
    @Expose
    private int parentId;

    public BankListResultSet() {
    }

    public BankListResultSet(Parcel in) {
        readFromParcel(in);
    }

    public String getPARENTBANKCODE() {
        return parentBankCode;
    }

    public void setPARENTBANKCODE(String parentBankCode) {
        this.parentBankCode = parentBankCode;
    }

    public String getPARENTBANKNAME() {
        return parentBankName;
    }

    public void setPARENTBANKNAME(String parentBankName) {
        this.parentBankName = parentBankName;
    }

    public String getIFSCCODEPREFIX() {
        return ifscCodePrefix;
    }


    public void setIFSCCODEPREFIX(String ifscCodePrefix) {
        this.ifscCodePrefix = ifscCodePrefix;
    }

    public int getPARENTID() {
        return parentId;
    }


    public void setPARENTID(int parentId) {
        this.parentId = parentId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Returns zero because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes parentBankCode, parentBankName, ifscCodePrefix, parentId, then accountNumber, which
     * is not the order the fields are declared in. readFromParcel must read the same sequence, or
     * values land in the wrong fields and the int read falls out of step with the strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(parentBankCode);
        parcel.writeString(parentBankName);
        parcel.writeString(ifscCodePrefix);
        parcel.writeInt(parentId);
        parcel.writeString(accountNumber);
    }

    /**
     * Called only from the Parcel constructor. It fills the fields in the write order above, and a
     * null string written by writeString comes back as null.
     */
    private void readFromParcel(Parcel in) {
        parentBankCode = in.readString();
        parentBankName = in.readString();
        ifscCodePrefix = in.readString();
        parentId = in.readInt();
        accountNumber = in.readString();
    }

}

/*
 * Gson target for one bank account row under ResultSet1 of BankListTestOutput, with plain get/set
 * pairs and no Parcelable support. It differs from BankListResultSet, which carries an IFSC prefix
 * instead of the full IFSC_CODE and has no branch name.
 */
package mibetia.com.loanathome.model.Result.BankListTest;

import com.google.gson.annotations.SerializedName;

public class BankListTestResultSet2
{

    @SerializedName("ACCOUNT_NUMBER")
    private String mAccountNumber;
    @SerializedName("BANK_BRANCH_NAME")
    private String mBankBranchName;
    @SerializedName("IFSC_CODE")
    private String mIfscCode;
    @SerializedName("PARENT_BANK_NAME")
    private String mParentBankName;
    /**
     * A primitive int, so a missing PARENT_ID key leaves it at 0 rather than null, and callers
     * cannot tell that apart from a real 0.
     */
    @SerializedName("PARENT_ID")
    private int mParentId;

    public String getACCOUNTNUMBER() {
        return mAccountNumber;
    }

    public void setACCOUNTNUMBER(String accountNumber) {
        mAccountNumber = accountNumber;
    }

    public String getBANKBRANCHNAME() {
        return mBankBranchName;
    }

    public void setBANKBRANCHNAME(String bankBranchName) {
        mBankBranchName = bankBranchName;
    }

    public String getIFSCCODE() {
        return mIfscCode;
    }

    public void setIFSCCODE(String ifscCode) {
        mIfscCode = ifscCode;
    }

    public String getPARENTBANKNAME() {
        return mParentBankName;
    }

    public void setPARENTBANKNAME(String parentBankName) {
        mParentBankName = parentBankName;
    }

    public int getPARENTID() {
        return mParentId;
    }

    public void setPARENTID(int parentId) {
        mParentId = parentId;
    }
}

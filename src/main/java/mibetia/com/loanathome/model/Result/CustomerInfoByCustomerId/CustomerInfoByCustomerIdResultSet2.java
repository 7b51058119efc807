/*
 * Gson fills one bank account row of the customer lookup from the upper-case JSON keys above each
 * field. The class has only getters and no setters, so its values come solely from parsing a
 * reply.
 */
package mibetia.com.loanathome.model.Result.CustomerInfoByCustomerId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bank account of the customer, from ResultSet1 of the customer lookup.
 */
public class CustomerInfoByCustomerIdResultSet2 {

    @SerializedName("ACCOUNT_NUMBER")
    @Expose
    private String accountNumber;
    @SerializedName("BANK_BRANCH_NAME")
    @Expose
    private String bankBranchName;
    @SerializedName("IFSC_CODE")
    @Expose
    private String ifscCode;
    @SerializedName("PARENT_BANK_NAME")
    @Expose
    private String parentBankName;
    /**
     * Read as a primitive int, so a reply without PARENT_ID leaves 0, and a value Gson cannot read
     * as a number makes the whole parse fail.
     */
    @SerializedName("PARENT_ID")
    @Expose
    private int parentId;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getParentBankName() {
        return parentBankName;
    }

    public int getParentId() {
        return parentId;
    }
}

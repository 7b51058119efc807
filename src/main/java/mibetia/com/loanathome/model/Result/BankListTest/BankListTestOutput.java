/*
 * Gson target for a response whose top-level keys Response, ResultSet and ResultSet1 each hold an
 * array. ResultSet rows map to BankListTestResultSet and ResultSet1 rows map to
 * BankListTestResultSet2.
 */
package mibetia.com.loanathome.model.Result.BankListTest;

import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

public class BankListTestOutput
{

    /**
     * These fields have no initializer, so a key absent from the JSON leaves its list null rather
     * than empty.
     */
    @SerializedName("Response")
    private List<Response> mResponse;
    @SerializedName("ResultSet")
    private List<BankListTestResultSet> mResultSet;
    @SerializedName("ResultSet1")
    private List<BankListTestResultSet2> mResultSet1;

    public List<Response> getResponse() {
        return mResponse;
    }

    public void setResponse(List<Response> response) {
        mResponse = response;
    }

    public List<BankListTestResultSet> getResultSet() {
        return mResultSet;
    }

    public void setResultSet(List<BankListTestResultSet> resultSet) {
        mResultSet = resultSet;
    }

    public List<BankListTestResultSet2> getResultSet1() {
        return mResultSet1;
    }

    public void setResultSet1(List<BankListTestResultSet2> resultSet1) {
        mResultSet1 = resultSet1;
    }

}

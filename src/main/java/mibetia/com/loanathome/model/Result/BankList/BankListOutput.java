/*
 * Gson maps the parent bank list reply onto two lists: Response holds the status rows and
 * ResultSet the bank rows. Either list is null when the JSON lacks its key, so callers check
 * before indexing.
 */
package mibetia.com.loanathome.model.Result.BankList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Parent bank list reply.
 */
public class BankListOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<BankListResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<BankListResultSet> getResultSet() {
        return resultSet;
    }
}

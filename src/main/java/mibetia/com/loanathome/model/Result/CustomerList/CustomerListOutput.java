/*
 * Gson maps the request listing reply onto a Response list of status rows and a ResultSet list of
 * CustomerListResultSet rows. Either stays null when its key is missing, so callers check first.
 */
package mibetia.com.loanathome.model.Result.CustomerList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Request listing reply.
 */
public class CustomerListOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<CustomerListResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<CustomerListResultSet> getResultSet() {
        return resultSet;
    }
}

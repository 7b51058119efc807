/*
 * Gson maps the customer information reply onto a Response list of status rows and a ResultSet
 * list of CustomerInfoResultSet rows. Each list stays null when its key is missing from the JSON.
 */
package mibetia.com.loanathome.model.Result.CustomerInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Customer information of one request.
 */
public class CustomerInfoOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<CustomerInfoResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<CustomerInfoResultSet> getResultSet() {
        return resultSet;
    }
}

/*
 * Gson maps the existing customer search reply onto a Response list of status rows and a ResultSet
 * list of rows. Each row has the customer information row's fields. Either list is null when its
 * key is missing.
 */
package mibetia.com.loanathome.model.Result.ExistingCustSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Existing customer search reply, one page of customers.
 */
public class ExistingCustSearchOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<ExistingCustSearchResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<ExistingCustSearchResultSet> getResultSet() {
        return resultSet;
    }
}

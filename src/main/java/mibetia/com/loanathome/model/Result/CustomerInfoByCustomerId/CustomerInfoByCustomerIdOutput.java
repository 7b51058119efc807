/*
 * Gson target for the customer-by-id response. The Response, ResultSet and ResultSet1 arrays map
 * to three lists: ResultSet rows are read as CustomerInfoByCustomerIdResultSet and ResultSet1 rows
 * as CustomerInfoByCustomerIdResultSet2.
 */
package mibetia.com.loanathome.model.Result.CustomerInfoByCustomerId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

public class CustomerInfoByCustomerIdOutput {

    /**
     * The explicit null matches the default value. Any list whose key is absent stays null, so
     * check for null before iterating or calling get(0).
     */
    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<CustomerInfoByCustomerIdResultSet> resultSet = null;

    @SerializedName("ResultSet1")
    @Expose
    private List<CustomerInfoByCustomerIdResultSet2> resultSet1 = null;

    public List<CustomerInfoByCustomerIdResultSet2> getResultSet1() {
        return resultSet1;
    }

    public void setResultSet1(List<CustomerInfoByCustomerIdResultSet2> resultSet1) {
        this.resultSet1 = resultSet1;
    }

    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    public List<CustomerInfoByCustomerIdResultSet> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<CustomerInfoByCustomerIdResultSet> resultSet) {
        this.resultSet = resultSet;
    }


}

/*
 * Gson maps the employee search reply onto a Response list and a ResultSet list of
 * EmpSearchResultSet rows. The rows are read through getEmpSearchResultSet. Both lists are null
 * when their key is absent.
 */
package mibetia.com.loanathome.model.Result.EmpSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Employee search reply.
 */
public class EmpSearchOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<EmpSearchResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<EmpSearchResultSet> getEmpSearchResultSet() {
        return resultSet;
    }
}

/*
 * Gson maps the dashboard reply onto a Response list and a ResultSet list of DashResultSet rows.
 * The ResultSet rows are read through getDashResultSet. Both lists are null when their key is
 * absent.
 */
package mibetia.com.loanathome.model.Result.DashBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Dashboard reply: one row per status tile, in tile order.
 */
public class DashOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<DashResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<DashResultSet> getDashResultSet() {
        return resultSet;
    }
}

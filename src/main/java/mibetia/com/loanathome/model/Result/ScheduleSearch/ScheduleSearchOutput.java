/*
 * Gson maps the schedule search reply onto a Response list of status rows and a ResultSet list of
 * ScheduleSearchResultSet rows. Each list stays null when the JSON lacks its key, so callers check
 * first.
 */
package mibetia.com.loanathome.model.Result.ScheduleSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Schedule search reply: the appointments of one employee.
 */
public class ScheduleSearchOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<ScheduleSearchResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<ScheduleSearchResultSet> getResultSet() {
        return resultSet;
    }
}

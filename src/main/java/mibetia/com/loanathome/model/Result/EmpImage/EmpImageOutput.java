/*
 * Gson maps the employee image reply onto a Response list of status rows and a ResultSet list of
 * EmpImageResultSet rows. Either stays null when the JSON omits its key, so callers check first.
 */
package mibetia.com.loanathome.model.Result.EmpImage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Employee image reply; the photo comes as Base64 text.
 */
public class EmpImageOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<EmpImageResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<EmpImageResultSet> getResultSet() {
        return resultSet;
    }
}

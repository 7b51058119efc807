/*
 * Gson maps the mail information reply onto a Response list of status rows and a ResultSet list of
 * MailInformationResultSet rows. Each list stays null when its key is missing, so callers check
 * before reading.
 */
package mibetia.com.loanathome.model.Result.MailInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Mail information of one request: its appointment, staff and positions.
 */
public class MailInformationOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<MailInformationResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<MailInformationResultSet> getResultSet() {
        return resultSet;
    }
}

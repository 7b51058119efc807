package mibetia.com.loanathome.model.Result.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Login reply; the first row is the signed-in user with the server date.
 */
public class LoginOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<LoginResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<LoginResultSet> getLoginResultSet() {
        return resultSet;
    }
}

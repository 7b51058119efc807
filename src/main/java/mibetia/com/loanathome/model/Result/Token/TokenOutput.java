/*
 * Gson maps the token reply onto a Response list of status rows and a ResultSet list of
 * TokenResultSet rows. Either list is null when its key is absent, so callers check before
 * indexing.
 */
package mibetia.com.loanathome.model.Result.Token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Token reply; the first ResultSet row carries the token.
 */
public class TokenOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("ResultSet")
    private List<TokenResultSet> resultSet = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<TokenResultSet> getResultSet() {
        return resultSet;
    }
}

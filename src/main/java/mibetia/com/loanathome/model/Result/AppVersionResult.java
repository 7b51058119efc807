package mibetia.com.loanathome.model.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * App version reply: the server puts its current version in ERROR_CODE and "Version" in ERROR_MSG.
 */
public class AppVersionResult {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;

    public List<Response> getResponse() {
        return response;
    }
}

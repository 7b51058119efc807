/*
 * Gson maps a save reply onto a Response list and a Result1 list, not ResultSet, of SaveResultSet
 * rows. CustomerSaveOutput extends this class, so it uses the same two JSON keys.
 */
package mibetia.com.loanathome.model.Result.Save;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;

import java.util.List;

/**
 * Reply of the save calls; Result1 holds the outcome value.
 */
public class SaveStatusOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("Result1")
    private List<SaveResultSet> result1 = null;

    public List<Response> getResponse() {
        return response;
    }

    public List<SaveResultSet> getResult1() {
        return result1;
    }
}

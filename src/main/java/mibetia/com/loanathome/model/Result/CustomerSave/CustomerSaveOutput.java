package mibetia.com.loanathome.model.Result.CustomerSave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mibetia.com.loanathome.model.Result.Response;
import mibetia.com.loanathome.model.Result.Save.SaveResultSet;

import java.util.List;

/**
 * Customer save reply; Result1 holds the saved value, 1 or more on success.
 */
public class CustomerSaveOutput {

    @Expose
    @SerializedName("Response")
    private List<Response> response = null;
    @Expose
    @SerializedName("Result1")
    private List<SaveResultSet> result1 = null;

    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    public List<SaveResultSet> getResult1() {
        return result1;
    }

    public void setResult1(List<SaveResultSet> result1) {
        this.result1 = result1;
    }
}

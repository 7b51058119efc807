/*
 * Maps the ERROR_CODE and ERROR_MSG keys of a JSON object onto two string fields, which Gson fills
 * on deserialization and which callers read through the getters.
 */
package mibetia.com.loanathome.model.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("ERROR_CODE")
    @Expose
    private String eRRORCODE;
    @SerializedName("ERROR_MSG")
    @Expose
    private String eRRORMSG;

    public String getERRORCODE() {
        return eRRORCODE;
    }

    public void setERRORCODE(String eRRORCODE) {
        this.eRRORCODE = eRRORCODE;
    }

    public String getERRORMSG() {
        return eRRORMSG;
    }

    public void setERRORMSG(String eRRORMSG) {
        this.eRRORMSG = eRRORMSG;
    }

}

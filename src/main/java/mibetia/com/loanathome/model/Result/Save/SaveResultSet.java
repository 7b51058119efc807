package mibetia.com.loanathome.model.Result.Save;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a save: a number as text, read with Integer.parseInt by the callers.
 */
public class SaveResultSet {

    @SerializedName("Value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}

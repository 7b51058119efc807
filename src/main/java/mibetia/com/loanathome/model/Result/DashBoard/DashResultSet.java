/*
 * Holds one dashboard row read from JSON: a status code, its display name and a count of requests.
 */
package mibetia.com.loanathome.model.Result.DashBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashResultSet {

    @Expose
    @SerializedName("STATUS")
    private String status;
    @Expose
    @SerializedName("STATUS_NAME")
    private String statusname;
    @Expose
    @SerializedName("REQUEST_COUNT")
    private int requestcount;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public int getRequestcount() {
        return requestcount;
    }

    /**
     * Parses text into the int count, so "12" stores 12; null or non-numeric text throws
     * NumberFormatException. Gson fills the field directly and does not call this.
     */
    public void setRequestcount(String requestcount) {
        this.requestcount = Integer.parseInt(requestcount);
    }
}

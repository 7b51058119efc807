/*
 * Gson model for one record of a token response: each field is filled from the JSON key in its
 * @SerializedName, and @Expose opts it in when Gson is built to honor that annotation. The
 * accessors read and write the fields directly, with no checks or conversion.
 */
package mibetia.com.loanathome.model.Result.Token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResultSet {

    @SerializedName("USERID")
    @Expose
    private String userId;
    @SerializedName("CLIENT_CODE")
    @Expose
    private String clientCode;
    @SerializedName("BLOCKED_TILL")
    @Expose
    private String blockedTill;
    @SerializedName("LOGIN_COUNT")
    @Expose
    private String loginCount;
    @SerializedName("TOKEN")
    @Expose
    private String token;

    public String getUSERID() {
        return userId;
    }

    public void setUSERID(String userId) {
        this.userId = userId;
    }

    public String getCLIENTCODE() {
        return clientCode;
    }

    public void setCLIENTCODE(String clientCode) {
        this.clientCode = clientCode;
    }

    /**
     * Declared to return Object even though it returns the String field, so a caller needing
     * String methods has to cast.
     */
    public Object getBLOCKEDTILL() {
        return blockedTill;
    }

    public void setBLOCKEDTILL(String blockedTill) {
        this.blockedTill = blockedTill;
    }

    public String getLOGINCOUNT() {
        return loginCount;
    }

    public void setLOGINCOUNT(String loginCount) {
        this.loginCount = loginCount;
    }

    public String getTOKEN() {
        return token;
    }

    public void setTOKEN(String token) {
        this.token = token;
    }

}

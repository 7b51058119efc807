/*
 * Unlike the other request classes here, pairs each field with both a getter and a setter, so code
 * can read back the method name, token and lahRequestId after setting them.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MailInfoRequest {

    @SerializedName("MethodName")
    @Expose
    private String MethodName;
    @SerializedName("Token")
    @Expose
    private String Token;
    /**
     * Serialized under the lower-case key lahRequestId, whereas other requests use LahRequestId or
     * LahReqId.
     */
    @SerializedName("lahRequestId")
    @Expose
    private String lahRequestId;

    public String getMethodName() {
        return MethodName;
    }

    public void setMethodName(String methodName) {
        this.MethodName = methodName;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public String getLahRequestId() {
        return lahRequestId;
    }

    public void setLahRequestId(String lahRequestId) {
        this.lahRequestId = lahRequestId;
    }
}

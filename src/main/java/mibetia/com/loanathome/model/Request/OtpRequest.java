/*
 * Holds a mobile number, a user id and a request id with the method name and token. All of them
 * are write-only strings that Gson maps to their @SerializedName keys.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpRequest {

    @SerializedName("MethodName")
    @Expose
    private String MethodName;
    @SerializedName("Token")
    @Expose
    private String Token;
    /**
     * Field name and JSON key differ: setLahRequestId fills the value that Gson writes as
     * "LahReqId".
     */
    @SerializedName("LahReqId")
    @Expose
    private String lahRequestId;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("UsrId")
    @Expose
    private String UsrId;

    public void setMethodName(String methodName) {
        this.MethodName = methodName;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public void setLahRequestId(String lahRequestId) {
        this.lahRequestId = lahRequestId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setUsrId(String usrId) {
        UsrId = usrId;
    }
}

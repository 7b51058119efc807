/*
 * Sends a customer pin with the LahRequestId it belongs to, plus method name and token, as
 * Gson-mapped string fields that are filled only through setters.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpConfirmRequest {

    @SerializedName("MethodName")
    @Expose
    private String MethodName;
    @SerializedName("Token")
    @Expose
    private String Token;
    @SerializedName("LahRequestId")
    @Expose
    private String LahRequestId;
    /**
     * Kept as a string, so a pin with leading zeros such as "0042" keeps them in the JSON.
     */
    @SerializedName("CustomerPin")
    @Expose
    private String CustomerPin;

    public void setLahRequestId(String lahRequestId) {
        LahRequestId = lahRequestId;
    }

    public void setCustomerPin(String customerPin) {
        CustomerPin = customerPin;
    }

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setToken(String token) {
        Token = token;
    }
}

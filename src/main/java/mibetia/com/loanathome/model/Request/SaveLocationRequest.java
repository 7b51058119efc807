/*
 * Carries a customer's latitude and longitude together with the customer, user and LahRequestId
 * identifiers, plus method name and token, for Gson to write under the keys set by
 * @SerializedName. Setters are the only access.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveLocationRequest {

    @SerializedName("MethodName")
    @Expose
    private String MethodName;
    @SerializedName("Token")
    @Expose
    private String Token;
    @SerializedName("LahRequestId")
    @Expose
    private String LahRequestId;
    @SerializedName("CustomerId")
    @Expose
    private String CustomerId;
    /**
     * Coordinates are strings, so their format and precision are whatever text the caller passes,
     * e.g. "12.5"; nothing here parses them or checks their range.
     */
    @SerializedName("CustomerLatitude")
    @Expose
    private String CustomerLatitude;
    @SerializedName("CustomerLongitude")
    @Expose
    private String CustomerLongitude;
    @SerializedName("UserId")
    @Expose
    private String UserId;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setLahRequestId(String lahRequestId) {
        LahRequestId = lahRequestId;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setCustomerId(String customerId) {
        this.CustomerId = customerId;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.CustomerLatitude = customerLatitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.CustomerLongitude = customerLongitude;
    }

    public void setMethodName(String methodName) {
        this.MethodName = methodName;
    }
}

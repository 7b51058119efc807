/*
 * Gson body with three text fields under the server's capitalised keys. The fields are write-only,
 * and any field left unset stays null, which Gson's default settings leave out of the JSON.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Customer information of one loan-at-home request, asked by its request id.
 */
public class CustomerInfoRequest {

    @SerializedName("MethodName")
    @Expose
    private String methodName;
    @SerializedName("Token")
    @Expose
    private String token;
    /**
     * The request id is sent as a string, not a number.
     */
    @SerializedName("LahRequestId")
    @Expose
    private String lahRequestId;

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLahRequestId(String lahRequestId) {
        this.lahRequestId = lahRequestId;
    }
}

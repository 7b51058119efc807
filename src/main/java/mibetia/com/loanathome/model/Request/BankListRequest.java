/*
 * Gson request body with four String keys: MethodName, Token, OrgUnitId and CustomerId. It is
 * filled only through setters.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankListRequest {

    @Expose
    @SerializedName("MethodName")
    private String MethodName;
    @Expose
    @SerializedName("Token")
    private String Token;
    @Expose
    @SerializedName("OrgUnitId")
    private String OrgUnitId;
    @Expose
    @SerializedName("CustomerId")
    private String CustomerId;


    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setToken(String token) {
        Token = token;
    }

    /**
     * The setter names carry a p prefix, but they fill CustomerId and OrgUnitId, which are the
     * keys actually sent.
     */
    public void setpCustomerId(String pCustomerId) {
        CustomerId = pCustomerId;
    }

    public void setpOrgUnitId(String pOrgUnitId) {
        OrgUnitId = pOrgUnitId;
    }
}

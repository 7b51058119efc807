/*
 * Gson request body carrying a method name, token, customer id, org unit id and page type, filled
 * only through setters.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerInfoByCustomerIdRequest {

    @Expose
    @SerializedName("MethodName")
    private String MethodName;
    @Expose
    @SerializedName("Token")
    private String Token;
    /**
     * The Java field is lower camel customerId, but the JSON key is CustomerId. Likewise orgUnitId
     * goes out as OrgUnitId, while pageType keeps its lowercase key.
     */
    @Expose
    @SerializedName("CustomerId")
    private String customerId;
    @Expose
    @SerializedName("OrgUnitId")
    private String orgUnitId;
    @Expose
    @SerializedName("pageType")
    private String pageType;

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setToken(String token) {
        Token = token;
    }


    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setOrgUnitId(String orgUnitId) {
        this.orgUnitId = orgUnitId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}

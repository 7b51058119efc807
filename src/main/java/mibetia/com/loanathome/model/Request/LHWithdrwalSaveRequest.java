/*
 * Gathers the values for saving a withdrawal against a LahRequestId, each a string written by Gson
 * under its @SerializedName key, with setters as the only way in. Two keys, appVersion and userId,
 * start in lower case, while other request classes here use AppVersion and UserId.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LHWithdrwalSaveRequest {

    @SerializedName("MethodName")
    @Expose
    private String MethodName;
    @SerializedName("Token")
    @Expose
    private String Token;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("LahRequestId")
    @Expose
    private String LahRequestId;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Reason and status are free strings; nothing in this class limits them to a fixed set of
     * values.
     */
    @SerializedName("WithdrawalReason")
    @Expose
    private String WithdrawalReason;
    @SerializedName("WithdrawalStatus")
    @Expose
    private String WithdrawalStatus;

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLahRequestId(String lahRequestId) {
        LahRequestId = lahRequestId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWithdrawalReason(String withdrawalReason) {
        WithdrawalReason = withdrawalReason;
    }

    public void setWithdrawalStatus(String withdrawalStatus) {
        WithdrawalStatus = withdrawalStatus;
    }
}

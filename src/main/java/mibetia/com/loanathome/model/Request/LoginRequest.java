/*
 * Bundles a user name, password and module id with the method name and token, for Gson to write
 * under the keys set by @SerializedName.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("MethodName")
    @Expose
    private String MethodName;
    @SerializedName("UserName")
    @Expose
    private String UserName;
    /**
     * The password is stored and serialized exactly as the caller passes it; this class does no
     * hashing or masking.
     */
    @SerializedName("Password")
    @Expose
    private String Password;
    @SerializedName("Token")
    @Expose
    private String Token;
    @SerializedName("ModuleId")
    @Expose
    private String moduleId;

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}

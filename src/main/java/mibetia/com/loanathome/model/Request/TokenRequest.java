package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Token call body: the app's own user name and password from its string resources.
 */
public class TokenRequest {

    @SerializedName("MethodName")
    @Expose
    private String methodName;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Password")
    @Expose
    private String password;

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

/*
 * Carries a method name, an image name and a token as write-only fields that Gson writes under the
 * keys MethodName, ImageName and Token; a field left unset stays null.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageRequest {

    @SerializedName("MethodName")
    @Expose
    private String MethodName;
    @SerializedName("ImageName")
    @Expose
    private String ImageName;
    @SerializedName("Token")
    @Expose
    private String Token;

    public void setToken(String token) {
        Token = token;
    }

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }
}

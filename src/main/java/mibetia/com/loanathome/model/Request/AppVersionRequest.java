/*
 * Gson request body with one String field, sent under the JSON key MethodName; it has a setter and
 * no getter.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionRequest {

    @Expose
    @SerializedName("MethodName")
    private String MethodName;

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }
}

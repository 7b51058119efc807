/*
 * Gson request body of four String fields keyed LahAppointmentId, MethodName, Token and UpdatedBy,
 * filled only through setters.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelAppointmentRequest {

    @Expose
    @SerializedName("LahAppointmentId")
    private String LahAppointmentId;

    @Expose
    @SerializedName("MethodName")
    private String MethodName;

    @Expose
    @SerializedName("Token")
    private String Token;

    /**
     * Fields left unset remain null. Nothing here checks that LahAppointmentId or UpdatedBy were
     * provided before serialization.
     */
    @Expose
    @SerializedName("UpdatedBy")
    private String UpdatedBy;

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setLahAppointmentId(String lahAppointmentId) {
        LahAppointmentId = lahAppointmentId;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }
}

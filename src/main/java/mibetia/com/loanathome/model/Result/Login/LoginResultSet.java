/*
 * Holds the user and organisation details returned for a login, as Gson maps them from JSON keys
 * to text fields: user type and id, employee id, display name, role, organisation unit and level,
 * unit name, device IMEI and a system date. Each accessor pair only reads or writes its field, and
 * no value is parsed or checked, so a missing key leaves its field null.
 */
package mibetia.com.loanathome.model.Result.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResultSet {

    @SerializedName("USERTYPE")
    @Expose
    private String userType;
    @SerializedName("UNIT_NAME")
    @Expose
    private String unitName;
    @SerializedName("USERID")
    @Expose
    private String userId;
    /**
     * The system date stays as the raw JSON string; nothing here parses or validates its format.
     */
    @SerializedName("SYSTEM_DATE")
    @Expose
    private String systemDate;
    @SerializedName("ROLE_DESCRIPTION")
    @Expose
    private String roleDescription;
    /**
     * Organisation unit and level ids are text, so comparing them needs equals rather than ==.
     */
    @SerializedName("ORG_UNITID")
    @Expose
    private String orgUnitId;
    @SerializedName("ORG_LEVELID")
    @Expose
    private String orgLevelId;
    /**
     * Whatever string the JSON carries under IMEI_NO is stored as is, and the setter can overwrite
     * it after parsing.
     */
    @SerializedName("IMEI_NO")
    @Expose
    private String imeiNo;
    @SerializedName("EMPID")
    @Expose
    private String empId;
    @SerializedName("DISPLAY_NAME")
    @Expose
    private String displayName;

    public String getRoleDescription() {
        return roleDescription;
    }

    public void setRoleDescription(String roleDescription) {
        this.roleDescription = roleDescription;
    }

    public String getOrgLevelId() {
        return orgLevelId;
    }

    public void setOrgLevelId(String orgLevelId) {
        this.orgLevelId = orgLevelId;
    }

    public String getOrgUnitId() {
        return orgUnitId;
    }

    public void setOrgUnitId(String orgUnitId) {
        this.orgUnitId = orgUnitId;
    }

    /**
     * @return The userType
     */
    public String getUserType() {
        return userType;
    }

    /**
     * @param userType The USERTYPE
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The USERID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return The displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName The DISPLAY_NAME
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public String getSystemDate() {
        return systemDate;
    }

    public void setSystemDate(String systemDate) {
        this.systemDate = systemDate;
    }
}

/*
 * Carries the details of one appointment, read from JSON by Gson and passed between Android
 * components as a Parcelable: date, venue, remarks, the assigned employee, the branch and its
 * contacts, and customer and branch coordinates. Gson fills fields by their @SerializedName keys,
 * writeToParcel flattens all seventeen fields as strings, and the Parcel constructor rebuilds them
 * through readFromParcel in the same sequence. The coordinates and the appointment id have getters
 * only, so their values come from JSON or from a parcel. Adding a field means adding it to both
 * parcel methods at the same position.
 */
package mibetia.com.loanathome.model.Result.MailInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MailInformationResultSet implements Parcelable {
    @Expose
    @SerializedName("LAH_APPOITNMENT_ID")
    private String lahAppointmentId;
    @Expose
    @SerializedName("REMARKS")
    private String remarks;
    @Expose
    @SerializedName("VENUE")
    private String venue;
    @Expose
    @SerializedName("CUSTOMER_LONGITUDE")
    private String customerLongitude;
    /**
     * The LATTITUDE keys must match the server JSON exactly; the Java field name can change
     * freely, but the string cannot.
     */
    @Expose
    @SerializedName("CUSTOMER_LATTITUDE")
    private String customerLatitude;
    @Expose
    @SerializedName("BRANCH_LONGITUDE")
    private String branchLongitude;
    @Expose
    @SerializedName("BRANCH_LATTITUDE")
    private String branchLatitude;
    @Expose
    @SerializedName("APPOMNT_STF_REMARKS")
    private String appointStfRemarks;
    @Expose
    @SerializedName("CENTRAL_HOTLINE")
    private String centralHotline;
    @Expose
    @SerializedName("BRANCH_MANAGER")
    private String branchManager;
    @Expose
    @SerializedName("BRANCH_PHONE")
    private String branchPhone;
    @Expose
    @SerializedName("BRANCH_NAME")
    private String branchName;
    @Expose
    @SerializedName("EMP_MOBILENUMBER")
    private String empMobileNumber;
    @Expose
    @SerializedName("EMPCODE")
    private String empCode;
    @Expose
    @SerializedName("EMP_NAME")
    private String empName;
    @Expose
    @SerializedName("APPOINTMENT_DATE")
    private String appointmentDate;
    @Expose
    @SerializedName("PHOTO_PATH")
    private String photoPath;

    /**
     * Gson uses this no-argument constructor when one is present; every field starts null until
     * filled.
     */
    public MailInformationResultSet() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel; the parcel must be positioned
     * at the first of the seventeen strings.
     */
    public MailInformationResultSet(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class; newArray only
     * allocates, so each slot starts null.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public MailInformationResultSet createFromParcel(Parcel in) {
            return new MailInformationResultSet(in);
        }

        @Override
        public MailInformationResultSet[] newArray(int size) {
            return new MailInformationResultSet[size];
        }
    };

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAppointStfRemarks() {
        return appointStfRemarks;
    }

    public void setAppointStfRemarks(String appointStfRemarks) {
        this.appointStfRemarks = appointStfRemarks;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpMobileNumber() {
        return empMobileNumber;
    }

    public void setEmpMobileNumber(String empMobileNumber) {
        this.empMobileNumber = empMobileNumber;
    }


    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }


    public String getBranchPhone() {
        return branchPhone;
    }

    public void setBranchPhone(String branchPhone) {
        this.branchPhone = branchPhone;
    }


    public String getBranchManager() {
        return branchManager;
    }

    public void setBranchManager(String branchManager) {
        this.branchManager = branchManager;
    }


    public String getCentralHotline() {
        return centralHotline;
    }

    public void setCentralHotline(String centralHotline) {
        this.centralHotline = centralHotline;
    }

    /**
     * Coordinates are kept as the JSON text, with no numeric parsing or range check here.
     */
    public String getBranchLatitude() {
        return branchLatitude;
    }


    public String getBranchLongitude() {
        return branchLongitude;
    }


    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }


    /**
     * The appointment id is the last string in the parcel, written and read after the customer
     * longitude.
     */
    public String getLahAppointmentId() {
        return lahAppointmentId;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field as a string in a fixed sequence that readFromParcel reads back; a null
     * field is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appointmentDate);
        parcel.writeString(empName);
        parcel.writeString(empCode);
        parcel.writeString(empMobileNumber);
        parcel.writeString(branchName);
        parcel.writeString(branchPhone);
        parcel.writeString(branchManager);
        parcel.writeString(centralHotline);
        parcel.writeString(photoPath);
        parcel.writeString(venue);
        parcel.writeString(remarks);
        parcel.writeString(appointStfRemarks);
        parcel.writeString(branchLatitude);
        parcel.writeString(branchLongitude);
        parcel.writeString(customerLatitude);
        parcel.writeString(customerLongitude);
        parcel.writeString(lahAppointmentId);
    }

    /**
     * Must read the strings in exactly the order writeToParcel wrote them, because a Parcel holds
     * no field names; swapping the first two lines, for example, would put the employee name into
     * appointmentDate and the date into empName without any error.
     */
    private void readFromParcel(Parcel in) {

        appointmentDate = in.readString();
        empName = in.readString();
        empCode = in.readString();
        empMobileNumber = in.readString();
        branchName = in.readString();
        branchPhone = in.readString();
        branchManager = in.readString();
        centralHotline = in.readString();
        photoPath = in.readString();
        venue = in.readString();
        remarks = in.readString();
        appointStfRemarks = in.readString();
        branchLatitude = in.readString();
        branchLongitude = in.readString();
        customerLatitude = in.readString();
        customerLongitude = in.readString();
        lahAppointmentId = in.readString();
    }
}

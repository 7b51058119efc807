/*
 * Holds only string constants and no logic. Requests copy one of the method names unchanged into
 * their MethodName field, as LocationTracker does with STAFF_TRACKING, and the status values are
 * for comparison with a reply's ERROR_MSG text. Because the values travel as plain text, a change
 * in spelling or case changes what is sent or matched.
 */
package mibetia.com.loanathome.helper;

/**
 * The backend's method names (sent as MethodName) and the ERROR_MSG values its replies carry.
 */
public class Credentials {

    /**
     * The five status values come first; everything from TOKEN down is a method name.
     */
    public static final String success = "Success";
    public static final String Exception = "Exception";
    public static final String DataLayer = "DataLayerException";
    public static final String NoDataFound = "NoDataFound";
    public static final String FAILED = "Failed";

    /**
     * Each method name is one backend operation, sent as the MethodName of its request body.
     */
    public static final String TOKEN = "GetToken";
    public static final String APP_VERSION = "GetAppVersion";
    public static final String LOGIN = "Login";
    public static final String DASH = "GetDashboard";
    public static final String CUSTOMER_LISTING = "GetRequestList";
    public static final String CUSTOMER_INFO = "GetCustomerInfo";
    public static final String CUSTOMERINFO_BY_CUSTOMERID = "GetCustomerInfoByCustomerId";
    public static final String CUSTOMER_PROFILE_SEARCH = "SearchExistingCustomer";
    public static final String NEW_CUSTOMER_BANK_LIST = "GetBankList";
    public static final String SAVING_CUSTOMER_INFORMATION = "SaveCustomerInfo";
    public static final String EMP_SEARCH = "SearchEmployee";
    public static final String SCHEDULE_SEARCH = "SearchSchedule";
    public static final String APPOINTMENT_SAVE = "SaveAppointment";
    public static final String CUSTOMER_MAIL_INFORMATION = "GetMailInfo";
    public static final String GET_IMAGE = "GetEmployeeImage";
    /**
     * Posted once per alarm by LocationTracker.postLocation while a trip is tracked.
     */
    public static final String STAFF_TRACKING = "SaveStaffTracking";
    public static final String CANCEL_APPOINTMENT = "CancelAppointment";
    public static final String RESEND_OTP = "ResendOtp";
    public static final String CONFIRM_OTP = "ConfirmOtp";
    public static final String LH_WITHDRAWAL_SAVE = "SaveWithdrawal";
    public static final String SAVE_LOCATION = "SaveCustomerLocation";
}

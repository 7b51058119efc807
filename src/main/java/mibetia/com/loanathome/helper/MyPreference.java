/*
 * Persists the app's session, trip and login-form values in Android SharedPreferences. Most values
 * live in the default preferences of the Context passed in, and static methods reach them by
 * opening those preferences, writing through an editor and committing with apply(). Two more
 * preference files are opened by the constructor. One holds remembered login details and is used
 * only through instance methods. The other holds the selected EmpItem in a static field, so a
 * MyPreference must be constructed before the selected-item methods run. TripLocation, LatLng,
 * EmpItem and the location list are stored as Gson JSON strings and parsed back when read.
 */
package mibetia.com.loanathome.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import mibetia.com.loanathome.model.EmpItem;
import mibetia.com.loanathome.model.LocationList;
import mibetia.com.loanathome.model.TripLocation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * It will store and get value of key with respective value of it from shared preference
 */
public class MyPreference {

    //Shared Preference for remember me details
    private SharedPreferences rememberMePreference;
    /**
     * Static, yet only the constructor assigns it, and each new instance replaces it with the file
     * from its own Context. It stays null until the first MyPreference is built, so
     * setSelectedEmpData and getSelectedEmpItem throw NullPointerException if called before that.
     */
    private static SharedPreferences EmpPrefs;

    //Shared preference keys
    private static final String SELECTED_EMP_ITEM = "selected_emp_item";
    /**
     * These five keys are public, so code outside this class can read or write the same entries in
     * the default preferences directly.
     */
    public static final String TOKEN_KEY = "Token";
    public static final String UNIT_NAME = "UserName";
    public static final String DISPLAY_NAME = "DisplayName";
    public static final String EMP_ID = "EmpId";
    public static final String ORG_UNIT_ID = "OrgUnitId";
    public static final String SYSTEM_DATE = "systemDate";
    private static final String REMEMBER_USERNAME = "RememberUserName";
    private static final String REMEMBER_PASSWORD = "RememberPassword";
    private static final String REMEMBER_CHECKBOX = "RememberCheckbox";
    private static final String REMEMBER_ME = "RememberMe";
    /**
     * Holds a TripLocation as JSON. The empty string marks a cleared or never-set trip location.
     */
    private static final String TRIP_LOCATION = "TripLocation";
    private static final String TRIP_CUSTOMER_LOCATION = "TripCustomerLocation";
    private static final String PREV_LAH_APPOINTMENTID = "PrevLahAppoitnmentId";
    /**
     * Names a string set rather than a single string. The methods below treat a missing key and an
     * empty set as different states.
     */
    private static final String PREV_LAH_APPOINTMENTID_SET = "PrevLahAppoitnmentIdSet";
    private static final String TRIP_STATUS = "TripStatus";
    private static final String ON_WAY_CUSTOMER_STATUS = "OnTheWayToCustomerStatus";
    private static final String LAH_APPOINTMENT_ID = "LahAppointmentId";
    private static final String TRIP_START_BUTTON_VISIBLE_FLAG = "TripStartButtonVisibleFlag";
    private static final String MY_APPOINTMENT_COUNT = "my_appointmentCount";
    private static final String LAH_REQUEST_ID = "lah_request_id";
    private static final String CURRENT_LATITUDE = "currentLatitude";
    private static final String CURRENT_LONGITUDE = "currentLongitude";
    /**
     * Holds the whole list of LocationList items as one JSON array string.
     */
    private static final String LOCATION_LIST = "location_list";
    private static final String LOCATION_LIST_COUNT = "location_list_count";
    private static final String TOTAL_APPOINTMENT_COUNT = "total_appointmentCount";
    private static final String OVERDUE_APPOINTMENT_COUNT = "overdue_appointmentCount";
    private static final String AUTO_START_ALERT = "autoStartalert";
    private static final String IGNORE_BATTERY_OPTIMIZATION = "ignorebatteryoptimization";
    private static final String CUSTOMER_ID = "customer_id";
    private static final String USER_ID = "userId";
    private static final String CUSTOMER_REQUEST_DATE = "request_date";
    private static final String REQUEST_MODE = "RequestMode";




    /**
     * Constructor to initialize shared preference
     *
     * @param _context take context of activity
     */
    public MyPreference(Context _context) {
        // REMEMBER_ME is used here as a file name, not a key. Keeping the remembered details in
        // their own file lets clearRememberDetails wipe them without touching the default
        // preferences.
        rememberMePreference = _context.getSharedPreferences(REMEMBER_ME, Context.MODE_PRIVATE);
        // The same constant names both this file and the single key written inside it by
        // setSelectedEmpData.
        EmpPrefs = _context.getSharedPreferences(SELECTED_EMP_ITEM, Context.MODE_PRIVATE);
    }

    /**
     * Getter method for auto start alert
     */
    public static boolean getAutoStartAlert(Context context) {
        // Reads from the default preferences, not from the files opened by the constructor, so no
        // instance is needed. Returns false when the value was never set.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        return preferences.getBoolean(AUTO_START_ALERT, false);

    }

    /**
     * Setter method for method auto start alert
     */
    public static void setAutoStartAlert(boolean autoStart, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(AUTO_START_ALERT, autoStart);

        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read straight after this call already sees the new value. The same holds for every
        // setter in this class.
        editor.apply();

    }

    /**
     * Getter method for method ignore battery optimization
     */
    public static boolean getIgnoringBatteryOptimization(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns false until setIgnoringBatteryOptimization has stored a value.
        return preferences.getBoolean(IGNORE_BATTERY_OPTIMIZATION, false);
    }

    /**
     * Setter method for method ignore battery optimization
     */
    public static void setIgnoringBatteryOptimization(boolean ignoringBatteryOptimization, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IGNORE_BATTERY_OPTIMIZATION, ignoringBatteryOptimization);

        editor.apply();
    }

    /**
     * Setter method for token
     */

    public static void setToken(Context context, String token) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TOKEN_KEY, token);

        editor.apply();
    }

    public static String getToken(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "000" when no token was ever stored. A caller cannot tell that default apart
        // from a token actually saved as "000".
        return preferences.getString(TOKEN_KEY, "000");
    }

    public static void setDisplayName(Context context, String displayName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DISPLAY_NAME, displayName);
        editor.apply();
    }

    public static void setOrgUnitId(Context context, String orgUnitId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ORG_UNIT_ID, orgUnitId);
        editor.apply();
    }

    public static void setLahRequestId(Context context, String LahRequestId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LAH_REQUEST_ID, LahRequestId);
        editor.apply();
    }

    public static String getLahRequestId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses the same "000" default as the token, employee id, org unit id, user id and system
        // date getters.
        return preferences.getString(LAH_REQUEST_ID, "000");
    }

    public static void setUserId(Context context, String userId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(USER_ID, "000");
    }

    public static void setEmpId(Context context, String empId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(EMP_ID, empId);
        editor.apply();
    }


    public static String getEmpId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "000" if setEmpId was never called.
        return preferences.getString(EMP_ID, "000");
    }

    public static void setUnitName(Context context, String unitName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(UNIT_NAME, unitName);
        editor.apply();
    }

    public static String getUnitName(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The fallback here is "ABC", unlike the "000" used by the other string getters.
        return preferences.getString(UNIT_NAME, "ABC");
    }

    public static void setRequestMode(Context context, String mode) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(REQUEST_MODE, mode);
        editor.apply();
    }

    public static void setCustomerRequestDate(Context context, String requestDate) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CUSTOMER_REQUEST_DATE, requestDate);
        editor.apply();
    }

    public static String getOrgUnitId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "000" if setOrgUnitId was never called.
        return preferences.getString(ORG_UNIT_ID, "000");
    }

    public static void setSystemDate(Context context, String systemDate) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SYSTEM_DATE, systemDate);
        editor.apply();
    }

    public static String getSystemDate(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The system date is kept as a plain string, and this method does no parsing or format
        // check on it.
        return preferences.getString(SYSTEM_DATE, "000");

    }

    public static void setSelectedEmpData(Context context, EmpItem myObject) {
        // Writes through the static EmpPrefs rather than the given Context, so the constructor
        // must already have run.
        SharedPreferences.Editor editor = EmpPrefs.edit();
        Gson gson = new Gson();
        // Gson serializes the fields of EmpItem by reflection. A null myObject is written as the
        // JSON text "null", which reads back as null.
        String json = gson.toJson(myObject);
        editor.putString(SELECTED_EMP_ITEM, json);
        editor.apply();
    }

    public static EmpItem getSelectedEmpItem() {
        Gson gson = new Gson();
        // With nothing stored, the "" default is parsed. Gson returns null for empty input, so the
        // caller receives null rather than an exception.
        String json = EmpPrefs.getString(SELECTED_EMP_ITEM, "");
        return gson.fromJson(json, EmpItem.class);
    }

    public static void setTripLocation(Context context, TripLocation tripLocation) {
        Gson gson = new Gson();
        // The TripLocation is flattened to a JSON string because SharedPreferences can only hold
        // primitives, strings and string sets.
        String json = gson.toJson(tripLocation);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TRIP_LOCATION, json);
        editor.apply();
    }

    /**
     * Get trip location
     * @param context context of activity
     * @return location
     */
    public static TripLocation getTripLocation(Context context) {
        Gson gson = new Gson();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String json = preferences.getString(TRIP_LOCATION, "");
        TripLocation tripLocation = null;
        // The empty string is both the default for a missing key and the marker written by
        // clearTripLocation. Either way the method returns null without calling Gson.
        if (!json.equals("")) {
            tripLocation = gson.fromJson(json, TripLocation.class);
        }
        return tripLocation;
    }

    /**
     * Clear trip location
     * @param context context of activity
     */
    public static void clearTripLocation(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes an empty string rather than removing the key. getTripLocation treats that the
        // same as a missing value and returns null.
        editor.putString(TRIP_LOCATION, "");
        editor.apply();
    }

    /**
     * Getter & setter for the position of the trip's customer, saved with the venue when the trip
     * starts
     */
    public static void setTripCustomerLocation(Context context, LatLng latLng) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Gson writes the latitude and longitude fields of the LatLng. For example, a LatLng(12.5,
        // 77.6) is stored as an object holding those two numbers.
        editor.putString(TRIP_CUSTOMER_LOCATION, new Gson().toJson(latLng));
        editor.apply();
    }

    public static LatLng getTripCustomerLocation(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // When no customer location was saved, the "" default parses to null, so callers must
        // handle a null LatLng.
        return new Gson().fromJson(preferences.getString(TRIP_CUSTOMER_LOCATION, ""), LatLng.class);
    }

    /**
     * Save previous appointment id
     * @param context current activity
     * @param appointmentId appointmentId
     */
    static void setPrevLahAppoitnmentId(Context context, String appointmentId) {
        // This method is package-private, like several below, so only classes in this helper
        // package can call it.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREV_LAH_APPOINTMENTID, appointmentId);
        editor.apply();
    }

    static String getPrevLahAppoitnmentId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The fallback is "0" here, a different value from the "000" that the other id getters
        // return.
        return preferences.getString(PREV_LAH_APPOINTMENTID, "0");
    }

    /**
     * Add a previous appointment id to the saved set
     * @param context current activity
     * @param appointmentId appointmentId
     */
    static void setPrevLahAppointmentIdSet(Context context, String appointmentId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The result is null when the set was never stored, or after clearPrevLahAppointmentIdSet
        // has removed it.
        Set<String> ids = getPrevLahAppointmentIdSet(context);
        if (ids == null) {
            ids = new HashSet<>();
        } else {
            // The set returned by SharedPreferences must not be modified, so work on a copy
            ids = new HashSet<>(ids);
        }
        // HashSet ignores duplicates. Adding "42" twice leaves one "42", and the stored set has no
        // order.
        ids.add(appointmentId);
        // A new set instance is handed to the editor, so the stored value is replaced rather than
        // changed in place.
        editor.putStringSet(PREV_LAH_APPOINTMENTID_SET, ids);
        editor.apply();
    }

    static Set<String> getPrevLahAppointmentIdSet(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getStringSet(PREV_LAH_APPOINTMENTID_SET, null);
    }


    static void removePrevLahAppointmentIdSet(Context context, String appointmentId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // With no stored set there is nothing to remove, and the set stays absent
        if (getPrevLahAppointmentIdSet(context) == null) {
            return;
        }
        // The stored set is read a second time and copied, because the returned set must not be
        // modified. Removing an id that is absent still rewrites the same contents. Removing the
        // last id stores an empty set, not null, so the getter then returns an empty set.
        Set<String> ids = new HashSet<>(getPrevLahAppointmentIdSet(context));
        ids.remove(appointmentId);
        editor.putStringSet(PREV_LAH_APPOINTMENTID_SET, ids);
        editor.apply();
    }

    static void clearPrevLahAppointmentIdSet(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Passing null to putStringSet removes the key. The getter then returns null again, and
        // the next add starts from a new empty HashSet.
        editor.putStringSet(PREV_LAH_APPOINTMENTID_SET, null);
        editor.apply();
    }

    /**
     * Set status of trip
     * @param context current activity
     * @param status trip status
     */
    public static void setTripStatus(Context context, boolean status) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The trip status is a single flag in the default preferences and is written only through
        // this method.
        editor.putBoolean(TRIP_STATUS, status);
        editor.apply();
    }

    static boolean getTripStatus(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false until setTripStatus has stored true.
        return preferences.getBoolean(TRIP_STATUS, false);
    }

    /**
     * Getter & setter for appointment id of current appointment
     */
    public static String getLahAppointmentId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike the other id getters, this one returns an empty string when nothing is stored.
        return preferences.getString(LAH_APPOINTMENT_ID, "");
    }

    static void setLahAppointmentId(Context context, String lahAppointmentId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LAH_APPOINTMENT_ID, lahAppointmentId);
        editor.apply();
    }

    /**
     * Getter & setter for method whether employee on the way to customer
     */
    static void setOnTheWayToCustomer(Context context, boolean status) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ON_WAY_CUSTOMER_STATUS, status);
        editor.apply();
    }

    public static boolean getOnTheWayToCustomer(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false until setOnTheWayToCustomer stores true.
        return preferences.getBoolean(ON_WAY_CUSTOMER_STATUS, false);
    }

    /**
     * Getter & setter for trip start button visible flag
     */
    static void setTripStartButtonVisibleFlag(Context context, boolean status) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(TRIP_START_BUTTON_VISIBLE_FLAG, status);
        editor.apply();
    }

    public static boolean getTripStartButtonVisibleFlag(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This is the only boolean here that defaults to true, so the flag reads as visible until
        // it is explicitly set to false.
        return preferences.getBoolean(TRIP_START_BUTTON_VISIBLE_FLAG, true);
    }

    /**
     * Set overdue appointment count
     */
    public static void setOverDueAppointmentCount(Context context, int count) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(OVERDUE_APPOINTMENT_COUNT, count);
        editor.apply();
    }

    static int getOverDueAppointmentCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no count was stored, as do the other appointment count getters.
        return preferences.getInt(OVERDUE_APPOINTMENT_COUNT, 0);
    }

    /**
     * Set my appointment count
     */
    public static void setMyAppointmentCount(Context context, int count) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(MY_APPOINTMENT_COUNT, count);
        editor.apply();
    }

    static int getMyAppointmentCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 if setMyAppointmentCount was never called.
        return preferences.getInt(MY_APPOINTMENT_COUNT, 0);
    }

    /**
     * Set total appoint count
     */
    static void setTotalAppointmentCount(Context context, int count) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(TOTAL_APPOINTMENT_COUNT, count);
        editor.apply();
    }

    public static int getTotalAppointmentCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 if setTotalAppointmentCount was never called.
        return preferences.getInt(TOTAL_APPOINTMENT_COUNT, 0);
    }

    /**
     * Getter & setter for trip current latitude
     * @param context context
     * @param latitude latitude
     */
    static void setCurrentLatitude(Context context, String latitude) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The coordinate is stored as text exactly as given, so callers must format it on the way
        // in and parse it on the way out.
        editor.putString(CURRENT_LATITUDE, latitude);
        editor.apply();
    }

    static String getCurrentLatitude(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "0.0" when unset, which still parses as a number rather than failing.
        return preferences.getString(CURRENT_LATITUDE, "0.0");
    }

    /**
     * Getter & setter for trip current longitude
     * @param context context
     * @param longitude longitude
     */
    static void setCurrentLongitude(Context context, String longitude) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CURRENT_LONGITUDE, longitude);
        editor.apply();
    }

    static String getCurrentLongitude(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "0.0" when unset, matching the latitude getter.
        return preferences.getString(CURRENT_LONGITUDE, "0.0");
    }

    /**
     * Save location list to shared preference
     * @param locationList list of location
     */
    static void saveLocationList(Context context, List<LocationList> locationList) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        // The whole list is serialized on every call, so each save replaces the previous list
        // rather than adding to it, and the string grows with the list.
        String json = gson.toJson(locationList);
        editor.putString(LOCATION_LIST, json);
        editor.apply();
    }

    /**
     * Get location list
     */
    static ArrayList<LocationList> getLocationList(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<LocationList> locationList;
        Gson gson = new Gson();
        // A null default means a missing key reaches Gson as null, which yields null rather than
        // an exception.
        String json = sharedPrefs.getString(LOCATION_LIST, null);
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // LocationList elements instead of generic maps.
        Type type = new TypeToken<ArrayList<LocationList>>() {
        }.getType();
        locationList = gson.fromJson(json, type);
        // Before the tracker's first fix nothing is stored: that is an empty trail.
        return locationList == null ? new ArrayList<LocationList>() : locationList;
    }

    /**
     * Save count of location list id in total
     * @param context context
     * @param count count
     */
    static void setLocationListCount(Context context, int count) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // This count is stored apart from the list itself. Nothing in this class derives it from
        // the list or changes it when saveLocationList runs.
        editor.putInt(LOCATION_LIST_COUNT, count);
        editor.apply();
    }

    static int getLocationListCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no count was stored.
        return preferences.getInt(LOCATION_LIST_COUNT, 0);
    }

    //Getter & setter for user name which user have to remember
    public String getRememberUserName() {
        // This is an instance method because it reads the remember-me file opened by the
        // constructor. It returns an empty string when nothing is remembered.
        return rememberMePreference.getString(REMEMBER_USERNAME, "");

    }

    public void setRememberUserName(String emailId) {
        SharedPreferences.Editor userEditor = rememberMePreference.edit();
        userEditor.putString(REMEMBER_USERNAME, emailId);
        // The value is stored exactly as given, with no trimming or checks.
        userEditor.apply();
    }

    //Getter & setter for password which user have to remember
    public String getRememberPassword() {
        // Returns an empty string after clearRememberDetails or when no password was set.
        return rememberMePreference.getString(REMEMBER_PASSWORD, "");
    }

    public void setRememberPassword(String password) {
        SharedPreferences.Editor passEditor = rememberMePreference.edit();
        passEditor.putString(REMEMBER_PASSWORD, password);
        passEditor.apply();
    }

    //Getter & setter for status of checkbox
    public boolean getRememberCheckBox() {
        // Returns false after clearRememberDetails, since the key is gone and the default applies.
        return rememberMePreference.getBoolean(REMEMBER_CHECKBOX, false);
    }

    public void setRememberCheckBox(Boolean rememberMe) {
        SharedPreferences.Editor passEditor = rememberMePreference.edit();
        // The Boolean argument is unboxed for putBoolean, so passing null throws a
        // NullPointerException.
        passEditor.putBoolean(REMEMBER_CHECKBOX, rememberMe);
        passEditor.apply();
    }

    /**
     * Clear details which are remember by user
     */
    public void clearRememberDetails() {
        SharedPreferences.Editor clearEditor = rememberMePreference.edit();
        // clear() removes every key in the remember-me file, which covers the username, password
        // and checkbox. It leaves the default preferences and the selected-item file untouched.
        clearEditor.clear();
        clearEditor.apply();
    }
}

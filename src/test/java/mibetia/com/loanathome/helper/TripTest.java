package mibetia.com.loanathome.helper;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.activity.ActivityConfirmed;
import mibetia.com.loanathome.activity.AppointmentActivity;
import mibetia.com.loanathome.activity.DashboardActivity;
import mibetia.com.loanathome.activity.MapMeActivity;
import mibetia.com.loanathome.activity.VenueMapActivity;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationResultSet;
import mibetia.com.loanathome.model.TripLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trip: the confirmed request's tabs, the venue map and start
 * trip, the minute tracker, Map me with cancel, and the stand-alone appointment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TripTest {

    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR42mMwTjvzH4QZYAwAUI4JkV2TqdsAAAAASUVORK5CYII=";
    private static final String MAIL = "{\"LAH_APPOITNMENT_ID\":\"A1\",\"APPOINTMENT_DATE\":\"2026-03-02T10:30:00\","
            + "\"EMP_NAME\":\"Ravi\",\"EMPCODE\":\"E7\",\"VENUE\":\"Home\",\"REMARKS\":\"r\",\"PHOTO_PATH\":\"ravi.png\","
            + "\"CUSTOMER_LATTITUDE\":\"9.95\",\"CUSTOMER_LONGITUDE\":\"76.28\"}";

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        MyPreference.setToken(app, "tok");
        MyPreference.setUserId(app, "U9");
        MyPreference.setLahRequestId(app, "41");
        CustomerProfile profile = new CustomerProfile();
        profile.setCustomerName("Asha");
        profile.setCustomerId("7");
        ((GlobalApplication) app).setCustomerProfile(profile);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((GlobalApplication) app).configureLocationProvider();
    }

    private static String reply(String rows) {
        return "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"Success\"}],\"ResultSet\":[" + rows + "]}";
    }

    private static String saved(String value) {
        return "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"Success\"}],\"Result1\":[{\"Value\":\"" + value + "\"}]}";
    }

    private static List<JsonObject> sent(String methodName) {
        List<JsonObject> bodies = new ArrayList<>();
        for (String body : TestServer.requests(methodName)) {
            bodies.add(new JsonParser().parse(body).getAsJsonObject());
        }
        return bodies;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        TestServer.waitUntil(condition);
    }

    private static void waitForRequests(final String methodName, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.requests(methodName).size() >= count;
            }
        });
    }

    /**
     * A device position set the way the host sets one: through the platform LocationManager.
     */
    private void setFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void holdMailInformation() {
        ((GlobalApplication) app).setMailInformationResultSet(new Gson().fromJson(MAIL, MailInformationResultSet.class));
    }

    private static void waitForDialog(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && TestServer.findText(dialog.getWindow().getDecorView(), text) != null;
            }
        });
    }

    private static String startedActivity(final AppCompatActivity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private VenueMapActivity openVenueMap() {
        holdMailInformation();
        Intent intent = new Intent(app, VenueMapActivity.class);
        intent.putExtra("CURRENT_LATITUDE", 9.93);
        intent.putExtra("CURRENT_LONGITUDE", 76.26);
        intent.putExtra("VENUE", "Home");
        VenueMapActivity activity = Robolectric.buildActivity(VenueMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void confirmedRequestShowsThreeTabsTheStaffPhotoAndPickOpensTheVenueMap() throws Exception {
        TestServer.answer(Credentials.CUSTOMER_MAIL_INFORMATION, reply(MAIL));
        TestServer.answer(Credentials.GET_IMAGE, reply("{\"PHOTO_PATH\":\"" + PHOTO + "\"}"));
        Intent intent = new Intent(app, ActivityConfirmed.class);
        intent.putExtra(app.getString(R.string.label_enable_appointment), true);
        ActivityConfirmed activity = Robolectric.buildActivity(ActivityConfirmed.class, intent).setup().get();

        final ViewPager pager = activity.findViewById(R.id.view_pager);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(app.getString(R.string.label_mail_info), pager.getAdapter().getPageTitle(2));
        assertEquals(1, pager.getCurrentItem());

        final Button pick = activity.findViewById(R.id.btn_pick);
        final ImageView photo = activity.findViewById(R.id.emp_image);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable drawable = photo.getDrawable();
                return pick.isEnabled() && drawable instanceof BitmapDrawable
                        && ((BitmapDrawable) drawable).getBitmap() != null && ((BitmapDrawable) drawable).getBitmap().getWidth() == 2;
            }
        });
        assertEquals("ravi.png", sent(Credentials.GET_IMAGE).get(0).get("ImageName").getAsString());
        assertEquals("Ravi", ((TextView) activity.findViewById(R.id.emp_name)).getText().toString());
        assertEquals("Home", ((EditText) activity.findViewById(R.id.et_venue)).getText().toString());

        pick.performClick();
        Intent venueMap = shadowOf(activity).getNextStartedActivity();
        assertEquals(VenueMapActivity.class.getName(), venueMap.getComponent().getClassName());
        assertEquals("Home", venueMap.getStringExtra("VENUE"));
    }

    @Test
    public void startTripSavesTheMovedPinThenPostsStagesOneAndTwoAndStartsTheTracker() throws Exception {
        MyPreference.setMyAppointmentCount(app, 4);
        MyPreference.setOverDueAppointmentCount(app, 2);
        TestServer.answer(Credentials.SAVE_LOCATION, saved("1"));
        TestServer.answer(Credentials.STAFF_TRACKING, saved("1"));
        VenueMapActivity activity = openVenueMap();

        // A tap left of and above the centre moves the pin west and north of the venue.
        View map = activity.findViewById(R.id.map);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 4f, map.getHeight() / 4f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, map.getWidth() / 4f, map.getHeight() / 4f, 0));
        activity.findViewById(R.id.btn_start_trip).performClick();

        waitForRequests(Credentials.STAFF_TRACKING, 2);
        JsonObject pin = sent(Credentials.SAVE_LOCATION).get(0);
        assertEquals("41", pin.get("LahRequestId").getAsString());
        assertEquals("7", pin.get("CustomerId").getAsString());
        assertEquals("U9", pin.get("UserId").getAsString());
        assertTrue(Double.parseDouble(pin.get("CustomerLatitude").getAsString()) > 9.93);
        assertTrue(Double.parseDouble(pin.get("CustomerLongitude").getAsString()) < 76.26);

        List<JsonObject> stages = sent(Credentials.STAFF_TRACKING);
        assertEquals("1", stages.get(0).get("Status").getAsString());
        assertEquals("2", stages.get(1).get("Status").getAsString());
        assertEquals("A1", stages.get(0).get("LahAppointmentId").getAsString());
        assertEquals("+00 00:00:00.000000", stages.get(0).get("EstimatedTime").getAsString());
        assertEquals("9.93", stages.get(0).get("LatitudeAndLongitude").getAsJsonArray().get(0).getAsJsonObject().get("Latitude").getAsString());
        waitForDialog(app.getString(R.string.start_trip_alert));

        // Stage 1's stored flags and counts.
        assertTrue(MyPreference.getTripStatus(app));
        assertTrue(MyPreference.getOnTheWayToCustomer(app));
        assertFalse(MyPreference.getTripStartButtonVisibleFlag(app));
        assertEquals("A1", MyPreference.getLahAppointmentId(app));
        assertEquals(5, MyPreference.getTotalAppointmentCount(app));

        // Stage 2's answer starts the minute tracker for the appointment.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return alarms().peekNextScheduledAlarm() != null;
            }
        });
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(60000L, alarm.getIntervalMs());
        Intent tracker = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LocationTracker.class.getName(), tracker.getComponent().getClassName());
        assertEquals("2", tracker.getStringExtra("status"));
        assertEquals("A1", tracker.getStringExtra("lahAppointmentId"));

        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok)).performClick();
        assertEquals(DashboardActivity.class.getName(), startedActivity(activity));

        // Map me shows the trip's customer at the saved pin, whatever request was opened since.
        ((GlobalApplication) app).setMailInformationResultSet(new Gson().fromJson(MAIL.replace("A1", "A2"), MailInformationResultSet.class));
        MapMeActivity mapMe = Robolectric.buildActivity(MapMeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pin.get("CustomerLatitude").getAsString() + "," + pin.get("CustomerLongitude").getAsString(),
                TestServer.markers(mapMe).get(app.getString(R.string.label_map_customer)));
    }

    @Test
    public void aRefusedPinSaveStartsNoTrip() throws Exception {
        TestServer.answer(Credentials.SAVE_LOCATION, saved("0"));
        TestServer.answer(Credentials.STAFF_TRACKING, saved("1"));
        VenueMapActivity activity = openVenueMap();

        activity.findViewById(R.id.btn_start_trip).performClick();
        waitForDialog(app.getString(R.string.failed_to_save_location));
        assertEquals("9.93", sent(Credentials.SAVE_LOCATION).get(0).get("CustomerLatitude").getAsString());
        assertTrue(TestServer.requests(Credentials.STAFF_TRACKING).isEmpty());
        assertFalse(MyPreference.getTripStatus(app));
    }

    @Test
    public void eachTrackerAlarmWithAFixStoresAndPostsOneMorePoint() throws Exception {
        TestServer.answer(Credentials.STAFF_TRACKING, saved("1"));
        Intent alarm = new Intent(app, LocationTracker.class);
        alarm.putExtra("arrivalTimeFormat", "+00 00:00:00.000000");
        alarm.putExtra("lahAppointmentId", "A1");
        alarm.putExtra("status", "2");

        setFix(9.93, 76.26);
        app.sendBroadcast(alarm);
        waitForRequests(Credentials.STAFF_TRACKING, 1);
        setFix(9.94, 76.27);
        app.sendBroadcast(alarm);
        waitForRequests(Credentials.STAFF_TRACKING, 2);

        assertEquals(2, MyPreference.getLocationListCount(app));
        assertEquals("9.93", MyPreference.getLocationList(app).get(0).getLatitude());
        assertEquals("9.94", MyPreference.getCurrentLatitude(app));
        TripLocation trip = MyPreference.getTripLocation(app);
        assertEquals(76.27, trip.getLongitude(), 1e-9);
        assertEquals("A1", trip.getLahAppointmentId());
        assertEquals("2", trip.getStage());

        JsonObject post = sent(Credentials.STAFF_TRACKING).get(1);
        assertEquals("9.94", post.get("CurrentLatitude").getAsString());
        assertEquals("76.27", post.get("CurrentLongitude").getAsString());
        assertEquals("2", post.get("Status").getAsString());
        assertEquals("A1", post.get("LahAppointmentId").getAsString());
        assertEquals("U9", post.get("UserId").getAsString());
        assertEquals("tok", post.get("Token").getAsString());
    }

    @Test
    public void aTrackerAlarmWithoutAFixStoresAndPostsNothing() throws Exception {
        Intent alarm = new Intent(app, LocationTracker.class);
        alarm.putExtra("lahAppointmentId", "A1");
        alarm.putExtra("status", "2");
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);

        assertTrue(TestServer.requests(Credentials.STAFF_TRACKING).isEmpty());
        assertNull(MyPreference.getTripLocation(app));
        assertTrue(MyPreference.getLocationList(app).isEmpty());
        assertEquals("0.0", MyPreference.getCurrentLatitude(app));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mapMeShowsTheTripAndCancelStopsTheTrackerAndClearsTheTrip() throws Exception {
        holdMailInformation();
        MyPreference.setTripStatus(app, true);
        MyPreference.setOnTheWayToCustomer(app, true);
        MyPreference.setTripStartButtonVisibleFlag(app, false);
        MyPreference.setLahAppointmentId(app, "A1");
        MyPreference.setLocationListCount(app, 1);
        MyPreference.setTripLocation(app, new TripLocation(9.93, 76.26, "A1", "2"));
        // The running tracker, as stage 2 schedules it.
        PendingIntent tracker = PendingIntent.getBroadcast(app, 2222, new Intent(app, LocationTracker.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000L, tracker);

        MapMeActivity activity = Robolectric.buildActivity(MapMeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The trip's position is the centre of the map, drawn as a marker.
        View map = activity.findViewById(R.id.map);
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        int centre = bitmap.getPixel(map.getWidth() / 2, map.getHeight() / 2);
        int corner = bitmap.getPixel(2, 2);
        assertNotEquals(corner, centre);
        assertTrue(Color.red(centre) > Color.green(centre) + 60);

        TestServer.answer(Credentials.CANCEL_APPOINTMENT, saved("1"));
        Menu menu = ((Toolbar) activity.findViewById(R.id.include)).getMenu();
        assertTrue(menu.findItem(R.id.action_cancel_appointment).isVisible());
        menu.performIdentifierAction(R.id.action_cancel_appointment, 0);
        assertEquals(DashboardActivity.class.getName(), startedActivity(activity));

        JsonObject cancel = sent(Credentials.CANCEL_APPOINTMENT).get(0);
        assertEquals("A1", cancel.get("LahAppointmentId").getAsString());
        assertEquals("U9", cancel.get("UpdatedBy").getAsString());
        // Cancel's resets.
        assertFalse(MyPreference.getTripStatus(app));
        assertFalse(MyPreference.getOnTheWayToCustomer(app));
        assertTrue(MyPreference.getTripStartButtonVisibleFlag(app));
        assertNull(MyPreference.getTripLocation(app));
        assertEquals(0, MyPreference.getLocationListCount(app));

        // The stop alarm set by cancel cancels the tracker's alarm.
        ShadowAlarmManager.ScheduledAlarm stop = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms().getScheduledAlarms()) {
            if (shadowOf(scheduled.operation).getSavedIntent().getComponent().getClassName().equals(StopLocationReceiver.class.getName())) {
                stop = scheduled;
            }
        }
        stop.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms().getScheduledAlarms()) {
            assertNotEquals(LocationTracker.class.getName(), shadowOf(scheduled.operation).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void appointmentScreenOpenedDirectlyShowsTheAppointment() throws Exception {
        TestServer.answer(Credentials.CUSTOMER_MAIL_INFORMATION, reply(MAIL));
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();

        final Button pick = activity.findViewById(R.id.btn_pick);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pick.isEnabled();
            }
        });
        assertEquals("41", sent(Credentials.CUSTOMER_MAIL_INFORMATION).get(0).get("lahRequestId").getAsString());
        assertEquals("Ravi", ((EditText) activity.findViewById(R.id.et_staff_branch_name)).getText().toString());
        assertEquals("E7", ((EditText) activity.findViewById(R.id.et_staff_branch_code)).getText().toString());
        assertEquals("Home", ((EditText) activity.findViewById(R.id.et_venue)).getText().toString());
        assertFalse(activity.findViewById(R.id.et_venue).isEnabled());
    }
}

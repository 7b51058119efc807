/*
 * Runs DashboardActivity against TestServer with location granted and the battery exemption on, so
 * by default it reaches the Credentials.DASH call. openWithTiles answers that call and waits until
 * the current-assignments block shows. The cases check the tile grid and the delayed walkthrough,
 * the battery-exemption and location-refusal paths, the refresh and logout menu items, the
 * trip-driven "Map me" item and car icon, and the new-session flow after an expired token. Waits
 * go through TestServer.waitUntil because replies arrive asynchronously.
 */
package mibetia.com.loanathome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import co.mobiwise.materialintro.view.MaterialIntroView;
import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.TripLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dashboard and session expiry: tiles, refresh, logout, "Map me", the car icon,
 * the walkthrough and the new-session alert.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Four statuses in server order; the last STATUS_NAME differs from the tile title shown, so
     * the titles come from the app rather than the reply.
     */
    private static final String TILES = "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"Success\"}],\"ResultSet\":["
            + "{\"STATUS\":\"1\",\"STATUS_NAME\":\"Pending\",\"REQUEST_COUNT\":3},"
            + "{\"STATUS\":\"2\",\"STATUS_NAME\":\"Approved\",\"REQUEST_COUNT\":2},"
            + "{\"STATUS\":\"3\",\"STATUS_NAME\":\"Rejected\",\"REQUEST_COUNT\":1},"
            + "{\"STATUS\":\"5\",\"STATUS_NAME\":\"Appointment Confirmed\",\"REQUEST_COUNT\":4}]}";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Location is granted up front so the dashboard does not stop at the permission request
        // before loading tiles.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PowerManager powerManager = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        // With the exemption already on, the dashboard does not ask for it; the battery test turns
        // it off to see the request.
        shadowOf(powerManager).setIgnoringBatteryOptimizations(RuntimeEnvironment.getApplication().getPackageName(), true);
        MyPreference.setToken(RuntimeEnvironment.getApplication(), "T1");
    }

    private static DashboardActivity openWithTiles() throws Exception {
        TestServer.answer(Credentials.DASH, TILES);
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.rl_current_assignments).getVisibility() == View.VISIBLE;
            }
        });
        return activity;
    }

    @Test
    public void tilesShowServerCountsInOrderWithTheirImagesAndTheWalkthrough() throws Exception {
        DashboardActivity activity = openWithTiles();
        RecyclerView grid = activity.findViewById(R.id.dash_recycler_view);
        // Exact 1080 by 1920 specs give the grid room to lay out all four tiles as children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        String[] titles = {"Pending", "Approved", "Rejected", "My confirmed Appointments"};
        String[] counts = {"3", "2", "1", "4"};
        int[] images = {R.drawable.pending, R.drawable.approved, R.drawable.rejected, R.drawable.confirmed};
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 4; i++) {
            View tile = grid.getChildAt(i);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.title)).getText().toString());
            assertEquals(counts[i], ((TextView) tile.findViewById(R.id.count)).getText().toString());
            // getCreatedFromResId tells which drawable resource the tile image was built from, so
            // each status gets its own picture.
            assertEquals(images[i], shadowOf(((ImageView) tile.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        }
        // The DASH body carries the stored token.
        assertTrue(TestServer.requests(Credentials.DASH).get(0).contains("T1"));

        // The walkthrough appears only after the clock moves on, so 600 ms are run before looking
        // for it as the decor view's last child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof MaterialIntroView);
    }

    @Test
    public void batteryExemptionIsReadOnReturnAndOnlyARefusalClosesTheDashboard() throws Exception {
        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(power).setIgnoringBatteryOptimizations(packageName, false);
        DashboardActivity granted = openWithTiles();
        // With the exemption off, the dashboard starts the ignore-battery-optimizations settings
        // screen for a result.
        Intent ask = shadowOf(granted).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        // The exemption is switched on before the result is delivered, so on return the dashboard
        // finds it granted and stays open.
        shadowOf(power).setIgnoringBatteryOptimizations(packageName, true);
        shadowOf(granted).receiveResult(ask, Activity.RESULT_OK, null);
        assertFalse(granted.isFinishing());

        shadowOf(power).setIgnoringBatteryOptimizations(packageName, false);
        DashboardActivity refused = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Refused: the exemption is still off and the result is cancelled, which makes the
        // dashboard finish.
        shadowOf(refused).receiveResult(shadowOf(refused).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void locationGrantedInSettingsAfterARefusalLoadsTheTiles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestServer.answer(Credentials.DASH, TILES);
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The refusal is delivered straight to the callback, skipping the system prompt.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Accepting the explanation alert leads towards settings; idling runs what the click
        // queued.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted before the settings screen returns; the dashboard re-checks it
        // then and loads the tiles even on a cancelled result.
        shadowOf(activity).receiveResult(new Intent(Settings.ACTION_SETTINGS), Activity.RESULT_CANCELED, null);
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.rl_current_assignments).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void refreshReloadsAndLogoutAsksThenReturnsToLogin() throws Exception {
        DashboardActivity activity = openWithTiles();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Opening made one request, so a count of two shows the refresh item reloaded the
                // tiles.
                return TestServer.requests(Credentials.DASH).size() == 2;
            }
        });

        shadowOf(activity).clickMenuItem(R.id.action_logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.confirm_logout), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent login = SplashActivityTest.waitForStart(ActivityLogin.class);
        // Login starts with FLAG_ACTIVITY_CLEAR_TASK, so back cannot return to the dashboard, and
        // the dashboard itself finishes.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mapMeAndTheCarIconFollowTheStoredTrip() throws Exception {
        DashboardActivity idle = openWithTiles();
        // Idling lets the menu and icon settle before their state is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = idle.findViewById(R.id.include);
        assertFalse(toolbar.getMenu().findItem(R.id.action_mapme).isVisible());
        assertEquals(View.GONE, idle.findViewById(R.id.icon_current_assignments).getVisibility());

        // A stored trip location together with TripStartButtonVisibleFlag false in the default
        // preferences makes a newly opened dashboard show "Map me" and the car icon.
        MyPreference.setTripLocation(idle, new TripLocation(9.9, 76.2, "77", "1"));
        PreferenceManager.getDefaultSharedPreferences(idle).edit().putBoolean("TripStartButtonVisibleFlag", false).apply();
        DashboardActivity onTrip = openWithTiles();
        shadowOf(Looper.getMainLooper()).idle();
        toolbar = onTrip.findViewById(R.id.include);
        assertTrue(toolbar.getMenu().findItem(R.id.action_mapme).isVisible());
        assertEquals(View.VISIBLE, onTrip.findViewById(R.id.icon_current_assignments).getVisibility());
    }

    @Test
    public void expiredSessionShowsNewSessionAlertWhoseOkFetchesTokenAndOpensLogin() throws Exception {
        // ERROR_CODE 505 on the dashboard call is treated as an expired session.
        TestServer.answer(Credentials.DASH, "{\"Response\":[{\"ERROR_CODE\":\"505\",\"ERROR_MSG\":\"Token expired\"}]}");
        TestServer.answer(Credentials.TOKEN, SplashActivityTest.TOKEN_REPLY);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(activity.getString(R.string.starting_new_session), ActivityLoginTest.waitForAlert());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        SplashActivityTest.waitForStart(ActivityLogin.class);
        // OK fetched a new token through Credentials.TOKEN and stored it before opening the login
        // screen.
        assertEquals("T-NEW", MyPreference.getToken(activity));
    }
}

/*
 * Drives the launch screen in Robolectric against TestServer, which answers the app's API methods
 * by name and records each request body. Every test starts the server and primes the token reply,
 * then primes the version reply it needs, builds SplashActivity and steers the location-permission
 * result. The tests pin down the launch order. The fine-location request comes first and no
 * version request goes out until it is answered. A version code of 1 then leads to a token
 * request, whose TOKEN is stored before ActivityLogin starts. A code of 2 shows the new-version
 * alert, sends no token request and leaves no progress dialog showing.
 */
package mibetia.com.loanathome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch: permission first, the version gate, then the token and the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Success reply for the token method. The first test expects its ResultSet TOKEN value to end
     * up in MyPreference.
     */
    static final String TOKEN_REPLY = "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"Success\"}],"
            + "\"ResultSet\":[{\"TOKEN\":\"T-NEW\"}]}";

    @Before
    public void setUp() throws Exception {
        // Only the token answer is shared by all tests. The version answer is primed per test so
        // that each can choose the version code the server reports.
        TestServer.start();
        TestServer.answer(Credentials.TOKEN, TOKEN_REPLY);
    }

    /**
     * Builds a version reply whose ERROR_CODE carries the server's version code. The tests use "1"
     * to let launch go on and "2" to bring up the update alert.
     */
    private static String version(String code) {
        return "{\"Response\":[{\"ERROR_CODE\":\"" + code + "\",\"ERROR_MSG\":\"Version\"}]}";
    }

    /**
     * Waits until the app starts the given activity and returns its intent.
     */
    static Intent waitForStart(final Class<?> activity) throws Exception {
        // A one-element array lets the anonymous Callable hand the matching intent back out,
        // because a captured local must be effectively final.
        final Intent[] started = new Intent[1];
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes each intent it returns from the application's
                // queue, so intents for other activities are dropped while polling. Polling
                // continues until the wanted class appears or waitUntil stops.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && next.getComponent().getClassName().equals(activity.getName())) {
                    started[0] = next;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    @Test
    public void asksLocationThenChecksVersionFetchesTokenAndOpensLogin() throws Exception {
        TestServer.answer(Credentials.APP_VERSION, version("1"));
        // setup runs create, start and resume. By then the permission has been requested, but the
        // version request has not been sent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The empty version-request list shows that the version check waits for the permission
        // answer.
        assertTrue(TestServer.requests(Credentials.APP_VERSION).isEmpty());

        // The shadow grant is made before the result callback, so a later check of the granted
        // state also sees the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        waitForStart(ActivityLogin.class);
        assertEquals("T-NEW", MyPreference.getToken(splash));
        // The token request body must carry the token_username string resource.
        assertTrue(TestServer.requests(Credentials.TOKEN).get(0)
                .contains(splash.getString(R.string.token_username)));
    }

    @Test
    public void locationGrantedInSettingsAfterARefusalGoesOnToLogin() throws Exception {
        TestServer.answer(Credentials.APP_VERSION, version("1"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial the activity shows an alert. Its positive button is pressed, and idling
        // the main looper runs whatever the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Simulates coming back from the settings screen with RESULT_CANCELED. Login must still
        // start, because the permission was granted in the meantime and the result code is not
        // what decides it.
        shadowOf(splash).receiveResult(new Intent(Settings.ACTION_SETTINGS), Activity.RESULT_CANCELED, null);
        waitForStart(ActivityLogin.class);
    }

    @Test
    public void newerServerVersionShowsUpdateAlertAndFetchesNoToken() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestServer.answer(Credentials.APP_VERSION, version("2"));
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The alert appears only after the version reply comes back asynchronously, so the test
        // polls for it instead of asserting at once.
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.new_version_available),
                shadowOf(alert).getMessage().toString());
        // A newer server version stops launch before the token step.
        assertTrue(TestServer.requests(Credentials.TOKEN).isEmpty());
        // getShownDialogs also lists dismissed dialogs, so each one is checked for a
        // CustomProgressDialog that is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CustomProgressDialog && dialog.isShowing());
        }
    }
}

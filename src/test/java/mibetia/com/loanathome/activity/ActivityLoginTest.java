/*
 * Drives the login screen under Robolectric against TestServer. Each case types a username and
 * password, clicks login and checks what the canned Credentials.LOGIN reply leads to: field
 * errors, the app's alert, DashboardActivity or an offline snackbar. Replies reach the UI
 * asynchronously, so checks that depend on them wait through TestServer.waitUntil. The dashboard
 * tests also reuse waitForAlert.
 */
package mibetia.com.loanathome.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.MyPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in: field validation, wrong credentials, success and remember-me.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {

    @Before
    public void setUp() throws Exception {
        // Gives every test a fresh server, so answers and recorded requests from one case do not
        // leak into the next.
        TestServer.start();
        MyPreference.setToken(RuntimeEnvironment.getApplication(), "T1");
    }

    private static void login(ActivityLogin activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Waits for the custom alert and returns its message.
     */
    static String waitForAlert() throws Exception {
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only a showing dialog that holds the tv_text view counts, which tells the app's
                // custom alert apart from any other latest dialog.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_text) != null;
            }
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)).getText().toString();
    }

    @Test
    public void emptyUserNameAndOneLetterPasswordShowFieldErrors() {
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login(activity, "", "secret");
        EditText user = activity.findViewById(R.id.et_username);
        assertEquals(activity.getString(R.string.error_username_empty), user.getError().toString());

        // A one-letter password under a valid username gives the at-least-two error.
        login(activity, "u1", "s");
        EditText password = activity.findViewById(R.id.et_password);
        assertEquals(activity.getString(R.string.error_password_at_least_two), password.getError().toString());
        // Neither invalid attempt may reach the server; validation must stop the click before any
        // login request is recorded.
        assertTrue(TestServer.requests(Credentials.LOGIN).isEmpty());
    }

    @Test
    public void wrongPasswordShowsInvalidCredentialsAlert() throws Exception {
        // ERROR_CODE 1 with NoDataFound is how the server reports bad credentials here.
        TestServer.answer(Credentials.LOGIN, "{\"Response\":[{\"ERROR_CODE\":\"1\",\"ERROR_MSG\":\"NoDataFound\"}]}");
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login(activity, "u1", "wrong");
        assertEquals(activity.getString(R.string.invalid_credentials), waitForAlert());
    }

    @Test
    public void serverErrorShowsUnableToProcessAlert() throws Exception {
        // No answer is registered for the login path, so the reply is not a success and must end
        // in the generic unable-to-process alert.
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login(activity, "u1", "secret");
        assertEquals(activity.getString(R.string.unable_to_process), waitForAlert());
    }

    @Test
    public void successOpensDashboardAndRememberMeRefillsTheFields() throws Exception {
        TestServer.answer(Credentials.LOGIN, "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"Success\"}],"
                + "\"ResultSet\":[{\"USERID\":\"U9\",\"EMPID\":\"E9\",\"ORG_UNITID\":\"101\",\"UNIT_NAME\":\"Main\","
                + "\"DISPLAY_NAME\":\"Asha\",\"SYSTEM_DATE\":\"2026-03-01T09:00:00\"}]}");
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.saveLoginCheckBox)).setChecked(true);
        login(activity, "u1", "secret");

        SplashActivityTest.waitForStart(DashboardActivity.class);
        // The body holds the username upper-cased: "u1" was typed and "U1" sent.
        assertTrue(TestServer.requests(Credentials.LOGIN).get(0).contains("\"U1\""));
        assertEquals("E9", MyPreference.getEmpId(activity));
        assertEquals("101", MyPreference.getOrgUnitId(activity));

        // A new login screen refills both fields and the checkbox from the remembered values, with
        // the username in its sent, upper-cased form.
        ActivityLogin again = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertEquals("U1", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
        assertEquals("secret", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.saveLoginCheckBox)).isChecked());
    }

    @Test
    public void offlineShowsSnackbarAndSendsNoRequest() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login(activity, "u1", "secret");
        // Draining the main looper lets queued UI work, such as showing the snackbar, run before
        // its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_network),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertTrue(TestServer.requests(Credentials.LOGIN).isEmpty());
    }
}

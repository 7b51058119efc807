/*
 * Exercises the current-assignments tab screen and the assignment detail screen against
 * TestServer. setUp stores a signed-in, mid-trip state in MyPreference: token, unit, employee and
 * user ids, system date, request id, appointment id and trip flag. It also puts a customer profile
 * on the application and primes the listing, mail-information and staff-tracking replies. The
 * helpers open a screen at a chosen tab, find fragment views by class and status-id argument, wait
 * for rows, dialogs, progress dialogs and started intents, and parse the recorded request bodies
 * as JSON so the tests can check individual fields. The tests cover the listing parameters per
 * tab, offline and failed refreshes, the reached-customer and OTP flow, withdrawal, walkthrough
 * overlays, and the stage 3 to 6 tracking posts together with the set of pending appointment ids.
 */
package mibetia.com.loanathome.helper;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import co.mobiwise.materialintro.view.MaterialIntroView;
import fr.ganfra.materialspinner.MaterialSpinner;
import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.activity.ActivityAssignments;
import mibetia.com.loanathome.activity.CurrentAssignmentsActivity;
import mibetia.com.loanathome.activity.DashboardActivity;
import mibetia.com.loanathome.activity.ListTabActivity;
import mibetia.com.loanathome.activity.MapMeActivity;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.fragment.LoanDispersedFragment;
import mibetia.com.loanathome.fragment.OTPDetailsFragment;
import mibetia.com.loanathome.fragment.ReachedCustomerFragment;
import mibetia.com.loanathome.fragment.ToBranchFragment;
import mibetia.com.loanathome.fragment.ToCustomerFragment;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.LocationList;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationResultSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Current assignments: the tabbed lists, reaching the customer, the OTP and
 * withdrawal, and the status updates by long press with the stage 4, 5 and 6 posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentAssignmentsTest {

    /**
     * The one row every listing reply carries. A tab shows one row per listing request, so the
     * withdrawn tab, which asks for statuses 7 and 8, shows two rows. Its LAH_REQUEST_ID matches
     * the request id stored in setUp.
     */
    private static final String ROW = "{\"CUSTOMER_NAME\":\"Asha\",\"UNIT_NAME\":\"Main\",\"UNIT_CODE\":\"U1\","
            + "\"REQUEST_DATE\":\"2026-02-20T10:00:00\",\"MOBILE_NUMBER\":\"9000000001\",\"PIN_CODE\":\"682001\","
            + "\"LAH_REQUEST_ID\":\"41\",\"CUSTOMER_ID\":\"7\"}";
    /**
     * Mail-information row. Its appointment id A1 matches the preference set in setUp, and it is
     * the LahAppointmentId the stage posts are expected to carry.
     */
    private static final String MAIL = "{\"LAH_APPOITNMENT_ID\":\"A1\",\"APPOINTMENT_DATE\":\"2026-03-02T10:30:00\","
            + "\"EMP_NAME\":\"Ravi\",\"EMPCODE\":\"E7\",\"VENUE\":\"Home\",\"REMARKS\":\"r\"}";

    /**
     * The Robolectric application, used as the Context for preferences, string resources and
     * system services.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // These preferences stand for a signed-in employee who is on a trip to appointment A1. The
        // trip flag is what the withdrawal and stage 4 and 6 tests later expect to be cleared.
        MyPreference.setToken(app, "tok");
        MyPreference.setOrgUnitId(app, "101");
        MyPreference.setEmpId(app, "E7");
        MyPreference.setUserId(app, "U9");
        MyPreference.setSystemDate(app, "2026-03-01T00:00:00");
        MyPreference.setLahRequestId(app, "41");
        MyPreference.setTripStatus(app, true);
        MyPreference.setLahAppointmentId(app, "A1");
        // The profile's mobile number is the MobileNo the resend-OTP request is expected to send.
        CustomerProfile profile = new CustomerProfile();
        profile.setCustomerName("Asha");
        profile.setMobileNumber("9000000001");
        ((GlobalApplication) app).setCustomerProfile(profile);
        // A fresh LocationManager forgets the fix of an earlier test.
        LocationProvider.getInstance().configureIfNeeded(app);
        // Each listing request gets the same single-row success reply, whatever status it asks
        // for.
        TestServer.answer(Credentials.CUSTOMER_LISTING, reply(Credentials.success, ROW));
        TestServer.answer(Credentials.CUSTOMER_MAIL_INFORMATION, reply(Credentials.success, MAIL));
        // A Value of "1" in Result1 is the success form that the stage posts get back.
        TestServer.answer(Credentials.STAFF_TRACKING, saved("1"));
    }

    /**
     * Wraps rows in the Response/ResultSet shape, with error code 0 and the given message.
     */
    private static String reply(String message, String rows) {
        return "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"" + message + "\"}],\"ResultSet\":[" + rows + "]}";
    }

    /**
     * Builds a reply with a Result1 Value. The tests use "1" for an accepted save or OTP and "0"
     * for a rejected OTP.
     */
    private static String saved(String value) {
        return "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"Success\"}],\"Result1\":[{\"Value\":\"" + value + "\"}]}";
    }

    /**
     * Parses each recorded body in order of arrival, so get(0) is the first request sent to that
     * method.
     */
    private static List<JsonObject> sent(String methodName) {
        List<JsonObject> bodies = new ArrayList<>();
        for (String body : TestServer.requests(methodName)) {
            bodies.add(new JsonParser().parse(body).getAsJsonObject());
        }
        return bodies;
    }

    /**
     * The trail that the trip's tracker stores.
     */
    private void storeTrail() {
        // Two points that differ only in latitude. Stage posts that send the stored trail must
        // carry both in order, so the second latitude, 9.91, is checked.
        List<LocationList> trail = new ArrayList<>();
        for (String latitude : new String[]{"9.90", "9.91"}) {
            LocationList point = new LocationList();
            point.setLatitude(latitude);
            point.setLongitude("76.2");
            trail.add(point);
        }
        MyPreference.saveLocationList(app, trail);
    }

    /**
     * A fix at 9.93, 76.26, stamped with the current time and fed straight to the shared
     * LocationProvider listener. The stage 4 post and the map marker expect these values back.
     */
    private void setFix() {
        Location fix = new Location("gps");
        fix.setLatitude(9.93);
        fix.setLongitude(76.26);
        fix.setTime(System.currentTimeMillis());
        LocationProvider.getInstance().onLocationChanged(fix);
    }

    /**
     * Polls the condition through TestServer.waitUntil.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        TestServer.waitUntil(condition);
    }

    /**
     * Waits for at least count requests rather than exactly count, so requests from earlier steps
     * still count toward the total.
     */
    private static void waitForRequests(final String methodName, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.requests(methodName).size() >= count;
            }
        });
    }

    /**
     * Passes status id 5 in the extras, which the to-customer listing sends as its StatusId. The
     * tested pages are 0 to-customer, 1 reached-customer, 2 disbursed (status 6), 3 withdrawn (7
     * and 8) and 4 to-branch.
     */
    private CurrentAssignmentsActivity openAssignments(int page) {
        Intent intent = new Intent(app, CurrentAssignmentsActivity.class);
        intent.putExtra(app.getString(R.string.label_status), "ASSIGNMENTS");
        intent.putExtra(app.getString(R.string.label_status_id), "5");
        CurrentAssignmentsActivity activity = Robolectric.buildActivity(CurrentAssignmentsActivity.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page);
        return activity;
    }

    /**
     * The pager's adapter is set asynchronously, so the helper waits for it and then idles the
     * main looper so the pager's fragments and their views exist.
     */
    private ActivityAssignments openAssignment(String fromFragment) throws Exception {
        Intent intent = new Intent(app, ActivityAssignments.class);
        intent.putExtra(app.getString(R.string.label_from_fragment), fromFragment);
        final ActivityAssignments activity = Robolectric.buildActivity(ActivityAssignments.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter() != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The view of the first fragment of that class whose status id argument matches (any when null).
     */
    private static View fragmentView(AppCompatActivity activity, Class<?> type, String statusId) {
        // A fragment without arguments matches only when statusId is null. This is how the two
        // LoanDispersedFragment tabs are told apart, by "6" and "7&8".
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            String id = fragment.getArguments() == null ? null
                    : fragment.getArguments().getString(activity.getString(R.string.label_status_id));
            if (type.isInstance(fragment) && (statusId == null || statusId.equals(id))) {
                return fragment.getView();
            }
        }
        // Fails the calling test when no fragment of that class and status id exists.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Waits for the list's rows and lays them out.
     */
    private static RecyclerView rows(View fragmentView, final int count) throws Exception {
        // Waits until the adapter holds exactly count rows. Robolectric runs no layout pass on its
        // own, so the list is measured and laid out at 480 by 800; otherwise getChildAt would find
        // no row views.
        final RecyclerView list = fragmentView.findViewById(R.id.rv_cust_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * All five tabs of the screen, each with its view.
     */
    private static List<Fragment> allTabs(CurrentAssignmentsActivity activity) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setOffscreenPageLimit(4);
        // The page limit of 4 set just before keeps all five tab fragments attached, which the
        // size check confirms.
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        assertEquals(5, tabs.size());
        return tabs;
    }

    /**
     * What a pull on the tab's list does: the spinner starts, then the tab refreshes.
     */
    private static SwipeRefreshLayout pull(Fragment tab) {
        // Mimics a swipe by turning the spinner on and then calling the tab's refresh listener
        // directly.
        SwipeRefreshLayout spinner = tab.getView().findViewById(R.id.swipe_refresh_layout);
        spinner.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
        return spinner;
    }

    /**
     * The rows the tab's list shows.
     */
    private static int shownRows(Fragment tab) {
        // Counts laid-out child views, not adapter items, so it reflects what the list is showing
        // after the main looper has run.
        return ((RecyclerView) tab.getView().findViewById(R.id.rv_cust_list)).getChildCount();
    }

    /**
     * Waits until no request's progress dialog is showing.
     */
    private static void waitForLoads() throws Exception {
        // getShownDialogs keeps dismissed dialogs, so the condition holds only when none of the
        // progress dialogs it lists is still showing.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog instanceof CustomProgressDialog && dialog.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Whether the latest dialog shows this text anywhere.
     */
    private static boolean dialogShows(String text) {
        // Looks only at the most recent dialog. The text may sit in any view of that dialog's
        // window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && TestServer.findText(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * The walkthrough overlays laid over the activity's window.
     */
    private static List<View> overlays(AppCompatActivity activity) {
        // The walkthrough overlays are attached as direct children of the decor view, so counting
        // them gives the number of walkthroughs currently showing.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<View> overlays = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialIntroView) {
                overlays.add(decor.getChildAt(i));
            }
        }
        return overlays;
    }

    private static void waitForDialog(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows(text);
            }
        });
    }

    /**
     * Long-presses the first row and picks the offered choice.
     */
    private void chooseStatus(RecyclerView list, String choice) {
        // The long press opens a list dialog. The choice is located by its text, so the order of
        // the offered options does not matter to the tests.
        list.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            choices.add(dialog.getListView().getAdapter().getItem(i).toString());
        }
        shadowOf(dialog.getListView()).performItemClick(choices.indexOf(choice));
    }

    private static Intent startedIntent(final AppCompatActivity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the intent in the queue until it is seen; the following get then
                // consumes it, so a later call sees the next started activity.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String startedActivity(AppCompatActivity activity) throws Exception {
        return startedIntent(activity).getComponent().getClassName();
    }

    @Test
    public void toCustomerAndReachedCustomerRowsOpenTheAssignment() throws Exception {
        CurrentAssignmentsActivity activity = openAssignments(0);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager has five tabs; the title at index 4 is checked against the way_to_customer
        // string.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(app.getString(R.string.way_to_customer), pager.getAdapter().getPageTitle(4));

        RecyclerView list = rows(fragmentView(activity, ToCustomerFragment.class, null), 1);
        // The first listing request is the to-customer tab's. It carries status 5 from the intent,
        // AppointmentStatus 2 and IsCustomerPinVerified 0.
        JsonObject request = sent(Credentials.CUSTOMER_LISTING).get(0);
        assertEquals("5", request.get("StatusId").getAsString());
        assertEquals("2", request.get("AppointmentStatus").getAsString());
        assertEquals("0", request.get("IsCustomerPinVerified").getAsString());

        // Customer info is primed before the click, because tapping a row fetches it before
        // ActivityAssignments starts.
        TestServer.answer(Credentials.CUSTOMER_INFO, reply(Credentials.success, "{\"CUSTOMER_NAME\":\"Asha\"}"));
        list.getChildAt(0).performClick();
        waitForRequests(Credentials.CUSTOMER_INFO, 1);
        assertEquals(ActivityAssignments.class.getName(), startedActivity(activity));

        // A reached-customer row opens the assignment at its OTP pages.
        activity = openAssignments(1);
        rows(fragmentView(activity, ReachedCustomerFragment.class, null), 1).getChildAt(0).performClick();
        // The count of 2 includes the request from the first tab's click.
        waitForRequests(Credentials.CUSTOMER_INFO, 2);
        Intent assignment = startedIntent(activity);
        assertEquals(ActivityAssignments.class.getName(), assignment.getComponent().getClassName());
        // The started intent carries the reached-customer marker, which tells ActivityAssignments
        // to open at its OTP pages.
        assertEquals(app.getString(R.string.fragment_reached_customer), assignment.getStringExtra(app.getString(R.string.label_from_fragment)));
    }

    @Test
    public void aPullWhileOfflineStopsTheSpinnerOnEveryTab() throws Exception {
        // A null active network means offline. Each tab's refresh must stop its spinner before
        // pull returns.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Fragment tab : allTabs(openAssignments(0))) {
            assertFalse(tab.getClass().getSimpleName(), pull(tab).isRefreshing());
        }
    }

    @Test
    public void aRefreshWhoseReplyIsAnErrorLeavesNoStaleRowsOnAnyTab() throws Exception {
        // The initial loads finish, and 100 ms more lets the rows be posted to the lists before
        // the refresh.
        List<Fragment> tabs = allTabs(openAssignments(0));
        waitForLoads();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Every listing now gets HTTP 404.
        TestServer.start();
        for (Fragment tab : tabs) {
            // Each tab must show rows before its pull, so the later zero count proves the rows
            // were removed.
            assertTrue(shownRows(tab) > 0);
            pull(tab);
        }
        waitForLoads();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment tab : tabs) {
            // After a failed refresh every tab shows zero rows instead of the rows from before.
            assertEquals(tab.getClass().getSimpleName(), 0, shownRows(tab));
        }
    }

    @Test
    public void withdrawnTabListsStatusSevenThenEightInOneList() throws Exception {
        // Tab 3 lists statuses 7 and 8. Tab 2, its neighbour, also loads status 6 while off
        // screen.
        CurrentAssignmentsActivity activity = openAssignments(3);
        RecyclerView list = rows(fragmentView(activity, LoanDispersedFragment.class, "7&8"), 2);

        // Listing requests with AppointmentStatus -1 are recorded as
        // StatusId/IsCustomerPinVerified. The disbursed tab sends 6/1 and the withdrawn tab sends
        // 7/-1, then 8/-1.
        List<String> statuses = new ArrayList<>();
        for (JsonObject request : sent(Credentials.CUSTOMER_LISTING)) {
            if (request.get("AppointmentStatus").getAsString().equals("-1")) {
                statuses.add(request.get("StatusId").getAsString() + "/" + request.get("IsCustomerPinVerified").getAsString());
            }
        }
        assertTrue(statuses.containsAll(Arrays.asList("6/1", "7/-1", "8/-1")));
        // Status 7 is requested before 8, and the rows follow that order: the dishonoured label
        // first, then customer withdrawal.
        assertTrue(statuses.indexOf("7/-1") < statuses.indexOf("8/-1"));
        assertEquals(app.getString(R.string.status_stf_dishonoured), ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(app.getString(R.string.status_cust_withdrawal), ((TextView) list.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void leavingBeforeTheWithdrawnTabsStatusSevenReplyEndsItsListing() throws Exception {
        // Built without intent extras. Tab 3 is selected so the status 7 request is in flight.
        ActivityController<CurrentAssignmentsActivity> screen = Robolectric.buildActivity(CurrentAssignmentsActivity.class).setup();
        // The withdrawn tab asks for status 7, and the user leaves before the reply arrives.
        ((ViewPager) screen.get().findViewById(R.id.view_pager)).setCurrentItem(3);
        // The screen is destroyed while the request is pending. waitForLoads then passes only if
        // its progress dialog stops showing anyway.
        screen.pause().stop().destroy();
        waitForLoads();
    }

    @Test
    public void reachedCustomerIsConfirmedThenOpensTheOtpTabAndBackReturnsToCustomer() throws Exception {
        // Uses the plain class-name marker, whereas the reached-customer marker comes from a
        // string resource.
        ActivityAssignments toCustomer = openAssignment("ToCustomerFragment");
        ViewPager pager = toCustomer.findViewById(R.id.view_pager);
        // The to-customer view has three pages and opens on page 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Device location mode is set to high accuracy before the pick button is pressed, the
        // state in which the confirm dialog is expected.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        toCustomer.findViewById(R.id.btn_pick).performClick();
        waitForDialog(app.getString(R.string.confirm_message_label));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Confirming restarts ActivityAssignments with the reached-customer marker and finishes
        // the current one.
        Intent reached = shadowOf(toCustomer).getNextStartedActivity();
        assertEquals(app.getString(R.string.fragment_reached_customer), reached.getStringExtra(app.getString(R.string.label_from_fragment)));
        assertTrue(toCustomer.isFinishing());

        ActivityAssignments otp = openAssignment(app.getString(R.string.fragment_reached_customer));
        pager = otp.findViewById(R.id.view_pager);
        // The reached-customer view has four pages and opens on page 2, whose title is the
        // loan-at-home details label.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(app.getString(R.string.label_l_h_details), pager.getAdapter().getPageTitle(2));

        // Back from the reached-customer view starts the to-customer view again instead of just
        // closing.
        otp.onBackPressed();
        Intent back = shadowOf(otp).getNextStartedActivity();
        assertEquals(ActivityAssignments.class.getName(), back.getComponent().getClassName());
        assertEquals("ToCustomerFragment", back.getStringExtra(app.getString(R.string.label_from_fragment)));
    }

    @Test
    public void otpIsRequiredThenAWrongOneFailsAndTheRightOnePostsStageThreeWithTheTrail() throws Exception {
        // The fix and the stored trail must both exist before the screen opens.
        setFix();
        storeTrail();
        ActivityAssignments activity = openAssignment(app.getString(R.string.fragment_reached_customer));
        View otp = fragmentView(activity, OTPDetailsFragment.class, null);

        // An empty OTP shows a field error and sends no request.
        otp.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Enter OTP", ((TextInputLayout) otp.findViewById(R.id.otp_layout)).getError().toString());
        assertTrue(TestServer.requests(Credentials.CONFIRM_OTP).isEmpty());

        // A Value of "0" means the OTP was rejected. The failure dialog shows and no stage post
        // follows.
        TestServer.answer(Credentials.CONFIRM_OTP, saved("0"));
        ((EditText) otp.findViewById(R.id.et_otp)).setText("1111");
        otp.findViewById(R.id.btn_confirm).performClick();
        waitForDialog(app.getString(R.string.failed_confirm_otp));
        assertEquals("1111", sent(Credentials.CONFIRM_OTP).get(0).get("CustomerPin").getAsString());
        assertTrue(TestServer.requests(Credentials.STAFF_TRACKING).isEmpty());

        // A Value of "1" accepts the same OTP. The stage 3 post carries appointment A1 and both
        // stored trail points in order, and the stored trail is emptied afterwards.
        TestServer.answer(Credentials.CONFIRM_OTP, saved("1"));
        otp.findViewById(R.id.btn_confirm).performClick();
        waitForDialog(app.getString(R.string.otp_confirmed_success));
        JsonObject stage = sent(Credentials.STAFF_TRACKING).get(0);
        assertEquals("3", stage.get("Status").getAsString());
        assertEquals("A1", stage.get("LahAppointmentId").getAsString());
        JsonArray points = stage.get("LatitudeAndLongitude").getAsJsonArray();
        assertEquals(2, points.size());
        assertEquals("9.91", points.get(1).getAsJsonObject().get("Latitude").getAsString());
        assertTrue(MyPreference.getLocationList(app).isEmpty());

        ((Button) TestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.label_ok))).performClick();
        // The OK button of the success dialog leads to the dashboard.
        assertEquals(DashboardActivity.class.getName(), startedActivity(activity));
    }

    @Test
    public void resendAndAWithdrawalThatNeedsAStatusAndAReason() throws Exception {
        setFix();
        // No trail is stored, so the stage 3 post takes its point from these saved coordinates,
        // latitude 9.8, not from the fix at 9.93.
        MyPreference.setCurrentLatitude(app, "9.8");
        MyPreference.setCurrentLongitude(app, "76.1");
        ActivityAssignments activity = openAssignment(app.getString(R.string.fragment_reached_customer));
        View otp = fragmentView(activity, OTPDetailsFragment.class, null);

        TestServer.answer(Credentials.RESEND_OTP, saved("1"));
        otp.findViewById(R.id.btn_resend).performClick();
        waitForDialog(app.getString(R.string.otp_send_success));
        // The resend request sends the profile's mobile number from setUp.
        assertEquals("9000000001", sent(Credentials.RESEND_OTP).get(0).get("MobileNo").getAsString());

        MaterialSpinner status = otp.findViewById(R.id.status);
        // Saving with no status shows the spinner error. Selecting position 1 and saving again
        // shows the reason error, and no withdrawal request goes out until both are given.
        otp.findViewById(R.id.btn2_save).performClick();
        assertEquals(app.getString(R.string.select_withdrawal_status), status.getError().toString());
        // Position 1 in the spinner is sent as WithdrawalStatus 8. Idling lets the selection
        // listener run before the next save.
        status.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        otp.findViewById(R.id.btn2_save).performClick();
        assertEquals(app.getString(R.string.enter_reason_withdrawal), ((TextInputLayout) otp.findViewById(R.id.reason_layout)).getError().toString());
        assertTrue(TestServer.requests(Credentials.LH_WITHDRAWAL_SAVE).isEmpty());

        TestServer.answer(Credentials.LH_WITHDRAWAL_SAVE, saved("1"));
        ((EditText) otp.findViewById(R.id.et_reason)).setText("Gold not ready");
        otp.findViewById(R.id.btn2_save).performClick();
        waitForDialog(app.getString(R.string.withdraw_saved_success));
        JsonObject withdrawal = sent(Credentials.LH_WITHDRAWAL_SAVE).get(0);
        assertEquals("8", withdrawal.get("WithdrawalStatus").getAsString());
        assertEquals("Gold not ready", withdrawal.get("WithdrawalReason").getAsString());
        JsonObject stage = sent(Credentials.STAFF_TRACKING).get(0);
        assertEquals("3", stage.get("Status").getAsString());
        // No trail is stored yet: the last position the tracker saw is sent instead.
        assertEquals("9.8", stage.get("LatitudeAndLongitude").getAsJsonArray().get(0).getAsJsonObject().get("Latitude").getAsString());
        // The withdrawal ends the trip, so the trip flag is cleared.
        assertFalse(MyPreference.getTripStatus(app));
    }

    @Test
    public void disbursedRowShowsTheWalkthroughAndNextCustomerPostsStageFour() throws Exception {
        setFix();
        // Tab 2 lists status 6 with the loan_disbursed label. Waiting 300 ms lets exactly one
        // walkthrough overlay appear.
        CurrentAssignmentsActivity activity = openAssignments(2);
        RecyclerView list = rows(fragmentView(activity, LoanDispersedFragment.class, "6"), 1);
        assertEquals(app.getString(R.string.loan_disbursed), ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, overlays(activity).size());

        // Next customer starts ListTabActivity and posts stage 4 for A1 with a zero estimated time
        // and the fix latitude 9.93. It also adds A1 to the set of previous appointment ids and
        // clears the trip flag.
        chooseStatus(list, app.getString(R.string.next_customer));
        assertEquals(ListTabActivity.class.getName(), startedActivity(activity));
        JsonObject stage = sent(Credentials.STAFF_TRACKING).get(0);
        assertEquals("4", stage.get("Status").getAsString());
        assertEquals("A1", stage.get("LahAppointmentId").getAsString());
        assertEquals("+00 00:00:00.000000", stage.get("EstimatedTime").getAsString());
        assertEquals("9.93", stage.get("LatitudeAndLongitude").getAsJsonArray().get(0).getAsJsonObject().get("Latitude").getAsString());
        assertEquals(new HashSet<>(Arrays.asList("A1")), MyPreference.getPrevLahAppointmentIdSet(app));
        assertFalse(MyPreference.getTripStatus(app));
    }

    @Test
    public void theLongPressWalkthroughShowsOnceOverTheTabTheUserIsOn() throws Exception {
        CurrentAssignmentsActivity activity = openAssignments(3);
        // The withdrawn tab lists status 7 and 8 rows, its neighbours list theirs unseen.
        rows(fragmentView(activity, LoanDispersedFragment.class, "7&8"), 2);
        // The neighbouring tabs also load their rows, yet only one overlay appears: the one for
        // the tab the user is on.
        rows(fragmentView(activity, LoanDispersedFragment.class, "6"), 1);
        rows(fragmentView(activity, ToBranchFragment.class, null), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        List<View> overlays = overlays(activity);
        assertEquals(1, overlays.size());
        // A touch-up event on the overlay dismisses it.
        overlays.get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(overlays(activity).isEmpty());

        // Arriving at the to-branch tab shows its own walkthrough over the rows it already lists.
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(4);
        // Selecting tab 4 brings up that tab's own walkthrough over the rows it already lists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, overlays(activity).size());
    }

    @Test
    public void goToBranchPostsStageFiveOpensMapMeAndStartsTheTracker() throws Exception {
        // The mail information supplies the branch coordinates that MapMeActivity later marks.
        setFix();
        ((GlobalApplication) app).setMailInformationResultSet(new Gson().fromJson("{\"BRANCH_LATTITUDE\":\"9.98\",\"BRANCH_LONGITUDE\":\"76.3\","
                + "\"CUSTOMER_LATTITUDE\":\"9.95\",\"CUSTOMER_LONGITUDE\":\"76.28\"}", MailInformationResultSet.class));
        CurrentAssignmentsActivity activity = openAssignments(3);
        RecyclerView list = rows(fragmentView(activity, LoanDispersedFragment.class, "7&8"), 2);

        // Go to branch starts MapMeActivity, posts stage 5 and schedules an alarm repeating every
        // 60000 ms.
        chooseStatus(list, app.getString(R.string.go_to_branch));
        assertEquals(MapMeActivity.class.getName(), startedActivity(activity));
        assertEquals("5", sent(Credentials.STAFF_TRACKING).get(0).get("Status").getAsString());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(60000L, shadowOf(alarms).getNextScheduledAlarm().interval);

        // Map me at once shows the branch and the position that stage 5 posted.
        MapMeActivity mapMe = Robolectric.buildActivity(MapMeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Markers map a title to "latitude,longitude". The branch comes from the mail information
        // and "you" comes from the fix. A size of 2 means no customer marker is added.
        Map<String, String> markers = TestServer.markers(mapMe);
        assertEquals("9.98,76.3", markers.get(app.getString(R.string.branch)));
        assertEquals("9.93,76.26", markers.get(app.getString(R.string.label_map_you)));
        assertEquals(2, markers.size());
    }

    @Test
    public void reachedBranchWalksThePendingIdsThenOpensTheDashboard() throws Exception {
        setFix();
        storeTrail();
        // Two calls add P1 and P2 to the pending set, which already holds nothing for this trip's
        // A1.
        MyPreference.setPrevLahAppointmentIdSet(app, "P1");
        MyPreference.setPrevLahAppointmentIdSet(app, "P2");
        CurrentAssignmentsActivity activity = openAssignments(4);
        RecyclerView list = rows(fragmentView(activity, ToBranchFragment.class, null), 1);
        // Rows on the to-branch tab hide their status label.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_status).getVisibility());

        // Reached branch opens the dashboard and posts stage 6 for A1 first, then for P1 and P2 in
        // any order. Each post carries the full two-point trail, and the pending set is cleared to
        // null afterwards.
        chooseStatus(list, app.getString(R.string.reached_branch));
        assertEquals(DashboardActivity.class.getName(), startedActivity(activity));
        List<String> ids = new ArrayList<>();
        for (JsonObject stage : sent(Credentials.STAFF_TRACKING)) {
            assertEquals("6", stage.get("Status").getAsString());
            assertEquals(2, stage.get("LatitudeAndLongitude").getAsJsonArray().size());
            ids.add(stage.get("LahAppointmentId").getAsString());
        }
        assertEquals("A1", ids.get(0));
        assertEquals(new HashSet<>(Arrays.asList("A1", "P1", "P2")), new HashSet<>(ids));
        assertEquals(3, ids.size());
        assertNull(MyPreference.getPrevLahAppointmentIdSet(app));
        // Removing an id once the set is cleared leaves it absent.
        MyPreference.removePrevLahAppointmentIdSet(app, "P1");
        assertNull(MyPreference.getPrevLahAppointmentIdSet(app));
        assertFalse(MyPreference.getTripStatus(app));
    }

    @Test
    public void statusUpdateWithoutAPositionOnlyShowsTheError() throws Exception {
        // With no setFix, the LocationProvider reset in setUp has no position, so the choice shows
        // the error toast and posts nothing.
        CurrentAssignmentsActivity activity = openAssignments(4);
        RecyclerView list = rows(fragmentView(activity, ToBranchFragment.class, null), 1);
        chooseStatus(list, app.getString(R.string.reached_branch));
        assertEquals(app.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.requests(Credentials.STAFF_TRACKING).isEmpty());
    }
}

/*
 * Robolectric tests for an approved request, all run against TestServer. setUp clears the server's
 * answers and recorded requests. It also seeds a token, user, request 41, a system date and a
 * customer profile with org unit 101. Each test builds its screen and answers the server methods
 * it expects before the click that sends them, since unanswered methods get 404. It drives the UI
 * through form, fill and click, and waits with await while the main looper runs. It then checks
 * the recorded bodies through last() and the dialogs through dialogShows.
 */
package mibetia.com.loanathome.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.fragment.AppointmentFragment;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.EmpItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An approved request: the appointment tab, employee search, schedule search and the
 * appointment save with its clash check and result branches.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityApprovedTest {

    /**
     * One employee search row. The first test sends it twice, once with EMPID changed to E22, so
     * the search list has exactly two entries.
     */
    private static final String EMP = "{\"EMPID\":\"E21\",\"EMPNAME\":\"Rahul Menon\",\"EMPCODE\":\"C210\","
            + "\"GENDER\":\"M\",\"ADDRESS\":\"Main Road\",\"STATE\":\"Kerala\"}";

    private GlobalApplication app;
    /** The picked appointment day, 20 days ahead, and its server form (yyyy-MM-dd). */
    private Calendar day;
    /**
     * Builds the APPOINTMENT_DATE values of the schedule replies and the expected DateFrom and
     * DateTo, e.g. serverDay followed by T00:00:00.
     */
    private String serverDay;

    @Before
    public void setUp() throws Exception {
        // Clears the previous test's answers and requests, and ShadowToast.reset clears its
        // toasts, so counts such as shownToastCount start at zero.
        TestServer.start();
        ShadowToast.reset();
        app = (GlobalApplication) RuntimeEnvironment.getApplication();
        MyPreference.setToken(app, "tok");
        MyPreference.setUserId(app, "U1");
        MyPreference.setLahRequestId(app, "41");
        MyPreference.setSystemDate(app, "2020-01-01T00:00:00");
        CustomerProfile profile = new CustomerProfile();
        profile.setCustomerName("Asha");
        profile.setOrgunitId("101");
        profile.setMobileNumber("9000000001");
        profile.setdOB("NA");
        profile.setAmountRequiredOn("NA");
        // The screens read the customer name, org unit and mobile number from this profile. The
        // mobile number reappears as MobileNo in the save body, and the org unit as OrgUnitId in
        // the employee search.
        app.setCustomerProfile(profile);
        // By default there is no staff member, so the staff field starts empty. The first
        // assertion of the empty-field test relies on this; openWithStaff replaces it.
        app.setEmpData(new EmpItem(null, null, null));
        day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 20);
        // %tY-%<tm-%<td reuses the one Calendar argument three times, giving a four-digit year, a
        // two-digit month and a two-digit day. Locale.US keeps the digits ASCII.
        serverDay = String.format(Locale.US, "%tY-%<tm-%<td", day);
    }

    /**
     * ERROR_CODE is fixed at "0" and only ERROR_MSG changes. rows is pasted raw into the array, so
     * an empty string yields ResultSet [].
     */
    private static String reply(String message, String rows) {
        return "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"" + message + "\"}],\"ResultSet\":[" + rows + "]}";
    }

    /**
     * A save reply whose single Result1 row carries value as text, e.g. "1" for a saved
     * appointment or "0" for one that was not saved.
     */
    private static String saved(String message, String value) {
        return "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"" + message + "\"}],\"Result1\":[{\"Value\":\"" + value + "\"}]}";
    }

    private static JsonObject last(String methodName) {
        // Takes the newest body of that method; with none recorded, get(-1) throws, so call it
        // only after waiting for the request.
        List<String> bodies = TestServer.requests(methodName);
        return new JsonParser().parse(bodies.get(bodies.size() - 1)).getAsJsonObject();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        TestServer.waitUntil(condition);
    }

    /** True when the latest dialog shows the text; OK is pressed when asked. */
    private static boolean dialogShows(String text, boolean pressOk) {
        // Only the latest dialog is checked, so a dialog still open beneath it counts for nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        View root = dialog.getWindow().getDecorView();
        if (TestServer.findText(root, text) == null) {
            return false;
        }
        if (pressOk) {
            // Assumes the app's alert layout with btn_ok; pressing it closes the alert so the next
            // wait sees a fresh dialog.
            root.findViewById(R.id.btn_ok).performClick();
        }
        return true;
    }

    /**
     * The appointment tab is found among the activity's fragments, and its root view serves as the
     * form.
     */
    private static View form(ActivityApproved activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppointmentFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no appointment tab");
    }

    /** Clicks once the main looper has run, as ButterKnife's debouncing and dialogs need. */
    private static void click(View view) {
        // Idling first lets posted work and dialog setup finish before the click; idling again
        // runs what the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView list) {
        // Measuring with spec 0, unspecified, and laying out at 480 by 800 makes the RecyclerView
        // create its child rows. Without this, getChildAt finds none.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    /** Picks the appointment day and the time through the form's own pickers, and types the venue. */
    private void fill(View form, int hour, int minute, String venue) {
        // The form's own date and time listeners write the fields, so they carry exactly the
        // format the screen builds for a user.
        form.findViewById(R.id.et_appointment_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        form.findViewById(R.id.et_appointment_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) form.findViewById(R.id.et_venue)).setText(venue);
    }

    /**
     * The staff member E21 is set before the activity is built, so the form opens with its staff
     * already filled.
     */
    private ActivityApproved openWithStaff() {
        app.setEmpData(new EmpItem("E21", "Rahul Menon", "C210"));
        return Robolectric.buildActivity(ActivityApproved.class).setup().get();
    }

    @Test
    public void opensOnTheAppointmentTabAndAPickedEmployeeFillsTheStaffFields() throws Exception {
        // The controller is kept so the test can pause and resume the screen after the employee is
        // picked.
        ActivityController<ActivityApproved> controller = Robolectric.buildActivity(ActivityApproved.class).setup();
        ActivityApproved activity = controller.get();
        // Index 1 of the view pager is the tab this screen opens on, and it holds the appointment
        // form.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        View form = form(activity);

        click(form.findViewById(R.id.branch_emp_search));
        // Robolectric only records the started intent, so the search screen is built here from
        // that same intent.
        Intent search = shadowOf(activity).getNextStartedActivity();
        final EmpSearchActivity empSearch = Robolectric.buildActivity(EmpSearchActivity.class, search).setup().get();
        TestServer.answer(Credentials.EMP_SEARCH, reply(Credentials.success, EMP + "," + EMP.replace("E21", "E22")));
        ((EditText) empSearch.findViewById(R.id.et_emp_name)).setText("Rahul");
        click(empSearch.findViewById(R.id.btn_search));
        final RecyclerView list = empSearch.findViewById(R.id.rv_emp_search);
        // Waits until both rows are bound, which also proves the reply was parsed.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            }
        });
        JsonObject request = last(Credentials.EMP_SEARCH);
        assertEquals("Rahul", request.get("EmployeeName").getAsString());
        // The typed name goes out as EmployeeName, and OrgUnitId comes from the profile seeded in
        // setUp.
        assertEquals("101", request.get("OrgUnitId").getAsString());

        layout(list);
        // Adding the first row, E21, closes the search screen.
        list.getChildAt(0).findViewById(R.id.add_btn).performClick();
        assertTrue(empSearch.isFinishing());
        // The staff fields are checked only after a pause and resume of the approved screen; that
        // is when the picked employee shows in them.
        controller.pause().resume();
        assertEquals("Rahul Menon", ((EditText) form.findViewById(R.id.et_staff_branch_name)).getText().toString());
        assertEquals("C210", ((EditText) form.findViewById(R.id.et_staff_branch_code)).getText().toString());
    }

    @Test
    public void employeeSearchNeedsFiveLettersOfTheNameOrACode() throws Exception {
        EmpSearchActivity activity = Robolectric.buildActivity(EmpSearchActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_emp_name);
        EditText code = activity.findViewById(R.id.et_emp_code);
        View search = activity.findViewById(R.id.btn_search);

        // With both name and code empty, the search shows a toast and sets no field error.
        click(search);
        assertEquals(activity.getString(R.string.enter_employee_name_code), ShadowToast.getTextOfLatestToast());
        assertNull(name.getError());

        // Four letters fall short of the five-letter minimum, so the error is shown on the name
        // field and no request is sent.
        name.setText("Rahu");
        click(search);
        assertEquals(activity.getString(R.string.employee_name_at_least_five), name.getError().toString());
        assertTrue(TestServer.requests(Credentials.EMP_SEARCH).isEmpty());

        // A code alone is enough, even beside a short name.
        code.setText("C210");
        click(search);
        // Waits for exactly one request, the one made with the code alone.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.requests(Credentials.EMP_SEARCH).size() == 1;
            }
        });
        assertEquals("C210", last(Credentials.EMP_SEARCH).get("EmployeeCode").getAsString());
    }

    @Test
    public void scheduleSearchListsTheMembersAppointmentsInTheRange() throws Exception {
        ActivityApproved approved = openWithStaff();
        click(form(approved).findViewById(R.id.txt_schedule));
        final ScheduleSearchActivity activity = Robolectric.buildActivity(ScheduleSearchActivity.class,
                shadowOf(approved).getNextStartedActivity()).setup().get();

        // With From empty, the error is shown on the From layout and no request is sent.
        click(activity.findViewById(R.id.branch_btn_search));
        assertEquals(activity.getString(R.string.from_cannot_empty),
                ((TextInputLayout) activity.findViewById(R.id.emp_appointment_from_layout)).getError().toString());
        assertTrue(TestServer.requests(Credentials.SCHEDULE_SEARCH).isEmpty());

        // From and To are set to the same day, so the range is that single day.
        for (int field : new int[]{R.id.et_appointment_from, R.id.et_appointment_to}) {
            activity.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Two appointments on the day, at 10:00 and 15:30. The check on the row at position 1
        // shows the list keeps the reply's order.
        TestServer.answer(Credentials.SCHEDULE_SEARCH, reply(Credentials.success,
                "{\"APPOINTMENT_DATE\":\"" + serverDay + "T10:00:00\",\"EMPCODE\":\"C210\",\"CUSTOMER_NAME\":\"Asha\"},"
                        + "{\"APPOINTMENT_DATE\":\"" + serverDay + "T15:30:00\",\"EMPCODE\":\"C210\",\"CUSTOMER_NAME\":\"Binu\"}"));
        click(activity.findViewById(R.id.branch_btn_search));
        final RecyclerView list = activity.findViewById(R.id.rv_schedule_search);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            }
        });
        JsonObject request = last(Credentials.SCHEDULE_SEARCH);
        // EmployeeId is the staff member set by openWithStaff, and both dates go out as midnight
        // in yyyy-MM-ddTHH:mm:ss form.
        assertEquals("E21", request.get("EmployeeId").getAsString());
        assertEquals(serverDay + "T00:00:00", request.get("DateFrom").getAsString());
        assertEquals(serverDay + "T00:00:00", request.get("DateTo").getAsString());
        layout(list);
        assertEquals("Binu", ((TextView) list.getChildAt(1).findViewById(R.id.customer_name)).getText().toString());
    }

    @Test
    public void aServerErrorOnTheEmployeeOrScheduleSearchShowsTheGenericAlert() throws Exception {
        final String failed = app.getString(R.string.unable_to_process);
        // No answer is set for either search, so the server replies 404 and each screen shows the
        // generic unable_to_process alert.
        EmpSearchActivity empSearch = Robolectric.buildActivity(EmpSearchActivity.class).setup().get();
        ((EditText) empSearch.findViewById(R.id.et_emp_code)).setText("C210");
        click(empSearch.findViewById(R.id.btn_search));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // OK is pressed so this alert is closed before the schedule screen opens its own.
                return dialogShows(failed, true);
            }
        });

        ScheduleSearchActivity schedule = Robolectric.buildActivity(ScheduleSearchActivity.class).setup().get();
        // The pickers are confirmed with their preset day, since this test only needs both fields
        // filled.
        for (int field : new int[]{R.id.et_appointment_from, R.id.et_appointment_to}) {
            schedule.findViewById(field).performClick();
            click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        click(schedule.findViewById(R.id.branch_btn_search));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows(failed, false);
            }
        });
    }

    @Test
    public void aFreeSlotSavesWithNextStatusFiveAndReturnsToTheDashboard() throws Exception {
        final ActivityApproved activity = openWithStaff();
        View form = form(activity);
        fill(form, 10, 15, "Branch office");
        // NoDataFound from the clash check means there is no appointment that day, so the save
        // goes ahead.
        TestServer.answer(Credentials.SCHEDULE_SEARCH, reply(Credentials.NoDataFound, ""));
        TestServer.answer(Credentials.APPOINTMENT_SAVE, saved(Credentials.success, "1"));
        click(form.findViewById(R.id.btn_next));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows(activity.getString(R.string.appointment_saved), true);
            }
        });

        // The clash check sends the day as MM/dd/yyyy, unlike the schedule screen's
        // yyyy-MM-ddT00:00:00.
        String appointmentDay = String.format(Locale.US, "%tm/%<td/%<tY", day);
        assertEquals(appointmentDay, last(Credentials.SCHEDULE_SEARCH).get("DateFrom").getAsString());
        JsonObject save = last(Credentials.APPOINTMENT_SAVE);
        assertEquals("E21", save.get("StfEmpId").getAsString());
        assertEquals("41", save.get("LahRequestId").getAsString());
        // A free slot is saved with the next status 5, along with the request id 41 seeded in
        // setUp.
        assertEquals("5", save.get("nextStatus").getAsString());
        assertEquals("9000000001", save.get("MobileNo").getAsString());
        assertEquals("Branch office", save.get("Venue").getAsString());
        // The picked 10:15 goes out in 12-hour form after the day, e.g. 10 and 15 give "10:15 AM".
        assertEquals(appointmentDay + " 10:15 AM", save.get("AppointmentDate").getAsString());
        // Pressing OK on the saved alert opens the dashboard and finishes this screen.
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyStaffDateOrVenueShowsItsErrorAndSendsNothing() {
        View form = form(Robolectric.buildActivity(ActivityApproved.class).setup().get());
        View save = form.findViewById(R.id.btn_next);
        // No staff member is set here, so the first error lands on the staff layout.
        click(save);
        assertTrue(((TextInputLayout) form.findViewById(R.id.staff_name_layout)).getError() != null);

        form = form(openWithStaff());
        ((EditText) form.findViewById(R.id.et_venue)).setText("Branch office");
        // With staff and venue present, the empty date is what stops the save.
        click(form.findViewById(R.id.btn_next));
        assertTrue(((TextInputLayout) form.findViewById(R.id.date_layout)).getError() != null);

        // All the fields are filled except the venue, whose empty text raises the venue error.
        fill(form, 10, 15, "");
        click(form.findViewById(R.id.btn_next));
        assertTrue(((TextInputLayout) form.findViewById(R.id.venue_layout)).getError() != null);
        // None of the three errors sent anything, neither the clash check nor the save.
        assertTrue(TestServer.requests(Credentials.SCHEDULE_SEARCH).isEmpty());
        assertTrue(TestServer.requests(Credentials.APPOINTMENT_SAVE).isEmpty());
    }

    @Test
    public void onlyATimeWithinThirtyMinutesOfAnotherAppointmentIsAClash() throws Exception {
        final ActivityApproved activity = openWithStaff();
        View form = form(activity);
        // The member has one appointment that day, at 10:00, and every save attempt gets that same
        // reply.
        TestServer.answer(Credentials.SCHEDULE_SEARCH, reply(Credentials.success,
                "{\"APPOINTMENT_DATE\":\"" + serverDay + "T10:00:00\"}"));
        TestServer.answer(Credentials.APPOINTMENT_SAVE, saved(Credentials.success, "1"));
        // The clash toast text is compared literally, as the screen shows it.
        String clash = "The selected employee had already appointment for the this date and time";

        // Four hours and ten minutes later is free.
        fill(form, 14, 10, "Branch office");
        click(form.findViewById(R.id.btn_next));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows(activity.getString(R.string.appointment_saved), false);
            }
        });
        // The free time raised no toast, so the clash check let the save through.
        assertEquals(0, ShadowToast.shownToastCount());

        // 10:25 is 25 minutes after 10:00, inside the thirty-minute window, so this time is
        // refused with a toast.
        fill(form, 10, 25, "Branch office");
        click(form.findViewById(R.id.btn_next));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == 1;
            }
        });
        assertEquals(clash, ShadowToast.getTextOfLatestToast());
        // The clash stops the save: only the free time was sent.
        Thread.sleep(500);
        assertEquals(1, TestServer.requests(Credentials.APPOINTMENT_SAVE).size());
    }

    @Test
    public void aRefusedOrUnsavedAppointmentShowsItsAlertAndStays() throws Exception {
        final ActivityApproved activity = openWithStaff();
        View form = form(activity);
        fill(form, 11, 0, "Branch office");
        // The clash check always finds no appointment here, so each attempt reaches the save.
        TestServer.answer(Credentials.SCHEDULE_SEARCH, reply(Credentials.NoDataFound, ""));
        // Two outcomes that both stay on the screen. FAILED with value 0 shows
        // already_have_appointment. success with value 0 shows failed_to_withdraw.
        String[][] branches = {{saved(Credentials.FAILED, "0"), activity.getString(R.string.already_have_appointment)},
                {saved(Credentials.success, "0"), activity.getString(R.string.failed_to_withdraw)}};
        for (final String[] branch : branches) {
            TestServer.answer(Credentials.APPOINTMENT_SAVE, branch[0]);
            // The same filled form is sent once for each outcome, and OK closes each alert before
            // the next attempt.
            click(form.findViewById(R.id.btn_next));
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return dialogShows(branch[1], true);
                }
            });
        }
        // One save per outcome. Neither reply opens another screen or finishes this one.
        assertEquals(2, TestServer.requests(Credentials.APPOINTMENT_SAVE).size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }
}

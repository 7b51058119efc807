/*
 * Robolectric tests for the request list of one status. The tests cover the listing request body
 * and its default date range, searching and refreshing with a picked from-date, clearing rows on
 * refresh, the no-data layout, the home menu, and where a tapped row leads for approved and
 * confirmed requests. Server answers are registered before each screen opens, because the listing
 * is requested as soon as the screen resumes. The static `reply` and `last` helpers here are also
 * used by the profile tests.
 */
package mibetia.com.loanathome.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.MyPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request list of one status: its listing request, search, refresh, no data, home
 * and the row routing by status.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListDetailTest {

    /**
     * One listing row with CUSTOMER_ID "0" and request id "41"; the routing test expects that id
     * in the info request.
     */
    private static final String ROW = "{\"CUSTOMER_NAME\":\"Asha\",\"UNIT_NAME\":\"Main\",\"UNIT_CODE\":\"U1\","
            + "\"REQUEST_DATE\":\"2026-02-20T10:00:00\",\"MOBILE_NUMBER\":\"9000000001\",\"PIN_CODE\":\"682001\","
            + "\"LAH_REQUEST_ID\":\"41\",\"CUSTOMER_ID\":\"0\"}";

    @Before
    public void setUp() throws Exception {
        // A fresh start for each test keeps the request counts asserted below limited to this
        // test.
        TestServer.start();
        MyPreference.setToken(RuntimeEnvironment.getApplication(), "tok");
        MyPreference.setOrgUnitId(RuntimeEnvironment.getApplication(), "101");
        MyPreference.setEmpId(RuntimeEnvironment.getApplication(), "E7");
        MyPreference.setSystemDate(RuntimeEnvironment.getApplication(), "2026-03-01T00:00:00");
    }

    /**
     * Wraps rows in a success envelope under ResultSet; the message selects the branch, such as
     * success or no data found.
     */
    static String reply(String message, String rows) {
        return "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"" + message + "\"}],\"ResultSet\":[" + rows + "]}";
    }

    /**
     * Parses the body of the most recent request sent for the method. It throws an index exception
     * if no request was recorded.
     */
    static JsonObject last(String methodName) {
        List<String> bodies = TestServer.requests(methodName);
        return new JsonParser().parse(bodies.get(bodies.size() - 1)).getAsJsonObject();
    }

    /**
     * `setup()` resumes the screen, so the listing request is sent before this returns.
     */
    private ActivityListDetail open(String status, String statusId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListDetail.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_status), status);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_status_id), statusId);
        return Robolectric.buildActivity(ActivityListDetail.class, intent).setup().get();
    }

    /**
     * Polls until the adapter holds exactly count rows; the value is an exact match, not a
     * minimum.
     */
    private static void waitForRows(final RecyclerView list, final int count) throws Exception {
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void listsItsStatusThenSearchesAndRefreshesThePickedRange() throws Exception {
        TestServer.answer(Credentials.CUSTOMER_LISTING, reply(Credentials.success, ROW + "," + ROW));
        ActivityListDetail activity = open("PENDING", "1.0");
        RecyclerView list = activity.findViewById(R.id.rv_cust_list);
        waitForRows(list, 2);

        JsonObject request = last(Credentials.CUSTOMER_LISTING);
        assertEquals("1.0", request.get("StatusId").getAsString());
        assertEquals("101", request.get("BranchId").getAsString());
        // EmployeeId is expected as "0" even though an employee id is stored in setUp.
        assertEquals("0", request.get("EmployeeId").getAsString());
        assertEquals("0", request.get("AppointmentStatus").getAsString());
        assertEquals("-1", request.get("IsCustomerPinVerified").getAsString());
        // With the stored system date, the default range is expected to run from thirty days
        // earlier to the last day of that month.
        assertEquals("2026-01-30T00:00:00", request.get("FromDate").getAsString());
        assertEquals("2026-03-31T00:00:00", request.get("ToDate").getAsString());

        TestServer.answer(Credentials.CUSTOMER_LISTING, reply(Credentials.success, ROW));
        // Setting only the from-date changes FromDate in the search request; ToDate keeps its
        // default.
        activity.dateFrom.onDateSet(null, 2026, Calendar.FEBRUARY, 20);
        activity.findViewById(R.id.iv_search).performClick();
        waitForRows(list, 1);
        assertEquals("2026-02-20T00:00:00", last(Credentials.CUSTOMER_LISTING).get("FromDate").getAsString());
        assertEquals("2026-03-31T00:00:00", last(Credentials.CUSTOMER_LISTING).get("ToDate").getAsString());

        // Refresh sends a third listing request that reuses the picked from-date instead of
        // resetting to the default range.
        activity.onRefresh();
        waitForRows(list, 1);
        assertEquals(3, TestServer.requests(Credentials.CUSTOMER_LISTING).size());
        assertEquals("2026-02-20T00:00:00", last(Credentials.CUSTOMER_LISTING).get("FromDate").getAsString());

        // The home menu item opens the dashboard and finishes the list.
        shadowOf(activity).clickMenuItem(R.id.action_home);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshClearsTheShownRowsAtOnce() throws Exception {
        TestServer.answer(Credentials.CUSTOMER_LISTING, reply(Credentials.success, ROW + "," + ROW));
        ActivityListDetail activity = open("PENDING", "1.0");
        RecyclerView list = activity.findViewById(R.id.rv_cust_list);
        waitForRows(list, 2);
        ActivityCustomerProfileTest.settle();
        // `settle` lays out the list so both rows exist as child views before the refresh.
        assertEquals(2, list.getChildCount());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is removed before the refresh, and the list is expected to have no
        // child views right after it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.onRefresh();
        ActivityCustomerProfileTest.settle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void noDataFoundShowsTheNoDataLayout() throws Exception {
        // The NoDataFound message with no rows drives this branch; status id "3.0" is the rejected
        // list.
        TestServer.answer(Credentials.CUSTOMER_LISTING, reply(Credentials.NoDataFound, ""));
        final ActivityListDetail activity = open("REJECTED", "3.0");
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE;
            }
        });
        // The no-data layout replaces the list rather than appearing beside it.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_cust_list).getVisibility());
    }

    /**
     * Pending and rejected rows are followed by the profile tests; approved and confirmed here.
     */
    @Test
    public void tappedRowLoadsTheRequestAndRoutesByStatus() throws Exception {
        TestServer.answer(Credentials.CUSTOMER_LISTING, reply(Credentials.success, ROW));
        TestServer.answer(Credentials.CUSTOMER_INFO, reply(Credentials.success,
                "{\"CUSTOMER_NAME\":\"Asha\",\"CUSTOMER_ID\":\"0\"}"));
        // Each route gives a status name, its status id and the screen a tapped row should open.
        String[][] routes = {{"APPROVED", "2.0", ActivityApproved.class.getName()},
                {"CONFIRMED", "5.0", ActivityConfirmed.class.getName()}};
        for (String[] route : routes) {
            final ActivityListDetail activity = open(route[0], route[1]);
            RecyclerView list = activity.findViewById(R.id.rv_cust_list);
            waitForRows(list, 1);
            // The list needs a measure and layout pass before its first row view exists to be
            // clicked.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            list.getChildAt(0).performClick();
            TestServer.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.isFinishing();
                }
            });
            // The info request carries the LAH_REQUEST_ID of the tapped row.
            assertEquals("41", last(Credentials.CUSTOMER_INFO).get("LahRequestId").getAsString());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(route[2], next.getComponent().getClassName());
            // The plain list never enables the appointment pick; only the user's own tabs do.
            assertFalse(next.getBooleanExtra(activity.getString(R.string.label_enable_appointment), false));
        }
    }
}

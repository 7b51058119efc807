/*
 * Opens ListTabActivity for status id 5.0 with a stored employee, org unit and system date, and
 * checks its three appointment tabs. Each tab is backed by a fragment that posts its own
 * Credentials.CUSTOMER_LISTING request. The first case reads the three recorded request bodies
 * with Gson and tells the tabs apart by date range and employee id. The second fills every tab
 * with scrollable rows, then resets the server so the next reply is an HTTP error. It refreshes
 * each tab to check that the list empties at once and the spinner stops once the error is handled.
 */
package mibetia.com.loanathome.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.MyPreference;

import static org.junit.Assert.assertEquals;

/**
 * The confirmed appointments in three tabs: each tab's listing request.
 */
@RunWith(RobolectricTestRunner.class)
public class ListTabActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        MyPreference.setToken(RuntimeEnvironment.getApplication(), "tok");
        MyPreference.setOrgUnitId(RuntimeEnvironment.getApplication(), "101");
        MyPreference.setEmpId(RuntimeEnvironment.getApplication(), "E7");
        MyPreference.setSystemDate(RuntimeEnvironment.getApplication(), "2026-03-01T00:00:00");
    }

    /**
     * The listing requests send this status id as StatusId.
     */
    private static ListTabActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListTabActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_status), "CONFIRMED");
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_status_id), "5.0");
        return Robolectric.buildActivity(ListTabActivity.class, intent).setup().get();
    }

    @Test
    public void threeTabsListOverdueMineAndBranch() throws Exception {
        // NoDataFound answers all three tabs; only the requests are checked.
        TestServer.answer(Credentials.CUSTOMER_LISTING,
                ActivityListDetailTest.reply(Credentials.NoDataFound, ""));
        ListTabActivity activity = open();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.overdue_appointments), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.my_appointments), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.branch), tabs.getTabAt(2).getText().toString());
        // The pager opens on the middle tab, the user's own appointments.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        // With the middle tab current, the pager's default offscreen limit of one keeps both
        // neighbours alive, so all three fragments send a request.
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.requests(Credentials.CUSTOMER_LISTING).size() == 3;
            }
        });
        // Keyed by employee and range: overdue and mine are the user's, branch is everyone's.
        Map<String, String> ranges = new HashMap<>();
        for (String body : TestServer.requests(Credentials.CUSTOMER_LISTING)) {
            JsonObject request = new JsonParser().parse(body).getAsJsonObject();
            assertEquals("5.0", request.get("StatusId").getAsString());
            // Every tab sends -1 for IsCustomerPinVerified.
            assertEquals("-1", request.get("IsCustomerPinVerified").getAsString());
            ranges.put(request.get("FromDate").getAsString() + " " + request.get("ToDate").getAsString(),
                    request.get("EmployeeId").getAsString());
        }
        // Relative to the stored system date, overdue spans the three days up to the day before
        // it, mine starts on it, and branch starts 30 days before it; mine and branch end on the
        // same day.
        assertEquals("E7", ranges.get("2026-02-26T00:00:00 2026-02-28T00:00:00"));
        assertEquals("E7", ranges.get("2026-03-01T00:00:00 2026-03-31T00:00:00"));
        assertEquals("0", ranges.get("2026-01-30T00:00:00 2026-03-31T00:00:00"));
    }

    /**
     * A pull-to-refresh empties each tab's list before its request; the list must let go of the
     * old rows at once, so that a scroll while the reply (an HTTP error) is awaited binds none.
     */
    @Test
    public void refreshEmptiesEachTabWithoutStaleRows() throws Exception {
        // Ten rows so the list outgrows its height; the wait below confirms that each tab can
        // scroll down.
        StringBuilder rows = new StringBuilder("{\"REQUEST_DATE\":\"2026-03-02T10:00:00\"}");
        for (int i = 1; i < 10; i++) {
            rows.append(",{\"REQUEST_DATE\":\"2026-03-02T10:00:00\"}");
        }
        TestServer.answer(Credentials.CUSTOMER_LISTING, ActivityListDetailTest.reply(Credentials.success, rows.toString()));
        List<Fragment> fragments = open().getSupportFragmentManager().getFragments();
        // All three tab fragments are attached under the activity's fragment manager.
        assertEquals(3, fragments.size());
        for (Fragment fragment : fragments) {
            final RecyclerView list = fragment.getView().findViewById(R.id.rv_cust_list);
            TestServer.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.canScrollVertically(1);
                }
            });
        }
        // From here the listing has no answer: the refresh's reply is an HTTP error.
        TestServer.start();
        for (Fragment fragment : fragments) {
            RecyclerView list = fragment.getView().findViewById(R.id.rv_cust_list);
            final SwipeRefreshLayout swipeRefreshLayout = fragment.getView().findViewById(R.id.swipe_refresh_layout);
            // The indicator is set by hand and onRefresh is called directly, as a swipe would.
            swipeRefreshLayout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
            list.scrollBy(0, 1000);
            // A scroll right after onRefresh finds no children: the adapter was emptied before the
            // request went out.
            assertEquals(0, list.getChildCount());
            // The spinner turning off shows the error reply was handled for this tab before the
            // next one is refreshed.
            TestServer.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !swipeRefreshLayout.isRefreshing();
                }
            });
        }
    }
}

/*
 * Exercises CustomerSearchActivity as opened from the customer profile form. Searches go to
 * Credentials.CUSTOMER_PROFILE_SEARCH with a name, code or mobile, the sent JSON is read back
 * through ActivityListDetailTest.last, and the result list is checked through its adapter. Picking
 * a row fetches the customer by id, finishes the search and starts a profile form whose fields and
 * bank spinner come from that fetch. The second case checks that a failed search leaves the
 * earlier adapter and its rows in place.
 */
package mibetia.com.loanathome.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.MyPreference;

import static mibetia.com.loanathome.activity.ActivityCustomerProfileTest.open;
import static mibetia.com.loanathome.activity.ActivityCustomerProfileTest.reply;
import static mibetia.com.loanathome.activity.ActivityCustomerProfileTest.settle;
import static mibetia.com.loanathome.activity.ActivityCustomerProfileTest.text;
import static mibetia.com.loanathome.activity.ActivityCustomerProfileTest.type;
import static mibetia.com.loanathome.activity.ActivityListDetailTest.last;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The existing-customer search from the profile form: by name and by mobile, no data,
 * and picking a customer fills the form with their details and banks.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSearchActivityTest {

    /**
     * One search hit; its CUSTOMER_ID 77 is what the pick later sends as CustomerId.
     */
    private static final String FOUND = "{\"CUSTOMER_NAME\":\"RAVI KUMAR\",\"CUSTOMER_ID\":\"77\",\"DOB\":\"1985-01-02T00:00:00\","
            + "\"GENDER\":\"1\",\"ADDRESS1\":\"Green House\",\"PIN_CODE\":\"682020\",\"MOBILE_NUMBER\":\"9222222222\"}";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        MyPreference.setToken(RuntimeEnvironment.getApplication(), "tok");
        MyPreference.setOrgUnitId(RuntimeEnvironment.getApplication(), "101");
        MyPreference.setSystemDate(RuntimeEnvironment.getApplication(), "2026-03-01T00:00:00");
    }

    private static void search(CustomerSearchActivity activity, final int rows) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.rv_search);
        activity.findViewById(R.id.btn_search).performClick();
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Zero rows means waiting for no adapter at all, which is how a no-data reply
                // leaves the list; any other count waits for an adapter of exactly that size.
                return rows == 0 ? list.getAdapter() == null
                        : list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
    }

    @Test
    public void findsACustomerByNameAndMobileAndPickingOneFillsTheForm() throws Exception {
        // Answered up front because the profile forms opened in this test may ask for the bank
        // list.
        TestServer.answer(Credentials.NEW_CUSTOMER_BANK_LIST, reply(Credentials.success, "ResultSet1",
                ActivityCustomerProfileTest.ACCOUNTS));
        ActivityCustomerProfile form = open(ActivityCustomerProfile.class,
                ActivityCustomerProfileTest.tapRow("PENDING", "1.0", "12"));
        form.findViewById(R.id.customer_search).performClick();
        // The search screen is opened from the intent the form's search button started.
        final CustomerSearchActivity activity = open(CustomerSearchActivity.class, shadowOf(form).getNextStartedActivity());

        TestServer.answer(Credentials.CUSTOMER_PROFILE_SEARCH, reply(Credentials.success, "ResultSet", FOUND));
        type(activity, R.id.et_emp_name, "ravi");
        search(activity, 1);
        // The typed "ravi" is sent upper-cased, the empty mobile goes out as "0", and BRANCHID
        // comes from the stored org unit.
        assertEquals("RAVI", last(Credentials.CUSTOMER_PROFILE_SEARCH).get("CUSTOMERNAME").getAsString());
        assertEquals("0", last(Credentials.CUSTOMER_PROFILE_SEARCH).get("MOBILE").getAsString());
        assertEquals("101", last(Credentials.CUSTOMER_PROFILE_SEARCH).get("BRANCHID").getAsString());

        TestServer.answer(Credentials.CUSTOMER_PROFILE_SEARCH, reply(Credentials.NoDataFound, "ResultSet", ""));
        type(activity, R.id.et_emp_name, "");
        type(activity, R.id.et_code, "C404");
        // A code with no match and a NoDataFound reply clear the adapter and show the no-data
        // text.
        search(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());

        TestServer.answer(Credentials.CUSTOMER_PROFILE_SEARCH, reply(Credentials.success, "ResultSet", FOUND));
        type(activity, R.id.et_code, "");
        type(activity, R.id.et_mob, "9222222222");
        search(activity, 1);
        assertEquals("9222222222", last(Credentials.CUSTOMER_PROFILE_SEARCH).get("MOBILE").getAsString());
        // Here the name is empty and goes out as "", unlike an empty mobile, which goes out as
        // "0".
        assertEquals("", last(Credentials.CUSTOMER_PROFILE_SEARCH).get("CUSTOMERNAME").getAsString());
        // A successful search hides the no-data text with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());

        TestServer.answer(Credentials.CUSTOMERINFO_BY_CUSTOMERID, "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"Success\"}],"
                + "\"ResultSet\":[{\"CUST_NAME\":\"RAVI KUMAR\",\"DOB\":\"1985-01-02T00:00:00\",\"GENDER\":\"1\","
                + "\"ADDRESS1\":\"Green House\",\"PIN_CODE\":\"682020\",\"EMAIL\":\"ravi@mail.com\",\"MOBILE2\":\"9222222222\","
                + "\"PAN_NO\":\"PQRST6789K\",\"STATUS\":\"1\"}],\"ResultSet1\":[{\"ACCOUNT_NUMBER\":\"3330003\","
                + "\"BANK_BRANCH_NAME\":\"Aluva\",\"IFSC_CODE\":\"FDRL0000303\",\"PARENT_BANK_NAME\":\"FEDERAL\",\"PARENT_ID\":8}]}");
        RecyclerView list = activity.findViewById(R.id.rv_search);
        // A RecyclerView creates no child views until it is measured and laid out; measure(0, 0)
        // passes unspecified specs, and the 480 by 1600 layout makes room for the row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).findViewById(R.id.customer_add).performClick();
        // The pick fetches the customer by id and then finishes the search screen, so finishing
        // marks that the fetch has been handled.
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("77", last(Credentials.CUSTOMERINFO_BY_CUSTOMERID).get("CustomerId").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started profile intent carries fromClass "search", and the form opened from it then
        // shows the fetched data.
        assertEquals("search", next.getStringExtra("fromClass"));

        ActivityCustomerProfile picked = open(ActivityCustomerProfile.class, next);
        assertEquals("RAVI KUMAR", text(picked, R.id.customer_name));
        // The ISO date of birth is shown day/month/year, and GENDER 1 maps to Male.
        assertEquals("02/01/1985", text(picked, R.id.c_dob));
        assertEquals("9222222222", text(picked, R.id.et_mobile_no));
        assertEquals("PQRST6789K", text(picked, R.id.et_pan_no));
        assertEquals("Male", ((Spinner) picked.findViewById(R.id.customer_gender)).getSelectedItem());
        Spinner banks = picked.findViewById(R.id.bank_name);
        assertEquals(1, banks.getAdapter().getCount());
        banks.setSelection(1);
        // Lets the selection listener run so the account fields fill from the fetched ResultSet1
        // entry.
        settle();
        assertEquals("3330003", text(picked, R.id.et_bank_account_no));
        assertEquals("Aluva", text(picked, R.id.et_bank_branch));
        assertEquals("FDRL0000303", text(picked, R.id.et_bank_ifsc));
    }

    @Test
    public void aSecondSearchThatFailsLeavesTheEarlierRowsShowing() throws Exception {
        CustomerSearchActivity activity = open(CustomerSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerSearchActivity.class));
        // Two copies of the row joined with a comma give a two-row result.
        TestServer.answer(Credentials.CUSTOMER_PROFILE_SEARCH, reply(Credentials.success, "ResultSet", FOUND + "," + FOUND));
        type(activity, R.id.et_emp_name, "ravi");
        search(activity, 2);
        settle();
        // The second reply is an Exception error, after which the activity must keep the adapter
        // it already had.
        TestServer.answer(Credentials.CUSTOMER_PROFILE_SEARCH, reply(Credentials.Exception, "ResultSet", ""));
        activity.findViewById(R.id.btn_search).performClick();
        ActivityCustomerProfileTest.waitForReply();
        // Scrolling binds the second row from the list the adapter was given.
        RecyclerView list = activity.findViewById(R.id.rv_search);
        // At 5000 px the first row leaves the screen, so child 0 is the freshly bound second row.
        list.scrollBy(0, 5000);
        assertEquals("RAVI KUMAR", ((TextView) list.getChildAt(0).findViewById(R.id.cust_name)).getText().toString());
    }
}

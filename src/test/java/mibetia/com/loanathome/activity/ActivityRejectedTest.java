/*
 * Opens ActivityRejected from the intent that ActivityCustomerProfileTest.tapRow builds for a
 * REJECTED row and checks that the profile is read-only. The customer details and the approver's
 * remark are filled, the search, buttons and pickers are hidden, and the inputs are disabled.
 * Pressing back returns to the list for the same status.
 */
package mibetia.com.loanathome.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.helper.MyPreference;

import static mibetia.com.loanathome.activity.ActivityCustomerProfileTest.open;
import static mibetia.com.loanathome.activity.ActivityCustomerProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A rejected request: the profile read-only with the approver's remark.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRejectedTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Seeds the values a logged-in session would hold in preferences.
        MyPreference.setToken(RuntimeEnvironment.getApplication(), "tok");
        MyPreference.setOrgUnitId(RuntimeEnvironment.getApplication(), "101");
        MyPreference.setSystemDate(RuntimeEnvironment.getApplication(), "2026-03-01T00:00:00");
    }

    @Test
    public void rejectedRequestShowsTheProfileReadOnlyWithTheRemark() throws Exception {
        ActivityRejected rejected = open(ActivityRejected.class, ActivityCustomerProfileTest.tapRow("REJECTED", "3.0", "12"));
        assertEquals("ASHA MENON", text(rejected, R.id.customer_name));
        // The date of birth appears day/month/year.
        assertEquals("05/04/1990", text(rejected, R.id.c_dob));
        assertEquals("Gold weight too low", text(rejected, R.id.et_approver_remark));
        assertEquals("SBI", text(rejected, R.id.bank_name_tv));
        // The remark block is the one part made visible; the editing controls are gone and the
        // main inputs disabled.
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.approver_remark).getVisibility());
        for (int id : new int[]{R.id.customer_search, R.id.btn_layout, R.id.bank_name, R.id.customer_gender}) {
            assertEquals(View.GONE, rejected.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.customer_name, R.id.et_mobile_no, R.id.et_pan_no, R.id.et_requested_amount}) {
            assertFalse(rejected.findViewById(id).isEnabled());
        }

        rejected.onBackPressed();
        Intent back = shadowOf(rejected).getNextStartedActivity();
        assertEquals(ActivityListDetail.class.getName(), back.getComponent().getClassName());
        // The status rides back as an extra keyed by the label_status string, so the list reopens
        // on rejected requests.
        assertEquals("REJECTED", back.getStringExtra(rejected.getString(R.string.label_status)));
    }
}

/*
 * Robolectric tests for the customer profile form that opens when a pending request row is tapped.
 * Each test sets up fixed server answers, taps the row through the list screen, then opens the
 * intent that screen started. The form is prefilled from the request and the customer's bank
 * accounts. The tests then check field validation, the JSON body sent on save, and the alert shown
 * for each save result. The static helpers are package-visible and shared with the list-screen
 * tests, and `ActivityListDetailTest.last` reads back what was sent.
 */
package mibetia.com.loanathome.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.TestServer;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.Result.BankList.BankListResultSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pending request: the row loads the request and its bank list into the profile form,
 * which validates and saves; plus the bank-list fallback and the save result branches.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCustomerProfileTest {

    /**
     * Request detail returned by the info call. GENDER "2" appears as "Female", the parent bank
     * name matches the first account in ACCOUNTS, and the date of birth goes from ISO form on the
     * way in to day-first on screen and month-first in the save body.
     */
    static final String INFO = "{\"CUSTOMER_NAME\":\"ASHA MENON\",\"CUSTOMER_ID\":\"12\",\"DOB\":\"1990-04-05T00:00:00\","
            + "\"GENDER\":\"2\",\"ADDRESS1\":\"Rose Villa\",\"ADDRESS2\":\"MG Road\",\"ADDRESS3\":\"Kochi\","
            + "\"POST_OFFICE\":\"Ernakulam\",\"PIN_CODE\":\"682001\",\"EMAIL_ID\":\"asha@mail.com\","
            + "\"PHONE_NUMBER\":\"0484200000\",\"MOBILE_NUMBER\":\"9000000001\",\"PAN_NUMBER\":\"ABCDE1234F\","
            + "\"CUST_BANK_ACC_NO\":\"1110001\",\"CUST_BANK_BRANCH\":\"Marine Drive\",\"CUST_BANK_IFSC_CODE\":\"SBIN0000101\","
            + "\"CUST_PARENT_BANK_NAME\":\"SBI\",\"REQUEST_AMOUNT\":\"50000\",\"AMOUNT_REQUIRED_ON\":\"2026-03-10T00:00:00\","
            + "\"WEIGHT\":\"20\",\"STATUS\":\"1\",\"APPROVER_REMARKS\":\"Gold weight too low\"}";
    /**
     * Two account rows with no enclosing brackets, because `reply` adds the array brackets. The
     * first row's PARENT_ID of 3 is the BankId the save test expects.
     */
    static final String ACCOUNTS = "{\"ACCOUNT_NUMBER\":\"1110001\",\"BANK_BRANCH_NAME\":\"Marine Drive\",\"IFSC_CODE\":\"SBIN0000101\","
            + "\"PARENT_BANK_NAME\":\"SBI\",\"PARENT_ID\":3},{\"ACCOUNT_NUMBER\":\"2220002\",\"BANK_BRANCH_NAME\":\"Kakkanad\","
            + "\"IFSC_CODE\":\"HDFC0000202\",\"PARENT_BANK_NAME\":\"HDFC\",\"PARENT_ID\":5}";
    /**
     * All-banks rows with no account numbers, used when a customer has no accounts of their own.
     * There are two entries, so the spinner count expected in the fallback test is 2.
     */
    private static final String PARENT_BANKS = "{\"PARENT_BANK_NAME\":\"CANARA\",\"PARENT_ID\":7,\"IFSC_CODE_PREFIX\":\"CNRB\"},"
            + "{\"PARENT_BANK_NAME\":\"FEDERAL\",\"PARENT_ID\":8,\"IFSC_CODE_PREFIX\":\"FDRL\"}";

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that answers and recorded requests from one test do not reach
        // the next. The preferences give the requests their token, branch and user; "U5" is the
        // CreatedBy expected in the save body.
        TestServer.start();
        MyPreference.setToken(RuntimeEnvironment.getApplication(), "tok");
        MyPreference.setOrgUnitId(RuntimeEnvironment.getApplication(), "101");
        MyPreference.setUserId(RuntimeEnvironment.getApplication(), "U5");
        MyPreference.setEmpId(RuntimeEnvironment.getApplication(), "E7");
        MyPreference.setSystemDate(RuntimeEnvironment.getApplication(), "2026-03-01T00:00:00");
    }

    /**
     * Builds a server envelope: a Response array with ERROR_CODE "0" and the given message, plus
     * an array named by key holding rows. For example, `reply(success, "Result1",
     * "{\"Value\":\"1\"}")` yields a success with `Result1` set to `[{"Value":"1"}]`.
     */
    static String reply(String message, String key, String rows) {
        return "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"" + message + "\"}],\"" + key + "\":[" + rows + "]}";
    }

    /**
     * Taps the only row of the given status list, with the given customer id, and returns the
     * screen the app opens next (after the request and, for pending, the bank list have loaded).
     */
    static Intent tapRow(String status, String statusId, String customerId) throws Exception {
        // Exactly one listing row is registered, so the wait for an item count of 1 below can end.
        TestServer.answer(Credentials.CUSTOMER_LISTING, reply(Credentials.success, "ResultSet",
                "{\"CUSTOMER_NAME\":\"ASHA MENON\",\"REQUEST_DATE\":\"2026-02-20T10:00:00\",\"LAH_REQUEST_ID\":\"41\","
                        + "\"CUSTOMER_ID\":\"" + customerId + "\"}"));
        TestServer.answer(Credentials.CUSTOMER_INFO, reply(Credentials.success, "ResultSet", INFO));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListDetail.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_status), status);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_status_id), statusId);
        // `setup()` takes the list screen through create, start and resume, which is where its
        // listing request is sent.
        final ActivityListDetail list = Robolectric.buildActivity(ActivityListDetail.class, intent).setup().get();
        final RecyclerView rows = list.findViewById(R.id.rv_cust_list);
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1;
            }
        });
        // A manual measure and layout pass makes the RecyclerView create its row view; without it
        // `getChildAt(0)` has nothing to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        // The list screen finishes itself after starting the next screen, so once `isFinishing` is
        // true the started intent has been recorded.
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.isFinishing();
            }
        });
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Settling after setup lets posted spinner selections land before any assertion reads them.
     */
    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Lets posted work and a layout pass run, so that spinner selections take effect.
     */
    static void settle() {
        // Advances the main looper's clock by 100 ms and runs every task that falls due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(android.app.Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Runs the main looper until the progress dialog of the last request has closed.
     */
    static void waitForReply() throws Exception {
        TestServer.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The wait ends when a dialog exists and it is not a progress dialog that is still
                // showing, so either the progress dialog has closed or an alert has replaced it.
                return dialog != null && !(dialog instanceof CustomProgressDialog && dialog.isShowing());
            }
        });
    }

    static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is the progress dialog or has been dismissed;
        // otherwise it returns the alert's message text.
        return dialog instanceof CustomProgressDialog || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString();
    }

    private static JsonObject lastSave() {
        return ActivityListDetailTest.last(Credentials.SAVING_CUSTOMER_INFORMATION);
    }

    private ActivityCustomerProfile pendingForm() throws Exception {
        // The bank-list answer must be registered before the tap, because the list screen loads
        // the bank list before it opens the form. Status id "1.0" is the pending list.
        TestServer.answer(Credentials.NEW_CUSTOMER_BANK_LIST, reply(Credentials.success, "ResultSet1", ACCOUNTS));
        return open(ActivityCustomerProfile.class, tapRow("PENDING", "1.0", "12"));
    }

    private void save(ActivityCustomerProfile form) throws Exception {
        form.findViewById(R.id.btn_next).performClick();
        // Waits for the reply, so the save body and the resulting alert are both available to the
        // caller.
        waitForReply();
    }

    @Test
    public void pendingRequestOpensTheFilledFormAndSavesItsEdits() throws Exception {
        ActivityCustomerProfile form = pendingForm();
        // The bank-list request carries the CUSTOMER_ID of the tapped row ("12"), not the request
        // id.
        assertEquals("12", ActivityListDetailTest.last(Credentials.NEW_CUSTOMER_BANK_LIST).get("CustomerId").getAsString());
        assertEquals("ASHA MENON", text(form, R.id.customer_name));
        // The ISO date of birth is shown day-first here; the same date is sent month-first in the
        // save body below.
        assertEquals("05/04/1990", text(form, R.id.c_dob));
        assertEquals("Female", ((Spinner) form.findViewById(R.id.customer_gender)).getSelectedItem());
        assertEquals("9000000001", text(form, R.id.et_mobile_no));
        assertEquals("10/03/2026", text(form, R.id.loan_date));
        Spinner banks = form.findViewById(R.id.bank_name);
        assertEquals(2, banks.getAdapter().getCount());
        // The selected bank is the account whose parent bank name matches CUST_PARENT_BANK_NAME in
        // INFO.
        assertEquals("SBI", ((TextView) banks.getSelectedView().findViewById(R.id.bank_name_spinner_tv)).getText().toString());
        // Gender and bank name show once each, as their drop-downs.
        assertFalse(form.findViewById(R.id.gender_tv).isShown());
        assertFalse(form.findViewById(R.id.bank_name_tv).isShown());

        type(form, R.id.et_mobile_no, "9111111111");
        type(form, R.id.et_requested_amount, "75000");
        // A Value of "1" in Result1 is the branch that shows the success alert; saveResultBranches
        // checks that "0" shows nothing.
        TestServer.answer(Credentials.SAVING_CUSTOMER_INFORMATION, reply(Credentials.success, "Result1", "{\"Value\":\"1\"}"));
        save(form);

        JsonObject sent = lastSave();
        assertEquals("12", sent.get("CustomerId").getAsString());
        // LahRequestId comes from the tapped listing row ("41"), not from the info reply.
        assertEquals("41", sent.get("LahRequestId").getAsString());
        assertEquals("9111111111", sent.get("Mobile").getAsString());
        assertEquals("75000", sent.get("RequestAmount").getAsString());
        // "Female" is sent as "2". BankId "3" is the PARENT_ID of the selected SBI account, and
        // the account number comes from that same row.
        assertEquals("2", sent.get("Gender").getAsString());
        assertEquals("3", sent.get("BankId").getAsString());
        assertEquals("1110001", sent.get("AccountNumber").getAsString());
        assertEquals("04/05/1990", sent.get("DOB").getAsString());
        assertEquals("U5", sent.get("CreatedBy").getAsString());
        assertEquals(form.getString(R.string.information_saved_success), alertText());

        // Confirming the success alert reopens the pending list with its status extra and finishes
        // the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivityListDetail.class.getName(), back.getComponent().getClassName());
        assertEquals("PENDING", back.getStringExtra(form.getString(R.string.label_status)));
        assertTrue(form.isFinishing());
    }

    @Test
    public void choosingAnotherBankFillsThatBanksAccountBranchAndIfsc() throws Exception {
        ActivityCustomerProfile form = pendingForm();
        Spinner banks = form.findViewById(R.id.bank_name);
        // Positions 2 and 1 map to the second and first rows of ACCOUNTS; each selection refills
        // the account number, branch and IFSC from its row.
        banks.setSelection(2);
        settle();
        assertEquals("2220002", text(form, R.id.et_bank_account_no));
        assertEquals("Kakkanad", text(form, R.id.et_bank_branch));
        assertEquals("HDFC0000202", text(form, R.id.et_bank_ifsc));
        banks.setSelection(1);
        settle();
        assertEquals("1110001", text(form, R.id.et_bank_account_no));
        assertEquals("Marine Drive", text(form, R.id.et_bank_branch));
        assertEquals("SBIN0000101", text(form, R.id.et_bank_ifsc));
    }

    @Test
    public void bankListFallsBackToAllBanksForACustomerWithoutAccountsAndForANewCustomer() throws Exception {
        // The customer's own list is empty: the same call is repeated for customer "0".
        TestServer.answer(Credentials.NEW_CUSTOMER_BANK_LIST, "{\"Response\":[{\"ERROR_CODE\":\"0\",\"ERROR_MSG\":\"Success\"}],"
                + "\"ResultSet\":[" + PARENT_BANKS + "],\"ResultSet1\":[]}");
        // An empty ResultSet1 for customer "12" makes the app repeat the bank-list call as
        // customer "0", so two bank-list requests are recorded before the form opens.
        Intent next = tapRow("PENDING", "1.0", "12");
        assertEquals(2, TestServer.requests(Credentials.NEW_CUSTOMER_BANK_LIST).size());
        assertEquals("0", ActivityListDetailTest.last(Credentials.NEW_CUSTOMER_BANK_LIST).get("CustomerId").getAsString());
        ActivityCustomerProfile form = open(ActivityCustomerProfile.class, next);
        Spinner banks = form.findViewById(R.id.bank_name);
        assertEquals(2, banks.getAdapter().getCount());

        // A new customer asks for all banks at once.
        TestServer.start();
        // The restart just above clears the recorded requests, so the count of 1 below covers only
        // the call made for customer "0".
        TestServer.answer(Credentials.NEW_CUSTOMER_BANK_LIST, reply(Credentials.success, "ResultSet", PARENT_BANKS));
        assertEquals(ActivityCustomerProfile.class.getName(), tapRow("PENDING", "1.0", "0").getComponent().getClassName());
        assertEquals(1, TestServer.requests(Credentials.NEW_CUSTOMER_BANK_LIST).size());
        assertEquals("0", ActivityListDetailTest.last(Credentials.NEW_CUSTOMER_BANK_LIST).get("CustomerId").getAsString());
    }

    @Test
    public void eachInvalidFieldShowsItsErrorAndNothingIsSent() throws Exception {
        ActivityCustomerProfile form = pendingForm();
        // A name made only of a space is refused as empty.
        type(form, R.id.customer_name, " ");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("Customer name cannot be empty", ((TextInputLayout) form.findViewById(R.id.customer_name_layout)).getError());
        assertEquals("Enter mandatory fields", ShadowToast.getTextOfLatestToast());
        type(form, R.id.customer_name, "ASHA MENON");

        Spinner gender = form.findViewById(R.id.customer_gender);
        // Gender position 1 is refused by Save and position 2 is accepted; the spinner is set back
        // to 2 so that later cases fail only on their own field.
        gender.setSelection(1);
        settle();
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("Select Type Of Gender", ((TextView) gender.getSelectedView()).getError());
        gender.setSelection(2);
        settle();

        // Two parallel arrays: each entry in fields pairs an input with its TextInputLayout, and
        // the entry in cases at the same index gives the bad value and the expected error.
        int[][] fields = {{R.id.et_email_id, R.id.email_id}, {R.id.et_mobile_no, R.id.mobile_no},
                {R.id.et_pan_no, R.id.pan_no}, {R.id.et_requested_amount, R.id.requested_amount},
                {R.id.et_weight_of_gold, R.id.weight_of_gold}};
        String[][] cases = {{"asha@mail", "Enter valid email Id"}, {"90000", "Mobile number should contain 10 digits"},
                {"", "Pan number cannot be empty"}, {"0", "Amount cannot be zero"}, {"", "Gold weight cannot be null"}};
        for (int i = 0; i < cases.length; i++) {
            // The valid value is saved and restored after each case, so every click of Save fails
            // on exactly one field.
            String good = text(form, fields[i][0]);
            type(form, fields[i][0], cases[i][0]);
            form.findViewById(R.id.btn_next).performClick();
            TextInputLayout layout = form.findViewById(fields[i][1]);
            // `getError()` returns a CharSequence; `String.valueOf` turns it into a String for
            // comparison and turns a missing error into "null", which fails the check.
            assertEquals(cases[i][1], String.valueOf(layout.getError()));
            type(form, fields[i][0], good);
        }
        // The PAN is also checked against its pattern; typing is upper-cased first.
        type(form, R.id.et_pan_no, "abcde12345");
        form.findViewById(R.id.btn_next).performClick();
        // The lowercase input comes back uppercased, and this ten-character value still fails the
        // pattern check, while the fixture's "ABCDE1234F" passes it.
        assertEquals("ABCDE12345", text(form, R.id.et_pan_no));
        assertEquals("Pan number is not valid", ((EditText) form.findViewById(R.id.et_pan_no)).getError());
        // Clear puts the gender back on "Select", which Save then refuses.
        form.findViewById(R.id.btn_cancel).performClick();
        settle();
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("Select Type Of Gender", ((TextView) gender.getSelectedView()).getError());
        // Every refused save stopped before any request, so the server recorded none.
        assertTrue(TestServer.requests(Credentials.SAVING_CUSTOMER_INFORMATION).isEmpty());
    }

    @Test
    public void anAddressWithASubdomainTwoPartSuffixDigitsAndHyphenPassesTheEmailCheck() throws Exception {
        ActivityCustomerProfile form = pendingForm();
        // The address has a subdomain, digits, a hyphen and a two-part suffix, and it must pass
        // unchanged into EmailId.
        type(form, R.id.et_email_id, "asha.m@mail2.kochi-bank.co.in");
        TestServer.answer(Credentials.SAVING_CUSTOMER_INFORMATION, reply(Credentials.success, "Result1", "{\"Value\":\"1\"}"));
        save(form);
        assertNull(((TextInputLayout) form.findViewById(R.id.email_id)).getError());
        assertEquals("asha.m@mail2.kochi-bank.co.in", lastSave().get("EmailId").getAsString());
    }

    @Test
    public void saveResultBranches() throws Exception {
        ActivityCustomerProfile form = pendingForm();
        // Success without a saved row shows nothing.
        TestServer.answer(Credentials.SAVING_CUSTOMER_INFORMATION, reply(Credentials.success, "Result1", "{\"Value\":\"0\"}"));
        save(form);
        // A Value of "0" leaves only a closed progress dialog, which `alertText` reports as null.
        assertNull(alertText());

        // A FAILED message with an empty Result1 shows the update-failed alert; it is dismissed so
        // the next save's dialog is the latest one.
        TestServer.answer(Credentials.SAVING_CUSTOMER_INFORMATION, reply(Credentials.FAILED, "Result1", ""));
        save(form);
        assertEquals(form.getString(R.string.failed_update_customer), alertText());
        ShadowDialog.getLatestDialog().dismiss();

        // ERROR_CODE "506" shows the new-session alert rather than any save result.
        TestServer.answer(Credentials.SAVING_CUSTOMER_INFORMATION,
                "{\"Response\":[{\"ERROR_CODE\":\"506\",\"ERROR_MSG\":\"Token expired\"}]}");
        save(form);
        assertEquals(form.getString(R.string.starting_new_session), alertText());
        ShadowDialog.getLatestDialog().dismiss();

        // A server error (no answer: 404) closes the progress dialog and shows the generic alert.
        TestServer.start();
        // The restart above removed every answer, so this save gets no reply. The generic alert
        // appears, and the form stays open.
        save(form);
        assertEquals(form.getString(R.string.unable_to_process), alertText());
        // Only the save made after the restart is counted.
        assertEquals(1, TestServer.requests(Credentials.SAVING_CUSTOMER_INFORMATION).size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aBankEntryKeepsItsAccountNumberThroughAParcel() {
        BankListResultSet bank = new BankListResultSet();
        bank.setPARENTBANKNAME("SBI");
        bank.setAccountNumber("1110001");
        Parcel parcel = Parcel.obtain();
        bank.writeToParcel(parcel, 0);
        // Rewinds to the start so the CREATOR reads the fields that were just written.
        parcel.setDataPosition(0);
        BankListResultSet copy = (BankListResultSet) BankListResultSet.CREATOR.createFromParcel(parcel);
        assertEquals("SBI", copy.getPARENTBANKNAME());
        assertEquals("1110001", copy.getAccountNumber());
    }
}

/*
 * Checks the AccountHelper date converters in both directions. Server timestamps in
 * yyyy-MM-dd'T'HH:mm:ss form become dd/MM/yyyy dates, hh:mm a times, or both joined by a space,
 * and unparsable input comes back unchanged. Shown dd/MM/yyyy dates and the Date.toString form of
 * picked dates become MM/dd/yyyy API dates, or an ISO timestamp whose time is zeroed.
 */
package mibetia.com.loanathome.helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

/**
 * The date re-formatters: server dates to shown dates and times, shown and picked dates to the
 * API forms.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHelperTest {

    @Test
    public void serverDatesBecomeShownDatesAndTimes() {
        assertEquals("05/03/2024", AccountHelper.reFormatOnlyDateFromServer("2024-03-05T14:30:00"));
        assertEquals("02:30 PM", AccountHelper.reFormatOnlyTimeFromServer("2024-03-05T14:30:00"));
        assertEquals("05/03/2024 02:30 PM", AccountHelper.reFormatDateFromServer("2024-03-05T14:30:00"));
        // Input that fails to parse is returned as it is, not as null or an empty string.
        assertEquals("not a date", AccountHelper.reFormatOnlyDateFromServer("not a date"));
    }

    @Test
    public void shownAndPickedDatesBecomeApiDates() {
        // Date.toString gives the string form of a picked date, so the converters must parse that
        // form and drop its afternoon time.
        String picked = new GregorianCalendar(2024, Calendar.MARCH, 5, 16, 45).getTime().toString();
        assertEquals("05/03/2024", AccountHelper.reFormatDate(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime()));
        // The API form swaps the day and month positions of the shown form.
        assertEquals("03/05/2024", AccountHelper.reFormatDateToAPI("05/03/2024"));
        assertEquals("03/05/2024", AccountHelper.reFormatDateToAPI(picked));
        // The time of the picked value is discarded, and midnight is written in its place.
        assertEquals("2024-03-05T00:00:00", AccountHelper.reFormatDateRemoveTimeStampToAPI(picked));
    }
}

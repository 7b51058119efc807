package mibetia.com.loanathome.helper;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * DateHelper's day arithmetic on the server's date form.
 */
public class DateHelperTest {

    @Test
    public void movesDaysAcrossMonthAndYearEnds() {
        DateHelper helper = new DateHelper();
        assertEquals("2026-02-28T09:30:00", helper.getfromDate("2026-03-01T09:30:00", -1));
        assertEquals("2026-01-30T09:30:00", helper.getfromDate("2026-03-01T09:30:00", -30));
        assertEquals("2024-02-29T00:00:00", helper.getfromDate("2024-02-28T00:00:00", 1));
        assertEquals("2027-01-30T00:00:00", helper.getfromDate("2026-12-31T00:00:00", 30));
    }

    @Test
    public void readsTheDateAsACalendar() {
        Calendar calendar = new DateHelper().getCalenderObj("2026-01-31T23:15:00");
        assertEquals(2026, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, calendar.get(Calendar.MONTH));
        assertEquals(31, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, calendar.get(Calendar.HOUR_OF_DAY));
    }
}

package mibetia.com.loanathome.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day arithmetic on the server's date strings, in the form the login stores as the system date
 * and the listing requests send: yyyy-MM-dd'T'HH:mm:ss.
 */
public class DateHelper {

    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Returns the given server date moved by the given number of days (negative for earlier),
     * in the same server form.
     */
    public String getfromDate(String systemDate, int days) {
        Calendar calendar = getCalenderObj(systemDate);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(calendar.getTime());
    }

    /**
     * Returns the given server date as a calendar. A date that does not parse leaves the
     * calendar at the current time.
     */
    public Calendar getCalenderObj(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}

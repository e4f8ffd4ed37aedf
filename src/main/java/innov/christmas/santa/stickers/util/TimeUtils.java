/*
 * Formats now as separate date and time strings with fixed US patterns in the default time zone,
 * and parses the pair back with the same patterns joined by a space.
 */
package innov.christmas.santa.stickers.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The reward stamp is stored as a date and a time string; hoursBetween reads both back.
 */
public class TimeUtils {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "HH:mm:ss";

    public static String currentDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    public static String currentTime() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Whole hours from the stamp to now. A stamp that can't be read counts as long past.
     */
    public static long hoursBetween(String date, String time) {
        try {
            Date stamp = new SimpleDateFormat(DATE_FORMAT + " " + TIME_FORMAT, Locale.US).parse(date + " " + time);
            // Integer division drops the part hour, so 23 h 59 min gives 23; a stamp in the future
            // gives zero or a negative count.
            return (System.currentTimeMillis() - stamp.getTime()) / (60 * 60 * 1000L);
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }
}

/*
 * Converts server timestamps of the form yyyy-MM-dd'T'HH:mm:ss, read as GMT, into display strings.
 * The output is either a short date in the locale taken from the application's language setting,
 * or a long "weekday day month year" string built from translated resource names. getDate exposes
 * the parsed Calendar itself. Every public method catches any exception, prints it and returns its
 * starting value, so bad input gives an empty string or null rather than an error. Parsing uses
 * GMT but formatting uses the device's default time zone, so 23:30 GMT shows as the next day in
 * zones ahead of GMT.
 */
package belnelix.alexia.cat.belnelix.utils;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.R;

import android.content.Context;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils {
    /**
     * There is no zone or fraction in the pattern. DateFormat.parse(String) ignores trailing text,
     * so a value ending in ".123" or an offset still parses, and that tail is dropped.
     */
    private static final String INPUT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * A null date makes parse throw. The catch block turns that into "".
     */
    public static String formatShortDate(Context context, String date) {
        String dateFormatted = "";
        try {
            SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat(INPUT_DATE_FORMAT, Locale.getDefault());
            inputSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date dateFormat = inputSimpleDateFormat.parse(date);
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTime(dateFormat);
            // getLocaleDate() supplies a language code for the Locale. The SHORT style then gives
            // that language's numeric date order.
            DateFormat d = DateFormat.getDateInstance(DateFormat.SHORT, new Locale(AlexiaApplication.getInstance().getLanguage().getLocaleDate()));
            dateFormatted = d.format(dateFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormatted;
    }

    public static String formatShortDate(String date) {
        String dateFormatted = "";
        try {
            // A null date returns "" without printing a stack trace. An unparseable string still
            // prints one.
            if (date != null) {
                SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat(INPUT_DATE_FORMAT, Locale.getDefault());
                inputSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date dateFormat = inputSimpleDateFormat.parse(date);
                Calendar calendarDate = Calendar.getInstance();
                calendarDate.setTime(dateFormat);
                DateFormat d = DateFormat.getDateInstance(DateFormat.SHORT, new Locale(AlexiaApplication.getInstance().getLanguage().getLocaleDate()));
                dateFormatted = d.format(dateFormat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormatted;
    }

    /**
     * For example, a Calendar on the 5th gives "<weekday> 5 <month> <year>", with the day
     * unpadded. A null Calendar is caught and gives "".
     */
    public static String formatLongDate(Calendar calendarDate) {
        String dateFormatted = "";
        try {
            // The fields are read in the Calendar's own time zone, not in GMT.
            dateFormatted = getDayOfWeek(calendarDate.get(Calendar.DAY_OF_WEEK)) + " ";
            dateFormatted = dateFormatted + calendarDate.get(Calendar.DAY_OF_MONTH) + " ";
            dateFormatted = dateFormatted + getMonthOfYear(calendarDate.get(Calendar.MONTH)) + " ";
            dateFormatted = dateFormatted + calendarDate.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateFormatted;
    }

    /**
     * This gives the same output as the Calendar overload, applied to the GMT-parsed instant.
     */
    public static String formatLongDate(String date) {
        String dateFormatted = "";
        try {
            SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat(INPUT_DATE_FORMAT, Locale.getDefault());
            inputSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date dateFormat = inputSimpleDateFormat.parse(date);
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTime(dateFormat);

            dateFormatted = getDayOfWeek(calendarDate.get(Calendar.DAY_OF_WEEK)) + " ";
            dateFormatted = dateFormatted + calendarDate.get(Calendar.DAY_OF_MONTH) + " ";
            dateFormatted = dateFormatted + getMonthOfYear(calendarDate.get(Calendar.MONTH)) + " ";
            dateFormatted = dateFormatted + calendarDate.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateFormatted;
    }

    private static String getDayOfWeek(int dayOfWeek) {
        // Android resource IDs are positive, so -1 cannot collide with a real ID. Any value
        // outside SUNDAY through SATURDAY gives "".
        int dayOfWeekValue = -1;
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayOfWeekValue = R.string.date_day_sunday;
                break;
            case Calendar.MONDAY:
                dayOfWeekValue = R.string.date_day_monday;
                break;
            case Calendar.TUESDAY:
                dayOfWeekValue = R.string.date_day_tuesday;
                break;
            case Calendar.WEDNESDAY:
                dayOfWeekValue = R.string.date_day_wednesday;
                break;
            case Calendar.THURSDAY:
                dayOfWeekValue = R.string.date_day_thursday;
                break;
            case Calendar.FRIDAY:
                dayOfWeekValue = R.string.date_day_friday;
                break;
            case Calendar.SATURDAY:
                dayOfWeekValue = R.string.date_day_saturday;
                break;
        }

        return (dayOfWeekValue == -1) ? "" : AlexiaApplication.getInstance().getResources().getString(dayOfWeekValue);
    }

    /**
     * Calendar.MONTH is zero-based (JANUARY is 0), which is why the value is matched against the
     * Calendar constants rather than 1 to 12.
     */
    private static String getMonthOfYear(int month) {
        int monthValue = -1;
        switch (month) {
            case Calendar.JANUARY:
                monthValue = R.string.date_month_january;
                break;
            case Calendar.FEBRUARY:
                monthValue = R.string.date_month_febrary;
                break;
            case Calendar.MARCH:
                monthValue = R.string.date_month_march;
                break;
            case Calendar.APRIL:
                monthValue = R.string.date_month_april;
                break;
            case Calendar.MAY:
                monthValue = R.string.date_month_may;
                break;
            case Calendar.JUNE:
                monthValue = R.string.date_month_june;
                break;
            case Calendar.JULY:
                monthValue = R.string.date_month_july;
                break;
            case Calendar.AUGUST:
                monthValue = R.string.date_month_august;
                break;
            case Calendar.SEPTEMBER:
                monthValue = R.string.date_month_september;
                break;
            case Calendar.OCTOBER:
                monthValue = R.string.date_month_october;
                break;
            case Calendar.NOVEMBER:
                monthValue = R.string.date_month_november;
                break;
            case Calendar.DECEMBER:
                monthValue = R.string.date_month_december;
                break;
        }

        return (monthValue == -1) ? "" : AlexiaApplication.getInstance().getResources().getString(monthValue);
    }

    /**
     * This formats the Calendar's instant in the default time zone. A null Calendar gives "".
     */
    public static String formatShortDate(Calendar calendarDate) {
        String dateFormatted = "";
        try {
            SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat(INPUT_DATE_FORMAT, Locale.getDefault());
            inputSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            DateFormat d = DateFormat.getDateInstance(DateFormat.SHORT, new Locale(AlexiaApplication.getInstance().getLanguage().getLocaleDate()));
            dateFormatted = d.format(calendarDate.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormatted;
    }

    /**
     * Returns null on a null or unparseable string, so callers must check the result. The Calendar
     * returned uses the default time zone.
     */
    @Nullable
    public static Calendar getDate(String strDate) {
        Calendar calendarDate = null;
        try {
            SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat(INPUT_DATE_FORMAT, Locale.getDefault());
            inputSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date dateFormat = inputSimpleDateFormat.parse(strDate);
            calendarDate = Calendar.getInstance();
            calendarDate.setTime(dateFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendarDate;
    }

    /**
     * Each field is compared with a fresh Calendar.getInstance(). The result is true only when the
     * day of month is one less than today's and the month and year equal the current ones.
     */
    private static boolean isYesterday(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH) == (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1) &&
                calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) &&
                calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The result is true only when the day of month, month and year all equal those of the current
     * moment.
     */
    private static boolean isToday(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH) &&
                calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) &&
                calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }
}

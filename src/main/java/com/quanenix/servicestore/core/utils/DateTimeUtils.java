/*
 * Date helpers for web-service timestamps, UTC and local shifts, and display formatting.
 * parseWSDate tries the WS_FORMATS patterns in order, and formatWSDate always writes the first
 * pattern. The convert methods change a Date's millisecond value by the zone offset at that
 * instant instead of changing its zone. formatDate and formatTime use the device's patterns, with
 * month and day names in the app's selected language from buildSymbols.
 */
package com.quanenix.servicestore.core.utils;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.modules.localization.bo.TextBo;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
    /**
     * Parsed and formatted in the default time zone. The 'Z' is quoted, so it is a literal and not
     * a zone. Order matters because parse may stop before the end of the text: a shorter pattern
     * tried first would accept a longer string and drop the milliseconds.
     */
    private static final DateFormat[] WS_FORMATS = {
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"),
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"),
            new SimpleDateFormat("yyyyMMddHHmmssSSS"),
            new SimpleDateFormat("yyyyMMdd")
    };

    /**
     * Durations in milliseconds; MONTH is a fixed 31 days.
     */
    public static long SECOND = 1000;
    public static long MINUTE = 60 * SECOND;
    public static long HOUR = 60 * MINUTE;
    public static long DAY = 24 * HOUR;
    public static long WEEK = 7 * DAY;
    public static long MONTH = 31 * DAY;

    /**
     * Shows at most two units. With days it shows days and hours; with hours, hours and minutes;
     * otherwise minutes and seconds. For example 3725 s splits into 1 h, 2 min and 5 s and shows
     * the hour and minute parts. Every part except a final seconds part ends with a space.
     */
    public static String formatDuration(Context context, int durationSecond) {
        String elapsedTime;

        // The long literal widens before multiplying, so large second counts don't overflow int.
        long ms = durationSecond * 1000L;
        StringBuilder sb = new StringBuilder();

        long days = ms / DAY;
        ms %= DAY;
        long hours = ms / HOUR;
        ms %= HOUR;
        long minutes = ms / MINUTE;
        ms %= MINUTE;
        long seconds = ms / SECOND;

        if (days > 0) {
            sb.append(days).append(" ").append(context.getString(days == 1 ? R.string.str_day : R.string.str_days)).append(" ");
        }
        if (hours > 0) {
            sb.append(hours).append(" ").append(context.getString(hours == 1 ? R.string.str_hour : R.string.str_hours)).append(" ");
        }

        if (days > 0) {
            elapsedTime = sb.toString();
        } else {
            if (minutes > 0) {
                sb.append(minutes).append(" ").append(context.getString(minutes == 1 ? R.string.str_minute : R.string.str_minutes)).append(" ");
            }
            if (hours > 0) {
                elapsedTime = sb.toString();
            } else {
                // Seconds appear when nonzero, or when minutes are zero so that a zero duration
                // still prints "0" seconds. A duration of 120 s shows minutes only.
                if (seconds > 0 || minutes == 0) {
                    sb.append(seconds).append(" ").append(context.getString(seconds == 1 ? R.string.str_second : R.string.str_seconds));
                }
                elapsedTime = sb.toString();
            }
        }

        return elapsedTime;
    }

    /**
     * Returns the first successful parse. If no pattern matches, or the input is null, every
     * exception is swallowed and the result is null.
     */
    public static Date parseWSDate(String date) {
        Date result = null;
        for (DateFormat format : WS_FORMATS) {
            try {
                result = format.parse(date);
                break;
            } catch (Exception e) {
                // Try the next format
            }
        }

        return result;
    }

    public static String formatWSDate(Date date) {
        return WS_FORMATS[0].format(date);
    }

    /**
     * Subtracts the zone's offset at that instant, daylight saving included, from the instant. For
     * a zone at UTC+2 the offset is 7,200,000 ms, so the result is two hours earlier.
     */
    public static Calendar convertCalendarToUTC(Calendar cal) {
        Date d = cal.getTime();
        TimeZone tz = cal.getTimeZone();

        long msFromEpochGmt = d.getTime();

        // gives you the offset in ms from GMT at the given date
        int offsetFromUTC = tz.getOffset(msFromEpochGmt);

        // create a new calendar in GMT timezone, set to this date and subtract the offset
        Calendar gmtCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        gmtCal.setTime(d);
        gmtCal.add(Calendar.MILLISECOND, -offsetFromUTC);
        return gmtCal;
    }

    /**
     * The UTC calendar only carries the instant, because convertCalendarToLocal reads just its
     * time. The result is shifted forward by the device zone's offset.
     */
    public static Date convertDateToLocal(Date date) {
        Date result = null;
        if (date == null) {
            result = null;
        } else {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTime(date);
            result = convertCalendarToLocal(calendar).getTime();
        }
        return result;
    }

    /**
     * Shifts backward by the default zone's offset; null stays null.
     */
    public static Date convertDateToUTC(Date date) {
        Date result = null;
        if (date == null) {
            result = null;
        } else {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTime(date);
            result = convertCalendarToUTC(calendar).getTime();
        }
        return result;
    }

    public static Calendar convertCalendarToLocal(Calendar cal) {
        Date d = cal.getTime();
        Calendar c = Calendar.getInstance();
        TimeZone tz = c.getTimeZone();

        long msFromEpochGmt = d.getTime();

        // gives you the offset in ms from GMT at the given date
        int offsetFromUTC = tz.getOffset(msFromEpochGmt);

        // set the local calendar to this date and add the offset
        c.setTime(d);
        c.add(Calendar.MILLISECOND, offsetFromUTC);
        return c;
    }

    public static String formatDateTime(Context context, long timeInMillis) {
        return formatDateTime(context, new Date(timeInMillis));
    }

    public static String formatDateTime(Context context, Date date) {
        return formatDate(context, date) + " " + formatTime(context, date);
    }

    public static String formatDate(Context context, Date date) {
        // Only a SimpleDateFormat accepts replacement symbols; any other DateFormat keeps its own
        // names.
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        if (dateFormat instanceof SimpleDateFormat) {
            ((SimpleDateFormat) dateFormat).setDateFormatSymbols(buildSymbols());
        }
        return dateFormat.format(date);
    }

    public static String formatTime(Context context, Date date) {
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        if (timeFormat instanceof SimpleDateFormat) {
            ((SimpleDateFormat) timeFormat).setDateFormatSymbols(buildSymbols());
        }
        return timeFormat.format(date);
    }

    /**
     * Indexes language_codes with TextBo's language index; an out-of-range index falls back to
     * "en".
     */
    public static DateFormatSymbols buildSymbols() {
        int currentLanguageIndex = TextBo.getInstance().getLanguage();
        String currentLanguage = null;
        String[] codes = ApplicationContext.get().getResources().getStringArray(R.array.language_codes);
        if (currentLanguageIndex >= 0 && currentLanguageIndex < codes.length) {
            currentLanguage = codes[currentLanguageIndex];
        } else {
            currentLanguage = "en";
        }

        return DateFormatSymbols.getInstance(new Locale(currentLanguage));
    }
}

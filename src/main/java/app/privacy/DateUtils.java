/*
 * Static helpers that convert between Date, epoch millis and strings. Each call builds a new
 * SimpleDateFormat, so the methods share no state and use the default locale and time zone.
 * Parsing methods return null on an empty pattern or input that does not parse, and formatting
 * methods differ in whether they accept null. Two methods produce relative text: formatDuration
 * for a count of seconds and formatTimeAgo for the distance from now.
 */
package app.privacy;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static Date parseCompactDate(String str) {
        Date result = null;
        if (TextUtils.isEmpty(str)) return null;
        // Expects year, month, day, hour, minute and second as digits with no separators. Text
        // that does not parse logs the stack trace and yields null.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            result = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDuration(int duration) {
        String result = "";
        // Duration is in seconds: 3725 gives 1 hour, 2 minutes, 5 seconds and "01:02:05". 125
        // gives "02:05" because the hour field is left out when it is zero.
        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        int hour = duration / 3600;
        if (hour > 0) {
            result = String.format("%02d:%02d:%02d", hour, minutes, seconds);
        } else {
            result = String.format("%02d:%02d", minutes, seconds);
        }
        return result;
    }

    /**
     * 按时间前后计算几个时间前，并格式化字符串
     */
    public static String formatTimeAgo(Date date) {
        if (date == null) return null;
        // A month counts as 31 days and a year as 12 such months. Every comparison is strict, so a
        // gap of exactly one minute still reads as just now. A future date gives a negative gap
        // and also lands in the last branch.
        long timeago = System.currentTimeMillis() - date.getTime();
        if (timeago > 12L * 31 * 24 * 60 * 60 * 1000) {
            timeago = timeago / (12L * 31 * 24 * 60 * 60 * 1000);
            return timeago + "年前";
        } else if (timeago > 31L * 24 * 60 * 60 * 1000) {
            timeago = timeago / (31L * 24 * 60 * 60 * 1000);
            return timeago + "个月前";
        } else if (timeago > 24 * 60 * 60 * 1000) {
            // Integer division truncates, so 47 hours reads as 1 day.
            timeago = timeago / (24 * 60 * 60 * 1000);
            return timeago + "天前";
        } else if (timeago > 60 * 60 * 1000) {
            timeago = timeago / (60 * 60 * 1000);
            return timeago + "个小时前";
        } else if (timeago > 60 * 1000) {
            timeago = timeago / (60 * 1000);
            return timeago + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * 格式化更新时间
     */
    public static String formatUpdateDate(Date date) {
        // Prints month and day followed by an update suffix. date must not be null here.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日更新");
        String result = formatter.format(date);
        return result;
    }

    public static String formatDateTime(Date date) {
        if (date == null) return null;
        String result;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        result = formatter.format(date);
        return result;
    }

    public static String formatDate(Date date, String formatString) {
        // Returns null only for an empty pattern; a null date is passed on to format unchecked.
        if (TextUtils.isEmpty(formatString)) return null;
        String result;
        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        result = formatter.format(date);
        return result;
    }

    public static String formatDay(Date date) {
        if (date == null) return null;
        String result;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        result = formatter.format(date);
        return result;
    }

    public static Date parseDate(String dateString, String formatString) {
        Date result = null;
        if (TextUtils.isEmpty(formatString)) return null;
        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        try {
            // Text that does not match the pattern logs the ParseException and returns null.
            result = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatSlashDate(long timestamp) {
        String result = null;
        // Zero is treated as no timestamp and gives null instead of the epoch start.
        if (timestamp == 0) {
            return result;
        }

        Date date = new Date(timestamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        result = formatter.format(date);
        return result;
    }

    public static String formatMillis(long millis, String formatString) {
        // Nothing is checked, so formatString must be a valid, non-null pattern.
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        String result = formatter.format(date);
        return result;
    }
}

/*
 * Formats a millisecond count as minutes, seconds and hundredths.
 */
package app.util;

/**
 * 时间格式化工具。
 */
public class TimeFormatUtils {

    /** 将毫秒转换为 mm:ss.SS 格式的字符串。 */
    public static String formatDuration(long millisecond) {
        // 时间换算
        if (millisecond == 0L) {
            return "00:00.00";
        } else {
            // Example: 125430 ms gives 125 seconds, so minute 2, second 5 and msec 43, which
            // formats as "02:05.43". Whole hours are dropped by % 3600, so 3725000 ms gives
            // "02:05.00".
            long second = millisecond / 1000L % 3600L;
            long minute = second / 60L;
            second %= 60L;
            long msec = millisecond % 1000L / 10L;
            String m = minute < 10L ? "0" + minute : "" + minute;
            String s = second < 10L ? "0" + second : "" + second;
            String ms = msec < 10L ? "0" + msec : "" + msec;
            return m + ":" + s + "." + ms;
        }
    }
}

/*
 * Static helpers: a null check that throws NullPointerException, and formatters that turn byte
 * counts and millisecond durations into the short text the video screens show.
 */
package utils;

import java.util.Locale;

public final class Utils {
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }

    /** 512 gives "512 B", 1536 "1.5 KB", 5 * 1024 * 1024 "5.0 MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // The loop stops at GB, so larger sizes stay in GB: 3 * 1024^4 bytes shows "3072.0 GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /** Milliseconds as the video list shows them: "02:05", or "01:02:05" from an hour on. */
    public static String formatDuration(long ms) {
        // Integer division truncates, so 59999 ms shows "00:59", not "01:00".
        long hrs = ms / 3600000, min = ms % 3600000 / 60000, sec = ms % 60000 / 1000;
        return hrs > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hrs, min, sec)
                : String.format(Locale.US, "%02d:%02d", min, sec);
    }
}

/*
 * Checks how Utils.formatSize picks units and that Utils.checkNotNull rejects null.
 */
package utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilsTest {
    @Test
    public void formatSizePicksTheLargestUnitBelowItsValue() {
        assertEquals("1023 B", Utils.formatSize(1023));
        assertEquals("1.0 KB", Utils.formatSize(1024));
        assertEquals("5.0 MB", Utils.formatSize(5L * 1024 * 1024));
        // GB is the largest unit, so 2 TB shows as 2048.0 GB.
        assertEquals("2048.0 GB", Utils.formatSize(2048L * 1024 * 1024 * 1024));
    }

    @Test(expected = NullPointerException.class)
    public void checkNotNullThrowsOnNull() {
        Utils.checkNotNull(null);
    }
}

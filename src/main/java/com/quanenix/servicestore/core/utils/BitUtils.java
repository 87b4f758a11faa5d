/*
 * Bit-mask helpers over int flags. The bit argument is a mask, so a mask with several bits sets,
 * clears or flips all of them at once, and isSet is true when any one of them is set.
 */
package com.quanenix.servicestore.core.utils;

public class BitUtils {
    public static int set(int value, int bit) {
        return value | bit;
    }

    public static int clear(int value, int bit) {
        return (value & ~bit);
    }

    public static boolean isSet(int value, int bit) {
        return (value & bit) != 0;
    }

    public static int toggle(int value, int bit) {
        return value ^ bit;
    }
}

/*
 * Bit masks used as debug levels; doDebug passes a level whose bits are all set in
 * Debug.debugMask.
 */
package vrts.common.utilities;

/**
* Debug Constants which can be passed into the Debug utility
*/
public interface DebugConstants {
    // Debug masks
    public static final int DEFAULT_DEBUG_MASK = 0x0200;
    public static final int COMMON_TABLE_DEBUG_MASK = 0x0400;
    public static final int PERSISTENCE_DEBUG_MASK = 0x0001;
    public static final int TIMING_DEBUG_MASK = 0x2000;
    /**
     * Uses the same bit as COMMON_TABLE_DEBUG_MASK, so a debugMask that includes 0x0400 enables
     * both.
     */
    public static final int UTIL_DEBUG_MASK = 0x0400;
    public static final int SAME_HOST_DEBUG_MASK = 0x08000000;
    public static final int DEBUG_ICACHE_MASK = 0x00040000;
    public static final int LIST_FILTER_DEBUG_MASK = 0x00000800;
}

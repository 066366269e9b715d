package vrts.common.utilities;

/**
 * Provides support for progress meters (ProgressSplash).
 */
public final class ProgressHelper {

    /**
     * Returns the number of blocks to process before the increment can
     * be updated. maxBlocks must be a positive number.
     */
    public static int getUpdateIncrement(int maxBlocks, int blocksPerIncrement) {
        return maxBlocks > blocksPerIncrement ? maxBlocks / blocksPerIncrement : 1;
    }

    /**
     * Returns the percentage that each increment represents.
     * maxBlocks must be a positive number.
     */
    public static int getPercentPerIncrement(int maxBlocks, int blocksPerIncrement) {
        return maxBlocks > blocksPerIncrement ? 100 / blocksPerIncrement : 100 / maxBlocks;
    }
}

package vrts.common.utilities;

import java.text.CollationKey;

public interface SortKey {
    /**
     * Returns the CollationKey to be used when sorting
     */
    public CollationKey getKey();
}

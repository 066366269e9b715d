/*
 * Column index constants for license key tables.
 */
package vrts.common.licensing;

public interface LicensingConstants {

    // columns constants
    public static final int COL_LICENSE_KEY = 0;
    public static final int COL_DATE_ADDED = 2;

}

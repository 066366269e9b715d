package vrts.nbu;

import java.util.StringTokenizer;

/**
 * Keeps the release string that the server reported at login and compares
 * release strings of the form "major.minor.release[.maintenance]".
 */
public class HostGenderInfoProvider {

    private static String releaseStringSetOnLogin = null;

    public static void setReleaseStringSetOnLogin(String release) {
        releaseStringSetOnLogin = release;
    }

    /**
     * A client and a server release are compatible when their major, minor
     * and release numbers are equal; the maintenance level may differ.
     */
    public static boolean isReleaseVersionCompatible(String client, String server) {
        if (client == null || server == null) {
            return false;
        }
        StringTokenizer c = new StringTokenizer(client, ".");
        StringTokenizer s = new StringTokenizer(server, ".");
        for (int i = 0; i < 3; i++) {
            if (!c.hasMoreTokens() || !s.hasMoreTokens()) {
                return false;
            }
            try {
                if (Integer.parseInt(c.nextToken().trim()) != Integer.parseInt(s.nextToken().trim())) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Snapshots operating system, Java runtime and user details from system properties when
 * constructed, and answers later queries from those stored strings. Each property read goes
 * through a wrapper that catches exceptions, prints them and substitutes a default, so
 * construction does not fail on a restricted property. The constructor flag chooses whether the
 * extra Java, home and user fields are read; when false they keep their empty initial values. The
 * OS code is computed lazily from the stored OS name by getOS, and getRootUser combines that
 * classification with the stored user name.
 */
package vrts.common.utilities;

public class SystemStrings {

    // These are some of the strings we get from the system to
    // describe it's environment.
    private String os_name = "";
    private String os_arch = "";
    private String os_version = "";
    private String user = "";
    private String home_dir = "";
    private String java_version = "";
    private String java_class_version = "";
    private String java_vendor = "";
    private String java_vendor_url = "";
    private String java_home = "";
    private String java_classpath = "";
    private String fileSeparator = "";
    /**
     * Cached OS code; -1 means not yet classified, which getOS checks before calling getPC.
     */
    private int m_intOS = -1;

    public static final int OS_UNIX = 0;

    public static final int OS_WIN95 = 1;
    public static final int OS_WINNT = 2;
    public static final int OS_WINOS2 = 3;

    public SystemStrings() {
        this(true);
    }

    /**
     * With all false only the seven OS, separator and Java runtime fields are filled; the vendor
     * URL, Java home, class path, home directory and user stay empty, so getUserSetup then returns
     * "Home: User:".
     */
    public SystemStrings(boolean all) {
        os_name = getProperty("os.name");
        os_arch = getProperty("os.arch");
        os_version = getProperty("os.version");
        fileSeparator = getProperty("file.separator");
        java_version = getProperty("java.version");
        java_class_version = getProperty("java.class.version");
        java_vendor = getProperty("java.vendor");

        if (all) {
            java_vendor_url = getProperty("java.vendor.url");
            java_home = getProperty("java.home");
            java_classpath = getProperty("java.class.path");
            home_dir = getHome();
            try {
                user = System.getProperty("user.name"); // NOT localized
            } catch (SecurityException se) {
                user = "";
            } catch (RuntimeException re) {
                user = "";
            } catch (Exception e) {
                user = "";
            }

            // A missing, empty or "?" user name is normalised to "unknown" so getUserSetup and
            // getRootUser see a non-empty name.
            if (user == null || user.equals("") || user.equals("?")) {
                user = "unknown";
            }
        }
    }

    String getProperty(String property) {
        return (getProperty(property, "unknown"));
    }

    /**
     * Returns the property value, or the given error string when the read throws;
     * SecurityException and other runtime exceptions take the same path and each is printed
     * together with the property name.
     */
    String getProperty(String property, String error) {
        String s = "";
        try {
            s = System.getProperty(property);
        } catch (SecurityException se) {
            s = error;
            System.out.println("SystemStrings:" + property + ":" + se);

        } catch (RuntimeException re) {
            s = error;
            System.out.println("SystemStrings:" + property + ":" + re);
        } catch (Exception e) {
            s = error;
            System.out.println("SystemStrings:" + property + ":" + e);
        }
        return (s);
    }

    public String getFileSeparator() {
        return (fileSeparator);
    }

    public String getUser() {
        return (user);
    }
    
    public String getHome() {
        String s = "";
        try {
            s = System.getProperty("user.home"); // NOT localized
        } catch (SecurityException se) {
            s = "";
            System.out.println("SystemStrings:" + se);
        } catch (RuntimeException re) {
            s = "";
            System.out.println("SystemStrings:" + re);
        } catch (Exception e) {
            s = "";
            System.out.println("SystemStrings:" + e);
        }
        return (s);
    }

    /**
     * Only the first call classifies; later calls return the cached code, though getPC itself
     * rewrites the code each time it runs.
     */
    public int getOS() {
        if (m_intOS == -1)
            getPC();
        return (m_intOS);
    }

    /**
     * Only the exact names "Windows 95", "Windows NT" and "OS/2" count as PC and return true; any
     * other name, such as "Windows 2000", sets OS_UNIX and returns false.
     */
    public boolean getPC() {
        boolean bPC = false;
        if (os_name.equals("Windows 95")) {
            bPC = true;
            m_intOS = OS_WIN95;
        } else if (os_name.equals("Windows NT")) {
            bPC = true;
            m_intOS = OS_WINNT;
        } else if (os_name.equals("OS/2")) {
            bPC = true;
            m_intOS = OS_WINOS2;
        }

        else
            m_intOS = OS_UNIX;

        return (bPC);
    }

    /**
     * On a PC the user must be administrator or Administrator; elsewhere it must be exactly root.
     * With the constructor flag false the user stays empty, so this returns false.
     */
    public boolean getRootUser() {
        boolean bRoot = false;

        if (getPC()) {
            if (user.equals("administrator") || user.equals("Administrator"))
                bRoot = true;
        } else {
            if (user.equals("root"))
                bRoot = true;
        }

        return (bRoot);
    }

    public String getSystemDetails() {
        return ("Architecture:" + os_arch
                + " Version:" + os_version
                + " Name:" + os_name);
    }

    public String getVendorDetails() {
        return ("Vendor:" + java_vendor
                + " Ver:" + java_version
                + " ClassVer:" + java_class_version
                + " URL:" + java_vendor_url);
    }

    public String getJavaSetup() {
        return ("JavaHome:" + java_home
                + " ClassPath:" + java_classpath);
    }

    

    public String  getUserSetup() {
        return ("Home:" + home_dir
                + " User:" + user);
    }

    public String getVendor() {
        return (java_vendor);
    }

    public String getCurrentDirectory() {
        String s = "";
        try {
            s = System.getProperty("user.dir"); //NOT localized
        } catch (SecurityException se) {
            s = "";
            System.out.println("SystemStrings:" + se);
        } catch (RuntimeException re) {
            s = "";
            System.out.println("SystemStrings:" + re);
        } catch (Exception e) {
            s = "";
            System.out.println("SystemStrings:" + e);
        }

        return (s);

    }
}

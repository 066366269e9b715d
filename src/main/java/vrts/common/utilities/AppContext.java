/*
 * Static holder for one Applet reference plus typed lookups of its parameters. The String overload
 * does the actual lookup, and the int and boolean overloads call it with an empty default, so an
 * empty or absent parameter falls back to their own dflt.
 */
package vrts.common.utilities;

import java.applet.Applet;

/**
 * Application context.
 */
public class AppContext {

    /**
     * The applet context.
     */
    private static Applet applet;

    /**
     * Stop construction of this class.
     */
    private AppContext() {
    }

    /**
     * Set the applet.
     */
    public static void setApplet(Applet applet) {
        AppContext.applet = applet;
    }

    /**
     * Get the applet.
     */
    public static Applet getApplet() {
        return applet;
    }

    /**
     * Get an applet parameter.
     *
     * @param   name
     *          The parameter name.
     *
     * @param   dflt
     *          The default value.
     */
    public static int getAppletParameter(
            String name,
            int dflt) {
        String parameterString;

        /*
         * Initialize.
         */
        int parameterValue = dflt;

        /*
         * Get the parameter.
         */
        parameterString = getAppletParameter(name, "");
        // An empty string means absent or empty, so dflt is kept.
        if (parameterString.length() > 0) {
            try {
                int radix = 10;
                // Only a lowercase "0x" prefix switches to hex; for example "0x1F" becomes 31,
                // while "31" is read as decimal.
                if (parameterString.startsWith("0x")) {
                    radix = 16;
                    parameterString = parameterString.substring(2);
                }
                parameterValue = Integer.parseInt(parameterString, radix);
            } catch (NumberFormatException e) {
                // An unparsable value is printed and the original dflt is returned.
                System.out.println("getAppletParameter:[" + name + "=" + parameterString + "] Error:" + e);
            }
        }

        return parameterValue;
    }

    /**
     * Get an applet parameter.
     *
     * @param   name
     *          The parameter name.
     *
     * @param   dflt
     *          The default value.
     */
    public static String getAppletParameter(
            String name,
            String dflt) {
        String parameterValue;

        /*
         * Initialize.
         */
        parameterValue = dflt;

        /*
         * Get the parameter.
         */
        if (applet == null) {
            // Without setApplet having been called, every lookup returns dflt.
            System.out.println("getAppletParameter - applet is null, returning default value.");
        }
        else {
            try {
                parameterValue = applet.getParameter(name);
                // A missing parameter, or any NullPointerException from getParameter, gives dflt.
                if (parameterValue == null)
                    parameterValue = dflt;

            } catch (NullPointerException e) {
                /*
                 * Fall back to the default value.
                 */
                parameterValue = dflt;
            }
        }
        return parameterValue;
    }

    /**
     * Get a boolean applet parameter.
     *
     * @param   name
     *          The parameter name.
     *
     * @param   dflt
     *          The default value.
     */
    public static boolean getAppletParameter(
            String name,
            boolean dflt) {
        String parameterString;

        /*
         * Initialize.
         */
        boolean parameterValue = dflt;

        /*
         * Get the parameter.
         */
        parameterString = getAppletParameter(name, "");
        if (parameterString.length() > 0) {
            // Any non-empty value other than "true", ignoring case, gives false rather than dflt;
            // for example "yes" returns false.
            parameterValue = Boolean.valueOf(parameterString).booleanValue();
        }

        return parameterValue;
    }
}

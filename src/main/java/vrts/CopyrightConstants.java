package vrts;

/** CopyrightConstants class - contains the constants used to
 *  generate the copyright string
 */

public class CopyrightConstants
{
    public static final String VERITAS_COMPANY_NAME = "Examplesoft Corporation";
    public static final String ALL_RIGHTS_RESERVED = "All Rights Reserved";
    public static final String COPYRIGHT_HEAD_STRING = "Copyright \u00A9";
    // this is the year that development of the product began
    public static final String FIRST_YEAR = "1993";
    // this is the year that development of the product currently ended
    public static final String CURRENT_YEAR = "2014";
    
    public static final String test = "$VRTScprght: Copyright 2014 Examplesoft Corporation, All Rights Reserved $";
    /**
     * returns the copyright string defined above - to be used by xxxmgr
     * this uses the default first and last years defined above.
     *
     * @return String copyright string
     */
    public static String getCopyrightString()
    {
        return getCopyrightString(FIRST_YEAR, CURRENT_YEAR);
    }

    /**
     * returns the copyright string for this product, given the start year
     * and end year; only one of the years is printed
     *
     * @param firstYear year that product dev. began
     * @param lastYear  year that product dev. ended
     * @return String copyright string
     */
    public static String getCopyrightString(String firstYear, String lastYear)
    {
        String str;
        // if there is no last year - only print first year
        if (lastYear == null)
        {
            str = new StringBuffer(COPYRIGHT_HEAD_STRING).append(" ").append(firstYear).toString();
        }
        // otherwise only print last year
        else
        {
            str = new StringBuffer(COPYRIGHT_HEAD_STRING).append(" ").append(lastYear).toString();
        }

        // add copyright string
        return new StringBuffer(str).append(" ").append(VERITAS_COMPANY_NAME).append(". ")
        .append("All rights reserved.").toString();
    }
}

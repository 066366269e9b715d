package vrts;

import java.awt.Font;

/**
 * <p>Title: AboutDialogConstants interface</p>
 * <p>Description: AboutDialogConstants contains the constants used by the AboutDialog
 * class</p>
 */
public interface AboutDialogConstants
{
    /* logo image file name used by the about box dialog */
    public static final String LOGO_IMAGE_FILE_NAME = "images/vrts_logo.gif";
    /* watermark picture file name used by the about box dialog */
    public static final String WATERMARK_IMAGE_FILE_NAME = "images/about_watermark.gif";
    /* new line constant */
    public static final String NEW_LINE = "\n";
    /* trademark string */
    public static final String TRADEMARK_STRING =
            "Examplesoft, the Examplesoft logo, Examplesoft NetBackup " +
            "and all other Examplesoft product names and slogans are trademarks " +
            "or registered trademarks of Examplesoft Corporation or its affiliates " +
            "in the U.S. and other countries. Other names may be trademarks of " +
            "their respective owners." + NEW_LINE + NEW_LINE +
            "The Licensed Software and Documentation are deemed to be \"commercial " +
            "computer software\" and \"commercial computer software documentation\" " +
            "as defined in FAR Sections 12.212 and DFARS Section 227.7202.";

    /* font type used for about dialog */
    public static final Font ABOUT_FONT_1 = new Font("Lucida Sans", Font.BOLD, 12);
    /* font type used for product name and copyright string in the about box dialog */
    public static final Font ABOUT_FONT_2 = new Font("Lucida Sans", Font.PLAIN, 10);
    /* font type used for trademark label */
    public static final Font ABOUT_FONT_3 = new Font("Lucida Sans", Font.PLAIN, 5);

    /* registered trademark char */
    public static final String REGISTERED_TM_CHAR = "\u00AE";
    /* trademark char */
    public static final String TRADEMARK_CHAR = "(tm)";
    /* copyright char */
    public static final String COPYRIGHT_CHAR = "\u00A9";
    /* start of copyright string */
    public static final String COPYRIGHT_HEAD_STRING = "Copyright \u00A9";

    /* product name */
    public static final String NETBACKUP_PRODUCT_NAME = "Examplesoft NetBackup";
    public static final String NETBACKUP_PRODUCT_NAME_SUFFIX =  " by Examplesoft";
    /* dynamic product name */
    
    public static final String NETBACKUP_PRODUCT_DYN_NAME = "Administration Console";
    /* dynamic product name for backup client*/
    public static final String NETBACKUP_CLIENT_DYN_NAME = "NetBackup Client";
    /* console third part file */
    public static final String THIRD_PARTY_FILE_NB_CONSOLE = "tpc_Console.txt";
    /* client third party file */
    public static final String THIRD_PARTY_FILE_NB_CLIENT =
            "tpc_Client.txt";
    public static final String POWERED_BY_VRAY_URL = "http://www.examplesoft.example/vray";
    public static final String POWERED_BY = "<html><body align='right'><a href='"+
        POWERED_BY_VRAY_URL +"'>Examplesoft NetBackup&#0153; with V-Ray technology</a></body></html>";

    public static final String THIRD_PARTY_CLAIM = "This Examplesoft product may contain open source and other third party materials that are subject to a separate license. Please see the applicable Third Party Notice at <a href='http://www.examplesoft.example/about/profile/policies/eulas/'> http://www.examplesoft.example/about/profile/policies/eulas/</a>";
}

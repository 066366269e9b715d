package vrts.common.utilities.framework;

import vrts.common.utilities.ResourceTranslator;

/**
 *	Describes a set of localized public constants
 *
 * NOTE: DO NOT ADD ANY REGUALR CONSTANTS TO THIS INTERFACE.     
 * ANY REGULAR CONSTANTS SHOULD BE ADDED TO FrameworkConstants
 * AND USE FROM THAT INTERFACE.
 */
public interface LocalizedConstants {
    /** For Error Message dialog.
      */
    public static final String DG_Error_Message = ResourceTranslator.translateDefaultBundle("JcMfraDG0000", "Error Message");
    /** For Error Message dialog used for print.
      */
    public static final String DG_Print_Error_Message = ResourceTranslator.translateDefaultBundle("JcMfraDG0001", "Print Error Message");

    // ======================================================================
    // ========================= Framework Strings ==========================
    // ======================================================================

    /** Default error message */
    public final static String ERRORMSG_DEFAULT = ResourceTranslator.translateDefaultBundle("JcMfraER0000", "Miscellaneous failure.");

    /** For error, if no print service is present.
      */
    public final static String ERR_No_Print_Service = ResourceTranslator.translateDefaultBundle("JcMfraER0001", "Could not find suitable print service to print this data.");

    /** Status text for an operation in progress */
    public final static String ST_Operation_in_progress = ResourceTranslator.translateDefaultBundle("JcMfraST0000", "Operation in progress...");

    /** The string used in the title of the export-to-printer row/item filter editor */
    public static final String EXP_LIST_FILTER_EDITOR_TITLE = ResourceTranslator.translateDefaultBundle("JcMfraEXP000", "Items to Export");
    /** The label for the "All items" button in the row/item exporter filter editor */
    public static final String EXP_LIST_ALL_ITEMS_BUTTON = ResourceTranslator.translateDefaultBundle("JcMfraEXP001", "All items");
    /** The label for the "Selected items" button in the row/item exporter filter editor */
    public static final String EXP_LIST_SELECTED_ITEMS_BUTTON = ResourceTranslator.translateDefaultBundle("JcMfraEXP002", "Selected items");
    /** The string used in the title of the export-to-printer row/item filter editor */
    public static final String EXP_TABLE_FILTER_EDITOR_TITLE = ResourceTranslator.translateDefaultBundle("JcMfraEXP003", "Rows to Export");
    /** The label for the "All items" button in the row/item exporter filter editor */
    public static final String EXP_TABLE_ALL_ITEMS_BUTTON = ResourceTranslator.translateDefaultBundle("JcMfraEXP004", "All rows");
    /** The label for the "Selected items" button in the row/item exporter filter editor */
    public static final String EXP_TABLE_SELECTED_ITEMS_BUTTON = ResourceTranslator.translateDefaultBundle("JcMfraEXP005", "Selected rows");
    /** The default file name, to be used when saving a file. */
    public static final String EXP_DEFAULT_PATH_FMT = ResourceTranslator.translateDefaultBundle("JcMfraEXP006", "Export{0}.txt");
    /** The text in the label on the ExportDialog */
    public static final String EXP_DLG_TEXT_FMT = ResourceTranslator.translateDefaultBundle("JcMfraEXP007", "Exporting Data To: {0}");
    /** The error message shown if the user enters a name that is actually the name of a directory. */
    public static final String EXP_PATH_IS_DIR_ERR_FMT = ResourceTranslator.translateDefaultBundle("JcMfraEXP010", "The path you specified, {0}, is the name of a directory and may not be used.");
    /** The error message shown if the user enters an incomplete path name. */
    public static final String EXP_NOT_A_FULL_PATHNAME_ERR = ResourceTranslator.translateDefaultBundle("JcMfraEXP011", "You must specify a full path name.");
    /** The error message shown if an error occurs during creation of a file. */
    public static final String EXP_CANT_WRITE_ERR_FMT = ResourceTranslator.translateDefaultBundle("JcMfraEXP012", "Error saving file: {0}");
    /** The message shown if the user tries to save the file into a directory that doesn't already exist. */
    public static final String EXP_DIR_DOESNT_EXIST_ERR_FMT = ResourceTranslator.translateDefaultBundle("JcMfraEXP013", "The directory you specified, {0}, does not exist. Would you like to create it?");
    /** The message shown if the specified file already exists, and to ask if they want to overwrite the file. */
    public static final String EXP_PATH_ALREADY_EXISTS_ERR_FMT = ResourceTranslator.translateDefaultBundle("JcMfraEXP014", "The file you specified, {0}, already exists. Do you want to replace it?");
    /** Message to appear in table print footer.
     * <br />Arguments are replaced with the page number and the page count.
     */
    public final static String PRINT_PAGE_NO = ResourceTranslator.translateDefaultBundle("JcMfraPRN_PG", "{0} of {1}");
    public final static String LB_Symantec_NetBackup = ResourceTranslator.translateDefaultBundle("JcMfraPRN001", "Acme Data Keeper");

    /** The error message shown if the directory where the file being saved does't exist and you're unable to create it. */
    public static final String EXP_UNABLE_TO_CREATE_DIR_ERR = ResourceTranslator.translateDefaultBundle("JcMfraEXP015", "An error occurred while creating the directory {0}.");
    /** The error message shown if something other than exists, permission denied or bad file name */
    public static final String EXP_IO_EXCEPTION_ERR = ResourceTranslator.translateDefaultBundle("JcMfraEXP016", "An IOException occurred while attempting to save the file:\n{0}");
    /** The error message shown if the data to export comes in some flavor we don't recognize. */
    public static final String EXP_UNSUPPORTED_FLAVOR_ERR = ResourceTranslator.translateDefaultBundle("JcMfraEXP017", "Programming Logic Error: Attempting to save data of unknown type.");
    /** The error message shown for an unanticipated error condition. */
    public static final String EXP_UNEXPECTED_ERR = ResourceTranslator.translateDefaultBundle("JcMfraEXP018", "An unexpected error has occurred.  Please check your log files for information.");

    public static final String SS_PAGE = ResourceTranslator.translateDefaultBundle("JcMfraPPR001", "Page: ") ;
    public static final String FMT_OF_PAGE = ResourceTranslator.translateDefaultBundle("JcMfraPPR002", " of {0} ") ;
    public static final String SS_ZOOM = ResourceTranslator.translateDefaultBundle("JcMfraPPR003", "Zoom: ") ;
    public static final String ST_PrintPreview = ResourceTranslator.translateDefaultBundle("JcMfraPPR004", "Print Preview") ;

    public static final String GF_ExportAnim = ResourceTranslator.translateDefaultBundle("JcMfraGF0001", 
											 "vrts/common/utilities/images/export-anim.gif");

}

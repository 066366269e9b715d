/*
 * Gathers the console's shared display strings, message patterns and image locations as fields of
 * one interface, read by qualified name or unqualified from an implementing class. Every String
 * field takes the result of ResourceTranslator.translateDefaultBundle called with a lookup key and
 * the English default written beside it, and every URL field passes an earlier String field to
 * Util.getURL. These initializers are method calls, so no field is a compile-time constant. The
 * first read of any field initializes the whole interface, running every call once in textual
 * order, and the values stay fixed after that. The two day-name arrays are built from fields above
 * them, so declaration order matters.
 */
package vrts;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers
 * repeated on each line add nothing. A class that implements this interface only to use the short
 * names does not trigger its initialization; that happens when one of these fields is first read.
 * If any initializer throws at that point, the first reader gets ExceptionInInitializerError and
 * later readers get NoClassDefFoundError, so one failing call makes every constant here
 * unreachable. Values are computed once per class loader and are not inlined into other classes,
 * so none of them can serve as a switch case label.
 */
public interface LocalizedConstants {

    // Dialogs
    public final static String DEF_AttentionDialog = ResourceTranslator.translateDefaultBundle("JcMuti000020", "AttentionDialog.width=230|AttentionDialog.height=115|AttentionDialog.buttonGap=10");
		/**
		 * Same pair format as DEF_AttentionDialog, but with four settings instead of three. The
		 * added SaveAsDialog.buttonWidth=65 has no counterpart there, while width, height and
		 * buttonGap repeat the same numbers: 230, 115 and 10.
		 */
		public final static String DEF_SaveAsDialog = ResourceTranslator.translateDefaultBundle("JcMuti000040", "SaveAsDialog.width=230|SaveAsDialog.height=115|SaveAsDialog.buttonWidth=65|SaveAsDialog.buttonGap=10");

    /**
     * Written as a java.text.MessageFormat pattern with two arguments. In that syntax, a pair of
     * single quotes yields one literal quote. Formatting with "the log" and "srv1" therefore
     * produces: Enter the full path and filename to which the log will be saved on the server,
     * 'srv1':. A lone single quote would instead open a quoted section and stop {1} from being
     * substituted.
     */
    public final static String PROMPT_SaveAsDialog = ResourceTranslator.translateDefaultBundle("JcMuti000050",   "Enter the full path and filename to which {0} will be saved on the server, ''{1}'':");

    //Dialog Labels
    public final static String LBc_Full_Path_Name = ResourceTranslator.translateDefaultBundle("JcMuti000060","Full path name:");

    // Dialog Button Labels
    public final static String LB_Overwrite_File = ResourceTranslator.translateDefaultBundle("JcMutiOvWrFi","Overwrite file         ");

    // Some generic labels
    public final static String LB_Blank = ResourceTranslator.translateDefaultBundle("JcMuti0Blank", "Blank");

    // Display Options
    public final static String ST_Display_Options = ResourceTranslator.translateDefaultBundle("JcMuti000100","Display Options");
    /**
     * The label for the toolbar size setting. Its two choices are ST_small and ST_large below,
     * whose keys are not consecutive, so find a key by searching for it rather than by counting
     * from its neighbour.
     */
    public final static String ST_Toolbar_size    = ResourceTranslator.translateDefaultBundle("JcMuti000101","Toolbar size");
    public final static String ST_small           = ResourceTranslator.translateDefaultBundle("JcMuti000102","small");
    public final static String ST_large           = ResourceTranslator.translateDefaultBundle("JcMuti000104","large");
    /**
     * Of the display-option labels, only this one ends in '|S'. That is the text-then-character
     * form used by the button and menu defaults further down; its neighbours are bare text.
     */
    public final static String ST_Show_toolbar    = ResourceTranslator.translateDefaultBundle("JcMuti000105","Show toolbar|S");
    public final static String ST_Show_tool_tips  = ResourceTranslator.translateDefaultBundle("JcMuti000106","Show tool tips");
    public final static String ST_Show_status_bar = ResourceTranslator.translateDefaultBundle("JcMuti000107","Show status bar");
    /**
     * Its key starts with JjJ rather than JcMuti like the lines around it, so keys within one
     * block do not all share a prefix; search by the full key.
     */
    public final static String ST_Persistent_sort = ResourceTranslator.translateDefaultBundle("JjJSTPerSort","Always order jobs based on last sort request");

    //Different strings
    public final static String ST_Invalid_Input = ResourceTranslator.translateDefaultBundle("JcMuti000115","Invalid Input");
    /**
     * This field and the next two hold text ending in a period, not an exclamation mark. Pick them
     * by the text they return, not by the ending their names suggest.
     */
    public final static String ST_Caution_exclamation = ResourceTranslator.translateDefaultBundle("JjJSTCaution", "Caution.");
    public final static String ST_Warning_exclamation = ResourceTranslator.translateDefaultBundle("JjJSTWarning", "Warning.");
    public final static String ST_Finished_exclamation = ResourceTranslator.translateDefaultBundle("JjJSTFinishd", "Finished.");
    public final static String ST_Done_period =          ResourceTranslator.translateDefaultBundle("JjJST__Done.", "Done.");
    /**
     * The separator itself is a looked-up string. Code that joins items with ST_COMMA_SPACE
     * therefore uses whatever the call returns for this key, not a hard-coded comma and space.
     */
    public final static String ST_COMMA_SPACE =          ResourceTranslator.translateDefaultBundle("JjJST_ComSpa", ", ");
    public final static String ST_NA =          ResourceTranslator.translateDefaultBundle("JjJST_____NA", "N/A");
    /**
     * The unit names run Bytes, KB, MB, GB, TB, PB, each under its own key. Combined with a number
     * through FMT_Size_unit, the value "1.5" and ST_GB give "1.5 GB". Only this first unit is
     * spelled out and capitalised as a word.
     */
    public final static String ST_bytes = ResourceTranslator.translateDefaultBundle("JjJST__bytes", "Bytes");
		public final static String ST_KB = ResourceTranslator.translateDefaultBundle("JjJST_____KB", "KB");
		public final static String ST_MB = ResourceTranslator.translateDefaultBundle("JjJST_____MB", "MB");
		public final static String ST_GB = ResourceTranslator.translateDefaultBundle("JjJST_____GB", "GB");
		public final static String ST_TB = ResourceTranslator.translateDefaultBundle("JjJST_____TB", "TB");
		public final static String ST_PB = ResourceTranslator.translateDefaultBundle("JjJST_____PB", "PB");

    /**
     * Short question text used as it stands; it has no MessageFormat arguments and no '|' segment.
     */
    public final static String DG_Continue_qmark             = ResourceTranslator.translateDefaultBundle("JjJDGContinQ",  "Continue?");
    /**
     * A MessageFormat pattern with two arguments: formatting "Console" and "master1" yields
     * "Console [logged into master1]". Square brackets are literal in MessageFormat; only braces
     * and single quotes are special there.
     */
    public final static String DG_App_Title_w_Server_Name    = ResourceTranslator.translateDefaultBundle("JjJDGAppSrvN",  "{0} [logged into {1}]");
    /**
     * Plain title text. BT_Save_As and LBe_Save_As below hold similar words under their own keys,
     * so each can change without affecting the others.
     */
    public final static String DG_Save_As                    = ResourceTranslator.translateDefaultBundle("JjJDG_SaveAs",  "Save As");
    public final static String DG_Err_Dlg_Title_For_Init_Errors = ResourceTranslator.translateDefaultBundle("JjJDGErrIntE",  "NetBackup-Java Initialization Error");
    /**
     * Takes one argument, the rejected input, which is placed before the period. Formatting "abc"
     * gives: Incorrect date time: abc. Resetting to last good value. The matching title,
     * DG_TITLE_INVALID_DATE_TIME, is a separate key.
     */
    public final static String DG_ERR_INVALID_DATE_TIME         = ResourceTranslator.translateDefaultBundle("JcMDGInvDT01",  "Incorrect date time: {0}. Resetting to last good value.");
    public final static String DG_TITLE_INVALID_DATE_TIME       = ResourceTranslator.translateDefaultBundle("JcMDGInvDT02",  "Incorrect Date Time");

    // Buttons
    public final static String BT_Add                     = ResourceTranslator.translateDefaultBundle("JjJBT____Add", "Add|A");
    /**
     * Button defaults have the visible text first, then '|' and a single character, as in Add|A.
     * The character usually occurs in the text, but not always in the same case, as BT_Verify's
     * 'e' shows. Each field holds the whole string, separator included. This one has the same word
     * and character as BT_Add with '...' added. Its key differs from BT_Add's only in having '.'
     * where BT_Add has 'T', which keeps the two entries distinct.
     */
    public final static String BTe_Add                    = ResourceTranslator.translateDefaultBundle("JjJB.____Add", "Add...|A");
    public final static String BT_Apply                   = ResourceTranslator.translateDefaultBundle("JjJBT__Apply", "Apply|A");
    /**
     * The angle bracket is literal text placed before the word. BTw_Next further down puts it
     * after the word, as Next >|N.
     */
    public final static String BTw_Back                   = ResourceTranslator.translateDefaultBundle("JjJBT_<_Back", "< Back|B");
    public final static String BT_Cancel                  = ResourceTranslator.translateDefaultBundle("JjJBT_Cancel", "Cancel|C");
    public final static String BT_Change                  = ResourceTranslator.translateDefaultBundle("JjJBT_Change", "Change|C");
    public final static String BTe_Change                 = ResourceTranslator.translateDefaultBundle("JjJB._Change", "Change...|C");
    /**
     * Same visible text as BTe_Change, Change..., but with N after '|' instead of C. Choose
     * between the two fields by the character wanted.
     */
    public final static String BTe_Change_N               = ResourceTranslator.translateDefaultBundle("JjJB.ChangeN", "Change...|N");
    /**
     * Text without '...', like BT_Change, but with G as its character, matching MN_Change and
     * MNe_Change further down.
     */
    public final static String BTg_Change                 = ResourceTranslator.translateDefaultBundle("JjJBg_Change", "Change|G");

    public final static String BT_Clear                   = ResourceTranslator.translateDefaultBundle("JjJBT__Clear", "Clear|C");
    /**
     * This default has four '|' segments, an empty third and a number as the fourth, where most
     * button defaults have two. Keep that shape when editing it. BT_Find_Next has the same
     * four-segment shape.
     */
    public final static String BT_Clear_All               = ResourceTranslator.translateDefaultBundle("JjJBTClearAl", "Clear All|A||6");
    /**
     * Same text as BT_Clear_All, but in the two-segment form and with L rather than A as its
     * character.
     */
    public final static String BT_Clear_All_l             = ResourceTranslator.translateDefaultBundle("JjJBTClerAll", "Clear All|L");
    public final static String BT_Close                   = ResourceTranslator.translateDefaultBundle("JjJBT__Close", "Close|C");
    /**
     * The character G is not the first letter of Configure, unlike most of its neighbours. The
     * only pattern across these defaults is that one character follows the '|'.
     */
    public final static String BTe_Configure              = ResourceTranslator.translateDefaultBundle("JjJB.Configu", "Configure...|G");
    public final static String BT_Continue                = ResourceTranslator.translateDefaultBundle("JjJBTContinu", "Continue|O");
    public final static String BT_Delete                  = ResourceTranslator.translateDefaultBundle("JjJBT_Delete", "Delete|D");
    public final static String BT_Duplicate               = ResourceTranslator.translateDefaultBundle("JjJBTDuplica", "Duplicate|D");
    public final static String BT_Find_All                = ResourceTranslator.translateDefaultBundle("JjJBTFindAll", "Find All|F");
    /**
     * Another four-segment default like BT_Clear_All, with an empty third segment. Compare
     * BT_Find_All just above, which has the usual two segments.
     */
    public final static String BT_Find_Next               = ResourceTranslator.translateDefaultBundle("JjJBTFindNxt", "Find Next|N||5");
    public final static String BT_Finish                  = ResourceTranslator.translateDefaultBundle("JjJBT_Finish", "Finish|F");
    public final static String BT_Help                    = ResourceTranslator.translateDefaultBundle("JjJBT___Help", "Help|H");
    public final static String BTe_Help                   = ResourceTranslator.translateDefaultBundle("JjJB.___Help", "Help...|H");
    public final static String BT_Import                  = ResourceTranslator.translateDefaultBundle("JjJBT_Import", "Import|I");
    public final static String BTe_Import                 = ResourceTranslator.translateDefaultBundle("JjJB._Import", "Import...|I");
    public final static String BT_Insert                  = ResourceTranslator.translateDefaultBundle("JjJBT_Insert", "Insert|I");

    public final static String BTe_Insert                 = ResourceTranslator.translateDefaultBundle("JjJB._Insert", "Insert...|I");
    public final static String BT_Interrupt               = ResourceTranslator.translateDefaultBundle("JjJBTInterpt", "Interrupt|I");
    /**
     * The colon sits in the first segment, before '|M', so the label text itself ends in a colon.
     * LBc_Master_server further down is a separate key with the same words, a trailing space and
     * no '|'.
     */
    public final static String BTc_Master_server          = ResourceTranslator.translateDefaultBundle("JjJBTcMaster", "Master server:|M");
    public final static String BT_Move                    = ResourceTranslator.translateDefaultBundle("JjJBT___Move", "Move|M");
    /**
     * Built like the button labels around it, text then '|M', although its name does not begin
     * with BT_.
     */
    public final static String IMPORT_CLIENT_BT           = ResourceTranslator.translateDefaultBundle("JjJBT____Imp", "Import client list|M");

    public final static String BT_New                     = ResourceTranslator.translateDefaultBundle("JjJBT____New", "New|N");
    public final static String BTe_New                    = ResourceTranslator.translateDefaultBundle("JjJB.____New", "New...|N");
    public final static String BTw_Next                   = ResourceTranslator.translateDefaultBundle("JjJBT_Next_>", "Next >|N");
    public final static String BT_No                      = ResourceTranslator.translateDefaultBundle("JjJBT_____No", "No|N");
    public final static String BT_OK                      = ResourceTranslator.translateDefaultBundle("JjJBT_____OK", "OK|O");
    public final static String BT_Properties              = ResourceTranslator.translateDefaultBundle("JjJBTPropert", "Properties|T");
    public final static String BT_Refresh                 = ResourceTranslator.translateDefaultBundle("JjJBTRefresh", "Refresh|R");
    public final static String BT_Remove                  = ResourceTranslator.translateDefaultBundle("JjJBT_Remove", "Remove|R");
    public final static String BT_Reset                   = ResourceTranslator.translateDefaultBundle("JjJBT__Reset", "Reset|R");
    public final static String BT_Reset_to_Default        = ResourceTranslator.translateDefaultBundle("JjJBTRestDef", "Reset to Defaults|R");
    public final static String BT_Reset_All               = ResourceTranslator.translateDefaultBundle("JjJBTResetAl", "Reset All|A");
    public final static String BT_Run                     = ResourceTranslator.translateDefaultBundle("JjJBT____Run", "Run|R");
    public final static String BTe_Run                    = ResourceTranslator.translateDefaultBundle("JjJB.____Run", "Run...|R");

    public final static String BT_Save                    = ResourceTranslator.translateDefaultBundle("JjJBT___Save", "Save|S");
    public final static String BT_Save_As                 = ResourceTranslator.translateDefaultBundle("JjJBT_SaveAs", "Save As|A");
    public final static String BT_Search                  = ResourceTranslator.translateDefaultBundle("JjJBT_Search", "Search|S");
    /**
     * Set to Defaults|D here and Set Defaults...|D on the next line share the character D.
     * BT_Reset_to_Default above holds Reset to Defaults under yet another key.
     */
    public final static String BT_Set_to_Defaults         = ResourceTranslator.translateDefaultBundle("JjJBTSet_Def", "Set to Defaults|D");
    public final static String BT_SetDefaults             = ResourceTranslator.translateDefaultBundle("JjJBTSetDefl", "Set Defaults...|D");
    public final static String BT_Start                   = ResourceTranslator.translateDefaultBundle("JjJBT__Start", "Start|S");
    public final static String BTe_Start                  = ResourceTranslator.translateDefaultBundle("JjJB.__Start", "Start...|S");
    public final static String BT_Stop                    = ResourceTranslator.translateDefaultBundle("JjJBT___Stop", "Stop|S");
    public final static String BT_Undo                    = ResourceTranslator.translateDefaultBundle("JjJBT___Undo", "Undo|U");
    /**
     * The character after '|' is a lowercase e. This is the only button default in the file whose
     * character is lowercase.
     */
    public final static String BT_Verify                  = ResourceTranslator.translateDefaultBundle("JjJBT_Verify", "Verify|e");
    public final static String BT_Yes                     = ResourceTranslator.translateDefaultBundle("JjJBT____Yes", "Yes|Y");
    public final static String BTe_Browse_Button          = ResourceTranslator.translateDefaultBundle("JjJBTbrowsBt", "Browse...|B");

    // More/More << expand/contract buttons.
    public final static String BT_More_expand           = ResourceTranslator.translateDefaultBundle("JjJBTMore_>>", "More >>|M");
    /**
     * Keeps the character M like BT_More_expand above, but moves the angle brackets before the
     * word instead of after it.
     */
    public final static String BT_More_contract         = ResourceTranslator.translateDefaultBundle("JjJBT<<_More", "<< More|M");

    // Mark Selected Buttons
    public final static String BT_Mark_Selected   = ResourceTranslator.translateDefaultBundle("JjJBTMarkSel", "Mark Selected|M");
    public final static String BT_Unmark_Selected = ResourceTranslator.translateDefaultBundle("JjJBTUnmrkSl", "Unmark Selected|U");

    public final static String BTe_Properties             = ResourceTranslator.translateDefaultBundle("JjJB.Propert", "Properties...|P");

    // Policy List Selection Dialog Buttons
    public final static String BT_AddArrow                = ResourceTranslator.translateDefaultBundle("JnBPolBT0250","Add >|A");
    /**
     * The four arrow buttons use A, D, R and M, no two of them the same. Their texts use single or
     * double angle brackets. SYM_add_to_selection and SYM_remove_from_selection near the end hold
     * similar text under their own keys.
     */
    public final static String BT_AddAllArrow             = ResourceTranslator.translateDefaultBundle("JnBPolBTaAll","Add All >>|D");
    public final static String BT_RemoveArrow             = ResourceTranslator.translateDefaultBundle("JnBPolBTo2rm","< Remove|R");
    public final static String BT_RemoveAllArrow          = ResourceTranslator.translateDefaultBundle("JnBPolBTrmAl","<< Remove All|M");

    /**
     * Plain heading text ending in a colon, with no '|' segment and no arguments.
     */
    public final static String AVL_POL_TITLE              = ResourceTranslator.translateDefaultBundle("JnBPolLBclsp","Select from the client list for the selected policies:");

    // Menu Labels
    public final static String MN_Actions                 = ResourceTranslator.translateDefaultBundle("JjJMN_Action", "Actions|A");
    /**
     * Holds the text Options|P under a field name and key that read differently. Refer to it by
     * the field name as declared.
     */
    public final static String MN_Timeout                = ResourceTranslator.translateDefaultBundle("JjJMN_LogOff", "Options|P");
    /**
     * Menu defaults may carry a third '|' segment naming a key combination, such as control X on
     * MN_Cut or F1 on MN_Help. This entry and its near neighbours stop after the character.
     */
    public final static String MN_Activate                = ResourceTranslator.translateDefaultBundle("JjJMNActivat", "Activate|A");
    public final static String MN_Deactivate              = ResourceTranslator.translateDefaultBundle("JjJMNDeactiv", "Deactivate|E");

    /**
     * The two secondary-operation items use distinct characters, A and S. MN_Activate above also
     * uses A, so the same character recurs across separate items.
     */
    public final static String MN_Activate_Secondary_Operation  = ResourceTranslator.translateDefaultBundle("JjJMNActSOpr", "Activate secondary operations|A");
    public final static String MN_Suspend_Secondary_Operation   = ResourceTranslator.translateDefaultBundle("JjJMNSupSOpr", "Suspend secondary operations|S");

    public final static String MN_Adjust_TimeZone         = ResourceTranslator.translateDefaultBundle("JjJMNAdjstTZ", "Adjust Application Time Zone...|A");
    public final static String MN_Change                  = ResourceTranslator.translateDefaultBundle("JjJMN_Change", "Change|G");
    public final static String MNe_Change                 = ResourceTranslator.translateDefaultBundle("JjJM._Change", "Change...|G");

    public final static String MN_Change_Master_Server    = ResourceTranslator.translateDefaultBundle("JjJMNChgSrvr", "Change Master Server|M");
    public final static String MNe_Column_Layout          = ResourceTranslator.translateDefaultBundle("JjJM.ColLayt", "Column Layout...|Y");
    /**
     * Three segments: the text Cut, the character X, and the combination control X. MNe_Cut on the
     * next line has no '|' at all, so splitting these two defaults on '|' gives one segment there
     * and three here.
     */
    public final static String MN_Cut                     = ResourceTranslator.translateDefaultBundle("JjJMN____Cut", "Cut|X|control X");
    public final static String MNe_Cut                    = ResourceTranslator.translateDefaultBundle("JjJMN.___Cut", "Cut...");
    /**
     * The default path has no leading slash, and the next line turns it into a URL. Util.getURL
     * receives Gs_Cut's value as it stands once this line has run. The URL field must stay below
     * this one, because an initializer that names a later field by its simple name is an illegal
     * forward reference and does not compile.
     */
    public final static String Gs_Cut                     = ResourceTranslator.translateDefaultBundle("JjJGs____Cut", "vrts/images/cuts.gif");
    public final static URL    URL_Gs_Cut                 = Util.getURL(Gs_Cut);
    /**
     * Copy pairs C with control C, just as Cut pairs X with control X. MNe_Copy on the next line
     * gives Copy...|C without a combination.
     */
    public final static String MN_Copy                    = ResourceTranslator.translateDefaultBundle("JjJMN___Copy", "Copy|C|control C");
    public final static String MNe_Copy                   = ResourceTranslator.translateDefaultBundle("JjJM.___Copy", "Copy...|C");
    public final static String Gs_Copy                    = ResourceTranslator.translateDefaultBundle("JjJGs___Copy", "vrts/images/copys.gif");
    public final static URL    URL_Gs_Copy                = Util.getURL(Gs_Copy);

    /**
     * Holds only a path; no URL field in this interface is derived from it, unlike Gs_Cut and
     * Gs_Copy around it.
     */
    public final static String GFs_OpenStorage_Servers    = ResourceTranslator.translateDefaultBundle("JjJGsGFsOsSr", "vrts/nbu/images/OpenStorageServ_16.gif");

    /**
     * Paste follows the Cut and Copy shape, with V and control V. MNe_Paste on the next line again
     * has no '|'.
     */
    public final static String MN_Paste                   = ResourceTranslator.translateDefaultBundle("JjJMN__Paste", "Paste|V|control V");
    public final static String MNe_Paste                  = ResourceTranslator.translateDefaultBundle("JjJMN._Paste", "Paste...");
    public final static String Gs_Paste                    = ResourceTranslator.translateDefaultBundle("JjJGs__Paste", "vrts/images/pastes.gif");
    public final static URL    URL_Gs_Paste                = Util.getURL(Gs_Paste);
    /**
     * The copy-to image is under vrts/nbu/images, while the cut, copy and paste images are under
     * vrts/images. Its URL on the next line is derived the same way as theirs.
     */
    public final static String Gs_CopyTo                  = ResourceTranslator.translateDefaultBundle("JjJGs_CopyTo","vrts/nbu/images/copy_class_16.gif");
    public final static URL    URL_Gs_CopyTo                = Util.getURL(Gs_CopyTo);
    /**
     * The third segment, DELETE, is a single key name rather than a modifier plus a letter.
     * MNe_Delete repeats the same character and key.
     */
    public final static String MN_Delete                  = ResourceTranslator.translateDefaultBundle("JjJMN_Delete", "Delete|D|DELETE");
    public final static String MNe_Delete                 = ResourceTranslator.translateDefaultBundle("JjJM._Delete", "Delete...|D|DELETE");
    public final static String MN_Exit                    = ResourceTranslator.translateDefaultBundle("JjJMN___Exit", "Exit|X");
    public final static String MN_Edit                    = ResourceTranslator.translateDefaultBundle("JjJMN___Edit", "Edit|E");

    /**
     * Export, Print, Print Setup and Print Preview each name alt plus their own character in the
     * third segment: X, P, U and V. In each case that character matches the one in the second
     * segment.
     */
    public final static String MNe_Export                 = ResourceTranslator.translateDefaultBundle("JjJM._Export", "Export...|X|alt X");
    public final static String MNe_Print                  = ResourceTranslator.translateDefaultBundle("JjJM.__Print", "Print...|P|alt P");
    public final static String MNe_PrintSetup             = ResourceTranslator.translateDefaultBundle("JjJM.PageSet", "Print Setup...|U|alt U");
    public final static String MN_Print_Preview           = ResourceTranslator.translateDefaultBundle("JjJMPrintPre", "Print Preview|V|alt V");

    public final static String MN_File                    = ResourceTranslator.translateDefaultBundle("JjJMN___File", "File|F");
    public final static String MNe_File                   = ResourceTranslator.translateDefaultBundle("JjJM.___File", "File...|F");
    public final static String MNe_Filter                 = ResourceTranslator.translateDefaultBundle("JjJM._Filter", "Filter...|L");
    /**
     * Find... uses control F. Among File, Filter and Find, it is the only one with a third
     * segment.
     */
    public final static String MNe_Find                   = ResourceTranslator.translateDefaultBundle("JjJM.___Find", "Find...|F|control F");
    /**
     * MN_Help, MNe_Help and MN_Help_Topics all end in F1, so three fields name the same key. Which
     * one a window uses is decided outside this interface.
     */
    public final static String MN_Help                    = ResourceTranslator.translateDefaultBundle("JjJMN___Help", "Help|H|F1");
    public final static String MNe_Help                   = ResourceTranslator.translateDefaultBundle("JjJM.___Help", "Help...|H|F1");
    public final static String MN_Help_Topics             = ResourceTranslator.translateDefaultBundle("JjJMNHelpTop", "Help Topics|T|F1");

    public final static String MN_License_Keys            = ResourceTranslator.translateDefaultBundle("JjJMN___LKey", "License Keys...|L");
    /**
     * INSERT in the third segment is a lone key name, like DELETE on MN_Delete.
     */
    public final static String MNe_Insert                 = ResourceTranslator.translateDefaultBundle("JjJM._Insert", "Insert...|I|INSERT");
    /**
     * This capitalised Months is its own key. LB_months further down holds a lowercase months
     * under another key.
     */
    public final static String MN_Months                  = ResourceTranslator.translateDefaultBundle("JjJMN_Months", "Months");
    public final static String MNe_Move                   = ResourceTranslator.translateDefaultBundle("JjJM.___Move", "Move...|M");
    /**
     * MN_New and MNe_New both end in control N and both use N as their character, but their texts
     * differ: New here, and a longer window label on the next line.
     */
    public final static String MN_New                     = ResourceTranslator.translateDefaultBundle("JjJMN____New", "New|N|control N");
		public final static String MNe_New                    = ResourceTranslator.translateDefaultBundle("JjJM.____New", "New SLP Window...|N|control N");
		public final static String MN_Preferences             = ResourceTranslator.translateDefaultBundle("JjJMNPrefere", "Preferences|P");
    public final static String MNe_Preferences            = ResourceTranslator.translateDefaultBundle("JjJM.Prefere", "Preferences...|P");
    /**
     * F5 on Refresh is the only function key named in these menu defaults besides F1.
     */
    public final static String MN_Refresh                 = ResourceTranslator.translateDefaultBundle("JjJMNRefresh", "Refresh|R|F5");
    /**
     * Toolbar|a has a lowercase character, like BT_Verify among the buttons.
     */
    public final static String MN_Show_Toolbar            = ResourceTranslator.translateDefaultBundle("JjJMNShToolB", "Toolbar|a");
    public final static String MNe_Sort                   = ResourceTranslator.translateDefaultBundle("JjJM.___Sort", "Sort...|O");
    /**
     * Troubleshooter... ends in control B. The troubleshooter icon and tooltip are separate fields
     * further down.
     */
    public final static String MNe_Troubleshooter         = ResourceTranslator.translateDefaultBundle("JjJM.TrblSht", "Troubleshooter...|B|control B");
    public final static String MN_View                    = ResourceTranslator.translateDefaultBundle("JjJMN___View", "View|V");
    public final static String MNe_View                   = ResourceTranslator.translateDefaultBundle("JjJM.___View", "View...|V");
    public final static String MNe_Options                = ResourceTranslator.translateDefaultBundle("JjJM.__Optns", "Options...|P");

    // Check Boxes
    public final static String LB_Dont_show_again         = ResourceTranslator.translateDefaultBundle("JjJLBDntShow",  "In the future, do not show this warning");
    /**
     * Plain phrase with no '|' and no arguments, like LB_Dont_show_again above.
     */
    public final static String LB_Do_not_change           = ResourceTranslator.translateDefaultBundle("JjJLBDontChg",  "Do not change");

    // Labels
    public final static String LB_From                     = ResourceTranslator.translateDefaultBundle("JjJLB___From",  "From");
    /**
     * Each of these labels exists twice, bare and with a colon, under keys that differ in one
     * character. The colon therefore comes from the looked-up text, not from code appending ':'.
     * FMT_Label further down offers the appended form as a pattern.
     */
    public final static String LBc_From                   = ResourceTranslator.translateDefaultBundle("JjJL.___From",  "From:");
    public final static String LB_To                      = ResourceTranslator.translateDefaultBundle("JjJLB_____To",  "To");
    public final static String LBc_To                     = ResourceTranslator.translateDefaultBundle("JjJL._____To",  "To:");
    public final static String LB_Host                    = ResourceTranslator.translateDefaultBundle("JjJLB___Host",  "Host");
    public final static String LBc_Host                   = ResourceTranslator.translateDefaultBundle("JjJL.___Host",  "Host:");
    public final static String LBc_Host_name              = ResourceTranslator.translateDefaultBundle("JjJL.Hostnam",  "Host name:");
    public final static String LBc_Name                   = ResourceTranslator.translateDefaultBundle("JjJL.___Name",  "Name:");
    /**
     * A MessageFormat pattern: formatting "alpha" gives "Name: alpha". LBc_Domain_param two lines
     * down works the same way with Domain.
     */
    public final static String LBc_Name_param             = ResourceTranslator.translateDefaultBundle("JjJL.__Namep",  "Name: {0}");
    public final static String LBc_Domain                 = ResourceTranslator.translateDefaultBundle("JjJL._Domain",  "Domain:");
    public final static String LBc_Domain_param           = ResourceTranslator.translateDefaultBundle("JjJL.Domainp",  "Domain: {0}");
    /**
     * Its key starts with JjJL., like the colon labels around it, but the text Never has no colon.
     */
    public final static String LB_Never                   = ResourceTranslator.translateDefaultBundle("JjJL.__Never",  "Never");
    public final static String LB_Note                    = ResourceTranslator.translateDefaultBundle("JjJLB___Note", "Note");
    public final static String LB_Number                  = ResourceTranslator.translateDefaultBundle("JjJLB_Number",  "Number");
    public final static String LB_None                    = ResourceTranslator.translateDefaultBundle("JjJLB___None",  "None");
    public final static String LB_No                      = ResourceTranslator.translateDefaultBundle("JjJLB_____No", "No");
    public final static String LB_Yes                     = ResourceTranslator.translateDefaultBundle("JjJLB____Yes", "Yes");

    /**
     * These labels are independent keys. LB_ReplicationSourceDestination holds the combined text
     * Source, Target as one string, rather than joining these two with ST_COMMA_SPACE.
     */
    public final static String LB_ReplicationSource       = ResourceTranslator.translateDefaultBundle("JjJLB_Source",  "Source");
    public final static String LB_Replication             = ResourceTranslator.translateDefaultBundle("JjJLB_Replic",  "Replication");
		public final static String LB_ReplicationDestination  = ResourceTranslator.translateDefaultBundle("JjJLB_Target",  "Target");
		public final static String LB_TargetedReplication  = ResourceTranslator.translateDefaultBundle("JjJLB_TarRep",  "TargetedReplication");
        
    public final static String LB_ReplicationSourceDestination = ResourceTranslator.translateDefaultBundle("JjJLB_SrcTrg",  "Source, Target");
    public final static String LB_Mirror                  = ResourceTranslator.translateDefaultBundle("JjJLB_Mirror",  "Mirror");
    /**
     * The keys do not follow the field names here: Mirror, Independent is under JjJLB_Indepe, and
     * plain Independent is under JjJLB_IndMir. Check the key, not the name, when editing a bundle
     * entry.
     */
    public final static String LB_Mirror_Independent      = ResourceTranslator.translateDefaultBundle("JjJLB_Indepe",  "Mirror, Independent");
    public final static String LB_Independent             = ResourceTranslator.translateDefaultBundle("JjJLB_IndMir",  "Independent");

    /**
     * Ends in a colon followed by a space, unlike the other colon labels nearby. It also differs
     * from BTc_Master_server, whose text stops at the colon before '|M'.
     */
    public final static String LBc_Master_server          = ResourceTranslator.translateDefaultBundle("JjJL.___Srvr", "Master server: ");
    public final static String LBc_Media_Manager_Host     = ResourceTranslator.translateDefaultBundle("JjJL._MMhost", "Media Manager host:");
    public final static String LBc_Password               = ResourceTranslator.translateDefaultBundle("JjJL.Passwrd", "Password:");
    public final static String LBc_User_name              = ResourceTranslator.translateDefaultBundle("JjJL.UserNam", "User name:");
    public final static String LBc_Domain_type            = ResourceTranslator.translateDefaultBundle("JjJL.DomnTyp", "Domain type:");
    /**
     * The broker name and port labels are separate keys, and both end in a colon.
     */
    public final static String LBc_Broker_name            = ResourceTranslator.translateDefaultBundle("JjJL.BrokHst", "Broker:");
    public final static String LBc_Broker_port            = ResourceTranslator.translateDefaultBundle("JjJL.BrokPrt", "Broker port:");
    public final static String LBc_Progress               = ResourceTranslator.translateDefaultBundle("JjJL.Progres", "Progress:");

    public final static String LB_Select_new_Master_server   = ResourceTranslator.translateDefaultBundle("JjJLBChgSrvr","Select new Master server");

    /**
     * Two hyphens held as a looked-up string; LB_Dash on the next line holds one. Their keys
     * differ only in their run of underscores and dashes.
     */
    public final static String LB_DashDash                = ResourceTranslator.translateDefaultBundle("JjJLB_____--", "--");
    public final static String LB_Dash                    = ResourceTranslator.translateDefaultBundle("JjJLB______-", "-");

    // Date and Time Labels
    public final static String LB_seconds                 = ResourceTranslator.translateDefaultBundle("JjJLBseconds", "seconds");
    /**
     * These lowercase plural unit words have no singular forms. The FMT_ patterns further down
     * supply singular and plural through choice formats instead.
     */
    public final static String LB_minutes                 = ResourceTranslator.translateDefaultBundle("JjJLBminutes", "minutes");
    public final static String LB_hours                   = ResourceTranslator.translateDefaultBundle("JjJLB__hours", "hours");
    public final static String LB_days                    = ResourceTranslator.translateDefaultBundle("JjJLB___days", "days");
    public final static String LB_weeks                   = ResourceTranslator.translateDefaultBundle("JjJLB__weeks", "weeks");
    public final static String LB_months                  = ResourceTranslator.translateDefaultBundle("JjJLB_months", "months");
    public final static String LB_years                   = ResourceTranslator.translateDefaultBundle("JjJLB__years", "years");

    /**
     * The seven abbreviations feed SHORT_DAY_STRINGS below, in this same order.
     */
    public final static String LB_Sun                     = ResourceTranslator.translateDefaultBundle("JjJLBabr_Sun", "Sun");
    public final static String LB_Mon                     = ResourceTranslator.translateDefaultBundle("JjJLBabr_Mon", "Mon");
    public final static String LB_Tue                     = ResourceTranslator.translateDefaultBundle("JjJLBabr_Tue", "Tue");
    public final static String LB_Wed                     = ResourceTranslator.translateDefaultBundle("JjJLBabr_Wed", "Wed");
    public final static String LB_Thu                     = ResourceTranslator.translateDefaultBundle("JjJLBabr_Thu", "Thu");
    public final static String LB_Fri                     = ResourceTranslator.translateDefaultBundle("JjJLBabr_Fri", "Fri");
    public final static String LB_Sat                     = ResourceTranslator.translateDefaultBundle("JjJLBabr_Sat", "Sat");

    /**
     * The array index follows a week starting on Sunday: 0 is LB_Sun and 6 is LB_Sat. A
     * java.util.Calendar DAY_OF_WEEK value maps to its element by subtracting one, since
     * Calendar.SUNDAY is 1. The elements are the values the fields above held at initialization,
     * which is why this declaration must come after them.
     */
    public final static String SHORT_DAY_STRINGS[] = {LB_Sun,
                                                      LB_Mon,
                                                      LB_Tue,
                                                      LB_Wed,
                                                      LB_Thu,
                                                      LB_Fri,
                                                      LB_Sat};

    /**
     * Full day names for DAY_STRINGS, in the same Sunday-first order as the abbreviations.
     */
    public final static String LB_Sunday                  = ResourceTranslator.translateDefaultBundle("JjJLB_Sunday", "Sunday");
    public final static String LB_Monday                  = ResourceTranslator.translateDefaultBundle("JjJLB_Monday", "Monday");
    public final static String LB_Tuesday                 = ResourceTranslator.translateDefaultBundle("JjJLBTuesday", "Tuesday");
    public final static String LB_Wednesday               = ResourceTranslator.translateDefaultBundle("JjJLBWednesd", "Wednesday");
    public final static String LB_Thursday                = ResourceTranslator.translateDefaultBundle("JjJLBThursda", "Thursday");
    public final static String LB_Friday                  = ResourceTranslator.translateDefaultBundle("JjJLB_Friday", "Friday");
    public final static String LB_Saturday                = ResourceTranslator.translateDefaultBundle("JjJLBSaturda", "Saturday");

    /**
     * Indexed the same way as SHORT_DAY_STRINGS: Calendar.WEDNESDAY, which is 4, minus one selects
     * index 3, which is LB_Wednesday.
     */
    public final static String DAY_STRINGS[] = {LB_Sunday,
                                                LB_Monday,
                                                LB_Tuesday,
                                                LB_Wednesday,
                                                LB_Thursday,
                                                LB_Friday,
                                                LB_Saturday};

    /**
     * Twelve month names in calendar order. Unlike the days, this interface declares no array over
     * them.
     */
    public final static String LB_January                 = ResourceTranslator.translateDefaultBundle("JjJLBl___Jan", "January");
    public final static String LB_February                = ResourceTranslator.translateDefaultBundle("JjJLBl___Feb", "February");
    public final static String LB_March                   = ResourceTranslator.translateDefaultBundle("JjJLBl___Mar", "March");
    public final static String LB_April                   = ResourceTranslator.translateDefaultBundle("JjJLBl___Apr", "April");
    public final static String LB_May                     = ResourceTranslator.translateDefaultBundle("JjJLBl___May", "May");
    public final static String LB_June                    = ResourceTranslator.translateDefaultBundle("JjJLBl___Jun", "June");
    public final static String LB_July                    = ResourceTranslator.translateDefaultBundle("JjJLBl___Jul", "July");
    public final static String LB_August                  = ResourceTranslator.translateDefaultBundle("JjJLBl___Aug", "August");
    public final static String LB_September               = ResourceTranslator.translateDefaultBundle("JjJLBl___Sep", "September");
    public final static String LB_October                 = ResourceTranslator.translateDefaultBundle("JjJLBl___Oct", "October");
    public final static String LB_November                = ResourceTranslator.translateDefaultBundle("JjJLBl___Nov", "November");
    public final static String LB_December                = ResourceTranslator.translateDefaultBundle("JjJLBl___Dec", "December");

    /**
     * LB_AbsoluteDate and the four day-of-week choices below name ways of fixing a date within a
     * month. Each is plain text with no arguments.
     */
    public final static String LB_AbsoluteDate                 = ResourceTranslator.translateDefaultBundle("JjJ__AbsDate", "Absolute date");

    public final static String LB_FirstDOWinMonth                 = ResourceTranslator.translateDefaultBundle("JjJFstDOWMon", "First day of week in month");
    /**
     * The 'after date' and 'before date' variants are separate keys from the plain first and last
     * forms, so each wording is translated as a whole.
     */
    public final static String LB_FirstDOWinMonthAfterDate                 = ResourceTranslator.translateDefaultBundle("JjJFstDOWDat", "First day of week in month after date");

    public final static String LB_LastDOWinMonth                 = ResourceTranslator.translateDefaultBundle("JjJLstDOWMon", "Last day of week in month");
    public final static String LB_LastDOWinMonthBeforeDate                 = ResourceTranslator.translateDefaultBundle("JjJLstDOWDat", "Last day of week in month before date");

    /**
     * Label for the offset from GMT. LB_behind and LB_ahead give the two directions as separate
     * words.
     */
    public final static String LBc_GMTOffset              = ResourceTranslator.translateDefaultBundle("JjJGMTOffset", "Offset from Greenwich Mean Time (GMT):");
    public final static String LB_behind                  = ResourceTranslator.translateDefaultBundle("JjJ___behind", "behind");
    public final static String LB_ahead                   = ResourceTranslator.translateDefaultBundle("JjJ____ahead", "ahead");

    /**
     * Three daylight-saving labels, each a whole phrase with no arguments.
     */
    public final static String LB_UseDST                  = ResourceTranslator.translateDefaultBundle("JjJ___UseDST", "Use daylight savings time");
    public final static String LB_DSTStarts               = ResourceTranslator.translateDefaultBundle("JjJDSTStarts", "Daylight savings time starts");
    public final static String LB_DSTEnds                 = ResourceTranslator.translateDefaultBundle("JjJ__DSTEnds", "Daylight savings time ends");

    /**
     * Colon labels for the date-rule fields. LBc_Month here is distinct from both MN_Months and
     * LB_months.
     */
    public final static String LBc_UseMethod              = ResourceTranslator.translateDefaultBundle("JjJUseMethod", "Use method:");
    public final static String LBc_DayOfWeek              = ResourceTranslator.translateDefaultBundle("JjJDayOfWeek", "Day of week:");
    public final static String LBc_Month                  = ResourceTranslator.translateDefaultBundle("JjJL.__Month", "Month:");
    public final static String LBc_Time                   = ResourceTranslator.translateDefaultBundle("JjJL.___Time", "Time:");

    public final static String LB_Date                    = ResourceTranslator.translateDefaultBundle("JjJLB___Date", "Date");
    public final static String LBc_Date                   = ResourceTranslator.translateDefaultBundle("JjJL.___Date", "Date:");
    public final static String LBc_Day                    = ResourceTranslator.translateDefaultBundle("JjJL.____Day", "Day:");

    /**
     * Checkbox phrase and dialog title for the time zone screen. MN_Adjust_TimeZone holds the menu
     * form, with '...'.
     */
    public final static String LB_SaveAsDefaultTZ         = ResourceTranslator.translateDefaultBundle("JjJSaveDefTZ", "Save as default time zone");
    public final static String LB_AdjustTZTitle           = ResourceTranslator.translateDefaultBundle("JjJAdjTZTitl", "Adjust Time Zone");
    public final static String LB_Unlimited               = ResourceTranslator.translateDefaultBundle("JjJLBUnlimtd", "Unlimited");

    /**
     * UP and DOWN are uppercase words held as looked-up strings.
     */
    public final static String LB_UP                = ResourceTranslator.translateDefaultBundle("JjJLB_____UP", "UP");
    public final static String LB_DOWN              = ResourceTranslator.translateDefaultBundle("JjJLB___DOWN", "DOWN");

    public final static String LB_Results            = ResourceTranslator.translateDefaultBundle("JjJLBResults", "Results");

    /**
     * Save As... with no '|' segment, unlike BT_Save_As, which has '|A', and DG_Save_As, which has
     * no dots.
     */
    public final static String LBe_Save_As            = ResourceTranslator.translateDefaultBundle("JjJLB_SaveAs", "Save As...");

    public final static String LB_Invalid_data        = ResourceTranslator.translateDefaultBundle("JjJLBInvdDat", "Invalid data");

    public final static String LB_All_hosts        = ResourceTranslator.translateDefaultBundle("JjJLBAlHosts", "All hosts");

    public final static String LB_Use_Custom_Timezone        = ResourceTranslator.translateDefaultBundle("JjJLBUseCuTZ", "Use custom time zone");

    public final static String LB_Select_Timezone        = ResourceTranslator.translateDefaultBundle("JjJLB__SelTZ", "Select time zone");
    public final static String LB_Base_Timezone        = ResourceTranslator.translateDefaultBundle("JjJLB_BaseTZ", "Base time zone on:");
    public final static String LB_Standard        = ResourceTranslator.translateDefaultBundle("JjJLB_StandT", "Standard");
    public final static String LB_Custom        = ResourceTranslator.translateDefaultBundle("JjJLB_Custom", "Custom");
    /**
     * A MessageFormat pattern with no space before the parenthesis: formatting "Standard" and
     * "GMT-5" yields "Standard(GMT-5)". LB_OpenBrackets and LB_CloseBrackets below hold the same
     * parentheses as separate strings.
     */
    public final static String LB_Format        = ResourceTranslator.translateDefaultBundle("JjJLB_Format", "{0}({1})");

    public final static String LB_OpenBrackets        = ResourceTranslator.translateDefaultBundle("JjJLB_OpenBr", "(");
    public final static String LB_CloseBrackets        = ResourceTranslator.translateDefaultBundle("JjJLB_ClosBr", ")");

    /**
     * A lone percent sign. MessageFormat treats % as ordinary text, so it needs no escaping when
     * placed in a pattern.
     */
    public final static String LB_Percent_sign = ResourceTranslator.translateDefaultBundle("JnBLBMgPerct", "%");

    // Login Banner strings
    public final static String LB_LICENSE_AGREE               = ResourceTranslator.translateDefaultBundle("JnBLBMgLicAg","Agree|A");
    /**
     * Agree on the line above and Disagree here use A and D after '|', the same form as the button
     * labels.
     */
    public final static String LB_LICENSE_DISAGREE                               = ResourceTranslator.translateDefaultBundle("JnBLBMgLicDg","Disagree|D");
    public final static String LB_LICENSE_DISAGREE_MSG                             = ResourceTranslator.translateDefaultBundle("JnLBLicDgMsg","(If you disagree, the NetBackup console will be closed)");
    /**
     * The same sentence as LB_LICENSE_DISAGREE_MSG with '|C' added, under a different key. The two
     * defaults match but can diverge.
     */
    public final static String LB_LICENSE_LABEL                                = ResourceTranslator.translateDefaultBundle("JnBLBMgLicLB","(If you disagree, the NetBackup console will be closed)|C");
    public final static String LB_LICENSE_DIALOG_TITLE    = ResourceTranslator.translateDefaultBundle("JnBLBMgLicH1","Login Banner");
    public final static String LB_LICENSE_DIALOG_HEADING2 = ResourceTranslator.translateDefaultBundle("JnBLBMgLicH2","Please read the following information before proceeding:");

    // Tool Tip text.
    public final static String TI_Sort                    = ResourceTranslator.translateDefaultBundle("JjJTI___Sort", "Sort");
    /**
     * The tool tip reads Calendar, not the date-time wording of the field name. TI_Sort above is
     * the only tip field whose name starts with TI_.
     */
    public final static String TT_SetDateTime             = ResourceTranslator.translateDefaultBundle("JjJTT__SetDT", "Calendar");
    public final static String TT_Change                  = ResourceTranslator.translateDefaultBundle("JjJTT_Change", "Change");
    public final static String TT_Cut                     = ResourceTranslator.translateDefaultBundle("JjJTT____Cut", "Cut");
    public final static String TT_Copy                    = ResourceTranslator.translateDefaultBundle("JjJTT___Copy", "Copy");
    public final static String TT_Paste                   = ResourceTranslator.translateDefaultBundle("JjJTT__Paste", "Paste");
    public final static String TT_Delete                  = ResourceTranslator.translateDefaultBundle("JjJTT_Delete", "Delete");

    /**
     * The export and print tips are full sentences, while the tips above are single words. None of
     * them carries '|' or arguments.
     */
    public final static String TT_Export                  = ResourceTranslator.translateDefaultBundle("JjJTT_Export", "Export the configuration to a text file");
    public final static String TT_Print                   = ResourceTranslator.translateDefaultBundle("JjJTT__Print", "Print the selected view");
    public final static String TT_PageSetup               = ResourceTranslator.translateDefaultBundle("JjJTTPageSet", "Setup page parameters for printing");
    public final static String TT_Print_Preview           = ResourceTranslator.translateDefaultBundle("JjJTTPrnPrev", "Preview the printing");
    public final static String TT_Help                    = ResourceTranslator.translateDefaultBundle("JjJTT___Help", "Help");
    public final static String TT_No_help_available       = ResourceTranslator.translateDefaultBundle("JjJTT_NoHelp", "No help available");
    public final static String TT_Insert                  = ResourceTranslator.translateDefaultBundle("JjJTT_Insert", "Insert");
    public final static String TT_New                     = ResourceTranslator.translateDefaultBundle("JjJTT____New", "New");
    public final static String TT_Refresh                 = ResourceTranslator.translateDefaultBundle("JjJTTRefresh", "Refresh");
    public final static String TT_Change_Master_Server    = ResourceTranslator.translateDefaultBundle("JjJTTChgSrvr", "Change Master Server");

    public final static String TT_Std_TZ_Settings         = ResourceTranslator.translateDefaultBundle("JjJTT__StdTZ", "Standard time zone settings");
    public final static String TT_Cus_TZ_Settings         = ResourceTranslator.translateDefaultBundle("JjJTT__CusTZ", "Custom time zone settings");
    public final static String TT_Troubleshoot            = ResourceTranslator.translateDefaultBundle("JjJTTTrblSht", "Troubleshoot");

    public final static String TT_Maximize                = ResourceTranslator.translateDefaultBundle("JjJTTBtnMaxi", "Maximize");
    public final static String TT_Minimize                = ResourceTranslator.translateDefaultBundle("JjJTTBtnMini", "Minimize");
    public final static String TT_Iconify                 = ResourceTranslator.translateDefaultBundle("JjJTTBtnIcon", "Iconify");
    public final static String TT_Close                   = ResourceTranslator.translateDefaultBundle("JjJTTBtnClos", "Close");

    /**
     * Navigation tips. The matching first, last, prev and next images sit at Gs_first and the
     * lines that follow it.
     */
    public final static String TT_First                   = ResourceTranslator.translateDefaultBundle("JjJTTBtnFirs", "First");
    public final static String TT_Last                    = ResourceTranslator.translateDefaultBundle("JjJTTBtnLast", "Last");
    public final static String TT_Previous                = ResourceTranslator.translateDefaultBundle("JjJTTBtnPrev", "Previous");
    public final static String TT_Next                    = ResourceTranslator.translateDefaultBundle("JjJTTBtnNext", "Next");

    // String formatting info
    public final static String FMT_min                    = ResourceTranslator.translateDefaultBundle("JjJSS____min",  "{0,number} {0,choice,0#min|1#min|2#min}");
    /**
     * Unlike FMT_min above, which uses {0} for both the number and the word and reads min for
     * every count (5 gives "5 min"), this pattern takes the number from {0} and the word from {1}.
     * A caller therefore passes the count twice.
     */
    public final static String FMT_seconds        = ResourceTranslator.translateDefaultBundle("JjJSSseconds",  "{0,number} {1,choice,0#seconds|1#second|2#seconds}");
    /**
     * The choice picks the first form below 1, the second from 1 up to but not including 2, and
     * the third from 2 on. So (1, 1) gives "1 minute", (30, 30) gives "30 minutes" and (0, 0)
     * gives "0 minutes". Values under 0 also take the first form. Passing different numbers for
     * {0} and {1} lets the number and the word disagree.
     */
    public final static String FMT_minutes        = ResourceTranslator.translateDefaultBundle("JjJSSminutes",  "{0,number} {1,choice,0#minutes|1#minute|2#minutes}");
    /**
     * Because of {0,number}, a count is formatted with the locale's number format. With the hours
     * pattern, (1500, 1500) prints "1,500 hours" in an English locale.
     */
    public final static String FMT_hours                  = ResourceTranslator.translateDefaultBundle("JjJSS__hours",  "{0,number} {1,choice,0#hours|1#hour|2#hours}");
    /**
     * Days, weeks, months and years follow the same two-argument shape. Only the words change,
     * with argument 1 choosing singular or plural.
     */
    public final static String FMT_days                   = ResourceTranslator.translateDefaultBundle("JjJSS___days",  "{0,number} {1,choice,0#days|1#day|2#days}");
    public final static String FMT_weeks                  = ResourceTranslator.translateDefaultBundle("JjJSS__weeks",  "{0,number} {1,choice,0#weeks|1#week|2#weeks}");
    public final static String FMT_months                 = ResourceTranslator.translateDefaultBundle("JjJSS_months",  "{0,number} {1,choice,0#months|1#month|2#months}");
    public final static String FMT_years                  = ResourceTranslator.translateDefaultBundle("JjJSS__years",  "{0,number} {1,choice,0#years|1#year|2#years}");

    /**
     * Joins two arguments with a space, so ("512", ST_MB) gives "512 MB". If {0} is a Number
     * rather than a String, MessageFormat first formats it with the locale's number format.
     */
    public final static String FMT_Size_unit              = ResourceTranslator.translateDefaultBundle("JjJSS___size",  "{0} {1}");

    public final static String ST_infinity                = ResourceTranslator.translateDefaultBundle("JjJSSinfinit", "infinity");

    public final static String ST_expires_immediately     = ResourceTranslator.translateDefaultBundle("JjJSS_expimm",  "expires immediately");
    /**
     * Joins exactly two items: ("Mon", "Tue") gives "Mon, Tue". Its separator is written into the
     * pattern, not taken from ST_COMMA_SPACE.
     */
    public final static String FMT_list2                  = ResourceTranslator.translateDefaultBundle("JjJSS__list2",  "{0}, {1}");
    /**
     * The \n in the Java literal is a real newline, so the message spans two lines. {0} is the
     * file path; for /tmp/tz the second line reads: File, /tmp/tz, could not be written.
     */
    public final static String FMT_TZ_Save_Error          = ResourceTranslator.translateDefaultBundle("JjJSSTZSavEr",  "Could not save time zone definition.\nFile, {0}, could not be written.");

    /**
     * Appends a colon to one argument, so "Host" becomes "Host:". That is the same text LBc_Host
     * holds under its own key.
     */
    public final static String FMT_Label                  = ResourceTranslator.translateDefaultBundle("JjJSS__Label",  "{0}:");

    /**
     * Takes two arguments, the field's name and the offending character. ("Host", "#") yields: The
     * Host field contains an invalid character: #.
     */
    public final static String FMT_InvalidCharacterForField = ResourceTranslator.translateDefaultBundle("JjJSSInvChar",  "The {0} field contains an invalid character: {1}.");
    /**
     * Takes one argument, the field name. "Password" yields: You must provide a value for the
     * Password field.
     */
    public final static String FMT_MustProvideValueForField = ResourceTranslator.translateDefaultBundle("JjJSSMustPrv",  "You must provide a value for the {0} field.");

    /**
     * The argument text comes first, then a newline and a fixed sentence, so whatever {0} holds
     * appears on its own line above that sentence.
     */
    public final static String FMT_Default_Config_Used = ResourceTranslator.translateDefaultBundle("JjJSS_DefCnf",  "{0}\nDefault configuration values will be used.");
    /**
     * Two arguments on separate lines: {0} is the error text and {1} is the configuration file
     * path.
     */
    public final static String FMT_Catastrophic_Err_During_Init = ResourceTranslator.translateDefaultBundle("JjJSS_CatErr",  "Initialization of NetBackup-Java failed due to the following error:\n{0}\nConfiguration file: {1}");

    // NB-Java configuration errors.
    // Status 518: No local ports available in the configured client port window.
    public final static String FMT_ERR518_No_Local_Ports_Available = ResourceTranslator.translateDefaultBundle("JjJSS_Err518",  "No ports available in range {0} through {1} per the NBJAVA_CLIENT_PORT_WINDOW configuration option. Status: 518");

    // Status 519: Port range is invalid.
    public final static String FMT_ERR519_Client_Port_Win = ResourceTranslator.translateDefaultBundle("JjJSS_Err519",  "Invalid NBJAVA_CLIENT_PORT_WINDOW configuration option value: {0}. Status: 519");

    // Status 520: A config option value is not in the valid range.
    public final static String FMT_ERR520_Config_Value = ResourceTranslator.translateDefaultBundle("JjJSS_Err520",  "Invalid value for NB-Java configuration option {0}: {1}. Status: 520");

    // Status 521: Can't find the NB-Java configuration file.
    public final static String FMT_ERR521_Config_File_Doesnt_Exist = ResourceTranslator.translateDefaultBundle("JjJSS_Err521",  "NB-Java configuration file, {0}, does not exist. Status: 521");

    // Status 522: Can't read the NB-Java configuration file.
    public final static String FMT_ERR522_Cant_Read_Config_File = ResourceTranslator.translateDefaultBundle("JjJSS_Err522",  "NB-Java configuration file, {0}, is not readable due to the following error:\n{1}. Status: 522");

    /**
     * Takes three arguments: the rejected value, then the low and high bounds. ("0", "1", "100")
     * yields: 0 is not a valid value for this field. The permissible values for this field are 1
     * to 100. If the bounds are passed as Integer objects, MessageFormat applies the locale's
     * number format, so 65535 prints as 65,535 in English; passing Strings keeps the digits as
     * given. The same applies to the port range in the status 518 message above.
     */
    public final static String FMT_ERR_INVALID_NUMBER_MSG1 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo1",  "{0} is not a valid value for this field. The permissible values for this field are {1} to {2}.");
    /**
     * Takes four arguments: the range {1} to {2} plus one extra allowed value, {3}. ("5", "10",
     * "20", "0") ends: are 10 to 20 and 0.
     */
    public final static String FMT_ERR_INVALID_NUMBER_MSG2 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo2",  "{0} is not a valid value for this field. The permissible values for this field are {1} to {2} and {3}.");
    /**
     * Takes two arguments: the rejected value and the only allowed value.
     */
    public final static String FMT_ERR_INVALID_NUMBER_MSG3 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo3",  "{0} is not a valid value for this field. The only permissible value for this field is {1}.");
    /**
     * Takes three arguments, listing exactly two allowed values, {1} and {2}, with no range
     * between them.
     */
    public final static String FMT_ERR_INVALID_NUMBER_MSG4 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo4",  "{0} is not a valid value for this field. The permissible values for this field are {1} and {2}.");
    /**
     * Reads only arguments 1 and 2; {0} does not appear. An argument array shaped for
     * FMT_ERR_INVALID_NUMBER_MSG1, with the rejected value first, still fills these bounds
     * correctly.
     */
    public final static String FMT_ERR_CONC_JOBS_INVALID_RANGE_MSG5 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo5",  "The values for maximum concurrent jobs must be from {1} to {2}");
    /**
     * Only {2}, the upper limit, appears. With arguments (x, y, "100") the message ends: less than
     * or equal to 100.
     */
    public final static String FMT_ERR_HIGH_WATER_MARK_INVALID_RANGE_MSG6 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo6",  "High water mark should be greater than Low water mark and less than or equal to {2}");
    /**
     * Only {1}, the lower limit, appears. (x, "10") gives a message starting: Low water mark
     * should be greater than or equal to 10.
     */
    public final static String FMT_ERR_LOW_WATER_MARK_INVALID_RANGE_MSG7 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo7",  "Low water mark should be greater than or equal to {1} and less than High water mark");

    /**
     * A nested choice pattern: argument 0 is the day count and argument 1 is the already formatted
     * time. When a choice result contains '{', MessageFormat formats it again with the same
     * arguments. So (0, "04:30") gives "04:30", (1, "04:30") gives "1 day, 04:30" and (3, "04:30")
     * gives "3 days, 04:30". A count of 1.5 falls in the 1# range and prints "1.5 day, 04:30".
     */
    public final static String CONCAT_DAYS_TIME_FORMAT = ResourceTranslator.translateDefaultBundle("JcMutiDayTim",  "{0,choice,0#{1}|1#{0} day, {1}|2#{0} days, {1}}");

    /**
     * Placeholder text with literal double angle brackets and no '|' segment.
     */
    public final static String SS_Multiple              = ResourceTranslator.translateDefaultBundle("JjJSS_SpText", "<<Multiple Entries>>");

    /**
     * The parentheses are part of the looked-up text, separate from LB_None's plain None.
     */
    public final static String STparen_none               = ResourceTranslator.translateDefaultBundle("JjJST_(none)", "(none)");
    public final static String ST_unused                  = ResourceTranslator.translateDefaultBundle("JjJST_unused", "unused");
    public final static String ST_undefined               = ResourceTranslator.translateDefaultBundle("JjJSTundefnd", "undefined");
    /**
     * Three connection states plus ST_ConnInt for an interrupted attempt, each under its own key.
     */
    public final static String ST_Connected               = ResourceTranslator.translateDefaultBundle("JjJSTConnctd", "Connected");
    public final static String ST_Disconnected            = ResourceTranslator.translateDefaultBundle("JjJSTDisconn", "Disconnected");
    public final static String ST_Unconnected             = ResourceTranslator.translateDefaultBundle("JjJSTUncnctd", "Unconnected");
    public final static String ST_ConnInt                 = ResourceTranslator.translateDefaultBundle("JjJSTConnInt", "Connection attempt interrupted");
    public final static String ST_Master_Server_Name_Required = ResourceTranslator.translateDefaultBundle("JjJSTSrvNmRq", "A master server name must be specified.");

    public final static String ST_Users                      = ResourceTranslator.translateDefaultBundle("JjJSTUsers__", "Users");
    public final static String ST_User_Groups                = ResourceTranslator.translateDefaultBundle("JjJSTUserGrp", "User Groups");

    /**
     * Add >>|A and << Remove|R resemble BT_AddArrow and BT_RemoveArrow, but with doubled angle
     * brackets and their own keys.
     */
    public final static String SYM_add_to_selection                  = ResourceTranslator.translateDefaultBundle("JjJSY_____>>", "Add >>|A");
    public final static String SYM_remove_from_selection                = ResourceTranslator.translateDefaultBundle("JjJSY_____<<", "<< Remove|R");

   // --------------------------------------------------------------
    // Graphics files
    //

    // Graphic files used as button backgrounds
    public final static String GF_upbutton                = ResourceTranslator.translateDefaultBundle("JcMuti000000", "vrts/common/utilities/images/upbutton.gif");
    /**
     * Each image default is a relative path with no leading slash. Each URL field is derived from
     * the path its String field returned. Every URL field must be declared below its String field,
     * because an initializer that names a later field by its simple name does not compile.
     */
    public final static URL    URL_GF_upbutton            = Util.getURL(GF_upbutton);
    public final static String GF_downbutton              = ResourceTranslator.translateDefaultBundle("JcMuti000010", "vrts/common/utilities/images/downbutton.gif");
    public final static URL    URL_GF_downbutton          = Util.getURL(GF_downbutton);

    /**
     * GF_warning gets its URL on the next line. GF_warnings, GF_ON, GF_OFF and GF_Blinking get
     * theirs further down, after the rep images. The order still works because each URL line comes
     * after its path.
     */
    public final static String GF_warning                 = ResourceTranslator.translateDefaultBundle("JcMuti000030", "vrts/common/utilities/images/warning.gif");
    public final static URL    URL_GF_warning             = Util.getURL(GF_warning);
    public final static String GF_warnings                = ResourceTranslator.translateDefaultBundle("JcMuti000031", "vrts/common/utilities/images/warnings.gif");
    public final static String GF_ON                      = ResourceTranslator.translateDefaultBundle("JcMuti000038", "vrts/images/on.gif");
    public final static String GF_OFF                     = ResourceTranslator.translateDefaultBundle("JcMuti000037", "vrts/images/off.gif");
    public final static String GF_Blinking                = ResourceTranslator.translateDefaultBundle("JcMuti000039", "vrts/images/b-2.gif");

    public final static String GF_Error                   = ResourceTranslator.translateDefaultBundle("JcMuti000041", "vrts/common/utilities/images/error.gif");
    public final static URL    URL_GF_Error               = Util.getURL(GF_Error);
    public final static String GF_Error_Small             = ResourceTranslator.translateDefaultBundle("JcMuti000042", "vrts/common/utilities/images/error16x16.gif");

    public final static String GF_Rep_blue                = ResourceTranslator.translateDefaultBundle("JcMuti000043", "vrts/common/utilities/images/rep_blue.gif");
    public final static URL    URL_GF_Rep_blue            = Util.getURL(GF_Rep_blue);
    public final static String GF_Rep_Green               = ResourceTranslator.translateDefaultBundle("JcMuti000044", "vrts/common/utilities/images/rep_green.gif");
    public final static URL    URL_GF_Rep_Green           = Util.getURL(GF_Rep_Green);
    /**
     * These two URL fields sit away from GF_Error_Small and GF_warnings but still below them,
     * which is all the forward-reference rule requires.
     */
    public final static URL    URL_GF_Error_Small         = Util.getURL(GF_Error_Small);
    public final static URL    URL_GF_warnings            = Util.getURL(GF_warnings);

    public final static URL    URL_GF_ON                  = Util.getURL(GF_ON);
    public final static URL    URL_GF_OFF                 = Util.getURL(GF_OFF);
    public final static URL    URL_GF_Blinking            = Util.getURL(GF_Blinking);

    public final static String GF_busy_animation            = ResourceTranslator.translateDefaultBundle("JjJGFBusyAni", "vrts/images/BusyBusV.gif");
    public final static URL    URL_GF_busy_animation        = Util.getURL(GF_busy_animation);

    public final static String GF_infobubble              = ResourceTranslator.translateDefaultBundle("JcMuti000032", "vrts/common/utilities/images/infobubble.gif");
    public final static URL    URL_GF_infobubble          = Util.getURL(GF_infobubble);
    public final static String GF_downArrow               = ResourceTranslator.translateDefaultBundle("JcMuti000033", "vrts/common/utilities/images/downArrow.gif");
    public final static URL    URL_GF_downArrow           = Util.getURL(GF_downArrow);

    /**
     * The export and print images are under vrts/images, while most images further down are under
     * vrts/nbu/images.
     */
    public final static String GF_export                   = ResourceTranslator.translateDefaultBundle("JjJGF_Export", "vrts/images/export_16.gif");
    public final static URL    URL_GF_export               = Util.getURL(GF_export);
    public final static String GF_print                   = ResourceTranslator.translateDefaultBundle("JjJGF__Print", "vrts/images/print_16.gif");
    public final static URL    URL_GF_print               = Util.getURL(GF_print);
    public final static String GF_print_preview           = ResourceTranslator.translateDefaultBundle("JjJGFPrnPrev", "vrts/images/print_preview.gif");
    public final static URL    URL_GF_print_preview       = Util.getURL(GF_print_preview);

    public final static String GF_filter                  = ResourceTranslator.translateDefaultBundle("JjJGF_Filter", "vrts/images/filter_16.gif");
    public final static URL    URL_GF_filter              = Util.getURL(GF_filter);
    public final static String GF_find                    = ResourceTranslator.translateDefaultBundle("JjJGF___Find", "vrts/images/find_16.gif");
    public final static URL    URL_GF_find                = Util.getURL(GF_find);
    public final static String GF_sort                    = ResourceTranslator.translateDefaultBundle("JjJGF___Sort", "vrts/images/sort_16.gif");
    public final static URL    URL_GF_sort                = Util.getURL(GF_sort);
    public final static String GF_refreshs                = ResourceTranslator.translateDefaultBundle("JjJGFs_Refre", "vrts/nbu/images/refreshs.gif");
    public final static URL    URL_GF_refreshs            = Util.getURL(GF_refreshs);
    /**
     * This interface declares no URL field for the banner path.
     */
    public final static String GF_banner                  = ResourceTranslator.translateDefaultBundle("JcMutiBanner", "vrts/images/nbu-Vrts-banner.gif");
    /**
     * Gs_ChangeHost and Gl_ChangeHost point at two files whose names differ only in the letter
     * before .gif, changehosts and changehostl. Each gets its own URL. The time-zone images below
     * follow the same pattern.
     */
    public final static String Gs_ChangeHost              = ResourceTranslator.translateDefaultBundle("JjJGsChngHst","vrts/nbu/images/changehosts.gif");
    public final static URL    URL_Gs_ChangeHost          = Util.getURL(Gs_ChangeHost);
    public final static String Gl_ChangeHost              = ResourceTranslator.translateDefaultBundle("JjJGlChngHst","vrts/nbu/images/changehostl.gif");
    public final static URL    URL_Gl_ChangeHost          = Util.getURL(Gl_ChangeHost);
    public final static String Gs_AdjustTZ                = ResourceTranslator.translateDefaultBundle("JjJGsAdjstTZ","vrts/nbu/images/adjusttzs.gif");
    public final static URL    URL_Gs_AdjustTZ            = Util.getURL(Gs_AdjustTZ);
    public final static String Gl_AdjustTZ                = ResourceTranslator.translateDefaultBundle("JjJGlAdjstTZ","vrts/nbu/images/adjusttzl.gif");
    public final static URL    URL_Gl_AdjustTZ            = Util.getURL(Gl_AdjustTZ);
    public final static String GF_OPEN_CAL                = ResourceTranslator.translateDefaultBundle("JjJC_OpenCal","vrts/nbu/images/opencal.gif");
    public final static URL    URL_GF_OPEN_CAL            = Util.getURL(GF_OPEN_CAL);
    /**
     * This path is under vrts/nbu/licensing/images, a different directory from the other images.
     */
    public final static String GF_LKey_Sh                 = ResourceTranslator.translateDefaultBundle("JjJlkey00000", "vrts/nbu/licensing/images/LicenseKeyShadow16.gif");
    public final static URL    URL_GF_LKey_Sh             = Util.getURL(GF_LKey_Sh);
    public final static String GF_upArrow                 = ResourceTranslator.translateDefaultBundle("JcMuti000034", "vrts/common/utilities/images/upArrow.gif");
    public final static URL    URL_GF_upArrow             = Util.getURL(GF_upArrow);
    public final static String GF_info                    = ResourceTranslator.translateDefaultBundle("JcMuti000035", "vrts/images/info_16.gif");
    public final static URL    URL_GF_info                = Util.getURL(GF_info);
    public final static String GF_large_info              = ResourceTranslator.translateDefaultBundle("JcMuti000036", "vrts/images/info_32.gif");
    public final static URL    URL_GF_large_info              = Util.getURL(GF_large_info);

    public final static String Gs_Help                    = ResourceTranslator.translateDefaultBundle("JjJGs___Help", "vrts/nbu/images/help_topics_16.gif");
    public final static URL    URL_Gs_Help			      = Util.getURL(Gs_Help);
    public final static String Gs_About_NetBackup         = ResourceTranslator.translateDefaultBundle("JjJGs__About","vrts/nbu/images/about_16.gif");
    public final static URL    URL_Gs_About_NetBackup     = Util.getURL(Gs_About_NetBackup);
    public final static String Gs_TroubleshooterMenuIcon  = ResourceTranslator.translateDefaultBundle("JjJGs_TrShMI","vrts/nbu/images/troubleshooter_16.gif");
    public final static URL    URL_Gs_TroubleshooterMenuIcon  = Util.getURL(Gs_TroubleshooterMenuIcon);

    /**
     * The URL fields for the group and user images are named URL_Group_Node and URL_User_Node,
     * without the GF_ that the String fields carry.
     */
    public final static String GF_Group_Node              = ResourceTranslator.translateDefaultBundle("JjJvrtGF0000", "vrts/nbu/images/UserGroups_16.gif");
    public final static URL    URL_Group_Node             = Util.getURL(GF_Group_Node);
    public final static String GF_User_Node               = ResourceTranslator.translateDefaultBundle("JjJvrtGF0001", "vrts/nbu/images/User_16.gif");
    public final static URL    URL_User_Node              = Util.getURL(GF_User_Node);

    public final static String Gs_Schedules               = ResourceTranslator.translateDefaultBundle("JnBGs_SCHEDS", "vrts/nbu/images/scheduless.gif");
    public final static URL    URL_Gs_Schedules                = Util.getURL(Gs_Schedules);
    /**
     * GF_IconAdministration has no URL field. Every other Icon path from GF_IconAMTR through
     * Gl_IconVERIMAGES gets one on the line that follows it.
     */
    public final static String GF_IconAdministration       = ResourceTranslator.translateDefaultBundle("JjJGlADMICON", "vrts/nbu/images/IconADMINISTRATION.gif");
    public final static String GF_IconAMTR                = ResourceTranslator.translateDefaultBundle("JjJGl___AMTR", "vrts/nbu/images/IconAMTR.gif");
    public final static URL    URL_GF_IconAMTR            = Util.getURL(GF_IconAMTR);
    public final static String GF_IconBPMGMT              = ResourceTranslator.translateDefaultBundle("JjJGl_BPMGMT", "vrts/nbu/images/IconBPMGMT.gif");
    public final static URL    URL_GF_IconBPMGMT          = Util.getURL(GF_IconBPMGMT);
    public final static String GF_IconCLIENT              = ResourceTranslator.translateDefaultBundle("JjJGliCLIENT", "vrts/nbu/images/IconCLIENT.gif");
    public final static URL    URL_GF_IconCLIENT          = Util.getURL(GF_IconCLIENT);
    public final static String GF_IconDMTR                = ResourceTranslator.translateDefaultBundle("JjJGl___DMTR", "vrts/nbu/images/IconDMTR.gif");
    public final static URL    URL_GF_IconDMTR            = Util.getURL(GF_IconDMTR);
    public final static String GF_IconMEDIAMGMT           = ResourceTranslator.translateDefaultBundle("JjJGl_MEDGMT", "vrts/nbu/images/IconMEDIAMGMT.gif");
    public final static URL    URL_GF_IconMEDIAMGMT       = Util.getURL(GF_IconMEDIAMGMT);
    public final static String GF_IconREPORTS             = ResourceTranslator.translateDefaultBundle("JjJGl_REPORT", "vrts/nbu/images/IconREPORTS.gif");
    public final static URL    URL_GF_IconREPORTS         = Util.getURL(GF_IconREPORTS);
    public final static String GF_IconSUMGMT              = ResourceTranslator.translateDefaultBundle("JjJGl_SUMGMT", "vrts/nbu/images/IconSUMGMT.gif");
    public final static URL    URL_GF_IconSUMGMT          = Util.getURL(GF_IconSUMGMT);
    public final static String GF_IconMEDIA               = ResourceTranslator.translateDefaultBundle("JjJGl__MEDIA", "vrts/nbu/images/IconMEDIA.gif");
    public final static URL    URL_GF_IconMEDIA           = Util.getURL(GF_IconMEDIA);
    public final static String GF_IconDEVICES             = ResourceTranslator.translateDefaultBundle("JjJGlDEVICES", "vrts/nbu/images/IconDEVICES.gif");
    public final static URL    URL_GF_IconDEVICES         = Util.getURL(GF_IconDEVICES);
    public final static String GF_IconVAULT               = ResourceTranslator.translateDefaultBundle("JjJGl__VAULT", "vrts/nbu/images/IconVAULT.gif");
    public final static URL    URL_GF_IconVAULT           = Util.getURL(GF_IconVAULT);
    public final static String Gl_IconCATALOGBACKUP       = ResourceTranslator.translateDefaultBundle("JjJGlCATBKUP", "vrts/nbu/images/IconCATALOGBACKUP.gif");
    public final static URL    URL_Gl_IconCATALOGBACKUP   = Util.getURL(Gl_IconCATALOGBACKUP);
    public final static String Gl_IconCONFIGURE           = ResourceTranslator.translateDefaultBundle("JjJGlCONFIGR", "vrts/nbu/images/IconCONFIGURE.gif");
    public final static URL    URL_Gl_IconCONFIGURE       = Util.getURL(Gl_IconCONFIGURE);
    public final static String Gl_IconDUPIMAGES           = ResourceTranslator.translateDefaultBundle("JjJGlDUPIMAG", "vrts/nbu/images/IconDUPIMAGES.gif");
    public final static URL    URL_Gl_IconDUPIMAGES       = Util.getURL(Gl_IconDUPIMAGES);
    public final static String Gl_IconVERIMAGES           = ResourceTranslator.translateDefaultBundle("JjJGlVERIMAG", "vrts/nbu/images/IconVERIMAGES.gif");
    public final static URL    URL_Gl_IconVERIMAGES       = Util.getURL(Gl_IconVERIMAGES);

    /**
     * Of the paths from here to GF_Media_Mgmt_Vol_Pools, only GF_IndexingServers gets a URL field;
     * the rest are plain String paths.
     */
    public final static String GF_MoMLoad                 = ResourceTranslator.translateDefaultBundle("JjJGFMoMLoad", "vrts/nbu/images/dataxfrani.gif");
    public final static String GF_Media_Mgmt_Vol_Groups          = ResourceTranslator.translateDefaultBundle("JjJGFVol_Grp", "vrts/nbu/images/mediamgmtvolgroupss.gif");
    public final static String GF_Media_Vol_Group                 = ResourceTranslator.translateDefaultBundle("JnBcomGF1006", "vrts/nbu/images/mediamgmtvolgroups.gif");
    public final static String GF_Basic_Disks               = ResourceTranslator.translateDefaultBundle("JjJGFbacdsks", "vrts/nbu/images/basicdiskss.gif");
    public final static String GF_Basic_Disk                  = ResourceTranslator.translateDefaultBundle("JnBcomGFbsdk", "vrts/nbu/images/basicdisks.gif");
    /**
     * Three disk group images, told apart by file name: a healthy group, an unhealthy group, and a
     * group with unhealthy volumes.
     */
    public final static String GFs_Disk_Group                 = ResourceTranslator.translateDefaultBundle("JnBcomGs0034", "vrts/nbu/images/DiskGroup_16.gif");
    public final static String GF_Disk_Group                  = ResourceTranslator.translateDefaultBundle("JnBcomGsdigp", "vrts/nbu/images/DiskGroupHealthy.gif");
    public final static String GF_Disk_Group_ERROR            = ResourceTranslator.translateDefaultBundle("JnBcomGsdigU", "vrts/nbu/images/DiskGroupUnhealthy.gif");
    public final static String GF_Disk_Group_Volume_ERROR     = ResourceTranslator.translateDefaultBundle("JnBcomGsdVgU", "vrts/nbu/images/DiskGroupUnhealthyVolumes.gif");
    public final static String GF_Media_Vol_Pool                 = ResourceTranslator.translateDefaultBundle("JnBcomGF1007", "vrts/nbu/images/mediamgmtvolpools.gif");
    public final static String GF_Medias                         = ResourceTranslator.translateDefaultBundle("JnBconGF0001", "vrts/nbu/images/mediamgmtdevhostss.gif");
    public final static String GF_IndexingServers                = ResourceTranslator.translateDefaultBundle("JnBconGF0002", "vrts/nbu/images/indexing-server-16x16-16.gif");
    public final static URL    URL_GF_IndexingServers   = Util.getURL(GF_IndexingServers);
    public final static String GF_Media                           = ResourceTranslator.translateDefaultBundle("JnBconGFmeho", "vrts/nbu/images/mediamgmtdevhosts.gif");
    public final static String GF_RetenLevels               = ResourceTranslator.translateDefaultBundle("JnBconGFretl", "vrts/nbu/images/retenlevelss.gif");
    public final static String GF_RetenLevel                  = ResourceTranslator.translateDefaultBundle("JnBconGFrets", "vrts/nbu/images/retenlevels.gif");
    public final static String GF_BPMGMTMenuIcon              = ResourceTranslator.translateDefaultBundle("JnBnbeGF0009", "vrts/nbu/images/BPMGMTMenuIcon.gif");

    public final static String GF_Media_Mgmt_Vol_Pools          = ResourceTranslator.translateDefaultBundle("JjJGFVolPool", "vrts/nbu/images/mediamgmtvolpoolss.gif");

    /**
     * First, last, previous and next images, each with its URL on the following line. TT_First
     * through TT_Next hold the matching tip words.
     */
    public final static String Gs_first                   = ResourceTranslator.translateDefaultBundle("JjJGs__first", "vrts/images/first_16.gif");
    public final static URL    URL_Gs_first				  = Util.getURL(Gs_first);
    public final static String Gs_last                    = ResourceTranslator.translateDefaultBundle("JjJGs___last", "vrts/images/last_16.gif");
    public final static URL    URL_Gs_last				  = Util.getURL(Gs_last);
    public final static String Gs_prev                    = ResourceTranslator.translateDefaultBundle("JjJGs___prev", "vrts/images/prev_16.gif");
    public final static URL    URL_Gs_prev				  = Util.getURL(Gs_prev);
    public final static String Gs_next                    = ResourceTranslator.translateDefaultBundle("JjJGs___next", "vrts/images/next_16.gif");
    public final static URL    URL_Gs_next				  = Util.getURL(Gs_next);

    public final static String GF_CircleBullet            = ResourceTranslator.translateDefaultBundle("JnBGsbullcir", "vrts/images/bullet-cir.gif");
    public final static URL    URL_GF_CircleBullet        = Util.getURL(GF_CircleBullet);

    public final static String Gs_PrintSetup              = ResourceTranslator.translateDefaultBundle("JnBGsprntset", "vrts/nbu/images/print_setup.gif");
    public final static URL    URL_Gs_PrintSetup          = Util.getURL(Gs_PrintSetup);
    public final static String Gs_NewWindow               = ResourceTranslator.translateDefaultBundle("JnBGsnewwind", "vrts/nbu/images/NewWindow.gif");
    public final static URL    URL_Gs_NewWindow           = Util.getURL(Gs_NewWindow);
    public final static String Gs_CloseWindow             = ResourceTranslator.translateDefaultBundle("JnBGsclswind", "vrts/nbu/images/CloseWindow.gif");
    public final static URL    URL_Gs_CloseWindow         = Util.getURL(Gs_CloseWindow);

		public final static String Gs_NewConsole              = ResourceTranslator.translateDefaultBundle("JnBGsnewcons", "vrts/nbu/images/new_console.gif");
		public final static URL    URL_Gs_NewConsole          = Util.getURL(Gs_NewConsole);

    // Clustered server icons
    public final static String GF_ClusteredMaster_Icon    = ResourceTranslator.translateDefaultBundle("JnBGsclsmast", "vrts/nbu/images/clustered_master_server.gif");
    public final static String GF_ClusteredMedia_Icon    = ResourceTranslator.translateDefaultBundle("JnBGsclsmeds", "vrts/nbu/images/clustered_media_server.gif");

    //
    // -----------------------------------------------------------

    // IP Address input errors
    public final static String ERROR_null_IP_address_is_not_valid = ResourceTranslator.translateDefaultBundle("JnBconER0021", "null IP address is not valid");
    /**
     * Like the message above, which begins with a lowercase null, these are plain sentences with
     * no arguments.
     */
    public final static String ERROR_InvalidIPAddressformat = ResourceTranslator.translateDefaultBundle("JnBconER1021", "Invalid IP Address format");
    public final static String ERROR_Invalid_host_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBcInER1031", "Invalid host name. Please enter again.");

    /**
     * Column header words. CH_Error and CH_Error_Code are separate keys, so Error and Error code
     * can be worded independently.
     */
    public final static String CH_Action                          = ResourceTranslator.translateDefaultBundle("JjJCH_Action", "Action");
    public final static String CH_Column                          = ResourceTranslator.translateDefaultBundle("JjJCH_Column", "Column");
    public final static String CH_File                            = ResourceTranslator.translateDefaultBundle("JjJCH___File", "File");
    public final static String CH_Master_Server                   = ResourceTranslator.translateDefaultBundle("JjJCHMstrSvr", "Master Server");
    public final static String CH_Error                           = ResourceTranslator.translateDefaultBundle("JjJCH__Error", "Error");
		public final static String CH_Error_Code                  = ResourceTranslator.translateDefaultBundle("JjJCH__ErrCd", "Error code");
    public final static String CH_Show                            = ResourceTranslator.translateDefaultBundle("JjJCH___Show", "Show");

    public final static String NB_Devices                         = ResourceTranslator.translateDefaultBundle("JjJnbeTR0024", "Devices");
	public final static String ERR_Exception_Occurred_Check_Log    = ResourceTranslator.translateDefaultBundle("JjJERRexcptn", "An exception occurred. Please check the log file.");

    // Login Messages
    public final static String LST_check_for_NBAC           = ResourceTranslator.translateDefaultBundle("JnBLST000000", "Checking if NBAC is configured...");
    /**
     * Each status line exists as a full string for each outcome: the bare question, then the same
     * text ending in No or Yes. There is no base string plus suffix, so a translation can reorder
     * the whole line.
     */
    public final static String LST_check_for_NBAC_no        = ResourceTranslator.translateDefaultBundle("JnBLST000001", "Checking if NBAC is configured... No");
    public final static String LST_check_for_NBAC_yes       = ResourceTranslator.translateDefaultBundle("JnBLST000002", "Checking if NBAC is configured... Yes");
    /**
     * Same three-string pattern as the configuration check: searching, not found, found.
     */
    public final static String LST_check_for_at_libs        = ResourceTranslator.translateDefaultBundle("JnBLST000003", "Checking for Symantec Product Authentication Client libraries...");
    public final static String LST_check_for_at_libs_not_found   = ResourceTranslator.translateDefaultBundle("JnBLST000004", "Checking for Symantec Product Authentication Client libraries... Not found");
    public final static String LST_check_for_at_libs_found       = ResourceTranslator.translateDefaultBundle("JnBLST000005", "Checking for Symantec Product Authentication Client libraries... Found");
    /**
     * The same pattern again for authenticating the user: in progress, failure, success.
     */
    public final static String LST_authenticating_user    = ResourceTranslator.translateDefaultBundle("JnBLST000006", "Authenticating user...");
    public final static String LST_authenticating_user_failure = ResourceTranslator.translateDefaultBundle("JnBLST000007", "Authenticating user... Failure");
    public final static String LST_authenticating_user_success = ResourceTranslator.translateDefaultBundle("JnBLST000008", "Authenticating user... Success");

    public final static String LST_error_accessing_at_libs = ResourceTranslator.translateDefaultBundle("JnBLST000009", "Error accessing Symantec Product Authentication client libraries.");
    /**
     * Four required-field messages, one each for the domain name, domain type, broker and user
     * name.
     */
    public final static String LST_domain_name_required   = ResourceTranslator.translateDefaultBundle("JnBLST000010", "A domain name is required.");
    public final static String LST_domain_type_required   = ResourceTranslator.translateDefaultBundle("JnBLST000011", "A domain type is required.");
    public final static String LST_broker_name_required   = ResourceTranslator.translateDefaultBundle("JnBLST000012", "A broker is required.");
    public final static String LST_user_name_required     = ResourceTranslator.translateDefaultBundle("JnBLST000013", "A username is required.");
    /**
     * Takes two arguments: {0} appears in parentheses and {1} after the colon.
     */
    public final static String LST_at_reported_error     = ResourceTranslator.translateDefaultBundle("JnBLST000014", "Symantec Product Authentication reported an error while authenticating ({0}): {1}");


    /**
     * Plain sentences with no arguments. LSTER_unexpected_error_auth below is the first in this
     * group to take arguments.
     */
    public final static String LSTER_at_lib_not_found            = ResourceTranslator.translateDefaultBundle("JnBLSTER0001", "Could not locate Symantec Product Authentication client libraries.  Please install Symantec Product Authentication if you have not done so.  See the log file for details.");
    public final static String LSTER_invalid_params              = ResourceTranslator.translateDefaultBundle("JnBLSTER0002", "Login failed.  Please verify that all information is entered correctly.");
    public final static String LSTER_at_lib_problem              = ResourceTranslator.translateDefaultBundle("JnBLSTER0003", "An error occurred while accessing the Symantec Product Authentication client libraries.  Please check that Symantec Product Authentication is properly installed.");
    public final static String LSTER_user_did_not_authenticate   = ResourceTranslator.translateDefaultBundle("JnBLSTER0004", "Symantec Product Authentication has failed for for the specified login information.  Please verify that all information has been entered correctly and try again.");
    /**
     * Takes two arguments, placed after the blank line that the two \n escapes produce: {0} and
     * {1}, separated by a colon and a space.
     */
    public final static String LSTER_unexpected_error_auth       = ResourceTranslator.translateDefaultBundle("JnBLSTER0005", "An unexpected error occurred while Symantec Product Authentication was verifying your username and password.\n\n{0}: {1}");

    /**
     * Takes two arguments. {0} is the reported problem, set off by blank lines, and {1} is the
     * broker name at the end of the sentence asking whether to set up trust. The closing lines
     * describe the Yes and No choices in prose.
     */
    public final static String LSTER_setup_trust                 = ResourceTranslator.translateDefaultBundle("JnBLSTER0006", "The host you are connecting to requires authentication using Symantec Product Authentication.  However, the following problem has been reported during authentication:\n\n{0}\n\n You have not setup a trust in the authentication broker: {1}.  Would you like to setup trust in this authentication broker?\n\nSelect Yes if this broker should be trusted.\nSelect No and contact your network administrator if there is reason to think this broker should not be trusted.");
    /**
     * Takes one argument, the broker name.
     */
    public final static String LSTER_trust_not_established       = ResourceTranslator.translateDefaultBundle("JnBLSTER0007", "Trust in authentication broker {0} has not been established.");
    /**
     * Under MessageFormat a single quote opens quoted text, so this default formats as: ...please
     * use the bpnbat command line., with the quotes dropped. {0}, which comes earlier in the
     * string, is still substituted. A literal quote needs two single quotes, as in
     * PROMPT_SaveAsDialog.
     */
    public final static String LSTER_unexpected_error_trying_trust = ResourceTranslator.translateDefaultBundle("JnBLSTER0008", "You have not setup a trust in the authentication broker: {0}.  To establish trust, please use the 'bpnbat' command line.");
    /**
     * Takes three arguments: {0} is the broker, then {1} and {2} are joined by a colon in their
     * own paragraph. The single-quote rule from the line above applies to 'bpnbat' here too.
     */
    public final static String LSTER_unexpected_error_trust      = ResourceTranslator.translateDefaultBundle("JnBLSTER0009", "An unexpected error has occurred while establishing trust with authentication broker: {0}.\n\n{1}: {2}\n\nTo establish trust, please use the 'bpnbat' command line.");

    /**
     * Takes one argument, the reported problem, framed by blank lines and followed by the question
     * of whether to continue.
     */
    public final static String LSTER_continue_anyway             = ResourceTranslator.translateDefaultBundle("JnBLSTER0010", "The host you are connecting to requires authentication using Symantec Product Authentication.  However, the following problem has been reported during authentication:\n\n{0}\n\nAccess to some features may be limited.  Continue anyway?");
}

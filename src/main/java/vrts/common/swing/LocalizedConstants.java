/*
 * Localized text and image paths for the table, column layout, find, filter and sort dialogs in
 * this package. Every field is an implicitly public static final constant, computed once when the
 * interface is first initialized. The value comes from ResourceTranslator.translateDefaultBundle,
 * given a lookup key and the English text to use as the default. Classes that implement the
 * interface, such as TriStateSpinner, reach these names without qualification, together with the
 * names inherited from the parent interface.
 */
package vrts.common.swing;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Because this interface extends vrts.LocalizedConstants, names not declared here are still
 * reachable through this type. MessageDisplayConstants, for example, reads URL_GF_large_info and
 * URL_GF_info as LocalizedConstants members even though they are not declared below.
 */
public interface LocalizedConstants extends vrts.LocalizedConstants {
    /**
     * Values of the form "Move Up|U" keep a bar and one letter inside the string itself. Nothing
     * in this interface splits them, so a reader of the constant gets the whole value, and a
     * translation stored under the same key replaces all of it.
     */
    public static String BT_COL_Move_Up = ResourceTranslator.translateDefaultBundle("JjJswiBTCL00", "Move Up|U");
    public static String BT_COL_Move_Down = ResourceTranslator.translateDefaultBundle("JjJswiBTCL01", "Move Down|D");
    public static String BT_COL_Show = ResourceTranslator.translateDefaultBundle("JjJswiBTCL02", "Show|S");
    public static String BT_COL_Hide = ResourceTranslator.translateDefaultBundle("JjJswiBTCL03", "Hide|I");
    public static String BT_FI_Add_to_List = ResourceTranslator.translateDefaultBundle("JjJswiBTFI00", "Add to List|L");
    public static String CB_Match_case = ResourceTranslator.translateDefaultBundle("JjJswiCB0000",
            "Match case|M");
    public static String CH_Field = ResourceTranslator.translateDefaultBundle("JjJswiCH0000", "Field");
    public static String CH_Comparison = ResourceTranslator.translateDefaultBundle("JjJswiCH0001", "Comparison");
    public static String CH_Value = ResourceTranslator.translateDefaultBundle("JjJswiCH0002", "Value");
    /**
     * This is a resource path rather than display text, yet it goes through the same translation
     * lookup, so the bundle may replace it before it is turned into a URL below.
     */
    public static String GF_column_layout = ResourceTranslator.translateDefaultBundle("JjJswiGF0000",
            "vrts/images/column_layout_16.gif");
    /**
     * This must stay below GF_column_layout: interface fields initialize in textual order, and
     * Util.getURL needs the translated path to be set already.
     */
    public static URL URL_GF_column_layout = Util.getURL(GF_column_layout);
    public static String LBc_Width_of_selected_columns = ResourceTranslator.translateDefaultBundle("JjJswiL.0000",
            "Width of selected column(s):|W");
    public static String LBc_Find_text_in_table = ResourceTranslator.translateDefaultBundle("JjJswiL.0001",
            "Find text in table:|T");
    public static String LBc_FI_Field = ResourceTranslator.translateDefaultBundle("JjJswiFIL000", "Field:|D");
    public static String LBc_FI_Comparison = ResourceTranslator.translateDefaultBundle("JjJswiFIL001",
            "Comparison:|P");
    public static String LBc_FI_Value = ResourceTranslator.translateDefaultBundle("JjJswiFIL002", "Value:|V");
    public static String LBc_FI_Selected_criteria = ResourceTranslator.translateDefaultBundle("JjJswiFIL003",
            "Selected Criteria:|E");
    public static String RB_Starts_with = ResourceTranslator.translateDefaultBundle("JjJswiRB0000", "Starts with|W");
    public static String RB_Contains = ResourceTranslator.translateDefaultBundle("JjJswiRB0001", "Contains|S");
    public static String RB_Is_exactly = ResourceTranslator.translateDefaultBundle("JjJswiRB0002", "Is exactly|I");
    public static String RB_Match_items_AND = ResourceTranslator.translateDefaultBundle("JjJswiRB0003",
            "Match items that contain ALL of the criteria (AND)|I");
    public static String RB_Match_items_OR = ResourceTranslator.translateDefaultBundle("JjJswiRB0004",
            "Match items that contain at least one of the criteria (OR)|T");
    public static String ST_Sort_items_by = ResourceTranslator.translateDefaultBundle("JjJswiST0000",
            "Sort items by");
    public static String ST_Then_by = ResourceTranslator.translateDefaultBundle("JjJswiST0001", "Then by");
    public static String STc_Define_criteria = ResourceTranslator.translateDefaultBundle("JjJswiST0002",
            "Define criteria:");
    public static String ST_equal_to = ResourceTranslator.translateDefaultBundle("JjJswiST0003", "equal to");
    public static String ST_not_equal_to = ResourceTranslator.translateDefaultBundle("JjJswiST0004", "not equal to");
    public static String ST_contains = ResourceTranslator.translateDefaultBundle("JjJswiST0005", "contains");
    public static String ST_starts_with = ResourceTranslator.translateDefaultBundle("JjJswiST0006", "starts with");
    public static String ST_Do_you_want_to_add_criteria = ResourceTranslator
            .translateDefaultBundle("JjJswiST0007",
                    "Do you want to add the criteria you entered to the list of selected criteria?");
    public static String ST_less_than = ResourceTranslator.translateDefaultBundle("JjJswiST0009", "less than");
    public static String ST_more_than = ResourceTranslator.translateDefaultBundle("JjJswiST0010", "more than");
    public static String ST_before = ResourceTranslator.translateDefaultBundle("JjJswiST0011", "before");
    public static String ST_after = ResourceTranslator.translateDefaultBundle("JjJswiST0012", "after");
    public static String ST_ends_with = ResourceTranslator.translateDefaultBundle("JjJswiST0013", "ends with");
    public static String ST_regular_expression = ResourceTranslator.translateDefaultBundle("JjJswiST0014",
            "regular expression");
    public static String ST_do_you_want_to_delete = ResourceTranslator.translateDefaultBundle("JjJswiST0015",
            "Are you sure you want to delete the following?");
    /**
     * The FMT_ and TT_ values keep numbered placeholders such as {0} for the caller to fill in.
     * The escaped double quotes become literal quotes around the field name.
     */
    public static String FMT_You_are_already_sorting = ResourceTranslator.translateDefaultBundle("JjJswiSS0000",
            "You are already sorting by the field \"{0}\".");
    public static String FMT__Match_Case_ = ResourceTranslator.translateDefaultBundle("JjJswiSS0001",
            "{0}  (match case)");
    /**
     * Three placeholders separated by single spaces, so the caller supplies all three values.
     */
    public static String FMT__Table_Title_SubTitle_ = ResourceTranslator.translateDefaultBundle("JjJswiSS0002",
            "{0} {1} {2}");
    public static String TT_Spinner_Range_ToolTip = ResourceTranslator.translateDefaultBundle("JjJswiSS0003",
            "Valid range is {0} to {1}");
    /**
     * The {0} placeholder sits inside literal parentheses and brackets, which stay in the text as
     * written.
     */
    public static String FMT__Filter_Applied_ = ResourceTranslator.translateDefaultBundle("JjJswiSS0004",
            "(Filter Applied [{0}])");
    public static String TI_Column_Layout = ResourceTranslator.translateDefaultBundle("JjJswiTI0000",
            "Column Layout");
    public static String TI_Filter = ResourceTranslator.translateDefaultBundle("JjJswiTI0001", "Filter");
    public static String TI_Find = ResourceTranslator.translateDefaultBundle("JjJswiTI0002", "Find");
    public static String TI_Delete_Confirm = ResourceTranslator.translateDefaultBundle("JjJswiTI0003",
            "Delete Confirmation");

    public static String LB_Messages = ResourceTranslator.translateDefaultBundle("JjJswiLB0000", "Messages");

    public static String TP_Basic = ResourceTranslator.translateDefaultBundle("JjJswiTP0000", "Basic");
    public static String TP_Advanced = ResourceTranslator.translateDefaultBundle("JjJswiTP0001", "Advanced");

    //The Error Message if an invalid regular expression is entered in the advanced filter criteria.
    public static String Err_Dialog_AdvFilter_Invalid_RegExp = ResourceTranslator.translateDefaultBundle(
            "JcMInvregdia", "Advanced Filter Error");
    /**
     * The "\n\n " sequence makes the example sentence start after a blank line, with one leading
     * space.
     */
    public static String Err_AdvFilter_Invalid_RegExpMsg = ResourceTranslator.translateDefaultBundle("JjJInvregmsg",
            "Enter valid characters in the value field while adding advanced filter criteria.\n\n "
                    + "For example, the value field should not start with special characters such as, +, ?, or *");
    public static String SORT_CB_Ascending = ResourceTranslator.translateDefaultBundle("JjJswiSCB000", "Ascending");
    public static String SORT_CB_Descending = ResourceTranslator.translateDefaultBundle("JjJswiSCB001", "Descending");

    /**
     * Caption2 names the buttons labeled by BT_COL_Move_Up and BT_COL_Move_Down, but its text is a
     * separate entry, so translating one does not change the other.
     */
    public static String COLLAYOUT_Caption1 = ResourceTranslator.translateDefaultBundle("JjJswiCOL001",
            "Check the columns that you would like to view in this table.");
    public static String COLLAYOUT_Caption2 = ResourceTranslator.translateDefaultBundle("JjJswiCOL002",
                  "Use the Move Up and Move Down buttons to change the order of the columns.");

  /**
   * Unlike the strings above, these two are compile-time constants, so their values are copied
   * into the code that uses them, and changing them needs that code recompiled. 1E15 is 10 to the
   * 15th power, a whole number a double holds exactly.
   */
  public static final double MAX_DOUBLE = 1E15;
  public static final double ZERO_DOUBLE = 0.0d;
}

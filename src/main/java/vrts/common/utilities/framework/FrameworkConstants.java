package vrts.common.utilities.framework;

/**
 * Describes a set of public constants
 *
 */
public interface FrameworkConstants {
    int DEBUG_LEVEL_LOW = 4;
    int DEBUG_LEVEL_MEDIUM = 8;
    int DEBUG_LEVEL_HIGH = 16;
    int DEBUG_TABLE_CONTENTS = DEBUG_LEVEL_MEDIUM;
    int DEBUG_TABLE_OPERATIONS_DETAILS = DEBUG_LEVEL_HIGH;
    // For determining extremely detailed table traces
    int DEBUG_TABLE_OPERATIONS = DEBUG_LEVEL_HIGH;

    //whether the workaround for the CommonTable fault is applied
    boolean USE_WORKAROUND_FOR_COMMONTABLE_BUG2 = true;

    //sets the layout insets
    int INSET1 = 5;
    //sets the layout insets
    int INSET2 = 8;
    int INSET3 = 2;
    int INSET4 = 12;
    int INSET5 = 20;

    /** For OK action  */
    String OK = "OK";
    /** For APPLY action  */
    String APPLY = "APPLY";
    /** For CANCEL action  */
    String CANCEL = "CANCEL";
    /** For CLOSE action */
    String CLOSECMD = "CLOSE";
    /** For NEW action  */
    String NEW = "new";
    /** For DELETE action  */
    String DELETE = "delete";
    /** For CHANGE action  */
    String CHANGE = "change";
    /** For COPY action  */
    String COPY = "copy";
    /** For MOVE action  */
    String MOVE = "move";
    /** For YES action  */
    String YES = "yes";
    /** For NO action */
    String NO = "no";
    /** For next action */
    String NEXT = "next";
    /** For back action  */
    String BACK = "back";
    /** For finish action */
    String FINISH = "finish";
    /** For continue action */
    String CONTINUE = "continue";
    /** used for identifying help actions  */
    String HELP = "help";
    /** used for identifying help actions that open the HTML viewer, but not to a specific topic  */
    String HELP_TOPICS = "help-topics";
    /** For REFRESH action  */
    String REFRESH = "refresh";
    /** For PREFERENCES action */
    String PREFERENCES = "preferences";
    /** For ANALYZE_CONFIG action  */
    String ANALYZE_CONFIGURATION = "analyze-config";
    /** For START_STOP_DAEMONS action  */
    String START_STOP_DAEMON = "start-stop-daemon";
    /* This variable keeps track of how to dispose a JInternalFrame
     */
    boolean USE_DISPOSE_METHOD = true;

    //Treenode constants.
    String GET_MENU = "get_menu";
    String RELOAD_CHILDREN = "reload_children";
    String ADD_CHILDREN = "add_children";
    String DELETE_CHILDREN = "delete_children";
    String UPDATE_INTERNAL_STATE = "update_internal_state";
    //Used in SelectionItem
    String BLANK_STRING = "";
    //Used by refresh state definitions
    int BIT_ALL_DATA = 1;
    int BIT_DRIVES = 2;
    int BIT_ROBOTS = 3;
    int BIT_MEDIA = 4;
    int BIT_HOSTS = 5;
    int BIT_STANDALONES = 6;
    int BIT_MEDIA_GROUP = 7;
    int BIT_MEDIA_POOL = 8;
    int BIT_SELECT_NODE = 9;
    //needs to be set to the last refresh bit unless otherwise used.
    int BIT_INITIALIZE = 10;
    int NUM_REFRESH_BITS = BIT_INITIALIZE;

    public static final int DOUBLE_CLICK = 0;
    public static final int SELECTED = 1;
    public static final int CHILD_NODE_SELECTED = 2;
}

/*
 * Holds only constants: help set ids, help file names, a language directory and help window
 * geometry; the language lookup is the only code that runs.
 */
package vrts.common.utilities;

/**
 * Help set ids, help file names and help window geometry.
 */
public class HelpConstants {
  /**
   * Resolved once at class load through ResourceTranslator, passing the key and "en".
   */
  public static final String Help_Language_Directory = ResourceTranslator.translateDefaultBundle("JjJL10nHelpD", "en");

  public static final String MAIN_ADMIN_HELP_SET_ID = "Main";
  public static final String WIZARD_ADMIN_HELP_SET_ID = "Wizard";
  public static final String TSCODES_HELP_SET_ID = "TSCodes";
  public static final String ACCESIBILITY_HELP_SET_ID = "Accesibility";
  public static final String GLOSSARY_HELP_SET_ID = "Glossary";
  /**
   * Same value as MAIN_ADMIN_HELP_SET_ID, as is LOGGING_ASSISTANT_HELP_SET_ID, so comparing ids
   * cannot tell these apart.
   */
  public static final String MM_ADMIN_HELP_SET_ID = "Main";
  public static final String VAULT_HELP_SET_ID = "Vault";
  public static final String CLIENT_HELP_SET_ID = "Client";
  public static final String ORACLE_HELP_SET_ID = "Oracle";
  public static final String NBDB2_HELP_SET_ID = "DB2";
  public static final String ADVANCED_CLIENT_HELP_SET_ID = "AdvancedClient";
  public static final String BMR_HELP_SET_ID = "Bmr";
  public static final String CLOUD_WIZARD_ADMIN_HELP_SET_ID = "Cloud";

  public static final String LOGGING_ASSISTANT_HELP_SET_ID = "Main";

  public static final String NBVSM_HELP_DIR_PREFIX = "vrts/nbvsm_l10n";

  public static final String MAIN_ADMIN_VXA = "nbu_sa.vxa";
  public static final String VAULT_VXA = "NetBackup_AdminHelp_Vault.vxa";
  public static final String BAR_VXA = "NetBackup_BAR_Help_Unix.vxa";
  public static final String ORACLE_VXA = "NBOracle.vxa";
  public static final String DB2_VXA = "NBDB2.vxa";
  public static final String BMR_VXA = "NetBackup_AdminHelp_BMR.vxa";
  /**
   * Same file name as MAIN_ADMIN_VXA.
   */
  public static final String CLOUD_VXA = "nbu_sa.vxa";

  public static final int DISPLAY_X_COORDINATE = 100;
  public static final int DISPLAY_Y_COORDINATE = 100;
  public static final int WIDTH = 650;
  public static final int HEIGHT = 650;

  public static final String LICENSE_HELP = "LicenseHelp";
  public static final String TIMEZONE_HELP = "TimeZoneHelp";
}

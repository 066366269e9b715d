/*
 * Holds the localized text and image locations for the license key screens as interface constants.
 * Each string is computed once, when the interface is initialized, by passing a resource key and
 * English text to ResourceTranslator.translateDefaultBundle; several image paths are then turned
 * into URLs with Util.getURL. Classes reach these names by implementing the interface, as
 * LKeyTransferable and SummaryKeysTableModel do. Some values also act as data: the summary model
 * compares key fields with LB_Yes and ST_Active, so those translations must match what KeyData
 * holds.
 */
package vrts.common.licensing;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Extending the broader interface passes its names on too, so one implements clause gives access
 * to both sets.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    /**
     * Values with a bar suffix, here and in the two summary option texts below, are stored exactly
     * as the translator returns them.
     */
    String BTe_Export = ResourceTranslator.translateDefaultBundle("JjJBTlkey001",
                   "Export...|x");
    /**
     * Column headings; SummaryKeysTableModel uses CH_Description and CH_Count for its two columns.
     */
    String CH_License_Key = ResourceTranslator.translateDefaultBundle("JjJCHlkey001",
                   "License Key");
    String CH_Server = ResourceTranslator.translateDefaultBundle("JjJCHlkey002", "Server");
    String CH_Date = ResourceTranslator.translateDefaultBundle("JjJCHlkey003", "Date");
    String CH_Features = ResourceTranslator.translateDefaultBundle("JjJCHlkey004",
                   "Features");
    String CH_Description = ResourceTranslator.translateDefaultBundle("JjJCHlkey005",
                   "Description");
    String CH_Count = ResourceTranslator.translateDefaultBundle("JjJCHlkey006", "Count");

    /**
     * Titles and headings for the license screens and their dialogs, including the export file
     * prompt's title.
     */
    String DG_APPLICATION_TITLE = ResourceTranslator.translateDefaultBundle("JjJDGlkey001",
                   "NetBackup License Keys");
    String DG_Properties = ResourceTranslator.translateDefaultBundle("JjJDGlkey002",
                   "Properties");
    String DG_Add_License_Key = ResourceTranslator.translateDefaultBundle("JjJDGlkey003",
                   "Add a new License Key");
    String DG_Delete_License_Key= ResourceTranslator.translateDefaultBundle("JjJDGlkey004",
                   "Delete License Key");
    String DG_Warning = ResourceTranslator.translateDefaultBundle("JjJDGlkey005", "Warning");
    String DG_Keys = ResourceTranslator.translateDefaultBundle("JjJDGlkey006", "Keys");
    String DG_Problemaccessinghosts = ResourceTranslator.translateDefaultBundle("JjJDGlkey007",
                   "Problem accessing host(s)");
    String DG_Export_File_Name = ResourceTranslator.translateDefaultBundle("JjJDGlkey008",
                   "Export File Name");

    /**
     * Short action names for new, delete, properties and export, matching the image constants that
     * follow.
     */
    String TT_New = ResourceTranslator.translateDefaultBundle("JjJTTlkey001", "New...");
    String TT_Delete = ResourceTranslator.translateDefaultBundle("JjJTTlkey002", "Delete");
    String TT_Properties = ResourceTranslator.translateDefaultBundle("JjJTTlkey003",
                   "Properties");
    String TT_Export = ResourceTranslator.translateDefaultBundle("JjJTTlkey004", "Export");

    /**
     * Image paths are themselves translatable, so a bundle can point to another resource; each URL
     * beside them is derived from the translated path, not the default.
     */
    String GF_key = ResourceTranslator.translateDefaultBundle("JjJGFlkey000",
                   "vrts/common/licensing/images/LicenseKeyShadow32.gif");
    /**
     * Must stay after GF_key: interface fields initialize in textual order, and a forward
     * reference to GF_key here would not compile.
     */
    URL URL_GF_key = Util.getURL(GF_key);

    String GF_new = ResourceTranslator.translateDefaultBundle("JjJGFlkey001",
                   "vrts/common/licensing/images/new.gif");
    URL URL_GF_new = Util.getURL(GF_new);

    String GF_del = ResourceTranslator.translateDefaultBundle("JjJGFlkey002",
                   "vrts/common/licensing/images/del.gif");
    URL URL_GF_del = Util.getURL(GF_del);

    String GF_properties = ResourceTranslator.translateDefaultBundle("JjJGFlkey003",
                   "vrts/nbu/images/TBProperties_16.gif");
    URL URL_GF_properties = Util.getURL(GF_properties);

    /**
     * The active and inactive key images are kept only as path strings, with no URL constant.
     */
    String GF_LicenseKeyActive = ResourceTranslator.translateDefaultBundle("JjJGFlkey004",
                   "vrts/common/licensing/images/LicenseKeyActive.gif");
    String GF_LicenseKeyInactive = ResourceTranslator.translateDefaultBundle("JjJGFlkey005",
                   "vrts/common/licensing/images/LicenseKeyInactive.gif");

    String GF_Export = ResourceTranslator.translateDefaultBundle("JjJGFlkey006",
                   "vrts/nbu/images/TB16Export.gif");
    URL URL_GF_Export = Util.getURL(GF_Export);

    /**
     * These labels end with a colon, while the LB_ versions further down carry the same words
     * without it.
     */
    String LBc_License_Key = ResourceTranslator.translateDefaultBundle("JjJLBclkey01",
                   "License Key :");
    String LBc_Host = ResourceTranslator.translateDefaultBundle("JjJLBclkey02", "Host :");
    String LBc_Date_Added = ResourceTranslator.translateDefaultBundle("JjJLBclkey03",
                   "Date Added :");
    String LBc_Product = ResourceTranslator.translateDefaultBundle("JjJLBclkey04", "Product :");
    String LBc_Count = ResourceTranslator.translateDefaultBundle("JjJLBclkey05", "Count :");
    String LBc_Feature = ResourceTranslator.translateDefaultBundle("JjJLBclkey06", "Feature :");
    String LBc_Valid = ResourceTranslator.translateDefaultBundle("JjJLBclkey07", "Valid :");
    String LBc_Expiration = ResourceTranslator.translateDefaultBundle("JjJLBclkey08",
                   "Expiration :");
    String LBc_New_License_Key = ResourceTranslator.translateDefaultBundle("JjJLBclkey09",
                   "New License Key :");
    /**
     * Prompt for the export target file, paired with the DG_Export_File_Name title.
     */
    String LBc_ExportFileName= ResourceTranslator.translateDefaultBundle("JjJLBclkey10",
                   "Enter the file name where to export the key properties : ");

    /**
     * LB_Yes is also a data value: the summary model lists a key only when its valid field equals
     * this translated text, so KeyData must be filled with the same string.
     */
    String LB_Yes = ResourceTranslator.translateDefaultBundle("JjJLBlkey001", "Yes");
    String LB_No = ResourceTranslator.translateDefaultBundle("JjJLBlkey002", "No");
    String LB_DELETE_KEY = ResourceTranslator.translateDefaultBundle("JjJLBlkey003",
                   "Do you want to delete the following license key ? ");
    /**
     * The message ends in a newline, so anything appended after it starts on a new line.
     */
    String LB_Restart_Application = ResourceTranslator.translateDefaultBundle("JjJLBlkey004",
                   "To ensure that licensing changes take effect all NetBackup utilities "+
                    "including NetBackup-Java Administration Console should be restarted. \n");
    /**
     * These plain labels are the row names LKeyTransferable writes for each key property, with
     * LB_Feature repeated once per feature.
     */
    String LB_License_Key = ResourceTranslator.translateDefaultBundle("JjJlicLB_key",
                                   "License Key");
    String LB_Host = ResourceTranslator.translateDefaultBundle("JjJlicLBhost",
                                   "Host");
    String LB_Date_Added = ResourceTranslator.translateDefaultBundle
                                   ("JjJlicLBdate", "Date Added");
    String LB_Product = ResourceTranslator.translateDefaultBundle("JjJlicLB_pro",
                                   "Product");
    String LB_Count = ResourceTranslator.translateDefaultBundle("JjJlicLB_cnt",
                                   "Count");
    String LB_Feature = ResourceTranslator.translateDefaultBundle("JjJlicLB_fea",
                                   "Feature");
    String LB_Valid = ResourceTranslator.translateDefaultBundle("JjJlicLBvali",
                                   "Valid");
    String LB_Expiration = ResourceTranslator.translateDefaultBundle("JjJlicLBexpi",
                                  "Expiration");

    /**
     * Texts for choosing between the active feature summary and the full details of all registered
     * keys.
     */
    String ST_Summary_Of_Active_Licensed_Features = ResourceTranslator.translateDefaultBundle("JjJSTlkey001",
                                   "Summary of active licensed features|S");
    String ST_All_Registered_License_Keys_Details = ResourceTranslator.translateDefaultBundle("JjJSTlkey002",
                                   "All registered license keys details|A");
    String ST_Current_Licenses = ResourceTranslator.translateDefaultBundle("JjJSTlkey003",
                                   "Current Licenses");
    String ST_See_License_Certificate = ResourceTranslator.translateDefaultBundle("JjJSTlkey004",
                                   "See License Certificate");
    /**
     * Text for a key that has no expiration date.
     */
    String ST_No_Expiration_Date = ResourceTranslator.translateDefaultBundle("JjJSTlkey005",
                                   "No Expiration Date");
    /**
     * The summary model matches the second column of each feature entry against ST_Active, so only
     * features carrying exactly this translated word appear there.
     */
    String ST_Active = ResourceTranslator.translateDefaultBundle("JjJSTlkey006", "Active");
    String ST_Inactive = ResourceTranslator.translateDefaultBundle("JjJSTlkey007", "Inactive");

	/**
	 * Warning for deleting the final valid key, built from three literals joined into one constant
	 * string before the call.
	 */
	String LB_LastKeyWarning = ResourceTranslator.translateDefaultBundle("JjJLBlkey005",
			"You are about to delete the last valid license key." +
			"All licensed features will be deleted." +
			"Are you sure you want to delete the last key?");

    /**
     * Failure texts follow: a rejected add, an invalid or duplicate entry, hosts that could not be
     * reached or queried, and export problems.
     */
    String ERROR_Invalid_Input = ResourceTranslator.translateDefaultBundle("JjJERlkey001",
                   "Failed to add the key. Invalid Key");

    String ERROR_Invalid_Key = ResourceTranslator.translateDefaultBundle ("JjJERlkey002",
                   "An invalid entry was encountered");

    String ERROR_Duplicate_Key = ResourceTranslator.translateDefaultBundle ("JjJERlkey003",
                   "The entity already exists");

    /**
     * Separate messages distinguish no host answering at all from a partial failure that lists the
     * problem hosts.
     */
    String ERROR_Noneoftheselectedhostscouldbecontacted = ResourceTranslator.translateDefaultBundle
                   ("JjJERlkey004", "None of the selected hosts could be contacted");

    String ERROR_Problemobtaininginfoforhosts = ResourceTranslator.translateDefaultBundle
                   ("JjJERlkey005", "There was a problem obtaining information about following hosts");

    String ERROR_Export_Failed = ResourceTranslator.translateDefaultBundle ("JjJERlkey006",
                   "Export failed");

	/**
	 * Message for an export attempted without a file name.
	 */
	String ERROR_Invalid_Export_Filename = ResourceTranslator.translateDefaultBundle
                   ("JjJERlkey007","File name must be specified to export key properties.");
}

/*
 * Paths and URLs of the check mark images. Each path comes from
 * ResourceTranslator.translateDefaultBundle, given a key and a path under vrts/nbu/images, and
 * each URL is made from that path by Util.getURL. Through vrts.LocalizedConstants, implementers
 * also see that interface's constants.
 */
package vrts.nbu;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

public interface LocalizedConstants extends vrts.LocalizedConstants {

    // Check marks of selectable nodes and cells: marked, unmarked, partly marked; enabled and not selectable
    public final static String GF_MARK              = ResourceTranslator.translateDefaultBundle("JnBGF__MARK_", "vrts/nbu/images/mark.gif");
    /**
     * Interface fields initialise in the order written, so each URL must follow the path it reads;
     * placed earlier, it would see that path still null.
     */
    public final static URL    URL_GF_MARK          = Util.getURL(GF_MARK);
    public final static String GF_UNMARK            = ResourceTranslator.translateDefaultBundle("JnBGF_UNMARK", "vrts/nbu/images/unmark.gif");
    public final static URL    URL_GF_UNMARK        = Util.getURL(GF_UNMARK);
    public final static String GF_PARTMARK          = ResourceTranslator.translateDefaultBundle("JnBGF_PRTMRK", "vrts/nbu/images/partmark.gif");
    public final static URL    URL_GF_PARTMARK      = Util.getURL(GF_PARTMARK);
    public final static String GF_NOSEL_MARK        = ResourceTranslator.translateDefaultBundle("JnBGF_NSMARK", "vrts/nbu/images/nosel_mark.gif");
    public final static URL    URL_GF_NOSEL_MARK    = Util.getURL(GF_NOSEL_MARK);
    public final static String GF_NOSEL_UNMARK      = ResourceTranslator.translateDefaultBundle("JnBGF_NSUNMK", "vrts/nbu/images/nosel_unmark.gif");
    public final static URL    URL_GF_NOSEL_UNMARK  = Util.getURL(GF_NOSEL_UNMARK);
    public final static String GF_NOSEL_PARTMARK    = ResourceTranslator.translateDefaultBundle("JnBGF_NSPTMK", "vrts/nbu/images/nosel_partmark.gif");
    public final static URL    URL_GF_NOSEL_PARTMARK = Util.getURL(GF_NOSEL_PARTMARK);
}

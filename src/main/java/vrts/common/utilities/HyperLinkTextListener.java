/*
 * Opens an activated hyperlink of an HTML text component in the desktop's browser.
 */
package vrts.common.utilities;

import java.awt.Desktop;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HyperLinkTextListener implements HyperlinkListener {

    public void hyperlinkUpdate(HyperlinkEvent e) {
        // ENTERED and EXITED events, sent as the pointer moves over a link, are ignored.
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        URL url = e.getURL();
        // getURL is null when the href is not a valid URL; the raw href is still in the
        // description.
        if (url == null) {
            Debug.println(Util.DEBUG_WARNING, "HyperLinkTextListener-> no URL for link " + e.getDescription());
            return;
        }
        try {
            // Desktop browsing is missing on some platforms and headless setups, so both checks
            // come before browse.
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(url.toURI());
            } else {
                Debug.println(Util.DEBUG_WARNING, "HyperLinkTextListener-> no browser to open " + url);
            }
        } catch (Exception ex) {
            // Failures are logged, not thrown.
            Debug.println(Util.DEBUG_WARNING, "HyperLinkTextListener-> cannot open " + url + ": " + ex);
        }
    }
}

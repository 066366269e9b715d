/*
 * Tests the about dialog, the login banner, the attention and message dialogs, the input blocking
 * of the common dialog, the menu bar banner, the two-line tooltip and several toolbar widgets.
 * Modal dialogs are answered by a handler registered with when, which reads their text and clicks
 * a button, after which driver.check() is called. Widgets that need no window are built and
 * checked inside one event-thread task. The tooltip is painted into an off-screen image, and the
 * ink helper checks each half of that image for drawn pixels.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;
import static vrts.testsupport.Swing.button;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.texts;
import static vrts.testsupport.Swing.when;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.junit.Test;

import vrts.AboutDialog;
import vrts.LoginBannerDialog;
import vrts.testsupport.Swing;

/** The about dialog, the login banner, message dialogs, common windows and widgets. */
public class DialogsAndWindowsTest {

    @Test
    public void aboutDialogShowsProductVersionAndYears() throws Exception {
        final String[] shown = new String[1];
        Swing.Driver driver = when(AboutDialog.class, d -> {
            shown[0] = texts(d.getContentPane());
            // The default button closes the dialog, so the show call below returns.
            d.getRootPane().getDefaultButton().doClick();
        });
        // The fields are title, product, component, version and two years; the assertions expect
        // the product, the version and the second year in the text shown.
        onEdt(() -> new AboutDialog(null, "About", "Backup Console", "Administration", "Version 9.1",
                "1998", "2024", null, null).setVisible(true));
        driver.check();
        assertTrue(shown[0], shown[0].contains("Backup Console"));
        assertTrue(shown[0].contains("Version 9.1"));
        assertTrue(shown[0].contains("2024"));
    }

    @Test
    public void loginBannerShowsTextAndLegalChoiceGovernsAgreement() throws Exception {
        // The agree button is looked up by the text AccessibilityHelper produces from the
        // constant, so that it matches the label the dialog shows.
        final String agree = new AccessibilityHelper(vrts.LocalizedConstants.LB_LICENSE_AGREE).getText();
        final String[] shown = new String[1];
        final Dimension[] size = new Dimension[1];
        final LoginBannerDialog[] dlg = new LoginBannerDialog[1];
        Swing.Driver driver = when(LoginBannerDialog.class, d -> {
            shown[0] = texts(d.getContentPane());
            size[0] = d.getSize();
            // The agreement is ticked first, then the default button closes the dialog.
            button(d.getContentPane(), agree).doClick();
            d.getRootPane().getDefaultButton().doClick();
        });
        onEdt(() -> {
            dlg[0] = new LoginBannerDialog(null, "Notice", "Authorized use only.", true);
            // A new banner starts with the agreement unmarked.
            assertFalse(dlg[0].isLegalAgreementMarked());
            dlg[0].setVisible(true);
        });
        driver.check();
        assertTrue(shown[0], shown[0].contains("Authorized use only."));
        // A zero width or height would mean the banner opened without being laid out.
        assertTrue("banner opened at " + size[0], size[0].width > 0 && size[0].height > 0);
        assertTrue(dlg[0].isLegalAgreementMarked());
    }

    @Test
    public void attentionDialogReturnsPressedButtonAndMessageDialogsOpen() throws Exception {
        // The result starts true, so reading false afterwards proves that the No answer was
        // returned.
        final boolean[] yes = new boolean[] { true };
        Swing.Driver driver = when(AttentionDialog.class, d -> button(d.getContentPane(), "No").doClick());
        // The last argument, YES, is the default option; the handler clicks No anyway.
        onEdt(() -> yes[0] = AttentionDialog.showYesNoDialog(null, "Delete the policy?", "Confirm",
                AttentionDialog.WARNING_MESSAGE, AttentionDialog.YES));
        driver.check();
        assertFalse(yes[0]);

        final MultiLineAttentionDlg[] ml = new MultiLineAttentionDlg[1];
        final String[] shown = new String[2];
        driver = when(MultiLineAttentionDlg.class, d -> {
            shown[0] = texts(d.getContentPane());
            // Later is the second label, so the selected index is expected to be 1.
            button(d.getContentPane(), "Later").doClick();
        });
        onEdt(() -> {
            ml[0] = new MultiLineAttentionDlg((JFrame) null, new String[] { "First line", "Second line" },
                    new String[] { "Now", "Later" }, "Attention");
            ml[0].setVisible(true);
        });
        driver.check();
        assertTrue(shown[0], shown[0].contains("Second line"));
        assertEquals(1, ml[0].getSelectedButtonIndex());

        driver = when(ScrolledMessageDialog.class, d -> {
            shown[1] = texts(d.getContentPane());
            d.getRootPane().getDefaultButton().doClick();
        });
        onEdt(() -> {
            // The title and the appended text are both expected in the dialog's content.
            ScrolledMessageDialog sd = new ScrolledMessageDialog((JFrame) null, "Job summary");
            sd.appendText("status 0");
            sd.setVisible(true);
        });
        driver.check();
        assertTrue(shown[1], shown[1].contains("Job summary") && shown[1].contains("status 0"));
    }

    @Test
    public void blockInputSwallowsClicksUntilAllowInput() throws Exception {
        final AtomicInteger presses = new AtomicInteger();
        final CommonDialog[] dlg = new CommonDialog[1];
        final JPanel content = new JPanel();
        onEdt(() -> {
            // The dialog is not modal, so setVisible returns inside the same event-thread task.
            dlg[0] = new CommonDialog((JFrame) null, "Blocking", false);
            content.setPreferredSize(new Dimension(200, 150));
            content.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) { presses.incrementAndGet(); }
            });
            dlg[0].getContentPane().add(content);
            dlg[0].pack();
            dlg[0].setVisible(true);
            dlg[0].blockInput(false);
        });
        // The press is sent to the dialog itself, at the point inside the content panel converted
        // to the dialog's coordinates, as the window would receive it.
        final Runnable press = () -> {
            Point p = SwingUtilities.convertPoint(content, 50, 50, dlg[0]);
            dlg[0].dispatchEvent(new MouseEvent(dlg[0], MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
        };
        try {
            onEdt(press);
            // While input is blocked, the panel's listener must not see the press.
            assertEquals("blocked", 0, presses.get());
            onEdt(() -> dlg[0].allowInput());
            onEdt(press);
            assertEquals(1, presses.get());
        } finally {
            onEdt(dlg[0]::dispose);
        }
    }

    @Test
    public void menuBarShowsBannerAndToolTipPaintsTwoLines() throws Exception {
        onEdt(() -> {
            // The height without a banner is the base for the comparison below.
            int plain = new CommonMenuBar(false).getPreferredSize().height;
            CommonMenuBar bar = new CommonMenuBar(true);
            assertTrue(bar.getComponent(1) instanceof BannerCanvas);
            assertTrue(bar.getComponent(1).getPreferredSize().height > 0);
            // The banner sits at index 1, and the bar is expected to be exactly the plain height
            // plus the banner's height.
            assertEquals(plain + bar.getComponent(1).getPreferredSize().height, bar.getPreferredSize().height);

            MultiLineToolTip tip = new MultiLineToolTip();
            // Each line is made of wide characters, so it leaves dark pixels in its half of the
            // image.
            tip.setTipText("WWWW\nWWWW");
            tip.setForeground(Color.BLACK);
            tip.setBackground(Color.WHITE);
            Dimension d = tip.getPreferredSize();
            tip.setSize(d);
            BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, d.width, d.height);
            // The tooltip is painted through its UI onto a white image, so any non-white pixel is
            // text.
            tip.getUI().paint(g, tip);
            g.dispose();
            // Two lines need at least two font line heights.
            assertTrue(d.height >= 2 * tip.getFontMetrics(tip.getFont()).getHeight());
            assertTrue("first line", ink(img, 0, d.height / 2));
            assertTrue("second line", ink(img, d.height / 2, d.height));
        });
    }

    @Test
    public void toolBarButtonsAndBoxesFollowTheirState() throws Exception {
        onEdt(() -> {
            CommonToolBar bar = new CommonToolBar();
            bar.add(new AbstractAction("Go") { public void actionPerformed(ActionEvent e) { } });
            assertEquals(1, bar.getComponentCount());

            CommonImageButton button = new CommonImageButton("Hover");
            // With BORDER_MOUSEOVER the border changes only while the pointer is over the button.
            button.setBorderVisibility(CommonImageButton.BORDER_MOUSEOVER);
            button.setMouseOverForeground(Color.RED);
            Border away = button.getBorder();
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
            assertNotSame(away, button.getBorder());
            assertEquals(Color.RED, button.getForeground());
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
            // After the exit the very same Border object is back, not merely an equal one.
            assertSame(away, button.getBorder());

            TriStateCheckBox box = new TriStateCheckBox("Box");
            int[] change = {0};
            box.addItemListener(e -> change[0] = e.getStateChange());
            box.setSelected(true);
            assertEquals(ItemEvent.SELECTED, change[0]);
            box.doClick();   // checked -> unchecked
            assertEquals(ItemEvent.DESELECTED, change[0]);

            MultilineRadioButton radio = new MultilineRadioButton("plain", 100, false);
            radio.setText("<html>marked up</html>");
            radio.setSize(120, 40);   // HTML labels take the size as given
            assertEquals(new Dimension(120, 40), radio.getSize());
        });
    }

    /**
     * Scans rows y0 up to but not including y1 and returns true at the first pixel whose RGB, with
     * alpha masked off, is not white; for example, opaque black 0xff000000 masks to 0 and counts
     * as ink.
     */
    private static boolean ink(BufferedImage img, int y0, int y1) {
        for (int y = y0; y < y1; y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                if ((img.getRGB(x, y) & 0xffffff) != 0xffffff) {
                    return true;
                }
            }
        }
        return false;
    }
}

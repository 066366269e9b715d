package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import vrts.AboutDialog;
import vrts.LoginBannerDialog;

/** Jobs J8 (about), J9 (login banner), J20 (message dialogs), J28 (common windows and widgets). */
public class DialogsAndWindowsTest {

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Starts a thread that waits for a showing window of the type and runs the action on it on the EDT. */
    static <W extends Window> Thread drive(final Class<W> type, final Consumer<W> action) {
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + 10000;
            try {
                while (System.currentTimeMillis() < end) {
                    for (final Window w : Window.getWindows()) {
                        if (type.isInstance(w) && w.isShowing()) {
                            edt(() -> {
                                try {
                                    action.accept(type.cast(w));
                                } finally {
                                    w.setVisible(false);
                                }
                            });
                            return;
                        }
                    }
                    Thread.sleep(20);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        t.start();
        return t;
    }

    static String texts(Component c) {
        StringBuilder sb = new StringBuilder();
        if (c instanceof JLabel) {
            sb.append(((JLabel) c).getText()).append('\n');
        } else if (c instanceof JTextComponent) {
            sb.append(((JTextComponent) c).getText()).append('\n');
        } else if (c instanceof AbstractButton) {
            sb.append(((AbstractButton) c).getText()).append('\n');
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                sb.append(texts(child));
            }
        }
        return sb.toString();
    }

    static AbstractButton button(Component c, String text) {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
            return (AbstractButton) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                AbstractButton b = button(child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutDialogShowsProductVersionAndYears() throws Exception {
        final String[] shown = new String[1];
        Thread driver = drive(AboutDialog.class, d -> {
            shown[0] = texts(d.getContentPane());
            d.getRootPane().getDefaultButton().doClick();
        });
        edt(() -> new AboutDialog(null, "About", "Backup Console", "Administration", "Version 9.1",
                "1998", "2024", null, null).setVisible(true));
        driver.join(10000);
        assertTrue(shown[0], shown[0].contains("Backup Console"));
        assertTrue(shown[0].contains("Version 9.1"));
        assertTrue(shown[0].contains("2024"));
    }

    @Test
    public void loginBannerShowsTextAndLegalChoiceGovernsAgreement() throws Exception {
        final String agree = new AccessibilityHelper(vrts.LocalizedConstants.LB_LICENSE_AGREE).getText();
        final String[] shown = new String[1];
        final LoginBannerDialog[] dlg = new LoginBannerDialog[1];
        Thread driver = drive(LoginBannerDialog.class, d -> {
            shown[0] = texts(d.getContentPane());
            button(d.getContentPane(), agree).doClick();
            d.getRootPane().getDefaultButton().doClick();
        });
        edt(() -> {
            dlg[0] = new LoginBannerDialog(null, "Notice", "Authorized use only.", true);
            assertFalse(dlg[0].isLegalAgreementMarked());
            dlg[0].setVisible(true);
        });
        driver.join(10000);
        assertTrue(shown[0], shown[0].contains("Authorized use only."));
        assertTrue(dlg[0].isLegalAgreementMarked());
    }

    @Test
    public void attentionDialogReturnsPressedButtonAndMessageDialogsOpen() throws Exception {
        final boolean[] yes = new boolean[] { true };
        Thread driver = drive(AttentionDialog.class, d -> button(d.getContentPane(), "No").doClick());
        edt(() -> yes[0] = AttentionDialog.showYesNoDialog(null, "Delete the policy?", "Confirm",
                AttentionDialog.WARNING_MESSAGE, AttentionDialog.YES));
        driver.join(10000);
        assertFalse(yes[0]);

        final MultiLineAttentionDlg[] ml = new MultiLineAttentionDlg[1];
        final String[] shown = new String[2];
        driver = drive(MultiLineAttentionDlg.class, d -> {
            shown[0] = texts(d.getContentPane());
            button(d.getContentPane(), "Later").doClick();
        });
        edt(() -> {
            ml[0] = new MultiLineAttentionDlg((JFrame) null, new String[] { "First line", "Second line" },
                    new String[] { "Now", "Later" }, "Attention");
            ml[0].setVisible(true);
        });
        driver.join(10000);
        assertTrue(shown[0], shown[0].contains("Second line"));
        assertEquals(1, ml[0].getSelectedButtonIndex());

        driver = drive(ScrolledMessageDialog.class, d -> {
            shown[1] = texts(d.getContentPane());
            d.getRootPane().getDefaultButton().doClick();
        });
        edt(() -> {
            ScrolledMessageDialog sd = new ScrolledMessageDialog((JFrame) null, "Job summary");
            sd.appendText("status 0");
            sd.setVisible(true);
        });
        driver.join(10000);
        assertTrue(shown[1], shown[1].contains("Job summary") && shown[1].contains("status 0"));
    }

    @Test
    public void blockInputSwallowsClicksUntilAllowInput() throws Exception {
        final AtomicInteger presses = new AtomicInteger();
        final CommonDialog[] dlg = new CommonDialog[1];
        final JPanel content = new JPanel();
        edt(() -> {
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
        final Runnable press = () -> {
            Point p = SwingUtilities.convertPoint(content, 50, 50, dlg[0]);
            dlg[0].dispatchEvent(new MouseEvent(dlg[0], MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
        };
        try {
            edt(press);
            assertEquals("blocked", 0, presses.get());
            edt(() -> dlg[0].allowInput());
            edt(press);
            assertEquals(1, presses.get());
        } finally {
            edt(dlg[0]::dispose);
        }
    }

    @Test
    public void menuBarShowsBannerAndToolTipPaintsTwoLines() throws Exception {
        edt(() -> {
            int plain = new CommonMenuBar(false).getPreferredSize().height;
            CommonMenuBar bar = new CommonMenuBar(true);
            assertTrue(bar.getComponent(1) instanceof BannerCanvas);
            assertTrue(bar.getComponent(1).getPreferredSize().height > 0);
            assertEquals(plain + bar.getComponent(1).getPreferredSize().height, bar.getPreferredSize().height);

            MultiLineToolTip tip = new MultiLineToolTip();
            tip.setTipText("WWWW\nWWWW");
            tip.setForeground(Color.BLACK);
            tip.setBackground(Color.WHITE);
            Dimension d = tip.getPreferredSize();
            tip.setSize(d);
            BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, d.width, d.height);
            tip.getUI().paint(g, tip);
            g.dispose();
            assertTrue(d.height >= 2 * tip.getFontMetrics(tip.getFont()).getHeight());
            assertTrue("first line", ink(img, 0, d.height / 2));
            assertTrue("second line", ink(img, d.height / 2, d.height));
        });
    }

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

package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CommonTabbedPane extends JTabbedPane implements Serializable
{

    private ActionListener actionListener = null;
    private String key = "";

    public CommonTabbedPane()
    {
        super();
        this.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                handleChangeEvent(e);
            }
        });
    }

    protected void handleChangeEvent(ChangeEvent e)
    {
        Object source = e.getSource();
        if (source instanceof vrts.common.utilities.CommonTabbedPane) {
            vrts.common.utilities.CommonTabbedPane tabbedPane = (vrts.common.utilities.CommonTabbedPane)source;
            if (this == tabbedPane) {
                if (this.actionListener != null) {
                    ActionEvent actionEvent = new ActionEvent(
                            this, // Source of this event
                            0, // ID or type
                            ""); //  Command String
                    this.actionListener.actionPerformed(actionEvent);
                }
            }
        }
    }

    public void addActionListener(ActionListener listener)
    {
        this.actionListener = AWTEventMulticaster.add(this.actionListener, listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        this.actionListener = AWTEventMulticaster.remove(this.actionListener, listener);
    }

    public void setUseCardLayout(boolean flag)
    {
        return;
    }


    /**
     * Returns the minimum size, which is the preferred size.
     *
     * @see java.awt.Component#getMinimumSize
     * 
     */
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    /**
     * Sets the tool tip text and paints the pane immediately.
     */
    public void setToolTipText(String s)
    {
        super.setToolTipText(s);
        Graphics g = this.getGraphics();
        if (g != null) {
            try {
                this.paint(g);
            } finally {
                g.dispose();
            }
        }
    }

    /**
     * Sets the Key to the key sent by the caller.
     *
     * @param key
     */
    public void setKey(String key)
    {
        this.key = key;
    }

    /**
     * Returns the key of the CommonTabbedPane.
     *
     * @return key string.
     */
    public String getKey()
    {
        return (this.key);
    }

    /**
     * Inserts a tab without an icon at the specified index.
     *
     * @param title
     * @param component
     * @param tip tool tip
     * @param index to add to
     */
    public void insertTab(
            String title,
            Component component,
            String tip,
            int index)
    {
        if (index == 0) {
            super.insertTab(title, null, component, tip, 0);
        } else {
            super.insertTab(title, null, component, tip, index);
        }
        // if this panel is the first panel being added in, let's set it as the selected panel of
        // the tabbed-panel
        if (this.getTabCount() == 1) {
            this.setSelectedIndex(0);
        }
    }

    /**
     * Adds a panel to the tabbed pane.
     *
     * @param title The name displayed on the tab
     * @param component The component placed in the tab
     * @param tip The tab's tool tip text.
     */
    public void addTab(
            String title,
            Component component,
            String tip)
    {
        this.insertTab(title, component, tip, this.getTabCount());
        // if this panel is the first panel being added in, let's set it as the selected panel of
        // the tabbed-panel
        if (this.getTabCount() == 1) {
            this.setSelectedIndex(0);
        }
    }

    /**
     * Adds a panel to the tabbed pane.
     *
     * @param title The name displayed on the tab
     * @param component The component placed in the tab
     */
    public void addTab(
            String title,
            Component component)
    {
        this.insertTab(title, component, null, this.getTabCount());
        // if this panel is the first panel being added in, let's set it as the selected panel of
        // the tabbed-panel
        if (this.getTabCount() == 1) {
            this.setSelectedIndex(0);
        }
    }

}

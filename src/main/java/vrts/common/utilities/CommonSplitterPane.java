package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JSplitPane;

/**
 * This class is a wrapper for rendering SplitterPanes.
 */

public class CommonSplitterPane extends JSplitPane
{
    public static final int LEFT_RIGHT_SPLIT = 0;
    public static final int TOP_BOTTOM_SPLIT = 1;

    /**
     * Constructs a JSplitPane configured to arrange the children in a side-by-side
     * horizontal orientation.  Neither of the components are set.
     */
    public CommonSplitterPane()
    {
        super();
    }

    /**
     * Creates a CommonSplitterPane with the specified orientation.
     * @param newOrientation an int specifying the orientation of the split pane.
     */
    public CommonSplitterPane(int newOrientation)
    {
        super(newOrientation);
    }

    /**
     * Creates a CommonSplitterPane with the specified orientation and redraw style.
     * @param newOrientation an int specifying the orientation of the split pane.
     * @param newContinuousLayout a boolean - true for the components to redraw as the
     * divider changes position, false to wait until the divider position
     * stops changing to redraw.
     */
    public CommonSplitterPane(
            int newOrientation,
            boolean newContinuousLayout)
    {
        super(newOrientation, newContinuousLayout);
    }

    /**
     * Creates a CommonSplitterPane with the specified orientation and the
     * specified components.
     * @param newOrientation an int specifying the orientation of the split pane.
     * @param newLeftComponent the Component that will appear on the left of a horizontally-split pane, or the top of a vertically-split pane.
     * @param newRightComponent the Component that will appear on the right of a horizontally-split pane, or the bottom of a vertically-split pane.

     */
    public CommonSplitterPane(
            int newOrientation,
            Component newLeftComponent,
            Component newRightComponent)
    {
        super(newOrientation, newLeftComponent, newRightComponent);
    }

    /**
     * Creates a CommonSplitterPane with the specified orientation and
     * redraw style, and with the specified components.
     * @param newOrientation an int specifying the orientation of the split pane.
     * @param newContinuousLayout a boolean - true for the components to redraw as the
     * divider changes position, false to wait until the divider position
     * stops changing to redraw.
     * @param newLeftComponent the Component that will appear on the left of a horizontally-split pane, or the top of a vertically-split pane.
     * @param newRightComponent the Component that will appear on the right of a horizontally-split pane, or the bottom of a vertically-split pane.
     */
    public CommonSplitterPane(
            int newOrientation,
            boolean newContinuousLayout,
            Component newLeftComponent,
            Component newRightComponent)
    {
        super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
    }

    /**
     * updateUI()-> 
     * Resets the UIDelegate to the default UIDelegate and
     * enables the one-touch-expand button.
     *
     * @see JComponent#setUI
     * @see UIDefaults#getUI
     */
    public void updateUI()
    {
        /* Just have a one-touch-expand button on the CommonSplitterPane */
        super.updateUI();
        setOneTouchExpandable(true);
    }

    /**
     * Creates a CommonSplitterPane with continuous layout disabled.
     *
     * @return CommonSplitterPane.
     */
    public static CommonSplitterPane getInstance()
            throws
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        CommonSplitterPane sp = new CommonSplitterPane();
        // We do not want the splitter-pane to be continuous.
        sp.setContinuousLayoutMode(false);

        return (sp);
    };

    /**
     * Creates a CommonSplitterPane using the split type to determine
     * the orientation, and returns it.
     *
     * @param splitType SplitType for the Split pane.
     * @return CommonSplitterPane.
     * @exception ClassNotFoundException, InstantiationException, IllegalAccessException.
     */
    public static CommonSplitterPane getInstance(int splitType)
            throws
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        CommonSplitterPane sp = getInstance();
        sp.setSplitType(splitType);

        return (sp);
    }

    /**
     * Creates a CommonSplitterPane using the two parameters to set
     * the parameters of the splitter pane, and returns it.
     *
     * @param splitType SplitType for the Split pane.
     * @param isContLayout Boolean value for setting the continuous layout of the splitter pane.
     * @return CommonSplitterPane.
     * @exception ClassNotFoundException, InstantiationException, IllegalAccessException.
     */
    public static CommonSplitterPane getInstance(
            int splitType,
            boolean isContLayout)
            throws
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        CommonSplitterPane sp = getInstance(splitType);
        sp.setContinuousLayoutMode(isContLayout);

        return (sp);
    }

    /**
     * Creates a CommonSplitterPane using the split type to determine
     * the orientation, and returns it. Also provides the component's 
     * containers.
     *
     * @param splitType SplitType for the Split pane.
     * @param leftCont  The component to be placed in the left side of the splitter pane.
     * @param rightCont The component to be placed in the right side of the splitter pane.
     * @return CommonSplitterPane.
     * @exception ClassNotFoundException, InstantiationException, IllegalAccessException.
     */

    public static CommonSplitterPane
            getInstance(
                    int splitType,
                    Component leftCont, // component to be placed in the left.
                    Component rightCont) // component to be placed in the right.
            throws
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        CommonSplitterPane sp = getInstance(splitType);
        sp.setLeftComponent(leftCont);
        sp.setRightComponent(rightCont);

        return (sp);
    }

    /**
     * Creates a CommonSplitterPane using the two parameters to set
     * the parameters of the splitter pane, and returns it. Also provides the component's
     * containers.
     *
     * @param splitType SplitType for the Split pane.
     * @param isContLayout Boolean value for setting the continuous layout of the splitter pane.
     * @param leftCont  The component to be placed in the left side of the splitter pane.
     * @param rightCont The component to be placed in the right side of the splitter pane.
     * @return CommonSplitterPane.
     * @exception ClassNotFoundException, InstantiationException, IllegalAccessException.
     */
    public static CommonSplitterPane
            getInstance(
                    int splitType,
                    boolean isContLayout,
                    Component leftCont,
                    Component rightCont)

            throws
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        CommonSplitterPane sp = getInstance(splitType, leftCont, rightCont);
        sp.setContinuousLayoutMode(isContLayout);

        return (sp);
    }

    /**
     * getPane()-> Returns this pane.
     *
     * @return this CommonSplitterPane.
     */
    public Container getPane()
    {
        return this;
    }

    /**
     * setSplitType()-> Sets the type of split the pane is
     * going to have.
     *
     * @param value, CommonSplitterPane.LEFT_RIGHT_SPLIT or CommonSplitterPane.TOP_BOTTOM_SPLIT
     */
    public void setSplitType(int value)
    {
        // value will be matched with LEFT_RIGHT_SPLIT & TOP_BOTTOM_SPLIT
        int orient = javax.swing.JSplitPane.HORIZONTAL_SPLIT;
        // Just replace the value with the proper orientation depending on what the
        // vrts.common.utilities.CommonSplitterPane.value is

        if (value == vrts.common.utilities.CommonSplitterPane.TOP_BOTTOM_SPLIT)
            orient = javax.swing.JSplitPane.VERTICAL_SPLIT;

        // Now set the orientation for the orientation.
        this.setOrientation(orient);
    }

    /**
     * getSplitType()-> Returns the type of split the pane is
     * going to have.
     *
     * @return int.
     */
    public int getSplitType()
    {
        // The values of the SplitType will be one of
        // LEFT_RIGHT_SPLIT & TOP_BOTTOM_SPLIT
        int value = 0; // that is LEFT_RIGHT_SPLIT.
        // Just replace the value with the proper orientation depending on what the
        // vrts.common.utilities.CommonSplitterPane.value is

        int orient = this.getOrientation();
        if (orient == javax.swing.JSplitPane.VERTICAL_SPLIT) {
            value = vrts.common.utilities.CommonSplitterPane.TOP_BOTTOM_SPLIT;
        }

        return (value);
    }


    /**
     * Getter function for the continuous layout.
     *
     * @return boolean . The current value of the constraint, true for components
     * to redraw as the divider changes position, false to wait until the
     * divider position stops changing to redraw.
     * @see setContinuousLayoutMode(boolean).
     */

    public boolean getContinuousLayoutMode()
    {
        return (this.isContinuousLayout());
    }

    /**
     * Setter function for the ContinuousLayoutMode.
     *
     * @param newValue.  A boolean .The current value of the constraint, true for
     * components to redraw as the divider changes position, false to wait
     * until the divider position stops changing to redraw.
     * @returns boolean. Always true.
     *
     */
    public boolean setContinuousLayoutMode(boolean value)
    {
        this.setContinuousLayout(value);

        return (true);
    }
}

/*
 * Static helpers that place components into a container whose layout must be a GridBagLayout, and
 * build small labelled or titled panels from them. Every addTo overload creates a new
 * GridBagConstraints, sets the fields it takes as parameters, fills the rest from the class
 * defaults, registers the constraints with the container's layout and then adds the component.
 * Several short overloads delegate down a chain to the fullest one, and the strut, rigid-area and
 * panel builders all route through addTo. The panel builders create a WidgetPanel with its own
 * GridBagLayout, so they meet that layout precondition themselves.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.resettable.WidgetPanel;

/** 
 * This class contains various utility methods to add a
 * component into a Container using GridBagLayout.
 *
 */
public class GUIHelper {


  // For use with GridBagConstraints.
  // NO_INSETS places components as close together as possible;
  // with INSETS adjacent components are separated by two blank pixels.
  private static final Insets NO_INSETS = new Insets(0,0,0,0);
  /**
   * Two pixels on the left and right only; top and bottom stay zero, so rows still touch
   * vertically. The horizontal panel builder uses this, while NO_INSETS is used by the vertical
   * builder and by struts and rigid areas.
   */
  private static final Insets INSETS  = new Insets(0,2,0,2);
 
  // Default GridBagConstraints values
  private static final int DEFAULT_ANCHOR = GridBagConstraints.NORTHWEST;
  /**
   * Applied by overloads that omit a field: no fill and zero weight mean the component keeps its
   * preferred size and adds no claim on spare space, while NORTHWEST pins it to the top-left of
   * its cell.
   */
  private static final int DEFAULT_FILL = GridBagConstraints.NONE;
  private static final int DEFAULT_GRIDHEIGHT = 1;
  private static final int DEFAULT_GRIDWIDTH = 1;
  private static final int DEFAULT_IPAD_X = 0;
  private static final int DEFAULT_IPAD_Y = 0;
  private static final double DEFAULT_WEIGHT_X = 0.0;
  private static final double DEFAULT_WEIGHT_Y = 0.0;
 
  /**
   *  Add specified Component with specified GridBagLayout values 
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        Insets insets,
        int fill,
        double weightx,
        double weighty,
        int ipadx,
        int ipady,
        int gridwidth,
        int gridheight) {
    // Every overload casts Container.getLayout() to GridBagLayout, so a container with another
    // layout throws ClassCastException, and one with no layout throws NullPointerException, before
    // anything is added.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = DEFAULT_ANCHOR;
    constraints.fill = fill;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.ipadx = ipadx;
    constraints.ipady = ipady;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    // The constraints are already registered through setConstraints, so add is called without a
    // constraints argument and the layout uses the ones just stored for this component.
    container.add(comp);
  }

  /**
   * Like the full overload but with a one-cell span and ipady left at zero; only ipadx is taken.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        Insets insets,
        int fill,
        double weightx,
        double weighty,
        int ipadx) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = DEFAULT_ANCHOR;
    constraints.fill = fill;
    constraints.gridwidth = DEFAULT_GRIDWIDTH;
    constraints.gridheight = DEFAULT_GRIDHEIGHT;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.ipadx = ipadx;
    constraints.ipady = DEFAULT_IPAD_Y;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  }

  /**
   * Same as the previous overload plus an explicit ipady; the span stays one cell by one.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        Insets insets,
        int fill,
        double weightx,
        double weighty,
        int ipadx,
        int ipady) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = DEFAULT_ANCHOR;
    constraints.fill = fill;
    constraints.gridwidth = DEFAULT_GRIDWIDTH;
    constraints.gridheight = DEFAULT_GRIDHEIGHT;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.ipadx = ipadx;
    constraints.ipady = ipady;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  }
  
  /**
   * Sets exactly the same fields as the overload that follows; only the order of fill and insets
   * in the parameter list differs, which lets both addTo(container, comp, x, y, fill, insets, wx,
   * wy) and addTo(container, comp, x, y, insets, fill, wx, wy) compile.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        int fill,
        Insets insets,
        double weightx,
        double weighty) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = DEFAULT_ANCHOR;
    constraints.fill = fill;
    constraints.gridwidth = DEFAULT_GRIDWIDTH;
    constraints.gridheight = DEFAULT_GRIDHEIGHT;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.ipadx = DEFAULT_IPAD_X;
    constraints.ipady = DEFAULT_IPAD_Y;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  }  

  /**
   * Chosen by addHorizontalStrut, addVerticalStrut and the panel builders; float weights such as
   * 1.0f widen to double and resolve to this overload.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        Insets insets,
        int fill,
        double weightx,
        double weighty) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = DEFAULT_ANCHOR;
    constraints.fill = fill;
    constraints.gridwidth = DEFAULT_GRIDWIDTH;
    constraints.gridheight = DEFAULT_GRIDHEIGHT;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.ipadx = DEFAULT_IPAD_X;
    constraints.ipady = DEFAULT_IPAD_Y;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  } 
  /**
   * First overload taking an explicit anchor instead of NORTHWEST; the span is one cell and there
   * is no internal padding.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        int anchor,
        int fill,
        Insets insets,
        double weightx,
        double weighty) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = anchor;
    constraints.fill = fill;
    constraints.gridwidth = DEFAULT_GRIDWIDTH;
    constraints.gridheight = DEFAULT_GRIDHEIGHT;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.ipadx = DEFAULT_IPAD_X;
    constraints.ipady = DEFAULT_IPAD_Y;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  } 
  /**
   * Anchor plus span: lets a component cover several cells while keeping zero padding.
   */
  public static void addTo(Container container,
        Component comp,
        int gridx,
        int gridy,
        int anchor,
        int fill,
        Insets insets,
        double weightx,
        double weighty,
        int gridwidth,
        int gridheight) 
  {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = anchor;
    constraints.fill = fill;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.ipadx = DEFAULT_IPAD_X;
    constraints.ipady = DEFAULT_IPAD_Y;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  }

  /**  Adds the component without setting the grid positions gridx and
   *  gridy, so the defaults of GridBagConstraints apply.
   */
  public static void addTo(Container container,
      Component comp,
      int anchor,
      int fill,
      Insets insets,
      double weightx,
      double weighty,
      int gridwidth,
      int gridheight)
  {
    // Because gridx and gridy stay at GridBagConstraints.RELATIVE and the padding stays zero,
    // where the component lands depends on the order components are added, not on coordinates.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = anchor;
    constraints.fill = fill;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  }

  /**
   * Anchor, padding and weights are all explicit; here the ipadx/ipady pair comes before
   * weightx/weighty, unlike the thirteen-argument overload.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        int anchor,
        int fill,
        Insets insets,
        int ipadx,
        int ipady,
        double weightx,
        double weighty) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = anchor;
    constraints.fill = fill;
    constraints.gridwidth = DEFAULT_GRIDWIDTH;
    constraints.gridheight = DEFAULT_GRIDHEIGHT;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.ipadx = ipadx;
    constraints.ipady = ipady;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  }

  /**
   * Only span and insets vary; with no fill and zero weights this suits fixed-size fillers such as
   * the rigid area added by addRigidArea.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        Insets insets,
        int gridwidth,
        int gridheight) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = DEFAULT_ANCHOR;
    constraints.fill = DEFAULT_FILL;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = DEFAULT_WEIGHT_X;
    constraints.weighty = DEFAULT_WEIGHT_Y;
    constraints.ipadx = DEFAULT_IPAD_X;
    constraints.ipady = DEFAULT_IPAD_Y;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  }
  
  /**
   * As above, but with caller-chosen weights so a spanning component can still claim extra space;
   * fill stays NONE, so the extra space surrounds it instead of stretching it.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        Insets insets,
        int gridwidth,
        int gridheight,
        double weightx,
        double weighty) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = DEFAULT_ANCHOR;
    constraints.fill = DEFAULT_FILL;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.ipadx = DEFAULT_IPAD_X;
    constraints.ipady = DEFAULT_IPAD_Y;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  }

  /**
   * Fill is chosen by the caller but both weights are zero, so this component adds no weight of
   * its own and its cell grows only if another component in the same row or column carries weight.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        Insets insets,
        int fill) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = DEFAULT_ANCHOR;
    constraints.fill = fill;
    constraints.gridwidth = DEFAULT_GRIDWIDTH;
    constraints.gridheight = DEFAULT_GRIDHEIGHT;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = DEFAULT_WEIGHT_X;
    constraints.weighty = DEFAULT_WEIGHT_Y;
    constraints.ipadx = DEFAULT_IPAD_X;
    constraints.ipady = DEFAULT_IPAD_Y;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  }
  
  

  
  /**
   * Fullest overload: every constraint field is a parameter, and the shorter delegating overloads
   * end here.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        int gridwidth,
        int gridheight,
        double weightx,
        double weighty,
        int anchor,
        int fill,
        Insets insets,
        int ipadx,
        int ipady) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = anchor;
    constraints.fill = fill;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.ipadx = ipadx;
    constraints.ipady = ipady;
    ((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
    container.add(comp);
  }

  /**
   * Forwards to the thirteen-argument overload with ipady fixed at zero.
   */
  public static void addTo(Container container,
        Component comp, 
        int gridx,
        int gridy,
        int gridwidth,
        int gridheight,
        double weightx,
        double weighty,
        int anchor,
        int fill,
        Insets insets,
        int ipadx) {
      addTo(container, comp, 
        gridx, gridy, gridwidth, gridheight, weightx, weighty,
        anchor, fill, insets, ipadx, DEFAULT_IPAD_Y);
  }

  /**
   * Goes through the (fill, insets) overload and then the chain to the fullest one, so besides the
   * literal 18 passed as fill the component gets weightx and weighty of 1.0, a NORTHWEST anchor, a
   * one-cell span and no padding. The panel builders use this for their labels, which therefore
   * carry weight.
   */
  public static void addTo(Container container,
        Component comp,
        int gridx,
        int gridy,
        Insets insets) {
      addTo(container, comp, gridx, gridy, 18, insets);
  }

  /**
   * Forwards with ipadx zero; the weights of 1.0 come from the next overload.
   */
  public static void addTo(Container container,
        Component comp,
        int gridx,
        int gridy,
        int fill,
        Insets insets) {
      addTo(container, comp, gridx, gridy, fill, insets, DEFAULT_IPAD_X);
  }

  /**
   * Weights are hard-coded to 1.0 here, unlike the overloads that default them to zero, so a
   * component added this way takes a share of any spare space in both directions.
   */
  public static void addTo(Container container,
        Component comp,
        int gridx,
        int gridy,
        int fill,
        Insets insets,
        int ipadx) {
      addTo(container, comp,
        gridx, gridy, DEFAULT_GRIDWIDTH, DEFAULT_GRIDHEIGHT, 1.0, 1.0,
        DEFAULT_ANCHOR, fill, insets, ipadx);
  }


  /**
   * Adds an invisible fixed-width component from Box.createHorizontalStrut at the given cell,
   * giving that column a minimum width without absorbing extra space; for example a width of 10
   * keeps the column at least 10 pixels wide.
   */
  public static void addHorizontalStrut(Container container,
                                         int gridx,
                                         int gridy,
                                         int width) {
    addTo(container, 
          Box.createHorizontalStrut(width),
          gridx, 
          gridy,
          NO_INSETS, 
          GridBagConstraints.NONE,
          DEFAULT_WEIGHT_X, 
          DEFAULT_WEIGHT_Y);
  }
  
  /**
   * Vertical counterpart: the strut's height sets a minimum height for row gridy.
   */
  public static void addVerticalStrut(Container container,
                                         int gridx,
                                         int gridy,
                                         int height) {
    addTo(container, 
          Box.createVerticalStrut(height),
          gridx, 
          gridy,
          NO_INSETS, 
          GridBagConstraints.NONE,
          DEFAULT_WEIGHT_X, 
          DEFAULT_WEIGHT_Y);
  }

  /**
   * A rigid area of the given size spans gridheight rows in one column with no fill and zero
   * weights, so it reserves at least dim across those rows.
   */
  public static void addRigidArea(Container container,
                                         int gridx,
                                         int gridy,
                                         int gridheight,
                                         Dimension dim) {
    addTo(container, 
          Box.createRigidArea(dim),
          gridx, 
          gridy,
          NO_INSETS, 
          DEFAULT_GRIDWIDTH,
          gridheight);
  }

  /**
  *  Create a label widget panel and widget, arranged in a vertical panel
  *  with the widget filling the panel
   */
  public static WidgetPanel createLabelWidgetPanel(String label, 
      Component widget) {
    // Wraps the text in a left-aligned CommonLabel and uses the filling variant, whereas the
    // String overload with fillWidget wraps it in a plain JLabel.
    return createLabelWidgetPanel(new CommonLabel(label, 
          SwingConstants.LEFT),
                           widget);
  }

/**
   * Creates a panel with the label and the widget stacked vertically. The widget fills the whole panel.
   * @param label    the label for the widget
   * @param widget   the widget, such a button or combobox
   * @return  the panel with label and widget
   */
  public static WidgetPanel createLabelWidgetPanel(Component label, Component widget) {
		// Defaults fillWidget to true, so the widget stretches horizontally.
		return createLabelWidgetPanel(label, widget, true);
	}

  public static WidgetPanel createLabelWidgetPanel(String label, 
                                                   Component widget,
                                                   boolean fillWidget) 
  {
    // Plain JLabel with default alignment here, not the CommonLabel used by the two-argument
    // String overload.
    return createLabelWidgetPanel(new JLabel(label), widget, fillWidget);
  }

 /**
   * Creates a panel with the label and the widget stacked vertically.
   * @param label  the label 
   * @param widget  the widget , a button or a combobox or ...
   * @param  fillWidget  a boolean to specify if the widget is to be filled.
   */
  public static WidgetPanel createLabelWidgetPanel(Component label, 
      Component widget, 
      boolean fillWidget) {
    // The panel gets its own GridBagLayout before any addTo call, as the cast inside addTo
    // requires.
    WidgetPanel panel = new WidgetPanel(new GridBagLayout());
    // HORIZONTAL rather than BOTH: when filling, the widget widens to the column but keeps its
    // preferred height.
    int fill = (fillWidget == false) ? GridBagConstraints.NONE : 
    	GridBagConstraints.HORIZONTAL;

    int row = 0;

    // The label goes to row 0 through the five-argument addTo, which gives it weights of 1.0 in
    // both directions; the row counter then moves to 1 for the widget.
    addTo(panel, label, 0, row, NO_INSETS);
    ++row;

    // Widget on row 1 with weightx 1.0 and weighty 0.0; for example, with fillWidget true a combo
    // box spans the full panel width below the label.
    addTo(panel, widget, 0, row,
          NO_INSETS, fill, 1.0f, 0.0f);
    
    return panel;
  }
  
  /**
   * This is the Horizontal version of the above method createLabelWidgetPanel.
   * Creates a panel with the label and the widget stacked Horizontally.
   * @param label  the label 
   * @param widget  the widget , a button or a combobox or ...
   * @param  fillWidget  a boolean to specify if the widget is to be filled.
   */
  public static WidgetPanel createHorizontalWidgetPanel(Component label, 
      Component widget, 
      boolean fillWidget) {
    WidgetPanel panel = new WidgetPanel(new GridBagLayout());
    int fill = (fillWidget == false) ? GridBagConstraints.NONE : 
    	GridBagConstraints.HORIZONTAL;

    int column = 0;

    // The label is placed at literal column 0, which equals column at this point; column is
    // advanced to 1 afterwards for the widget.
    addTo(panel, label, 0, 0, INSETS);
    ++column;

    // The widget sits right of the label in the same row, separated by the two-pixel side INSETS,
    // and shares spare width with the label, which also carries weightx 1.0 from its addTo
    // overload.
    addTo(panel, widget, column, 0,
          INSETS, fill, 1.0f, 0.0f);
    
    return panel;
  }

  /**
  * Creates a panel with an Etched border and a specified title
  * written over this border
  * @param title  the title to be written on the border
  * @return  the panel with etched border and Title
  */
  public static JPanel createTitledBorderPanel(String title)
  {
  	// A plain JPanel keeps its default FlowLayout, so a caller must set a GridBagLayout on it
  	// before using the addTo helpers with this panel.
  	JPanel panel = new JPanel();
  	EtchedBorder etchedBorder = new javax.swing.border.EtchedBorder(EtchedBorder.LOWERED);
  	TitledBorder titledBorder = new TitledBorder(etchedBorder, title);
  	panel.setBorder(titledBorder);	
  	return panel;
  }

  

}

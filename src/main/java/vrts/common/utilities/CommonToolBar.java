/*
 * A Swing toolbar that keeps its own ordered list of tools, which are wrapped components and
 * spacers, and rebuilds a GridBagLayout from that list whenever tools are added or their size,
 * alignment or gap changes. Size changes are first pushed to every CommonToolBarTool in the list.
 * Then redoLayout clears the container and re-adds each tool with new constraints, repack
 * revalidates up to the top-level container, and repaint redraws. The last tool takes all spare
 * space so the tools gather at the start, and a right-border tool kept last is anchored to the
 * north-east. Container add overloads are redirected: plain components are wrapped in a
 * CommonToolBarTool, and several overloads only log a warning.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

public class CommonToolBar extends JToolBar implements CommonUIConstants {

    /**
     * SMALL and LARGE are the only size codes accepted here and by CommonToolBarTool; any other
     * value is logged and ignored.
     */
    public static final int SMALL = 3;
    public static final int LARGE = 5;

    /**
     * Orientation that ToolBarSpacer.paint uses to pick the divider direction; redoLayout reads
     * getOrientation() instead.
     */
    private int orientation = HORIZONTAL;
    /**
     * Ordered CommonToolBarTool and ToolBarSpacer instances; redoLayout rebuilds the container's
     * children from this list, so it is what decides the order and content of the toolbar.
     */
    private Vector tools;
    /**
     * Size that each newly added tool is switched to, so that new tools match the ones already
     * shown.
     */
    private int currentToolSize = LARGE;
    /**
     * When set, addTool(CommonToolBarTool) moves this tool back to the end of tools so that it
     * keeps the NORTHEAST anchor.
     */
    private Component rightBorderTool = null;
    private Dimension smallDimension;
    private Dimension largeDimension;
    /**
     * Pixel gap placed before each tool: the left inset when horizontal, the top inset when
     * vertical.
     */
    private int toolSpacing = 0;
    /**
     * Default width for addSpacer(); setSpacerSize rejects values below 1.
     */
    private int spacerSize = 4;
    protected int alignment = 1;

    public CommonToolBar(){
	super();
	setFloatable(false);
	
	smallDimension = new Dimension(30,30);
	largeDimension = new Dimension(50,60);
	currentToolSize = LARGE;
	toolSpacing = 0;
	orientation = HORIZONTAL;
	
	tools = new Vector(8);
	
	// constrain and setConstraints cast getLayout() to GridBagLayout, so this layout must stay in
	// place.
	setLayout(new GridBagLayout());
    }

    /**
     * Stores the dimension for the size code, then lets every CommonToolBarTool resize its
     * component for that code; spacers are skipped. An invalid code returns before anything
     * changes.
     */
    public void setToolSize(int toolSize, Dimension dim){
	switch(toolSize){
	case SMALL:
	    smallDimension = dim;
	    break;
	case LARGE:
	    largeDimension = dim;
	    break;
	default:
	    debugPrint("setToolSize(" + toolSize + ") invalid size");
	    return;
	}

	Enumeration elements = tools.elements();
	Component c;
	while(elements.hasMoreElements()){
	    c = (Component)elements.nextElement();
	    if (c instanceof CommonToolBarTool){
		((CommonToolBarTool)c).setToolSize(toolSize, dim);
	    }
	}
	repackTools();
    }

    /**
     * The order matters: the children are re-added with fresh constraints, then validated so that
     * the new sizes reach the window, then redrawn. An exception from repaint is logged, not
     * thrown.
     */
    private void repackTools(){
	redoLayout();
	repack();
	try{
	repaint();
	}
	catch (Exception e){
	    e.printStackTrace(Debug.out);
	    debugPrint("repackTools(): WARNING - exception thrown during repaint.");
	}
    }

    // arranges the tools in the Vector using a GridBagLayout and constraints
    // so that they gravitate to the start of the toolbar and, if there is a
    // rightBorderTool, it gravitates to the NORTHEAST corner
    private void redoLayout(){

	// Only the container's children are cleared; the tools list is kept and re-added below, so an
	// empty list leaves an empty toolbar.
	removeAll();

	int size = tools.size();
	if (size<1){
	    return;
	}
	Component [] toolArray = new Component [size];
	tools.copyInto(toolArray);

	boolean isVertical = (getOrientation() == VERTICAL ? true : false);

	for (int i=0 ; i<size ; i++){

	    boolean hasRightBorderTool = (rightBorderTool == null ?
							false : true);
	    // Only the last tool gets weight 1.0 along the main axis. For example, with three
	    // horizontal tools, tools 0 and 1 get weightx 0 and tool 2 gets weightx 1, so it takes the
	    // leftover width and the others pack at the start.
	    boolean thisIsLast = (i==size-1);
	    // The right-border tool gets NORTHEAST only while it is also the final element of tools.
	    boolean thisIsRightBorderTool = 
				(i==size-1 && toolArray[i]==rightBorderTool);

	    double weightx = (thisIsLast && !isVertical)?
					1.0 : 0.0;
	    double weighty = (thisIsLast && isVertical)?
					1.0 : 0.0;
	    int anchor = thisIsRightBorderTool ?
				GridBagConstraints.NORTHEAST :
					(isVertical ? 
					    GridBagConstraints.NORTH:
					    GridBagConstraints.NORTHWEST) ;
	    // REMAINDER makes each tool end its row when vertical, giving one column, and span all
	    // rows when horizontal, giving one row.
	    int gridwidth = (isVertical?GridBagConstraints.REMAINDER:1);
	    int gridheight = (isVertical?1:GridBagConstraints.REMAINDER);
	    // Tools stretch across the cross axis, so tools in a row share one height and tools in a
	    // column share one width.
	    int fill = (isVertical? 
			    GridBagConstraints.HORIZONTAL : 
			    GridBagConstraints.VERTICAL);
	    Insets insets = (isVertical ?
			new Insets(toolSpacing, 0,0,0) :
			new Insets(0, toolSpacing,0,0));

	    // constrain calls this.add, whose override passes CommonToolBarTool and ToolBarSpacer
	    // straight to the container.
	    constrain(toolArray[i], this, anchor, fill,
			insets, weightx, weighty, gridwidth, gridheight);
	}


    }

    /**
     * Registers the constraints and then adds comp; cont must use a GridBagLayout, or the cast
     * throws ClassCastException.
     */
    protected static void constrain(Component comp, final Container cont,
	int anchor, int fill, Insets insets, double weightx,
	double weighty, int gridwidth, int gridheight){

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = anchor;
	gbc.fill = fill;
	gbc.insets = insets;
	gbc.weightx = weightx;
	gbc.weighty = weighty;
	gbc.gridwidth = gridwidth;
	gbc.gridheight = gridheight;
        ((GridBagLayout)cont.getLayout()).setConstraints(comp, gbc);
        cont.add(comp);
    }

    /**
     * Same constraint building as constrain, but only updates a component that is already in cont.
     */
    protected static void setConstraints(Component comp, final Container cont,
	int anchor, int fill, Insets insets, double weightx,
	double weighty, int gridwidth, int gridheight){

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = anchor;
	gbc.fill = fill;
	gbc.insets = insets;
	gbc.weightx = weightx;
	gbc.weighty = weighty;
	gbc.gridwidth = gridwidth;
	gbc.gridheight = gridheight;

  	((GridBagLayout)cont.getLayout()).setConstraints(comp, gbc);
    }

    /**
     * Validates this toolbar, then climbs to the topmost ancestor and revalidates it so that the
     * window's layout picks up new preferred sizes. Without a parent, only this toolbar is laid
     * out.
     */
    private void repack(){

	Container parent = this.getParent();
	invalidate();
	validate();
	if (parent != null){
	    while(parent.getParent() != null)
		parent = parent.getParent();
	    parent.invalidate();
	    parent.validate();
	}

    }

    /**
     * Returns the stored Dimension object itself, or null for an invalid code.
     */
    public Dimension getToolSize(int toolSize){
	switch(toolSize){
	case SMALL:
	    return smallDimension;
	case LARGE:
	    return largeDimension;
	default:
	    debugPrint("getToolSize(" + toolSize + ") invalid size");
	    return null;
	}
    }

    /**
     * Records the size so that tools added later are shown at it too, then switches every tool and
     * relayouts.
     */
    public void showToolSize(int toolSize){

	if (!(toolSize == SMALL || toolSize == LARGE)){
	    debugPrint("showToolSize(" + toolSize + ")  invalid tool size");
	    return;
	}
	
	debugPrint("showToolSize(" + 
		(toolSize == SMALL? "SMALL" : "LARGE") + ")");
	currentToolSize = toolSize;

	Enumeration elements = tools.elements();
	Component c;
	while(elements.hasMoreElements()){
	    c = (Component)elements.nextElement();
	    if (c instanceof CommonToolBarTool){
		((CommonToolBarTool)c).showToolSize(toolSize);
	    }		
	}
	repackTools();
    } 


    /**
     * The alignment is not stored, so tools added after this call do not receive it.
     */
    public void setToolAlignment(int toolAlignment){

	Enumeration elements = tools.elements();
	Component c;
	while(elements.hasMoreElements()){
	    c = (Component)elements.nextElement();

	    if (c instanceof CommonToolBarTool){
		((CommonToolBarTool)c).setAlignment(toolAlignment);
	    }		
	}
	repackTools();
    }


    public int getSpacerSize(){
	return spacerSize;
    }

    /**
     * Affects only later addSpacer() calls; existing spacers keep their width.
     */
    public void setSpacerSize(int spacerSize){
	if (spacerSize < 1) {
	   debugPrint("setSpacerSize(pixels=" + spacerSize + ") WARNING: invalid pixels.");
	   return;
	}
	
	this.spacerSize = spacerSize;
	
    }

    public void addSpacer(){
	
	addSpacer(spacerSize);
    }



    /**
     * Appends after everything, including a right-border tool, and only rebuilds the layout
     * without revalidating; ToolBarSpacer turns negative pixels into 0.
     */
    public void addSpacer(int pixels){	
	ToolBarSpacer spacer = new ToolBarSpacer(pixels);
	tools.addElement(spacer);
	redoLayout();
    }

    /**
     * Appends, then removes and re-appends the right-border tool to keep it last. For example, [A,
     * R] plus B becomes [A, R, B] and then [A, B, R].
     */
    public void addTool(CommonToolBarTool tool){
	tools.addElement(tool);
	if (rightBorderTool != null) {
	    if(!tools.removeElement(rightBorderTool)){
		debugPrint("addTool(): WARNING - Unable to move  " +
						"rightBorderTool to end of tools vector ");
	    }
	    else {
		tools.addElement(rightBorderTool);
	    }
	}

 	tool.showToolSize(currentToolSize);
	redoLayout();
    }

    /**
     * An index that Vector rejects makes the tool append instead; unlike addTool(tool), this does
     * a full repackTools.
     */
    public void addTool(CommonToolBarTool tool, int index){
	try{
	    tools.insertElementAt(tool , index);
	}
	catch (ArrayIndexOutOfBoundsException e){
	    tools.addElement(tool);
	}

	tool.showToolSize(currentToolSize); 
	repackTools();
    }

    /**
     * Only a horizontal toolbar records a right-border tool; when vertical, the tool is added as
     * an ordinary tool.
     */
    public void addRightBorderTool(CommonToolBarTool tool){
	if (getOrientation() == HORIZONTAL) {
	    rightBorderTool = tool;
	    tools.addElement(tool);
	    tool.showToolSize(currentToolSize); 
	    redoLayout();
	}
	else {
	    addTool(tool);
	}
    }

    /**
     * CommonToolBarTool and ToolBarSpacer go straight to the container, which is the path
     * redoLayout relies on. Such a component added here directly is not put in tools, so the next
     * redoLayout drops it. Any other component is wrapped using itself for both sizes.
     */
    public Component add(Component comp){

	if (comp instanceof CommonToolBarTool ||
		comp instanceof ToolBarSpacer) {
	    super.add(comp);	
	}
	else {
	    errorPrint("Use addTool(CommonToolBarTool) instead in order to use the tool-size changing capability of the toolbar");
	    addTool(new CommonToolBarTool(comp,comp));
	}
	return comp;
    }

    /**
     * The component is not added; only a warning is logged.
     */
    public void add(Component comp, Object constraints){
	errorPrint("Warning: add(Component, Object) is not implemented.\n\t " +
	"Use addTool(CommonToolBarTool) instead in order to use the tool-size changing capability of the toolbar");
    }

    public void add(Component comp, Object constraints, int index){

	errorPrint("Warning: add(Component, Object, int) is not implemented.\n\t " +
	"Use addTool(CommonToolBarTool) instead in order to use the tool-size changing capability of the toolbar");
    }

    public Component add(String name, Component comp){

	errorPrint("Warning: add(String, Component) is not implemented.\n\t " +
	"Use addTool(CommonToolBarTool) instead in order to use the tool-size changing capability of the toolbar");
	return comp;
    }

    /**
     * Wraps comp, with itself as both sizes, and inserts it into tools at index.
     */
    public Component add(Component comp, int index){

	errorPrint("Use addTool(CommonToolBarTool) instead in order to use the tool-size changing capability of the toolbar");
	addTool(new CommonToolBarTool(comp, comp), index);
	return comp;
    }

    /**
     * JToolBar.createActionComponent builds the button, setAction binds it to the action, and the
     * same button serves as both sizes.
     */
    public Component addActionComponent(Action a){
	JButton button = createActionComponent(a);
	button.setAction(a);

	addTool(new CommonToolBarTool(button, button));
	return button;
    }

    public JButton add(Action a){
	errorPrint("Use addActionComponent(Action a) instead in order to use " +
	"the tool-size changing capability of the toolbar");
	// The cast holds because addActionComponent returns the JButton it created.
	return (JButton) addActionComponent(a);
    }

    public void addSeparartor(){
	errorPrint(" Use addSpacer() instead in order to use " +
	"the tool-size changing capability of the toolbar");
	addSpacer();
    }

    /**
     * The spacer size is taken from the width when horizontal and from the height otherwise.
     */
    public void addSeparartor(Dimension size){
	errorPrint(" Use addSpacer() instead in order to use " +
	"the tool-size changing capability of the toolbar");
	if (getOrientation() == HORIZONTAL) {
	    addSpacer(size.width);
	}
	else {
	    addSpacer(size.height);
	}
    }

    public void setToolGap(int gap) {
	// A negative gap is ignored, and an unchanged gap skips the relayout.
	if (gap < 0) {
	    return;
	}
	if (gap == toolSpacing) {
	    return;
	}
	toolSpacing = gap;

	repackTools();
    }

    public int getToolGap() {
	return toolSpacing;
    }

    public String toString(){
    
	return (new String())+
	"vrts.common.utilities.CommonToolBar";
    }

    /**
     * A fixed square of space pixels drawn as an etched divider: a shadow line plus a highlight
     * line one pixel over. The colors are read from UIManager once, at construction.
     */
    class ToolBarSpacer extends Component {


	int space;
	private Color controlShadow;
	private Color controlHighlight;

        public ToolBarSpacer(int pixels){
	    super();
	    controlShadow = UIManager.getColor("controlShadow");
	    controlHighlight = UIManager.getColor("controlHighlight");

	    if (pixels < 0) {
		space = 0;
	    } 
	    else {
		space = pixels;
	    }
	}

        public Dimension getPreferredSize(){
	    return new Dimension(space, space);
	}

	public Dimension getMinimumSize(){
	    return new Dimension(space, space);
	}

	public void paint(Graphics g){
	
	    Rectangle bounds = getBounds();

	    // For example, with space 4 and height 30 while horizontal, the shadow line runs from
	    // (2,2) to (2,26), since y2 = 30 - 4, and the highlight line from (3,2) to (3,26).
	    int x1 = space/2;
	    int y1 = space/2;
	    int x2 = x1;
	    int y2 = y1;
	    if (orientation == HORIZONTAL){
		y2 = bounds.height - (2 * y1);
	    }
	    else {
		x2 = bounds.width - (2*x1);
	    }

	    g.setColor(controlShadow);
	    g.drawLine(x1, y1, x2, y2);
	    if (orientation == HORIZONTAL){
		x1++;
		x2 = x1;
	    }
	    else {
		y1++;
		y2 = y1;
	    }
	    g.setColor(controlHighlight);
	    g.drawLine(x1, y1, x2, y2);
	}

    }


    private void errorPrint(String s) {
      Debug.println(DEFAULT_DEBUG_LEVEL,
          "CommonToolBar-> " + s);
    }

    private void debugPrint(String s){
	Debug.println(DEFAULT_DEBUG_LEVEL,
          "CommonToolBar-> " + s);
    }

}

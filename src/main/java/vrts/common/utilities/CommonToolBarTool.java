/*
 * A container that shows one of several alternative components at a time in its BorderLayout
 * center and switches among them by the CommonToolBar size codes. showToolSize picks the small or
 * large component. The medium component is shown only from construction until the first switch.
 * The preferred size is that of the shown component plus padding. The constructors can apply fixed
 * border settings to any CommonImageButton members.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.Serializable;

public class CommonToolBarTool extends Container implements Serializable {

    protected Component small = null;
    protected Component medium = null;
    protected Component large = null;
    /**
     * The component now displayed; getPreferredSize measures it.
     */
    private Component current = null;
    /**
     * Added to the preferred size; a null value makes the tool report its component's own size.
     */
    private Insets padding = new Insets(0,0,0, 0);


    public CommonToolBarTool(Component small, Component medium, Component large, boolean _defaultUI) {

	if (_defaultUI) {
	    // Set the default UI attributes of any Component which is a CommonImageButton
	    if(small instanceof CommonImageButton) this.small = setButtonUIDefaults((CommonImageButton)small);
	    else this.small = small;

	    if(medium instanceof CommonImageButton) this.medium = setButtonUIDefaults((CommonImageButton)medium);
	    else this.medium = medium;

	    if(large instanceof CommonImageButton) this.large = setButtonUIDefaults((CommonImageButton)large);
	    else this.large = large;
	} else {
	    this.small = small;
	    this.medium = medium;
	    this.large = large;
	}

	// The three-component form starts by showing medium.
	current = this.medium;

	setLayout(new BorderLayout());
	add(this.medium, BorderLayout.CENTER);

    }
      
    public CommonToolBarTool(Component small, Component large, boolean _defaultUI){

	if (_defaultUI) {
	    // Set the default UI attributes of any Component which is a CommonImageButton
	    if(small instanceof CommonImageButton) this.small = setButtonUIDefaults((CommonImageButton)small);
	    else this.small = small;

	    if(large instanceof CommonImageButton) this.large = setButtonUIDefaults((CommonImageButton)large);
	    else this.large = large;
	} else {
	    this.small = small;
	    this.large = large;
	}

	// The two-component form starts by showing large.
	current = this.large;


	setLayout(new BorderLayout());
	add(this.large, BorderLayout.CENTER);
    }

    /* Applies the default UI attributes to any CommonImageButton given. */
    public CommonToolBarTool(Component small, Component medium, Component large){
	this(small, medium, large, true);
    }

    public CommonToolBarTool(Component small, Component large){
	this(small, large, true);
    }

    /**
     *  This method sets the padding around the toolbar button.
     */
    public void setMargin(Insets _padding) {
		// No relayout happens here; the padding counts from the next layout pass.
		this.padding = _padding;
    }

    /**
     *  This method sets the default UI attributes of any CommonImageButton
     *     that is a toolbar button. This can be done at creation time or 
     *     after creation as well.
     */
    public CommonImageButton setButtonUIDefaults(CommonImageButton btn) {

	// Returns the same button so that the constructors can assign the result directly.
	btn.setBorderStyle(9);
	btn.setBorderVisibility(3);
	return btn;
    }

    /**
     * overrides Component.getPreferredSize()
     */
    public Dimension getPreferredSize(){

	// For example, a current component of 40x40 with padding 2 on every side gives 44x44.
	if (current == null) {
	    return new Dimension(0,0);
	} else {
	    if (padding == null) {
		return current.getPreferredSize();
	    } else {
		int _width = current.getPreferredSize().width + padding.left + padding.right;
		int _height = current.getPreferredSize().height + padding.top + padding.bottom;
		return new Dimension(_width, _height);
	    }
	}
    }


    /**
     * Only small and large are realigned, never medium; any exception is printed and swallowed.
     */
    public void setAlignment(int alignment){

	try{
	    if (small instanceof CommonImageButton) {
		((CommonImageButton)small).setAlignment(alignment);
	    }
	    if (large instanceof CommonImageButton) {
		((CommonImageButton)large).setAlignment(alignment);
	    }
	}
	catch (Exception e) {
	    e.printStackTrace();
	}

    }

    public void showToolSize(int toolSize){
	switch(toolSize){
	case CommonToolBar.SMALL:
	    showComponent(small);
	    break;
	case CommonToolBar.LARGE:
	    showComponent(large);
	    break;
	default:
	    debugPrint("showToolSize(" + toolSize + ") invalid size");
	    return;
	}
    }

    /**
     * Sizes the component for that code and, for a CommonImageButton, also fixes its preferred
     * size; that component must not be null.
     */
    public void setToolSize(int toolSize, Dimension dim){
	switch(toolSize){
	case CommonToolBar.SMALL:
	    small.setSize(dim);
	    if (small instanceof CommonImageButton) {
		((CommonImageButton)small).setPreferredSize(dim);
	    }
	    break;			
	case CommonToolBar.LARGE:
	    large.setSize(dim);
	    if (large instanceof CommonImageButton) {
		((CommonImageButton)large).setPreferredSize(dim);
	    }
	    break;	
	default:
	    debugPrint("setToolSize(" + toolSize + ") invalid size");
	    return;
	}
    }

    /**
     * current is updated first so that getPreferredSize follows the switch. An add without a
     * constraint lands in BorderLayout's center. When small and large are the same component, it
     * is simply re-added.
     */
    private void showComponent(Component c){
	current = c;
	removeAll();
	add(c);
	validate();
    }

    public void debugPrint(String s){
	Debug.println(512, 
          "CommonToolBarTool-> " + s);
    }

}

/*
 * Renders toggle-button text as a MultilineLabel whose width follows the text. setSize records the
 * requested size in initialSize as an upper bound. Both setSize and setText then call
 * setInitialSize, which sets the real size to the text width clamped between 1 and that bound.
 * getTextRendererComponent reuses this one instance for every call, updating text, state, colors
 * and font before returning it.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

/**
 * This renderer is designed to be used with
 * <code>MultilineToggleButton</code> and <code>MultilineToggle</code>.
 * It is a <code>MultilineLabel</code> that sizes itself to the width
 * of the text set with <code>setText(String)</code>, limited by the
 * width given with <code>setSize(int,int)</code>.
 *
 * @see MultilineToggleButton
 * @see MultilineToggle
 */
public class DefaultMultilineToggleButtonTextRenderer
    extends MultilineLabel implements MultilineToggleButtonTextRenderer
{
    //
    // --- Constants --- 
    //
    private static final int DEFAULT_DEBUG_LEVEL	= DebugConstants.UTIL_DEBUG_MASK >> 5;

    /**
     * Lower bounds: the width never goes below 1 pixel and the stored height never goes below 1.
     */
    private static final int	MIN_WIDTH		= 1;
    private static final int	MIN_HEIGHT		= 1;

    /**
     * Bound used when text is set before any setSize call.
     */
    private static final int	DEFAULT_WIDTH		= 40;
    private static final int	DEFAULT_HEIGHT		= 1;

    //
    // -- Instance Variables -- 
    //
    private Dimension		initialSize		= null;

    //
    // ---------- Public Methods ----------
    //
    /**
     * Implements the <code>getTextRendererComponent()</code> method
     * of the
     * <code>vrts.common.utilities.MultilineToggleButtonTextRenderer</code>
     * interface.  This treats its presentation in the same way as
     * the superclass (<code>MultilineLabel</code>) but with one exception;
     * the <code>setEnabled(boolean)</code> method is called with the
     * value of <code>isSelected</code> to emulate the behaviour of
     * a <code>MultilineLabel</code> in a toggled state.
     *
     * @param s the text that the renderer should display.
     * @param isSelected This is used in place of enabled state.
     * @param bg the background color.
     * @param fg the foreground color.
     * @param f The font to use for display.
     *
     * @return an AWT <code>Component</code> object capable of
     *         rendering the text input object on the screen and
     *	       which is the actual component rendering the button.
     *
     * @see vrts.common.utilities.MultilineToggleButtonTextRenderer#getTextRendererComponent(String, boolean, Color, Color, Font)
     * @see vrts.common.utilities.MultilineLabel#setEnabled(boolean)
     */
    //
    // NOTE:This method doesn't return null on invalid input.
    //      If that's desired behaviour, debugging will have to use the
    //      <code>getText()</code>  method of this object rather than the
    //      returned <code>Component</code> object.
    //
    public Component getTextRendererComponent( String s, boolean isSelected,
	Color bg, Color fg, Font f )
    {
	// setText resizes only when the text actually changes.
	setText( s );
	setEnabled( isSelected );

	// These checks compare references, so an equal value held in a different object still calls
	// the setter.
	if( getBackground() != bg )
	    setBackground( bg );

	if( getForeground() != fg )
	    setForeground( fg );

	if( getFont() != f )
	    setFont( f );

	return ( Component )this;
    }

    /**
     * Implementation of the <code>setSize(Dimension)</code> method
     * called with the given value.  Delegates to
     * <code>setSize(int,int)</code>.
     * 
     * @param newSize Will be the size of this object on screen.
     *
     * @see #setSize(int,int)
     */
    public void setSize( Dimension newSize )
    {
	// DEFAULT_DEBUG_LEVEL is 0x0400 >> 5, that is 0x20 or 32. The check only saves building the
	// message, since Debug.println checks the level again.
	if ( Debug.doDebug( DEFAULT_DEBUG_LEVEL ) )
	    debugPrintln( "setSize(Dimension): new size = " + newSize );

	setSize( newSize.width, newSize.height );
    }

    /**
     * Implementation of the <code>setSize(int,int)</code> method
     * called with the given value.  The width is an upper bound:
     * the component is made as wide as the text's width as returned
     * from <code>JComponent.getFontMetrics()</code>, but not wider
     * than <code>newWidth</code> and not narrower than 1.
     * 
     * @param newWidth the maximum width of the component; negative
     *                 values are treated as 0.
     * @param newHeight the new height of the component.  This will be
     * adjusted such that it is not literally less than 1.
     *
     * @see #setSize(Dimension)
     */
    public void setSize( int newWidth, int newHeight )
    {
	if ( Debug.doDebug( DEFAULT_DEBUG_LEVEL ) )
	    debugPrintln( "setSize(int,int): newWidth = " + newWidth +
		", newHeight = " + newHeight );

	// A negative width becomes 0 and the height becomes at least 1: setSize(-5, 0) stores 0 by 1,
	// and setInitialSize then widens the width to 1.
	initialSize = new Dimension( Math.max( newWidth, 0 ),
	    Math.max( newHeight, MIN_HEIGHT ) );
	setInitialSize();
    }

    /**
     * Sets the text and resizes the renderer to fit it.
     *
     * @param newText The text HTML formated string to put in
     * the renderer.
     */
    public void setText( String newText )
    {
	// Null text is always passed on; text equal to the current text returns without resizing.
	if ( null == newText || !newText.equals( getText() ) )
	{
	    super.setText( newText );
    
	    if ( null == initialSize )
		initialSize = new Dimension( DEFAULT_WIDTH, DEFAULT_HEIGHT );
	    setInitialSize();
	}
    }
    /**
     * On return, the width will be the width of the current text,
     * limited by <code>initialSize.width</code> and at least 1, and
     * the height will be <code>initialSize.height</code>.
     *
     * @see #setSize(int,int)
     */
    private void setInitialSize()
    {
	// Without a font the width stays at the bound. With one, a 120-pixel text under a 40-pixel
	// bound gets 40, a 25-pixel text gets 25, and empty text gets 0, which is raised to 1 below.
	int nw = initialSize.width;
	int nh = -1;

	Font f = getFont();
	if ( null != f )
	    nw = Math.min( getFontMetrics( f ).
		stringWidth( getText() ), initialSize.width );

	nw = Math.max( nw, MIN_WIDTH );
	// This call is not guarded by doDebug, but Debug.println filters by level anyway.
	debugPrintln( "setSize(" + initialSize + "): setting size to w=" +
	    nw + ", h=" + initialSize.height );
	// Calls the superclass so that the overridden setSize, which would overwrite initialSize, is
	// not re-entered.
	super.setSize( nw, initialSize.height );
    }

    /**
     * Convenience method which can dump something to the debug output
     * stream for debugging purposes.  The debug level for this is
     * controlled by <code>DEFAULT_DEBUG_LEVEL</code> in this file.
     *
     * @param s Whatever string you want as output.
     */
    protected void debugPrintln( String s )
    {
	// Prefixes the message with this object's runtime class name.
	Debug.println( this, DEFAULT_DEBUG_LEVEL, s );
    }
}

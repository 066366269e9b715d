package vrts.common.swing;

import javax.swing.Icon;

/**
    Provides basic Renderable capabilities.

*/
public interface Renderable extends IconProvider
{
	/**
		Returns Small Icon for this renderable.
		Should use LF default implementation icons when non specified.
		@return the Icon to be used for small viewing purposes.
	*/
	public Icon	getSmallIcon();


	/**
		Returns large Icon for this renderable.
		Should use LF default implementation icons when non specified.
		@return the Icon to be used for Large viewing purposes.
	*/
	public Icon	getLargeIcon();

	/**
		Returns the Display name for this Renderable
		@return the Dislay name to use for this renderable.
	*/
	public String getDisplayName();

}

/*
 * Adds calls to show and hide the pane that displays messages, so a message pane that is hidden,
 * for example inside a split pane, can be revealed before text is shown.
 */
package vrts.common.swing;

/**
	Interface to be implemented by classes that want  to delegate messages to be
	displayed on themselves AND on containers if they are nested within containers. A typical example
	would be a message pane that is to be included with a JSplitPane so that the messages can be displayed
	even if the messagepane was originally "hidden".
*/
public interface MessageDisplayPaneContainer extends MessageDisplayContainer
{
	public void showMessageDisplayPane();

	public void hideMessageDisplayPane();
}

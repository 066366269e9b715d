package vrts.common.swing;

/**
    Interface that classes can implement to indicate that they
    contain a pseudo root pane.
 */
public interface PseudoRootPaneContainer{
  /*
     We expect to be used just like a root pane container.
     That is the content pane and the layered pane have to be
     one of the components.
  */

  /**
     Return our pseudo root pane.
  */
  public PseudoRootPane getPseudoRootPane();
}

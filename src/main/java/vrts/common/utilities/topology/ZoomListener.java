/*
 * Callback for zoom changes; VOverviewWindow implements it to refit its viewport rectangle.
 */
package vrts.common.utilities.topology;

public interface ZoomListener    {
    public void zoomChanged (ZoomEvent e);
}

package vrts.common.launch;

/**
 * Marker subtype of ContextProvider for the media context; it adds no methods.
 */
public interface MediaContextProvider extends ContextProvider
{
}

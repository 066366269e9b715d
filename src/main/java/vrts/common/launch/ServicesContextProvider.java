package vrts.common.launch;

/**
 * Marker subtype of ContextProvider for the services context; it adds no methods.
 */
public interface ServicesContextProvider extends ContextProvider
{
}

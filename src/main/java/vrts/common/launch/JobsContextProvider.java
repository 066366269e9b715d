package vrts.common.launch;

/**
 * Marker subtype of ContextProvider for the jobs context; it adds no methods.
 */
public interface JobsContextProvider extends ContextProvider
{
}

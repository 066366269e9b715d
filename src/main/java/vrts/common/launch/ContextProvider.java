package vrts.common.launch;

/**
 * Component that accepts a context and can add itself to, or remove itself from, a
 * ContextRegistry.
 */
public interface ContextProvider
{
	void setContext(Context context);

	void registerAsContextProvider(ContextRegistry registry);

	void unregisterAsContextProvider(ContextRegistry registry);
}

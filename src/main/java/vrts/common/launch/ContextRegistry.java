package vrts.common.launch;

/**
 * Provider lookup keyed by context type; removal takes only the type, so a type identifies its
 * provider.
 */
public interface ContextRegistry
{
	void addContextProvider(int type, ContextProvider provider);

	void removeContextProvider(int type);

	ContextProvider getContextProvider(int type);
}

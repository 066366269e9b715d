package vrts.common.launch;

/**
 * Marker subtype of ContextProvider for the robot context; it adds no methods.
 */
public interface RobotContextProvider extends ContextProvider
{
}

package vrts.common.launch;

/**
 * An interface class to retreive a launch context used to
 * launch a program
 */
public interface LaunchContextInterface
{
	public static final String launchContext=null;
	public String[] getLaunchContext( );
}

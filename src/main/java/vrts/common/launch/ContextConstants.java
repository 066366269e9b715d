package vrts.common.launch;

/**
 * Context type IDs 0 through 4; MAX_CONTEXTS is their count, one past the last ID.
 */
public interface ContextConstants
{
	int SERVER_CONTEXT=0;
	int ROBOT_CONTEXT=1;
	int MEDIA_CONTEXT=2;
	int JOBS_CONTEXT=3;
	int SERVICES_CONTEXT=4;
	int MAX_CONTEXTS=5;
}

package vrts;

/**
 * <p>
 * Title: LocalPortManager
 * </p>
 * <p>
 * Description: LocalPortManager is a singleton which is instantiated
 * when our first request comes in for a local port where we have
 * configured linux with a local port range in VEA. Only allowed to
 * dish out ports in a round robin fashion from the configured range, we
 * can dish out our local ports in the range. An instance of this class
 * is created by our LocalPortManagerImpl which is used by our VEA
 * webappplication to manage local ports.
 * 
 * VRTS INTERNAL USE ONLY
 * 
 * NOTE: The caller should *NOT* use the class directly. It's only for use by
 * the lpm framework.
 * 
 * When we are running outside of VEA, there is no configuration for the local
 * port range. It is a *contract* between the application using the lpm frmaework
 * that the port range is configured and the operating system properly configured.
 * <p>
 * </p>
 */

class LocalPortManager {

	private static LocalPortManager instance_ = null;
	private static int begPort_;
	private static int endPort_;
	private static int nextPort_;

	/**
	 * The constructor is private since we are a singleton. <br><br>
	 * VRTS INTERNAL USE ONLY
	 */
	private LocalPortManager(int begPort, int endPort) {
		begPort_ = begPort;
		endPort_ = endPort;
		nextPort_ = begPort_;
	}

	/**
	 * The Singleton creater <br><br>
	 * VRTS INTERNAL USE ONLY
	 * @param begPort
	 * @param endPort
	 * @return LPM instance
	 */
	protected static LocalPortManager getInstance(int begPort, int endPort) {

		if (instance_ == null) {
			synchronized (LocalPortManager.class) {
				if (instance_ == null) {

					instance_ = new LocalPortManager(begPort, endPort);
				}
			}
		}
		return instance_;
	}

	/**
	 * Vend out the next port in our pool. Round robin fashion since
	 * not everyone sends a reuse address f lag, we risk bind
	 * exceptions if we always start at our beginning. <br><br>
	 * 
	 * VRTS INTERNAL USE ONLY
	 * @return nextPort
	 */
	protected int getNextPort() {

		int ret = nextPort_;

		if (nextPort_ > endPort_) {

			nextPort_ = begPort_;
			ret = nextPort_;
		}
		else {

			nextPort_++;
		}
		return ret;
	}

	/**
	 * Set next port.<br><br>
	 * VRTS INTERNAL USE ONLY
	 * @param nextPort
	 */
	protected void setNextPort(int nextPort) {

		if (nextPort > endPort_ || nextPort < begPort_) {

			nextPort_ = begPort_;
		}
		else {
			nextPort_ = nextPort;
		}
	}
}

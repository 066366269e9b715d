package vrts.common.server;

/**
 * This class controls the storage of the server requests in a thread pool.
 */
public class ServerRequestPool {
    private ServerRequest[] threadPool_ = new ServerRequest[THREAD_POOL_SIZE];
    private Object threadPoolLock_ = new Object();
    private int threadPoolIndex_ = -1;

    private static final int THREAD_POOL_SIZE = 7;

    private static ServerRequest authenticatedServerRequest = null;

    private static ServerRequestPool instance = null;

    /**
     * Initialize the thread pool for server request objects, if there's not already one in place.
     *
     * The passed in ServerRequest is what already has the device host and is already authenticated.
     */
    synchronized public static void initialize(ServerRequest authenticatedServerRequest) {

        if (instance == null) {
            instance = new ServerRequestPool();
        }

        if (ServerRequestPool.authenticatedServerRequest == null) {
            ServerRequestPool.authenticatedServerRequest = authenticatedServerRequest;
        }
    }

    /**
     * Get rid of this pool & empty & remove all of its server requests.
     * Returns the authenticated (original) ServerRequest in order to allow the
     * caller to log it off and disconnect from it.
     */
    synchronized public static ServerRequest deinitialize() {

        ServerRequest oldSR = null;

        if (instance == null) {
            return null; // Already gone
        }

        synchronized (instance.threadPoolLock_) {
            // Remove all requests first
            while (instance.threadPoolIndex_ >= 0) {
                instance.threadPool_[instance.threadPoolIndex_].StopServerIntf();
                instance.threadPool_[instance.threadPoolIndex_] = null;
                instance.threadPoolIndex_--;
            }

            instance = null; // This now indicates no instance

            oldSR = authenticatedServerRequest;
            authenticatedServerRequest = null;
            connectionVerified = false;
        }

        return oldSR;
    }

    public static boolean isInitialized() {
        return authenticatedServerRequest != null;
    }

    private static boolean connectionVerified = false;

    /**
     * Returns whether the underlying connection has been verified & is working or not.
     */
    public static boolean isConnectionVerified() {
        return connectionVerified;
    }

    /**
     * Set the flag indicating that the underlying connection over which this pool does its communications has been
     * verified to be working.
     */
    public static void setConnectionVerified(boolean flag) {
        connectionVerified = flag;
    }

    /**
     * Private constructor - this object is a singleton.
     */
    private ServerRequestPool() {
    }

    /**
     * Must be called before the pool is used in order to get the pool instance.
     */
    public static ServerRequestPool getInstance() {
        return instance;
    }

    /**
     * Returns the file separator string specific to the OS of the Master server.
     */
    public static String getFileSeparator() {
        return authenticatedServerRequest.getFileSeparator();
    }

    /**
     * Returns the Netbackup bin path on the Master server
     */
    public static String getNbBinPath() {
        return authenticatedServerRequest.getNBBinPath();
    }

    /**
     * Returns the Netbackup admincmd path on the Master server
     */
    public static String getNbAdminCmdPath() {
        return authenticatedServerRequest.getNBAdmincmdPath();
    }

    /**
     * Returns the Netbackup volmgr bin path on the Master server
     */
    public static String getNbVmAdminCmdPath() {
        return authenticatedServerRequest.getVolmgrBinPath();
    }

    /**
     * Returns the name (hostname) of the server on which the caller
     * is logged in.
     */
    public static String getLoginServer() {
        return authenticatedServerRequest.getHost();
    }

    /**
     * Returns the NBVM base path on the Master server
     */
    public static String getNbVmBasePath() {
        return authenticatedServerRequest.getNBVMDirectory();
    }

    /**
     * Returns true if the server is on Windows; false, otherwise.
     */
    public static boolean isPC() {
        return authenticatedServerRequest.getPC();
    }

    /**
     * Gets a ServerRequest object.
     *
     * @return Returns a ServerRequest object or null.  If the returned object is null, there was a problem
     * cloning the legit ServerRequest object.
     */
    public ServerRequest popServerRequest() throws ServerException {
        ServerRequest toUse = null;

        if (connectionVerified == false) {
            // No verification has taken place of the network communication channel used for the
            // pooled connections, so just use a connection based on the authenticated server request.
            toUse = authenticatedServerRequest;
        } else {
            synchronized (threadPoolLock_) {
                if (threadPoolIndex_ < 0) {
                    // Nothing in the pool; so create a new one
                    if (authenticatedServerRequest != null) {
                        toUse = authenticatedServerRequest.cloneMe(authenticatedServerRequest.shouldConnecttoVnetdDirectly());
                    }
                } else {
                    toUse = threadPool_[threadPoolIndex_];
                    threadPool_[threadPoolIndex_] = null;
                    threadPoolIndex_--;
                }
            }
        }

        return toUse;
    }

    /**
     * Returns a ServerRequest object to the thread pool.
     */
    public void pushServerRequest(ServerRequest toPut) {
        if (toPut == null) {
            return;
        }

        if (connectionVerified == false) {
            return; // Cannot put returned requests in the pool if it cannot be verified that the underlying connection
                // is any good.
        }

        if (toPut.siRunning() == false) {
            return; // Dead thread
        }

        if (toPut == authenticatedServerRequest) {
            IllegalArgumentException iae = new IllegalArgumentException("Attempting to add Original ServerRequest to pool");
            iae.printStackTrace();
            throw iae;
        }

        synchronized (threadPoolLock_) {
            // Make sure not a duplicate
            for (int i = threadPoolIndex_; i >= 0; i--) {
                if (toPut == threadPool_[i]) {
                    IllegalArgumentException iae = new IllegalArgumentException("Attempt to push duplicate ServerRequest");
                    iae.printStackTrace();
                    throw iae;
                }
            }

            if ((threadPoolIndex_ + 1) < THREAD_POOL_SIZE) {
                threadPool_[++threadPoolIndex_] = toPut;
            } else {
                toPut.StopServerIntf();
                toPut = null;
            }
        }
    }
}

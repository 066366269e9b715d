package vrts;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * <p>
 * Title: LocalPortManagerIntf
 * </p>
 * <p>
 * Description: VRTS INTERNAL USE ONLY
 *
 * The LocalPortMangerIntf defines the interface by which
 * VEA applications may obtain a connection that may use
 * a predefined local port or anonymous port.
 */

public interface LocalPortManagerIntf {

	/**
	 * Get a connected socket. The socket will use a local port if
	 * the connection will utilize too many. VRTS INTERNAL USE ONLY
	 *
	 * @param port  The remote port to which to connect
	 * @param hostAddress  The InetAddress to which to connect
	 * @return Socket
	 * @exception NoLocalPortsAvailableException  All the ports in the configured range are already
	 *            in use or in TIMED_WAIT.
	 * @exception InvalidNBJavaClientPortWinException  the NBJAVA_CLIENT_PORT_WINDOW configuration
	 *            parameter is not correctly configured.
	 * @exception UnknownHostException  The hostAddress specified in hostAddress is not a known host.
	 * @exception  IOException   If there are any other issues creating the socket.
	 * VRTS INTERNAL USE ONLY
	 */

    public Socket getSocket(int port, InetAddress hostAddress) throws
        NoLocalPortsAvailableException, InvalidNBJavaClientPortWinException,
        UnknownHostException, IOException;
}

package vrts.common.server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import vrts.stub.AdminServerStandIn;

/**
 * The server tests of this JVM share one stand-in admin server on a free
 * loopback port and an nbj.conf that points the client at it.
 */
public final class StandIn {
    public static final String HOST = "127.0.0.1";
    public static final String USER = "tester";
    public static final String PASSWORD = "pw-of-tester";
    public static final String REQUIRED_NETWORK = "127.0.0.0/8";

    private static AdminServerStandIn server;
    private static File conf;

    /** Starts the stand-in once and makes NbjConfig read the conf file written for it. */
    public static synchronized File start() throws Exception {
        if (server == null) {
            server = new AdminServerStandIn(0, USER, PASSWORD, new File("target/standin-licenses"));
            server.start();
            conf = new File("target/standin-nbj.conf").getAbsoluteFile();
            FileWriter w = new FileWriter(conf);
            w.write("PBX_PORT=" + server.getPort() + "\nFORCE_IPADDR_LOOKUP=0\n"
                + "REQUIRED_NETWORK=" + REQUIRED_NETWORK + "\n");
            w.close();
            // NbjConfig is read once a JVM: surefire gives each test class its own.
            System.setProperty("vrts.NBJAVA_CONF", conf.getPath());
        }
        return conf;
    }

    /** A ServerRequest logged on to the stand-in as the test user. */
    public static ServerRequest logon() throws Exception {
        start();
        ServerRequest sr = new ServerRequest(USER, PASSWORD, HOST, -1);
        ServerRequestPacket srp = sr.Logon(true);
        if (srp.statusCode != 0) {
            throw new IOException("logon: " + srp.statusCode + " " + srp.errorMessage);
        }
        return sr;
    }
}

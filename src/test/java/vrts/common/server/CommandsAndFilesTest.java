package vrts.common.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/** Commands and files on the server, against the stand-in server. */
public class CommandsAndFilesTest {

    private static ServerRequest sr;

    @BeforeClass
    public static void logon() throws Exception {
        sr = StandIn.logon();
    }

    @Test
    public void execCommandReturnsOutputAndStatus() throws Exception {
        ServerRequestPacket srp = sr.execCommand("echo hello from the server", true);
        assertEquals(0, srp.statusCode);
        // The command's output line arrives as the first entry of dataFromServer.
        assertEquals("hello from the server", srp.dataFromServer[0]);

        // The child's exit status 3 comes back as the packet's statusCode.
        assertEquals(3, sr.execCommand("sh -c \"exit 3\"", true).statusCode);
    }

    @Test
    public void shellMetacharacterIsRefusedBeforeSending() throws Exception {
        ServerRequestPacket srp = sr.execCommand("echo a; rm -rf x", true);
        assertEquals(1001, srp.statusCode);
        // The error message names the offending character.
        assertTrue(srp.errorMessage.indexOf(';') >= 0);
    }

    @Test(timeout = 30000)
    public void backgroundExecOnAPooledRequest() throws Exception {
        // The pool is built around the logged-on request and marked as verified; the finally block
        // clears that flag again for the other tests.
        ServerRequestPool.initialize(sr);
        ServerRequestPool.setConnectionVerified(true);
        try {
            ServerRequest pooled = ServerRequestPool.getInstance().popServerRequest();
            assertNotSame(sr, pooled);   // a clone logged on by itself
            // A capacity-one queue carries whichever callback fires over to the test thread; poll
            // waits up to 20 s and gives null on timeout, which fails the equality check.
            final BlockingQueue<Object> result = new ArrayBlockingQueue<Object>(1);
            pooled.execCommand("echo in the background", true, true, new RequestCallbackIntf() {
                public void returnSRPacket(ServerRequestPacket srp, Object context) {
                    // Appending the context proves that the "!" passed to execCommand reaches the
                    // callback unchanged.
                    result.add(srp.dataFromServer[0] + context);
                }
                public void returnException(Exception e, Object context) {
                    result.add(e);
                }
                public void returnInterrupted(InterruptedException ie, Object context) {
                    result.add(ie);
                }
            }, "!");
            assertEquals("in the background!", result.poll(20, TimeUnit.SECONDS));
            // The borrowed request goes back to the pool once the check has passed.
            ServerRequestPool.getInstance().pushServerRequest(pooled);
        } finally {
            ServerRequestPool.setConnectionVerified(false);
        }
    }

    @Test
    public void writeReadAndListAFile() throws Exception {
        // Absolute directory under target, created if missing, so the server calls get full paths.
        File dir = new File("target/standin-files").getAbsoluteFile();
        dir.mkdirs();
        String name = new File(dir, "written.txt").getPath();
        String[] lines = {"first line", "second line"};

        assertEquals(0, sr.writeFile(name, lines).statusCode);
        assertArrayEquals(lines, sr.readFile(name).dataFromServer);
        // The listing holds bare entry names, so the check looks for the name without its
        // directory.
        assertTrue(Arrays.asList(sr.getDirectoryList(dir.getPath(), false).dataFromServer)
            .contains("written.txt"));
        ServerRequestPacket attr = sr.getFileAttr(name);
        assertEquals(0, attr.statusCode);
        // The first line of the attributes ends with the file's name.
        assertTrue(attr.dataFromServer[0].endsWith("written.txt"));
    }
}

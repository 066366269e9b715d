/*
 * Plain stand-in for the admin server that vrts.common.server.ServerInterface
 * talks to (its port-broker handshake, its login service and its user
 * service). It is not that server: it serves one user and password given on
 * its command line, runs commands and file requests on this machine, and
 * answers the license command itself from a data file.
 *
 * Usage: java vrts.stub.AdminServerStandIn port user password licenseDataFile
 * It listens on 127.0.0.1 only; port 0 takes a free port (see getPort()).
 */
package vrts.stub;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Listens on the loopback address and gives each accepted socket its own daemon thread. That
 * thread runs a byte handshake, then reads requests until the socket closes: each is a header
 * holding a code and a line count (plain fixed width, or mangled with the exchanged keys),
 * followed by that many lines, and each is answered through handle. A login on the login service
 * stores a Session under a random service name, and a later connection is taken on as user service
 * only if it asks for such a name. Commands, file reads and writes and listings run on this
 * machine with this process's own rights. The license command is never started as a process; its
 * list and delete forms read and rewrite the data file under this object's lock.
 */
public class AdminServerStandIn {

    /** Reply code that marks a failed request. */
    static final int FAILED = 1000;
    /** Status the client reports as "invalid user or password". */
    static final int BAD_LOGIN = 518;
    /** Status the client reports as a version mismatch (it turns it into 514). */
    static final int BAD_VERSION = 43;
    static final int CANT_WRITE_FILE = 508;
    static final int FILE_EXISTS = 510;
    /** Status of a request this stand-in does not serve. */
    static final int NOT_SERVED = 1;

    /** Version and release the client expects in the login reply. */
    static final String VERSION = "760000";
    static final String RELEASE = "7.6.0.2";

    static final String LOGIN_SERVICE = "bpjava-msvc";
    /** Program name of the license command that LKeyManager runs. */
    static final String LICENSE_COMMAND = "bpminlicense";
    static final int LICENSE_ADD_REFUSED = 1;
    static final int LICENSE_KEY_NOT_FOUND = 1;
    static final int LICENSE_NO_KEYS = 227;

    private final String user;
    private final String password;
    private final File licenseFile;
    private final ServerSocket serverSocket;
    private final SecureRandom random = new SecureRandom();
    /** User-service name handed out at login -> session of that login. */
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final boolean onPC = File.separatorChar == '\\';

    private static class Session {
        String user;
        String guiKey;
        String serverKey;
    }

    public AdminServerStandIn(int port, String user, String password, File licenseFile)
        throws IOException {
        this.user = user;
        this.password = password;
        this.licenseFile = licenseFile;
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Accepts connections on a daemon thread. */
    public void start() {
        Thread t = new Thread("AdminServerStandIn-accept") {
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket s = serverSocket.accept();
                        Thread c = new Thread("AdminServerStandIn-" + s.getPort()) {
                            public void run() {
                                serve(s);
                            }
                        };
                        c.setDaemon(true);
                        c.start();
                    } catch (IOException e) {
                        if (!serverSocket.isClosed()) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("usage: AdminServerStandIn port user password licenseDataFile");
            System.exit(2);
        }
        AdminServerStandIn server = new AdminServerStandIn(Integer.parseInt(args[0]),
            args[1], args[2], new File(args[3]));
        System.out.println("AdminServerStandIn listening on 127.0.0.1:" + server.getPort());
        server.start();
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------
    // Connection: handshake, then requests until the client closes.

    /** State of one connection. */
    private class Connection {
        Socket socket;
        BufferedReader in;
        Writer out;
        boolean loginService;
        Session session;
        String guiKey = "";
        String serverKey = "";
        boolean mangled;
    }

    private void serve(Socket s) {
        Connection c = new Connection();
        c.socket = s;
        try {
            InputStream is = s.getInputStream();
            OutputStream os = s.getOutputStream();
            if (!handshake(c, is, os)) {
                return;
            }
            c.in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            c.out = new OutputStreamWriter(os, "UTF-8");
            while (true) {
                String header = c.in.readLine();
                if (header == null) {
                    break;
                }
                int code;
                int count;
                if (header.length() == 11) {
                    // plain "%4d%7d" header
                    c.mangled = false;
                    code = Integer.parseInt(header.substring(0, 4).trim());
                    count = Integer.parseInt(header.substring(4).trim());
                } else {
                    // mangled code on one line, then the line count
                    c.mangled = true;
                    code = Integer.parseInt(demangle(c.guiKey, c.serverKey, header));
                    count = Integer.parseInt(c.in.readLine().trim());
                }
                String[] data = new String[count];
                for (int i = 0; i < count; i++) {
                    data[i] = c.in.readLine();
                }
                handle(c, code, data);
                c.out.flush();
            }
        } catch (Exception e) {
            if (!s.isClosed()) {
                System.out.println("AdminServerStandIn: connection ended: " + e);
            }
        } finally {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * The client sends "ack=1\nextension=vnetd\n\n" (one byte back), then
     * "c\0" (c echoed), then "c\0p\0service\0" ('0' back when the service
     * is there). '4'/'6' asks for the login service, '1'/'2' for the user
     * service named at login.
     */
    private boolean handshake(Connection c, InputStream is, OutputStream os) throws IOException {
        int prev = -1;
        for (int n = 0; ; n++) {
            int b = is.read();
            if (b < 0 || n > 1024) {
                return false;
            }
            if (b == '\n' && prev == '\n') {
                break;
            }
            prev = b;
        }
        os.write(1);
        os.flush();
        int req = is.read();
        if (req < 0 || is.read() < 0) {
            return false;
        }
        os.write(req);
        os.flush();
        int req2 = is.read();
        is.read();
        int proto = is.read();
        is.read();
        ByteArrayOutputStream name = new ByteArrayOutputStream();
        for (int b = is.read(); b > 0; b = is.read()) {
            name.write(b);
        }
        String service = name.toString("UTF-8");
        boolean ok = false;
        if (req == '4' && req2 == '4' && proto == '6' && LOGIN_SERVICE.equals(service)) {
            c.loginService = true;
            ok = true;
        } else if (req == '1' && req2 == '1' && proto == '2') {
            synchronized (sessions) {
                c.session = sessions.get(service);
            }
            ok = c.session != null;
        }
        os.write(ok ? '0' : '1');
        os.flush();
        return ok;
    }

    // ------------------------------------------------------------------
    // Replies

    private void reply(Connection c, int code, List<String> lines) throws IOException {
        writeHeader(c, code, lines.size());
        for (String line : lines) {
            c.out.write(line + "\n");
        }
    }

    private void ok(Connection c, int code, String... lines) throws IOException {
        reply(c, code, Arrays.asList(lines));
    }

    /** Failure: the status, the error message, then more lines. */
    private void fail(Connection c, int status, String message, List<String> more) throws IOException {
        List<String> lines = new ArrayList<String>();
        lines.add(String.valueOf(status));
        lines.add(message);
        if (more != null) {
            lines.addAll(more);
        }
        reply(c, FAILED, lines);
    }

    private void fail(Connection c, int status, String message) throws IOException {
        fail(c, status, message, null);
    }

    // ------------------------------------------------------------------
    // Requests

    private void handle(Connection c, int code, String[] data) throws IOException {
        if (code == 118) {
            exchangeKeys(c, data);
            return;
        }
        if (c.loginService) {
            if (code == 101) {
                login(c, data);
            } else {
                fail(c, NOT_SERVED, "The login service takes only requests 118 and 101, not " + code + ".");
            }
            return;
        }
        switch (code) {
            case 100:
                userLogin(c, data);
                break;
            case 0:
            case 1:
                exec(c, code, shellCommand(data[0]), splitCommandLine(data[0]), code == 1);
                break;
            case 236:
                exec(c, code, shellCommand(data[0]), splitCommandLine(data[0]), true);
                break;
            case 9:
                exec(c, code, Arrays.asList(data), Arrays.asList(data), true);
                break;
            case 13:
                execInBackground(c, code, data[0]);
                break;
            case 4:
                readFile(c, code, data[0]);
                break;
            case 17:
                readLargeFile(c, code, data[0]);
                break;
            case 5:
            case 6:
            case 235:
                writeFile(c, code, data, false);
                break;
            case 11:
                writeFile(c, code, data, true);
                break;
            case 2:
            case 3:
                listDirectory(c, code, data[0], data.length > 1 ? data[1] : "*", code == 2);
                break;
            case 7:
                fileAttributes(c, code, data[0]);
                break;
            default:
                fail(c, NOT_SERVED, "Request " + code + " is not served by this server.");
                break;
        }
    }

    /** 118: the client's key comes in, a new server key goes back. */
    private void exchangeKeys(Connection c, String[] data) throws IOException {
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            key.append(Integer.toHexString((b[i] & 0xff) | 0x100).substring(1));
        }
        // the reply goes out in the mode of the request, the keys change after it
        ok(c, 118, key.toString());
        c.guiKey = data[0];
        c.serverKey = key.toString();
    }

    /** 101: user, host, locale, mangled password, auth conf, "version IPC". */
    private void login(Connection c, String[] data) throws IOException {
        if (data.length < 6 || !data[5].startsWith(VERSION + " ")) {
            fail(c, BAD_VERSION, "The client version is not " + VERSION + ".");
            return;
        }
        String pw = null;
        try {
            pw = demangle(c.guiKey, c.serverKey, data[3]);
        } catch (RuntimeException e) {
        }
        if (!user.equals(data[0]) || !password.equals(pw)) {
            reply(c, FAILED, Arrays.asList(String.valueOf(BAD_LOGIN)));
            return;
        }
        Session session = new Session();
        session.user = data[0];
        session.guiKey = c.guiKey;
        session.serverKey = c.serverKey;
        String name = "standin-user-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        synchronized (sessions) {
            sessions.put(name, session);
        }
        // port -1 means: connect to the user service named on the next line;
        // then the auth.conf lines: this user may do everything.
        ok(c, 101, "-1 " + VERSION + " " + onPC + " " + RELEASE, name,
            user + " ADMIN=ALL JBP=ALL");
    }

    /**
     * 100 on the user service: the same user and password as the login that
     * named this service (the password is mangled with that login's keys).
     */
    private void userLogin(Connection c, String[] data) throws IOException {
        String pw = null;
        try {
            pw = demangle(c.session.guiKey, c.session.serverKey, data[3]);
        } catch (RuntimeException e) {
        }
        if (!c.session.user.equals(data[0]) || !password.equals(pw)) {
            reply(c, FAILED, Arrays.asList(String.valueOf(BAD_LOGIN)));
            return;
        }
        String root = new File(System.getProperty("user.dir")).getAbsolutePath();
        if (!root.endsWith(File.separator)) {
            root += File.separator;
        }
        // This reply is built from this process's working directory, home directory and
        // operating-system properties, not from any account of the user who logged in. The root
        // ends with a separator, for example "/srv/admin" becomes "/srv/admin/".
        ok(c, 100, root, System.getProperty("user.home"), File.separator,
            System.getProperty("os.name") + " " + System.getProperty("os.version"),
            String.valueOf(onPC));
    }

    // ------------------------------------------------------------------
    // Commands

    private List<String> shellCommand(String cmdLine) {
        if (onPC) {
            return Arrays.asList("cmd.exe", "/c", cmdLine);
        }
        return Arrays.asList("/bin/sh", "-c", cmdLine);
    }

    /**
     * Runs the command and returns its output lines; a non-zero exit gives
     * the exit status, the first error line (or a message) and the rest of
     * the error and output lines. The license command is answered here.
     */
    private void exec(Connection c, int code, List<String> command, List<String> words,
        boolean returnData) throws IOException {
        // Only the file name of the first word is compared, so any path whose last part is the
        // license command name is answered from the data file and never runs.
        if (!words.isEmpty() && new File(words.get(0)).getName().equals(LICENSE_COMMAND)) {
            licenseCommand(c, code, words.subList(1, words.size()));
            return;
        }
        final Process p;
        try {
            p = new ProcessBuilder(command).start();
        } catch (IOException e) {
            fail(c, 509, "Cannot run " + command + ": " + e.getMessage());
            return;
        }
        p.getOutputStream().close();
        final List<String> err = new ArrayList<String>();
        Thread errReader = new Thread() {
            public void run() {
                try {
                    err.addAll(readLines(p.getErrorStream()));
                } catch (IOException e) {
                }
            }
        };
        errReader.start();
        List<String> out = readLines(p.getInputStream());
        int status;
        try {
            errReader.join();
            status = p.waitFor();
        } catch (InterruptedException e) {
            p.destroy();
            status = -1;
        }
        if (status == 0) {
            reply(c, code, returnData ? out : new ArrayList<String>());
        } else {
            List<String> more = new ArrayList<String>(err);
            String message = more.isEmpty() ? "The command exited with status " + status + "."
                : more.remove(0);
            more.addAll(out);
            fail(c, status, message, more);
        }
    }

    private void execInBackground(Connection c, int code, String cmdLine) throws IOException {
        try {
            ProcessBuilder pb = new ProcessBuilder(shellCommand(cmdLine));
            pb.redirectErrorStream(true);
            final Process p = pb.start();
            p.getOutputStream().close();
            Thread drain = new Thread() {
                public void run() {
                    try {
                        readLines(p.getInputStream());
                    } catch (IOException e) {
                    }
                }
            };
            drain.setDaemon(true);
            drain.start();
            ok(c, code);
        } catch (IOException e) {
            fail(c, 509, "Cannot run " + cmdLine + ": " + e.getMessage());
        }
    }

    /** Splits a command line into words; double quotes group a word. */
    static List<String> splitCommandLine(String line) {
        List<String> words = new ArrayList<String>();
        StringBuffer w = null;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (ch == '"') {
                quoted = !quoted;
                if (w == null) {
                    w = new StringBuffer();
                }
            } else if (Character.isWhitespace(ch) && !quoted) {
                if (w != null) {
                    words.add(w.toString());
                    w = null;
                }
            } else {
                if (w == null) {
                    w = new StringBuffer();
                }
                w.append(ch);
            }
        }
        if (w != null) {
            words.add(w.toString());
        }
        return words;
    }

    // ------------------------------------------------------------------
    // License command, answered from the license data file: one key a line
    // in the "-parsable" form LKeyManager reads (NAME=value fields separated
    // by ';', UKEY=<key> among them). Lines starting with '#' are skipped.

    private void licenseCommand(Connection c, int code, List<String> args) throws IOException {
        int add = args.indexOf("-add_keys");
        int delete = args.indexOf("-delete_keys");
        if (add >= 0) {
            // Adding keys is refused whatever other options come with it, because -add_keys is
            // checked first; the data file changes only through -delete_keys.
            fail(c, LICENSE_ADD_REFUSED, "This server takes no new license keys.");
        } else if (delete >= 0) {
            deleteKeys(c, code, args.subList(delete + 1, args.size()));
        } else if (args.contains("-parsable")) {
            List<String> keys;
            synchronized (this) {
                keys = readKeyLines();
            }
            if (keys.isEmpty()) {
                fail(c, LICENSE_NO_KEYS, "No license keys were found.");
            } else {
                reply(c, code, keys);
            }
        } else {
            fail(c, NOT_SERVED, "Unknown options for " + LICENSE_COMMAND + ": " + args);
        }
    }

    private synchronized void deleteKeys(Connection c, int code, List<String> keys) throws IOException {
        List<String> lines = readLines(new FileInputStream(licenseFile));
        for (String key : keys) {
            boolean found = false;
            for (int i = 0; i < lines.size(); i++) {
                if (!lines.get(i).startsWith("#") && key.equals(field(lines.get(i), "UKEY"))) {
                    lines.remove(i);
                    found = true;
                    break;
                }
            }
            if (!found) {
                fail(c, LICENSE_KEY_NOT_FOUND, "License key " + key + " was not found.");
                return;
            }
        }
        writeLines(licenseFile, lines);
        ok(c, code);
    }

    private List<String> readKeyLines() throws IOException {
        List<String> keys = new ArrayList<String>();
        if (!licenseFile.exists()) {
            return keys;
        }
        for (String line : readLines(new FileInputStream(licenseFile))) {
            if (line.trim().length() > 0 && !line.startsWith("#")) {
                keys.add(line);
            }
        }
        return keys;
    }

    /** Value of a NAME=value field of a ';'-separated line, or null. */
    static String field(String line, String name) {
        for (String f : line.split(";")) {
            int eq = f.indexOf('=');
            if (eq > 0 && f.substring(0, eq).trim().equals(name)) {
                return f.substring(eq + 1).trim();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------
    // Files

    private void readFile(Connection c, int code, String name) throws IOException {
        try {
            reply(c, code, readLines(new FileInputStream(name)));
        } catch (IOException e) {
            fail(c, NOT_SERVED, "Cannot read " + name + ": " + e.getMessage());
        }
    }

    /** 17: the line count is the number of characters that follow. */
    private void readLargeFile(Connection c, int code, String name) throws IOException {
        String text;
        try {
            text = new String(readAll(new FileInputStream(name)), "UTF-8");
        } catch (IOException e) {
            String message = "Cannot read " + name + ": " + e.getMessage();
            writeHeader(c, FAILED, message.length() + 1);
            c.out.write(NOT_SERVED + "\n" + message);
            return;
        }
        writeHeader(c, code, text.length());
        c.out.write(text);
    }

    private void writeHeader(Connection c, int code, int count) throws IOException {
        if (c.mangled) {
            c.out.write(code + "\n" + count + "\n");
        } else {
            c.out.write(String.format("%4d%7d", code, count) + "\n");
        }
    }

    /** The file name, then the lines of the file. */
    private void writeFile(Connection c, int code, String[] data, boolean onlyIfNew) throws IOException {
        File f = new File(data[0]);
        if (onlyIfNew && f.exists()) {
            fail(c, FILE_EXISTS, "The file " + data[0] + " already exists.");
            return;
        }
        try {
            writeLines(f, Arrays.asList(data).subList(1, data.length));
            ok(c, code);
        } catch (IOException e) {
            fail(c, CANT_WRITE_FILE, "Cannot write " + data[0] + ": " + e.getMessage());
        }
    }

    /**
     * 3 lists the names in the directory that match the pattern ('*' and
     * '?' wildcards); 2 lists them in the long form of getFileAttr.
     */
    private void listDirectory(Connection c, int code, String dir, String pattern, boolean longForm)
        throws IOException {
        File d = new File(dir);
        String[] names = d.list();
        if (names == null) {
            fail(c, NOT_SERVED, "Cannot list " + dir + ": not a readable directory.");
            return;
        }
        Arrays.sort(names);
        Pattern match = Pattern.compile(pattern.replace(".", "\\.").replace("?", ".").replace("*", ".*"));
        List<String> lines = new ArrayList<String>();
        for (String n : names) {
            if (match.matcher(n).matches()) {
                lines.add(longForm ? attributes(new File(d, n)) : n);
            }
        }
        reply(c, code, lines);
    }

    private void fileAttributes(Connection c, int code, String name) throws IOException {
        File f = new File(name);
        if (!f.exists()) {
            fail(c, NOT_SERVED, "The file " + name + " does not exist.");
            return;
        }
        ok(c, code, attributes(f));
    }

    /** "type permissions size mtime-seconds name", type d, f or o. */
    private static String attributes(File f) {
        String type = f.isDirectory() ? "d" : f.isFile() ? "f" : "o";
        String perms = (f.canRead() ? "r" : "-") + (f.canWrite() ? "w" : "-")
            + (f.canExecute() ? "x" : "-");
        return type + " " + perms + " " + f.length() + " " + (f.lastModified() / 1000)
            + " " + f.getName();
    }

    // ------------------------------------------------------------------
    // Helpers

    /** Lines split as the client's readLine splits them (\n, \r or \r\n). */
    static List<String> readLines(InputStream is) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader r = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        try {
            for (String l = r.readLine(); l != null; l = r.readLine()) {
                lines.add(l);
            }
        } finally {
            r.close();
        }
        return lines;
    }

    static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            for (int n = is.read(buf); n > 0; n = is.read(buf)) {
                b.write(buf, 0, n);
            }
        } finally {
            is.close();
        }
        return b.toByteArray();
    }

    static void writeLines(File f, List<String> lines) throws IOException {
        Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
        try {
            for (String l : lines) {
                w.write(l + "\n");
            }
        } finally {
            w.close();
        }
    }

    /** Inverse of vrts.common.server.VMangle.mangle. */
    static String demangle(String guiKey, String serverKey, String hex) {
        try {
            byte[] key = (guiKey + ":" + serverKey).getBytes("UTF-8");
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                int b = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                data[i] = (byte) (b ^ key[i % key.length]);
            }
            return new String(data, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}

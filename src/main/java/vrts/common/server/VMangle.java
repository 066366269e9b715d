package vrts.common.server;

import java.io.UnsupportedEncodingException;

/**
 * Mangles a protocol line or a password with the keys exchanged with the
 * server (request 118). The UTF-8 bytes of the text are combined by XOR with
 * the bytes of "guiKey:serverKey", repeated, and written as lower-case hex, so
 * the result is one line of [0-9a-f] that the server turns back with the same
 * keys.
 */
public class VMangle {

    public static String mangle(String guiKey, String serverKey, String text) {
        try {
            byte[] key = (guiKey + ":" + serverKey).getBytes("UTF-8");
            byte[] data = text.getBytes("UTF-8");
            StringBuffer out = new StringBuffer(data.length * 2);
            for (int i = 0; i < data.length; i++) {
                int b = (data[i] ^ key[i % key.length]) & 0xff;
                out.append(Character.forDigit(b >> 4, 16));
                out.append(Character.forDigit(b & 0xf, 16));
            }
            return out.toString();
        } catch (UnsupportedEncodingException e) {
            throw new Error(e.toString());
        }
    }
}

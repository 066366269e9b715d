package vrts.nbu.admin.icache;

import java.net.InetAddress;

/**
 * An IP network given by an address and a mask, or a prefix length. With the
 * address alone the mask covers the address up to its trailing zero bytes, so
 * 10.0.0.0 is the network 10/8 and 10.1.2.3 is that one host.
 */
public class Network {
    private byte[] address;
    private byte[] mask;

    public Network(InetAddress address) {
        this.address = address.getAddress();
        this.mask = new byte[this.address.length];
        int last = this.address.length - 1;
        while (last >= 0 && this.address[last] == 0) {
            last--;
        }
        for (int i = 0; i <= last; i++) {
            this.mask[i] = (byte) 0xff;
        }
    }

    public Network(InetAddress address, int prefixLength) {
        this.address = address.getAddress();
        this.mask = new byte[this.address.length];
        for (int i = 0; i < Math.min(prefixLength, this.mask.length * 8); i++) {
            this.mask[i / 8] |= 0x80 >> (i % 8);
        }
    }

    public Network(InetAddress address, InetAddress mask) {
        this.address = address.getAddress();
        this.mask = mask.getAddress();
    }

    public boolean contains(InetAddress host) {
        byte[] h = host.getAddress();
        if (h.length != address.length || mask.length != address.length) {
            return false;
        }
        for (int i = 0; i < h.length; i++) {
            if ((h[i] & mask[i]) != (address[i] & mask[i])) {
                return false;
            }
        }
        return true;
    }
}

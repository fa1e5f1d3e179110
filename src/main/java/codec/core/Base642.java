/*
 * Encodes a byte array into a padded text string by mapping each 6-bit group through ENCODE_TABLE.
 * The static block fills DECODE_TABLE as the inverse mapping, from each table byte back to its
 * index.
 */
package codec.core;

public abstract class Base642 {
    public static final byte[] ENCODE_TABLE = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    /**
     * The array has 128 entries, so every ENCODE_TABLE byte must be below 128; any value not in
     * the table stays 0.
     */
    public static final int[] DECODE_TABLE = new int[128];

    static {
        int i = 0;
        while (true) {
            byte[] table = ENCODE_TABLE;
            if (i < table.length) {
                DECODE_TABLE[table[i]] = i;
                i++;
            } else {
                break;
            }
        }
    }

    public static String encode(byte[] data) {
        // Each full or partial group of three input bytes takes four output bytes, so 5 input
        // bytes give (5/3)*4 + 4 = 8.
        byte[] out = new byte[((data.length / 3) * 4) + (data.length % 3 == 0 ? 0 : 4)];
        int phase = 0;
        int pos = 0;
        int bits = 0;
        for (byte b : data) {
            phase = (phase + 1) % 3;
            int value = b;
            if (b < 0) {
                value = b + 256;
            }
            // bits is never cleared; each shift pushes older bytes out of the top, and the masks
            // below only read the last 24 bits.
            bits = (bits << 8) + value;
            if (phase == 0) {
                byte[] table = ENCODE_TABLE;
                out[pos] = table[(bits >> 18) & 63];
                out[pos + 1] = table[(bits >> 12) & 63];
                out[pos + 2] = table[(bits >> 6) & 63];
                out[pos + 3] = table[bits & 63];
                pos += 4;
            }
        }
        // One leftover byte yields two table characters plus two padding bytes (61), and two
        // leftover bytes yield three characters plus one padding byte.
        if (phase == 1) {
            byte[] table = ENCODE_TABLE;
            out[pos] = table[(bits >> 2) & 63];
            out[pos + 1] = table[(bits << 4) & 63];
            out[pos + 2] = 61;
            out[pos + 3] = 61;
        } else if (phase == 2) {
            byte[] table = ENCODE_TABLE;
            out[pos] = table[(bits >> 10) & 63];
            out[pos + 1] = table[(bits >> 4) & 63];
            out[pos + 2] = table[(bits << 2) & 63];
            out[pos + 3] = 61;
        }
        // This hibyte constructor, called with hibyte 0, turns each output byte directly into one
        // char.
        return new String(out, 0, 0, out.length);
    }
}

// Stand-in for the hex tables of Glide's Util (private in com.bumptech.glide.util) that
// app.api.call.TaggedHolder.computeSafeKey writes a SHA-256 digest with: a the hex digits, b the
// shared buffer of two characters per digest byte.
package h1;

public final class m_2 {
    public static final char[] a = "0123456789abcdef".toCharArray();
    public static final char[] b = new char[64];

    private m_2() {
    }
}

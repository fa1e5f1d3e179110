/*
 * Shows a prefix of the held text as a CharSequence. length() and getLength() both report the
 * subclass's visibleLength(), while charAt and getChars read the held text directly. toString
 * copies through subSequence, which fills a new array by way of getChars, so text must be set
 * before any read.
 */
package app.focus;

import android.text.GetChars;
import android.text.TextUtils;

/**
 * A reusable text holder that spannable builders copy through getChars: it shows the first
 * visibleLength() characters of text. Subclasses (EllipsizingText) shorten it.
 */
public abstract class TextBuffer implements CharSequence, GetChars {

    public static final char[] DEFAULT_FIRST_CHARS = new char[0];
    public static final char[] DEFAULT_SECOND_CHARS = new char[0];

    public CharSequence text;
    public char[] firstChars;
    public char[] secondChars;

    public TextBuffer() {
    }

    public abstract int visibleLength();

    public final int getLength() {
        return visibleLength();
    }

    @Override
    public int length() {
        return visibleLength();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // end must not be less than start; for example, subSequence(2, 5) copies three characters.
        char[] chars = new char[end - start];
        getChars(start, end, chars, 0);
        return new String(chars);
    }

    @Override
    public void getChars(int start, int end, char[] dest, int destStart) {
        // TextUtils.getChars calls the source's own getChars when it implements GetChars, so the
        // copy is done in bulk.
        TextUtils.getChars(text, start, end, dest, destStart);
    }

    @Override
    public String toString() {
        return subSequence(0, length()).toString();
    }
}

package app.strings;

import kotlin.text.StringsKt;

/**
 * The string helpers RuleRepository uses, as in Kotlin's kotlin.text: trim drops leading and
 * trailing whitespace, isBlank is true for an empty or all-whitespace text, contains is
 * case-sensitive.
 */
public final class StringFunctions {
    private StringFunctions() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}

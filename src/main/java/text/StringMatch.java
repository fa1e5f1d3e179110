package text;

/**
 * The two tests of the notification filter rules (FilterSettings). A rule word made of a single
 * character (TextUtilsKt.indexWords marks it so) is looked for anywhere in the text (contains);
 * any other word has to stand in the text as a whole word (matches). Both ignore case, and a null
 * text matches nothing.
 */
public final class StringMatch {
    private StringMatch() {
    }

    public static boolean contains(String text, String rule) {
        return text != null && text.toLowerCase().contains(rule.toLowerCase());
    }

    public static boolean matches(String text, String rule) {
        if (text == null || rule.isEmpty()) {
            return false;
        }
        String haystack = text.toLowerCase();
        String word = rule.toLowerCase();
        int from = 0;
        int index;
        while ((index = haystack.indexOf(word, from)) >= 0) {
            int end = index + word.length();
            boolean startsWord = index == 0 || !Character.isLetterOrDigit(haystack.charAt(index - 1));
            boolean endsWord = end == haystack.length() || !Character.isLetterOrDigit(haystack.charAt(end));
            if (startsWord && endsWord) {
                return true;
            }
            from = index + 1;
        }
        return false;
    }
}

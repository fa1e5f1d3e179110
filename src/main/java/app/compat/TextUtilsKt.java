/*
 * Text and view helpers shared across screens. normalizeSearchKey and indexWords run the same
 * steps: NFD decomposition, removal of combining marks, root-locale lowercasing, then
 * trimPunctuation on both ends. indexWords goes on to split the result on whitespace into a word
 * map it can reuse. The view helpers move views between parents and set padding and compound
 * drawables. The toast helpers wrap their work in a task and hand it to
 * AppHelpers.runOnMainThread. The last four methods forward unchanged.
 */
package app.compat;

import N6.w_2;

import kotlin.collections.EmptyList;

import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.home.HomeTaskBlock;
import app.view3.ViewHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class TextUtilsKt {
    /**
     * When z is true the text round-trips through the bytes of Charsets.UTF_8. Characters that charset
     * cannot encode come back replaced. When z is false str is returned as is.
     */
    public static final String reencodeString(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (z) {
            Charset charset = Charsets.UTF_8;
            // For example, a lone surrogate char cannot be encoded and comes back as '?'.
            byte[] bytes = str.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            str = new String(bytes, charset);
        }
        return str;
    }

    public static final Context contextOf(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "<this>");
        Context context = viewHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return context;
    }

    public static final float getTextCenterY(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        int lineTop = textView.getLayout().getLineTop(0);
        // Midpoint of the first line's top and bottom in layout coordinates: top 10 and bottom 50
        // give 20 + 10 = 30. The view must already be laid out, since getLayout is dereferenced.
        return (textView.getLayout().getLineBottom(0) - lineTop) / 2.0f + lineTop;
    }

    public static final String firstCodePoint(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        int length = str.length();
        if (length == 0) {
            return "";
        }
        // codePointAt reads a whole surrogate pair, so the result is two chars long for a
        // character such as an emoji.
        char[] chars = Character.toChars(str.codePointAt(0));
        Intrinsics.checkNotNull(chars);
        return new String(chars);
    }

    public static final int charSum(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        int i = 0;
        for (int i2 = 0; i2 < str.length(); i2++) {
            // Adds UTF-16 char values, so "ab" gives 97 + 98 = 195; the int sum wraps on overflow.
            i += str.charAt(i2);
        }
        return i;
    }

    public static final void wrapViewInGroup(View view, ViewGroup viewGroup) {
        String str = "<this>";
        Intrinsics.checkNotNullParameter(viewGroup, str);
        if (view != null) {
            // A null view, or one with no parent, leaves everything unchanged.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                int indexOfChild = parent.indexOfChild(view);
                // The view must leave its parent before it can be added to viewGroup. viewGroup
                // reuses the view's index and layout params so it takes the same slot, and
                // viewGroup must not already have a parent.
                parent.removeViewAt(indexOfChild);
                parent.addView(viewGroup, indexOfChild, view.getLayoutParams());
                viewGroup.addView(view);
                // A layout request made during the group's own layout pass is posted to run after
                // that pass instead of being issued at once.
                if (viewGroup.isInLayout()) {
                    viewGroup.post(viewGroup::requestLayout);
                } else {
                    viewGroup.requestLayout();
                }
            }
        }
    }

    /**
     * Walks down chains of single-child ViewGroups and returns the first positive minimum height
     * among those children, ignoring the starting view's own. A frame holding a linear layout
     * holding a text view with minHeight 48 gives 48. A non-group, or a group with zero or several
     * children, ends the walk with 0.
     */
    public static final int minContentHeight(View view) {
        int i = 0;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() == 1) {
                view = viewGroup.getChildAt(0);
                i = view.getMinimumHeight();
                if (i <= 0) {
                    return minContentHeight(view);
                }
                return i;
            }
        }
        return i;
    }

    public static final void setStartDrawable(TextView textView, Drawable drawable) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        Intrinsics.checkNotNullExpressionValue(compoundDrawables, "getCompoundDrawables(...)");
        // Only the start slot changes: getCompoundDrawables returns left, top, right and bottom,
        // and indexes 1 to 3 are passed back. The new drawable needs its bounds already set,
        // because setCompoundDrawables does not set them.
        textView.setCompoundDrawables(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    public static final void setPaddingRight(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), i, view.getPaddingBottom());
    }

    public static final void setPaddingTop(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setPadding(view.getPaddingLeft(), i, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static final String normalizeSearchKey(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // NFD splits an accented letter into a base letter plus combining marks, which \p{M} then
        // removes, so "Café" becomes "Cafe".
        String normalize = Normalizer.normalize(str, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(normalize, "normalize(...)");
        Pattern compile = Pattern.compile("\\p{M}");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        normalize = compile.matcher(normalize).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(normalize, "replaceAll(...)");
        // Locale.ROOT makes the lowercasing independent of the device locale, for example no
        // Turkish dotless i.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerCase = normalize.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return trimPunctuation(lowerCase);
    }

    public static final String normalizeOrEmpty(String str) {
        if (str != null) {
            str = normalizeSearchKey(str);
        } else {
            str = null;
        }
        return str == null ? "" : str;
    }

    // Maps each word of the normalized text to whether its first code point is a single char.
    public static final TreeMap indexWords(String str, Map map) {
        List list;
        String normalize = Normalizer.normalize(str, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(normalize, "normalize(...)");
        Pattern compile = Pattern.compile("\\p{M}");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        normalize = compile.matcher(normalize).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(normalize, "replaceAll(...)");
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerCase = normalize.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String trimmed = trimPunctuation(lowerCase);
        // Blank text gives an empty list, and with it a null result below, even when map was
        // passed in.
        if (StringsKt.isBlank(trimmed)) {
            list = EmptyList.INSTANCE;
        } else {
            int i2 = 0;
            compile = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Matcher matcher = compile.matcher(trimmed);
            // Each match ends one word, and the text after its whitespace run starts the next. The
            // piece after the last run is added after the loop, so "ana  bo" gives ["ana", "bo"].
            if (matcher.find()) {
                List arrayList = new ArrayList(10);
                do {
                    arrayList.add(trimmed.subSequence(i2, matcher.start()).toString());
                    i2 = matcher.end();
                } while (matcher.find());
                arrayList.add(trimmed.subSequence(i2, trimmed.length()).toString());
                list = arrayList;
            } else {
                list = NapHelpers.singletonListOf(trimmed.toString());
            }
        }
        TreeMap treeMap = null;
        if (!list.isEmpty()) {
            // A TreeMap passed in is cleared and refilled, so its old entries are lost; any other
            // map is ignored and a fresh TreeMap is built.
            if (map instanceof TreeMap) {
                treeMap = (TreeMap) map;
            }
            if (treeMap != null) {
                treeMap.clear();
            } else {
                treeMap = new TreeMap(new w_2(8));
            }
            for (String word : (List<String>) list) {
                // Empty pieces are skipped, and a repeated word keeps its first entry.
                if (AppUtilsKt.isNotNullOrBlank(word) && !treeMap.containsKey(word)) {
                    Intrinsics.checkNotNullParameter(word, "<this>");
                    // The value is true only when the whole word is a single code point. "a" gives
                    // 1 == 1 and true, "ab" gives 2 against 1 and false, and a lone emoji gives 2
                    // == 2 and true.
                    treeMap.put(word, Boolean.valueOf(word.length() == firstCodePoint(word).length()));
                }
            }
        }
        return treeMap;
    }

    public static final void showToast(Context context, int i, int i2) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // i is the string resource and i2 the Toast duration; showLongToast passes 1 (LENGTH_LONG)
        // and showShortToast 0 (LENGTH_SHORT).
        AppHelpers.runOnMainThread(new ToastLambda(context, i, i2, 0));
    }

    public static final void showLongToast(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        showToast(context, i, 1);
    }

    public static final void showShortToast(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        showToast(context, i, 0);
    }

    public static final void showFormattedToast(Context context, String... strArr) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The task gets its own copy of the array, so later writes by the caller to strArr do not
        // reach it.
        String[] formatArgs = Arrays.copyOf(strArr, strArr.length);
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        AppHelpers.runOnMainThread(new HomeTaskBlock(context, 3, formatArgs));
    }

    // Trims leading and trailing code points whose chars all match ViewHelper.isWhitespace.
    public static final String trimPunctuation(String str) {
        int length = str.length();
        int i = 0;
        boolean foundStart = false;
        outer:
        while (i < length) {
            if (!foundStart) {
                // First phase: skip code points from the front while every char in them matches
                // isWhitespace. The first one that fails sets foundStart, and the loop check then
                // starts the second phase.
                char[] chars = Character.toChars(str.codePointAt(i));
                Intrinsics.checkNotNull(chars);
                for (char c : chars) {
                    if (!ViewHelper.isWhitespace(c)) {
                        foundStart = true;
                        continue outer;
                    }
                }
                i = str.offsetByCodePoints(i, 1);
                continue;
            }
            // Second phase: step back one code point from the end, with a surrogate pair counting
            // as one, until a code point fails the test. The code point at i already failed, so
            // length never moves past i.
            int lastIndex = str.offsetByCodePoints(length, -1);
            char[] chars = Character.toChars(str.codePointAt(lastIndex));
            Intrinsics.checkNotNull(chars);
            for (char c : chars) {
                if (!ViewHelper.isWhitespace(c)) {
                    break outer;
                }
            }
            length = lastIndex;
        }
        // If every code point matched, i reached length and the result is empty.
        String substring = str.substring(i, length);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return substring;
    }

    // The names other callers use for the helpers above (the same jobs): clean = reencodeString,
    // normalizeSpaces = trimPunctuation (the trim of the search-index path), prefixOf =
    // firstCodePoint (a text's initial), getContext = contextOf.
    public static final String clean(String str, boolean z) {
        return reencodeString(str, z);
    }

    public static final String normalizeSpaces(String str) {
        return trimPunctuation(str);
    }

    public static final String prefixOf(String str) {
        return firstCodePoint(str);
    }

    public static final Context getContext(RecyclerView.ViewHolder viewHolder) {
        return contextOf(viewHolder);
    }
}

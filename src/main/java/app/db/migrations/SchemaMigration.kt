/*
 * Applies one migration step to a DynamicRealmObject; the constructor fixes version, and each call
 * to c runs only the branch that version selects, so each step needs its own instance. Every
 * branch reads values from the object through its one-letter methods. It derives defaults, counts,
 * normalized search text or icon ids from them, and hands each result with a field name to other
 * one-letter methods on the same object. The class keeps no state besides version. Versions 0 to
 * 21 each have a branch, and any other value runs the same code as 21.
 */
package app.db.migrations

import app.compat.TextUtilsKt.charSum
import app.compat.TextUtilsKt.firstCodePoint
import app.compat.TextUtilsKt.reencodeString
import app.compat.TextUtilsKt.trimPunctuation
import callbacks.ObjectCallback
import io.realm.internal.l_2
import io.realm.internal.m_2
import io.realm.RealmList as k0_2
import io.realm.DynamicRealmObject as p_2
import io.realm.RealmObjectSchema.Function as w0_2
import app.logging.Logger2
import app.resources.StringResources
import java.text.Normalizer
import java.util.Locale

class SchemaMigration(@JvmField val version: Int) : w0_2, l_2, m_2, ObjectCallback {

    override fun c(realm: p_2) {
        // realm.apply makes the object the receiver, so the unqualified one-letter calls in every
        // branch go to that object.
        when (version) {
            0 -> {
                realm.apply {
                    // badgeType is 2 when D(isHome) holds, otherwise 1 when D(isPinned) holds,
                    // otherwise 0; isHome is checked first, so an object with both flags gets 2.
                    if (D("isHome")) {
                        M(2, "badgeType")
                    } else if (D("isPinned")) {
                        M(1, "badgeType")
                    } else {
                        M(0, "badgeType")
                    }
                }
            }
            1 -> {
                realm.apply {
                    // Passes the inverse of the current showActiveNapsNotification value under the
                    // same name, so true becomes false; the cast throws if C returns null or a
                    // non-Boolean.
                    M(!(C("showActiveNapsNotification") as Boolean), "showActiveNapsNotification")
                    // The vibration flag gets a constant true, whatever the object held before.
                    M(true, "cancelDismissedNotificationsVibration")
                }
            }
            2 -> {
                realm.apply {
                    // M receives the current maxSeqNum value under the name minSeqNum, and
                    // likewise for the post time, so each minimum starts out equal to its maximum.
                    M(C("maxSeqNum"), "minSeqNum")
                    M(C("maxPostTime"), "minPostTime")
                }
            }
            3 -> {
                realm.apply {
                    // nameBasic comes from name, falling back to packageName and then to an empty
                    // string. NFD splits accented letters into a base letter plus a combining
                    // mark, the \p{M} regex drops those marks, and Locale.ROOT lowercasing avoids
                    // locale-specific case rules before trimPunctuation runs. For example, "Café
                    // Ñ" becomes "Cafe N" after mark removal and "cafe n" after lowercasing.
                    T(
                        "nameBasic",
                        Normalizer.normalize(
                            J("name") ?: J("packageName") ?: "",
                            Normalizer.Form.NFD
                        ).replace("\\p{M}".toRegex(), "")
                            .lowercase(Locale.ROOT)
                            .let { trimPunctuation(it) }
                    )
                }
            }
            4 -> {
                realm.apply {
                    // Passes r() of the natifications list as lastNatification; when r returns
                    // null, S is not called.
                    F("natifications").r()?.let { S("lastNatification", it) }
                }
            }
            5 -> {
                realm.apply {
                    // -9223372036854775807 is Long.MIN_VALUE + 1, one above the Long.MIN_VALUE
                    // that other branches use for sequence bounds.
                    Q(-9223372036854775807L, "updateSeqNum")
                }
            }
            6 -> {
                realm.apply {
                    O(1, "textMode")
                }
            }
            7 -> {
                realm.apply {
                    // The cast is to a nullable type, so a null lookup result passes through; a
                    // non-null result of another type throws ClassCastException. A missing feed or
                    // items list makes the fold below yield null, so sbnaCount falls back to 0.
                    val feed = StringResources.firstOrNull(
                        K("FeedItemList", "feed")
                    ) as p_2?
                    val items = feed?.F("items")
                    // Sums a contribution per item. A snooze item counts 1 if it has a snoozeSbna.
                    // Otherwise a type 0 item counts its group_sbnas size, a type 1 item counts 1
                    // only when both nap_sbna and nap_sbnaFeed are present, and other types count
                    // 0. For example, a snooze item with a snoozeSbna, a type 0 item with 3
                    // group_sbnas and a type 1 item lacking nap_sbnaFeed give 1 + 3 + 0 = 4.
                    M(items?.fold(0) { acc, item ->
                        item.run {
                            acc + when {
                                // isSnooze is checked before type, so a snooze item's type is
                                // never read.
                                D("isSnooze") -> {
                                    if (H("snoozeSbna") == null) 0 else 1
                                }
                                else -> when (G("type").toInt()) {
                                    0 -> F("group_sbnas").size
                                    1 -> {
                                        val napSbna = H("nap_sbna")
                                        val napSbnaFeed = H("nap_sbnaFeed")
                                        if (napSbna == null || napSbnaFeed == null) 0 else 1
                                    }
                                    else -> 0
                                }
                            }
                        }
                    } ?: 0, "sbnaCount")
                    // updatedAt gets the wall-clock time in milliseconds at the moment this step
                    // runs.
                    M(System.currentTimeMillis(), "updatedAt")
                }
            }
            8 -> {
                realm.apply {
                    // R on iconId runs before any id is inspected; objects that match no branch
                    // below get no further calls.
                    R("iconId")
                    val id = G("id")
                    // Conditions are tried in order, so ids -2, 0, 1 and 2 are decided by id alone
                    // and never reach the type check; any other id with type 1 gets -3.
                    when {
                        id == -2L -> M(-2, "iconId")
                        id == 0L -> M(0, "iconId")
                        id == 1L -> M(1, "iconId")
                        id == 2L -> {
                            // Id 2 gets iconId 2 and the name "Inbox" only when its name is
                            // "Home", its filter exists with napplicationMode 1, and that filter's
                            // napplications pass the package check below. If any check fails, the
                            // object gets no M call for either iconId or name.
                            J("name").let { name ->
                                if (name == "Home") {
                                    (H("filter")?.run {
                                        if (G("napplicationMode").toInt() == 1) {
                                            F("napplications")
                                        } else null
                                    })?.let { napplications ->
                                        if (napplications.size == 2
                                            && napplications.any { it.J("packageName") == "android" }
                                            && napplications.any { it.J("packageName") == "com.android.systemui" }
                                        ) {
                                            M(2, "iconId")
                                            M("Inbox", "name")
                                        }
                                    }
                                }
                            }
                        }
                        G("type").toInt() == 1 -> M(-3, "iconId")
                    }
                }
            }
            9 -> {
                realm.apply {
                    // Unlike M, N is called with the field name first and the value second.
                    N("hideActiveNapsNotification", true)
                }
            }
            10 -> {
                realm.apply {
                    O(0, "filterMode")
                    O(0, "filterNapplicationCount")
                }
            }
            11 -> {
                realm.apply {
                    // The !! throws NullPointerException when J returns null for packageName, and
                    // that exception propagates out of c instead of passing any packageNameValue.
                    O(charSum(J("packageName")!!), "packageNameValue")
                }
            }
            12 -> {
                realm.apply {
                    // isSnooze is read once up front and decides postSbna for both types; types
                    // other than 0 and 1 get none of the calls below.
                    val isSnooze = D("isSnooze")
                    when (G("type").toInt()) {
                        0 -> {
                            val group_sbnas = F("group_sbnas")
                            run {
                                // first comes from r() and last from s(false) of group_sbnas. A
                                // snooze item takes its snoozeSbna as postSbna, and any other item
                                // takes last.
                                val first = group_sbnas.r()
                                val last = group_sbnas.s(false)
                                when {
                                    isSnooze ->
                                        S("postSbna", H("snoozeSbna"))
                                    else ->
                                        S("postSbna", last)
                                }
                                // The two bounds are derived independently, so if only one of
                                // first and last is null, one bound is Long.MIN_VALUE while the
                                // other holds a real seqNum.
                                Q(first?.G("seqNum") ?: Long.MIN_VALUE, "group_minSeqNum")
                                Q(last?.G("seqNum") ?: Long.MIN_VALUE, "group_maxSeqNum")
                            }
                        }
                        1 -> {
                            run {
                                when {
                                    isSnooze ->
                                        S("postSbna", H("snoozeSbna"))
                                    else ->
                                        S("postSbna", H("nap_sbna"))
                                }
                                // Type 1 items get Long.MIN_VALUE for both group bounds without
                                // any group_sbnas lookup.
                                Q(Long.MIN_VALUE, "group_minSeqNum")
                                Q(Long.MIN_VALUE, "group_maxSeqNum")
                            }
                        }
                    }
                }
            }
            13 -> {
                realm.apply {
                    // Every object gets the same starting values: page id -1 and Long.MIN_VALUE
                    // for both loadSbna sequence bounds.
                    M(-1L, "loadSbnaPageId")
                    M(Long.MIN_VALUE, "loadSbnaMinSeqNum")
                    M(Long.MIN_VALUE, "loadSbnaMaxSeqNum")
                }
            }
            14 -> {
                realm.apply {
                    // Each object receives its own newly created empty RealmList for dayStats, so
                    // no list instance is shared between objects.
                    P("dayStats", k0_2<p_2>())
                    Q(Long.MIN_VALUE, "dayStatMaxSbnaSeqNum")
                    Q(-1L, "dayStatMaxSbnaId")
                }
            }
            15 -> {
                realm.apply {
                    // return@run leaves this run block, so the loop stops after the first attempt
                    // that gets through to storing its results.
                    run {
                        // Builds the search fields one way after another; the first way that succeeds is saved
                        for (i in 0..2) {
                            // The attempts differ only in how each field is cleaned: 0 trims
                            // whitespace, 1 applies trimPunctuation instead, and 2 trims and then
                            // applies reencodeString with true. Splitting and accumulation are the
                            // same in all three.
                            try {
                                // Both accumulators start empty on every attempt, so text gathered
                                // by a failed attempt never carries into the next one.
                                var firstSymbolsText = ""
                                var uniqueWordsText = ""
                                when (i) {
                                    0 -> {
                                        // uniqueWords is shared across all six fields of one
                                        // attempt, so a word is kept only at its first appearance
                                        // in the fixed order text, title, subText, infoText,
                                        // summaryText, bigText. Null fields are skipped.
                                        hashSetOf<String>().let { uniqueWords ->
                                            sequenceOf(
                                                J("text"),
                                                J("title"),
                                                J("subText"),
                                                J("infoText"),
                                                J("summaryText"),
                                                J("bigText")
                                            ).forEach {
                                                it?.let {
                                                    // Mark stripping after NFD and Locale.ROOT
                                                    // lowercasing make accented and plain spellings such
                                                    // as "Résumé" and "resume" yield the same word.
                                                    Normalizer.normalize(it, Normalizer.Form.NFD)
                                                        .replace("\\p{M}".toRegex(), "")
                                                        .lowercase(Locale.ROOT)
                                                        .trim()
                                                        .let {
                                                            when {
                                                                // Blank text maps to an empty list, which takeUnless
                                                                // turns into null. The field then contributes
                                                                // nothing, and first() below is never called on an
                                                                // empty list.
                                                                it.isBlank() ->
                                                                    emptyList<String>()
                                                                else ->
                                                                    it.split("\\s+".toRegex())
                                                            }
                                                        }
                                                        .takeUnless { it.isEmpty() }
                                                        ?.apply {
                                                            // Only the first word of each field feeds
                                                            // firstSymbolsText, and firstCodePoint's result is
                                                            // appended only if firstSymbolsText does not already
                                                            // contain it.
                                                            firstCodePoint(first()).let {
                                                                if (!firstSymbolsText.contains(it)) {
                                                                    firstSymbolsText += it
                                                                }
                                                            }
                                                            // Each new word is appended with a trailing space,
                                                            // so the text ends in a space. For example, text
                                                            // "Hello world" and title "hello Bob" give "hello
                                                            // world bob ", and title's first word adds nothing
                                                            // to firstSymbolsText because "hello" already
                                                            // supplied its symbol from text.
                                                            forEach {
                                                                when {
                                                                    uniqueWords.add(it) ->
                                                                        uniqueWordsText += "$it "
                                                                }
                                                            }
                                                        }
                                                }
                                            }
                                        }
                                    }
                                    1 -> {
                                        hashSetOf<String>().let { uniqueWords ->
                                            sequenceOf(
                                                J("text"),
                                                J("title"),
                                                J("subText"),
                                                J("infoText"),
                                                J("summaryText"),
                                                J("bigText")
                                            ).forEach {
                                                it?.let {
                                                    // Same pipeline as attempt 0, except that
                                                    // trimPunctuation stands in for the whitespace trim.
                                                    Normalizer.normalize(it, Normalizer.Form.NFD)
                                                        .replace("\\p{M}".toRegex(), "")
                                                        .lowercase(Locale.ROOT)
                                                        .let { trimPunctuation(it) }
                                                        .let {
                                                            when {
                                                                it.isBlank() ->
                                                                    emptyList<String>()
                                                                else ->
                                                                    it.split("\\s+".toRegex())
                                                            }
                                                        }
                                                        .takeUnless { it.isEmpty() }
                                                        ?.apply {
                                                            firstCodePoint(first()).let {
                                                                if (!firstSymbolsText.contains(it)) {
                                                                    firstSymbolsText += it
                                                                }
                                                            }
                                                            forEach {
                                                                when {
                                                                    uniqueWords.add(it) ->
                                                                        uniqueWordsText += "$it "
                                                                }
                                                            }
                                                        }
                                                }
                                            }
                                        }
                                    }
                                    2 -> {
                                        hashSetOf<String>().let { uniqueWords ->
                                            sequenceOf(
                                                J("text"),
                                                J("title"),
                                                J("subText"),
                                                J("infoText"),
                                                J("summaryText"),
                                                J("bigText")
                                            ).forEach {
                                                it?.let {
                                                    Normalizer.normalize(it, Normalizer.Form.NFD)
                                                        .replace("\\p{M}".toRegex(), "")
                                                        .lowercase(Locale.ROOT)
                                                        .run {
                                                            // Trims first, then runs the result through
                                                            // reencodeString with true before it is split.
                                                            reencodeString(trim(), true)
                                                        }
                                                        .let {
                                                            when {
                                                                it.isBlank() ->
                                                                    emptyList<String>()
                                                                else ->
                                                                    it.split("\\s+".toRegex())
                                                            }
                                                        }
                                                        .takeUnless { it.isEmpty() }
                                                        ?.apply {
                                                            firstCodePoint(first()).let {
                                                                if (!firstSymbolsText.contains(it)) {
                                                                    firstSymbolsText += it
                                                                }
                                                            }
                                                            forEach {
                                                                when {
                                                                    uniqueWords.add(it) ->
                                                                        uniqueWordsText += "$it "
                                                                }
                                                            }
                                                        }
                                                }
                                            }
                                        }
                                    }
                                    else ->
                                        return@run
                                }
                                // Attempt 2 passes both accumulated strings through reencodeString
                                // once more before handing them to T; attempts 0 and 1 hand them
                                // over as built.
                                if (i == 2) {
                                    T("search_firstSymbolsText", reencodeString(firstSymbolsText, true))
                                    T("search_uniqueWordsText", reencodeString(uniqueWordsText, true))
                                } else {
                                    T("search_firstSymbolsText", firstSymbolsText)
                                    T("search_uniqueWordsText", uniqueWordsText)
                                }
                                return@run
                            } catch (e: IllegalArgumentException) {
                                // An IllegalArgumentException in attempt 0 or 1 is swallowed so
                                // the next attempt runs. One in attempt 2 goes to Logger2.v, and
                                // the loop then ends with no further T calls.
                                if (i == 2) {
                                    Logger2.v(3, e, null, 4)
                                }
                            }
                        }
                    }
                }
            }
            16 -> {
                realm.apply {
                    // An orderType of 0 is replaced by 1; any other orderType leads to v()
                    // instead.
                    if (G("orderType").toInt() == 0) {
                        O(1, "orderType")
                    } else {
                        v()
                    }
                }
            }
            17 -> {
                realm.apply {
                    // The three update sequence fields each get -1 here, whereas branch 5 used a
                    // value one above Long.MIN_VALUE for updateSeqNum.
                    M(-1, "loadStartUpdateSeqNum")
                    M(-1, "loadEndUpdateSeqNum")
                    M(-1, "updateSeqNum")
                }
            }
            18 -> {
                realm.apply {
                    Q(-1L, "nap_parentNapSchedulerId")
                    Q(-1L, "nap_parentFeedId")
                }
            }
            19 -> {
                realm.apply {
                    M(true, "throttleNotifications")
                }
            }
            20 -> {
                realm.apply {
                    M(-1, "cleanupSbnaDayCount")
                }
            }
            21 -> {
                realm.apply {
                    // A non-null parentSbna is wrapped in a new one-element RealmList passed as
                    // parentSbnas. A null parentSbna leads to no call, so the object gets no
                    // parentSbnas value from this step.
                    when (val parentSbna = H("parentSbna")) {
                        null -> {
                        }
                        else -> P(
                            "parentSbnas",
                            k0_2<p_2>().apply { add(parentSbna) }
                        )
                    }
                }
            }
            else -> {
                // Any version not matched above, including negative values and those above 21,
                // runs the same parentSbna-to-parentSbnas step as 21.
                realm.apply {
                    when (val parentSbna = H("parentSbna")) {
                        null -> {
                        }
                        else -> P(
                            "parentSbnas",
                            k0_2<p_2>().apply { add(parentSbna) }
                        )
                    }
                }
            }
        }
    }

}

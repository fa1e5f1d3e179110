/*
 * Holds one group's notification filter and decides whether a notification passes it. update
 * copies the group's application keys and titles, two mode flags and the indexed description words
 * into the fields. matches then checks the episode title against the label set and the authors
 * against the word rules. matchesInstalled runs the same rules over a NotificationInfo's text
 * fields and app label. matches and update lock the instance, so a check through matches never
 * sees a half-rebuilt filter; the other match methods take no lock when called directly.
 */
package app.settings;

import app.component.NotificationInfo;

import app.compat.TextUtilsKt;

import app.episodes.AppGroup;
import app.episodes.Episode;
import app.episodes.Notification2;
import app.episodes.Podcast;

import kotlin.Lazy;

import kotlin.collections.EmptyList;

import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import text.StringMatch;

import kotlin.collections.CollectionsKt;

import app.helpers2.NapHelpers;

public final class FilterSettings implements Parcelable {
    public static final FilterSettingsCreator CREATOR = new FilterSettingsCreator();
    /**
     * Set by update when the group's app count is zero; it decides what a label hit means in
     * matchesLabel.
     */
    public boolean exclusive;
    public Long[] ids;
    /**
     * Application titles, or null when the group lists no applications; repeated titles collapse
     * to one entry.
     */
    public HashSet labels;
    public boolean hasRules;
    /**
     * True when the group's position is 0; it flips the results of matchesRules and
     * matchesInstalled.
     */
    public boolean inverted;
    /**
     * Rule text mapped to a Boolean: true selects StringMatch.contains and false selects
     * StringMatch.matches for the author and NotificationInfo tests, while the podcast author
     * always uses matches.
     */
    public TreeMap rules;
    /**
     * createdAt of the last group applied, or null before the first update; update compares only
     * this value to decide whether to rebuild.
     */
    public Long lastModified;

    public final synchronized boolean matches(Notification2 notification) {
        Episode episode;
        episode = notification.getSettings();
        String title = episode != null ? episode.getTitle() : null;
        // A missing episode or title counts as an empty title, and the rules are checked only when
        // the label test passes.
        return this.matchesLabel(title == null ? "" : title) && this.matchesRules(notification);
    }

    // With labels set, a listed title passes only in exclusive mode, an unlisted one only otherwise
    public final boolean matchesLabel(String title) {
        HashSet labelSet = this.labels;
        // With no labels the result is simply !exclusive. Example with labels {"A"}: exclusive
        // true gives true for "A" and false for "B", and exclusive false gives the reverse.
        return labelSet != null && !labelSet.isEmpty() ? (labelSet.contains((Object) title) ? exclusive : !exclusive) : !exclusive;
    }

    // Fails as soon as one rule matches neither the author nor the schedule
    public final boolean matchesRules(Notification2 notification) {
        TreeMap rulesMap = this.rules;
        if (rulesMap == null || rulesMap.isEmpty()) {
            // With no rules nothing can fail, so the result is !inverted.
            return !inverted;
        }
        Episode episode = notification.getSettings();
        String author = episode != null ? episode.getAuthor() : null;
        if (author == null) {
            author = "";
        }
        Podcast podcast = notification.getSchedule();
        // A rule is satisfied when the episode author passes the test chosen by the rule's
        // Boolean, or when the podcast author passes StringMatch.matches. A satisfied rule moves
        // the loop on to the next rule.
        for (Map.Entry entry : (Set<Map.Entry>) rulesMap.entrySet()) {
            String rule = (String) entry.getKey();
            boolean contains = (Boolean) entry.getValue();
            boolean podcastMatches = false;
            if (contains) {
                if (StringMatch.contains(author, rule)) {
                    continue;
                }
                if (podcast != null) {
                    String podcastAuthor = podcast.getAuthor();
                    if (podcastAuthor != null) {
                        podcastMatches = StringMatch.matches(podcastAuthor, rule);
                    }
                }
                if (podcastMatches) {
                    continue;
                }
            } else {
                if (StringMatch.matches(author, rule)) {
                    continue;
                }
                if (podcast != null) {
                    String podcastKey = podcast.getAuthor();
                    if (podcastKey != null) {
                        podcastMatches = StringMatch.matches(podcastKey, rule);
                    }
                }
                if (podcastMatches) {
                    continue;
                }
            }
            // Example with inverted false and rules "a" and "b": if only "a" is satisfied, this
            // returns true; if both are satisfied, the loop ends and the method returns false.
            return !inverted;
        }
        return inverted;
    }

    /**
     * Follows the same outcome rule as matchesRules, but over a NotificationInfo. No rules gives
     * !inverted, any rule found in none of the fields gives !inverted, and all rules found gives
     * inverted.
     */
    public final boolean matchesInstalled(PackageManager packageManager, NotificationInfo info) {
        TreeMap rulesMap;

        rulesMap = this.rules;
        if (rulesMap != null) {
            if (!rulesMap.isEmpty()) {
                Iterator iterator = rulesMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) iterator.next();
                    String rule = entry.getKey();
                    boolean contains = entry.getValue().booleanValue();
                    // The six text fields are held as Lazy values. The && chain stops at the first
                    // field that matches, so later values are fetched only when earlier ones miss,
                    // and the app label is looked up last.
                    Lazy lazyValue = (Lazy) info.category;
                    Lazy lazyValue2 = (Lazy) info.extras;
                    Lazy lazyValue3 = (Lazy) info.tickerText;
                    Lazy lazyValue4 = (Lazy) info.contentInfo;
                    Lazy lazyValue5 = (Lazy) info.contentText;
                    Lazy lazyValue6 = (Lazy) info.contentTitle;
                    if (contains) {
                        if (!StringMatch.contains((String) lazyValue6.getValue(), rule) && !StringMatch.contains((String) lazyValue5.getValue(), rule) && !StringMatch.contains((String) lazyValue4.getValue(), rule) && !StringMatch.contains((String) lazyValue3.getValue(), rule) && !StringMatch.contains((String) lazyValue2.getValue(), rule) && !StringMatch.contains((String) lazyValue.getValue(), rule) && !StringMatch.contains(info.getAppLabel(packageManager), rule)) {
                            return !inverted;
                        }
                        continue;
                    }
                    if (!StringMatch.matches((String) lazyValue6.getValue(), rule) && !StringMatch.matches((String) lazyValue5.getValue(), rule) && !StringMatch.matches((String) lazyValue4.getValue(), rule) && !StringMatch.matches((String) lazyValue3.getValue(), rule) && !StringMatch.matches((String) lazyValue2.getValue(), rule) && !StringMatch.matches((String) lazyValue.getValue(), rule) && !StringMatch.matches(info.getAppLabel(packageManager), rule)) {
                        return !inverted;
                    }
                }
                return inverted;
            }
        }
        return !inverted;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    // Rebuilds the filter only when the group changed since the last update
    public final synchronized void update(AppGroup group) {
        long createdAt = group.getCreatedAt();
        Long previous = this.lastModified;
        // Example: a lastModified of 100 and a group createdAt of 100 leave every field unchanged,
        // while a createdAt of 101 or a null lastModified rebuilds all of them.
        if (previous == null || previous.longValue() != createdAt) {
            this.lastModified = createdAt;

            exclusive = group.getAppCount() == 0;

            RealmList applicationsOrThrow = group.getApplicationsOrThrow();

            TreeMap words = null;
            Long[] ids;
            HashSet labels;

            if (!applicationsOrThrow.isEmpty()) {
                ids = new Long[group.getApplicationsOrThrow().size()];
                labels = this.labels;
                if (labels != null) {
                    labels.clear();
                } else {
                    labels = new HashSet();
                }

                int i = 0;
                for (Episode item : (Iterable<Episode>) applicationsOrThrow) {
                    ids[i] = item.getKey();
                    labels.add(item.getTitle());
                    i++;
                }
            } else {
                ids = null;
                labels = null;
            }

            this.ids = ids;
            this.labels = labels;

            int position = group.getPosition();
            boolean inverted = position == 0;

            this.inverted = inverted;

            String description = group.getDescription();
            if (description != null) {
                // The current rules map is passed to indexWords and its result replaces it. A null
                // description leaves rules null, which the match methods treat as no rules.
                words = TextUtilsKt.indexWords(description, this.rules);
            }
            this.rules = words;

            boolean hasRules;
            if (!(words == null || words.isEmpty())) {
                hasRules = true;
            } else {
                hasRules = false;
            }

            this.hasRules = hasRules;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order (exclusive, ids, labels, hasRules, inverted, rules, lastModified) must
        // stay in step with FilterSettingsCreator.createFromParcel.
        parcel.writeInt(this.exclusive ? 1 : 0);
        parcel.writeArray(this.ids);
        HashSet multiset = (HashSet) this.labels;
        List f;
        if (multiset != null) {
            Intrinsics.checkNotNullParameter(multiset, "<this>");
            boolean z = multiset instanceof Collection;
            List list = EmptyList.INSTANCE;
            if (z) {
                Collection f2 = (Collection) multiset;
                int size = f2.size();
                if (size != 0) {
                    // Labels go out as a list: an empty set becomes an empty list, one label a
                    // singleton list, and more labels a copy in an ArrayList in HashSet iteration
                    // order.
                    list = size != 1 ? new ArrayList(f2) : NapHelpers.singletonListOf(multiset instanceof List ? ((List) multiset).get(0) : multiset.iterator().next());
                }
            } else {
                ArrayList f3 = z ? new ArrayList((Collection) multiset) : new ArrayList();
                CollectionsKt.toCollection(multiset, f3);
                int size2 = f3.size();
                if (size2 != 0) {
                    list = size2 != 1 ? f3 : NapHelpers.singletonListOf(f3.get(0));
                }
            }
            f = list;
        } else {
            f = null;
        }
        // A null list is written with a -1 length, which the reader turns back into null labels.
        parcel.writeStringList(f);
        parcel.writeInt(this.hasRules ? 1 : 0);
        parcel.writeInt(this.inverted ? 1 : 0);
        parcel.writeMap(this.rules);
        // writeValue tags the value with its type, so a null lastModified is written as a null
        // marker and read back as null.
        parcel.writeValue(this.lastModified);
    }
}

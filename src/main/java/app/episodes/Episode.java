package app.episodes;

import app.storage.Identifiable;
import io.realm.RealmObject;

public class Episode extends RealmObject implements Identifiable {

    public long id;

    public String packageName;
    public String name;
    public String summary;
    public String nameBasic;
    public String guid;
    public long publishedTime;
    public Long duration;
    public int packageNameValue;
    public boolean downloaded;
    public boolean installed;
    public boolean ignored;
    public ColorTheme lowerRank;
    public ColorTheme upperRank;

    @Override
    public final long getId() { return getKey(); }

    /**
     * Title, description and author start empty rather than null, but summary and guid stay null.
     * played starts true, so updateStarred accepts starring a new episode right away.
     */
    public Episode() {
        setKey(-1L);
        setTitle("");
        setDescription("");
        setAuthor("");
        setPlayed(true);
    }

    /**
     * Null when no rank theme is set, which keeps a missing rank apart from any real value.
     */
    public final Integer getUpperRankValue() {
        ColorTheme rank = getUpperRank();
        return rank != null ? Integer.valueOf(rank.getValue()) : null;
    }

    public final Integer getLowerRankValue() {
        ColorTheme rank = getLowerRank();
        return rank != null ? Integer.valueOf(rank.getValue()) : null;
    }

    public ColorTheme getUpperRank() {
        return upperRank;
    }

    public ColorTheme getLowerRank() {
        return lowerRank;
    }

    public String getGuid() {
        return guid;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isStarred() {
        return ignored;
    }

    public boolean isPlayed() {
        return installed;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public long getPublishedTime() {
        return publishedTime;
    }

    public String getDescription() {
        return name;
    }

    public String getAuthor() {
        return nameBasic;
    }

    public String getTitle() {
        return packageName;
    }

    public int getIndex() {
        return packageNameValue;
    }

    public Long getDuration() { return duration; }

    public void setKey(long key) { this.id = key; }

    public void setStarred(boolean starred) {
        this.ignored = starred;
    }

    public void setPlayed(boolean played) {
        this.installed = played;
    }

    public void setDescription(String description) {
        this.name = description;
    }

    public void setAuthor(String author) {
        this.nameBasic = author;
    }

    public void setTitle(String title) {
        this.packageName = title;
    }

    // Starring is only allowed once the episode is played.
    public final void updateStarred(boolean starred) {
        // Same state is a no-op. Unstarring is always applied, while starring is dropped while
        // unplayed.
        if (isStarred() == starred) {
            return;
        }
        if (starred && !isPlayed()) {
            return;
        }
        setStarred(starred);
    }

    public long getKey() { return id; }

    // The package name and the app label, as the notification callers name them.
    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return name;
    }

    // The package that SnoozeScheduler puts under the source package extra (read back by
    // NotificationUtils.getSourcePackage).
    public String getIdentifier() {
        return packageName;
    }
}

package app.episodes;

import app.storage.Identifiable;
import io.realm.RealmObject;

public class Episode extends RealmObject implements Identifiable {

    public long key;

    public String title;
    public String description;
    public String summary;
    public String author;
    public String guid;
    public long publishedTime;
    public Long duration;
    public int index;
    public boolean downloaded;
    public boolean played;
    public boolean starred;
    public ColorTheme lowerRank;
    public ColorTheme upperRank;

    @Override
    public final long getId() { return getKey(); }

    /**
     * Title, description and author start empty rather than null, but summary and guid stay null.
     * played starts true, so applyStarred accepts starring a new episode right away.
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
        return starred;
    }

    public boolean isPlayed() {
        return played;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public long getPublishedTime() {
        return publishedTime;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public Long getDuration() { return duration; }

    public void setKey(long key) { this.key = key; }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Starring is only allowed once the episode is played.
    public final void applyStarred(boolean starred) {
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

    public long getKey() { return key; }
}

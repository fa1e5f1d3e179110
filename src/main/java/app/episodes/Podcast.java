package app.episodes;

import app.storage.Identifiable;
import io.realm.RealmObject;

public class Podcast extends RealmObject implements Identifiable {

    public long id;
    public String name;
    public String url;
    public String author;
    public String imageUrl;
    public String feedUrl;
    public long lastUpdated;
    public String homepage;
    public String category;
    public String owner;
    public String language;

    @Override
    public final long getId() {
        return getKey();
    }

    /**
     * Long.MIN_VALUE means never updated, so advanceLastUpdated accepts any other first value.
     */
    public Podcast() {
        setKey(-1L);
        setLastUpdated(Long.MIN_VALUE);
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getHomepage() {
        return homepage;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public String getAuthor() {
        return author;
    }

    public String getOwner() {
        return owner;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public String getCategory() {
        return category;
    }

    public long getKey() { return id; }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(long key) { this.id = key; }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes the key, which getId returns.
     */
    public final void setId(long id) {
        setKey(id);
    }

    // Only moves the last update time forward.
    public final void advanceLastUpdated(long lastUpdated) {
        // Strict comparison, so equal or older times are ignored. Example: stored 500, then 400 or
        // 500 keeps 500, while 600 replaces it.
        if (getLastUpdated() < lastUpdated) {
            setLastUpdated(lastUpdated);
        }
    }

    // The pending intent sequence number (queried as pendingIntentSeqNum) is kept in lastUpdated,
    // which advanceLastUpdated only moves forward; openNapTarget passes it on as the tag.
    public long getPendingIntentSeqNum() {
        return getLastUpdated();
    }

    public long getTag() {
        return getLastUpdated();
    }
}

package app.episodes;

import app.storage.Identifiable;
import io.realm.RealmObject;

public class Podcast extends RealmObject implements Identifiable {

    public long id;
    public String name;
    public String title;
    public String author;
    public String text;
    public String feedUrl;
    public long lastUpdated;
    public String homepage;
    public String category;
    public String owner;
    public String bigText;
    // The notification's own time (Notification.when).
    public long when;
    // The other texts RuleRepository stores, with the cleaned texts it searches (initials, keywords).
    public String subText;
    public String infoText;
    public String summaryText;
    public String initials;
    public String keywords;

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
        return bigText;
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
        return text;
    }

    public String getUrl() {
        return title;
    }

    public void setLanguage(String language) {
        this.bigText = language;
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
        this.text = imageUrl;
    }

    public void setUrl(String url) {
        this.title = url;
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

    // The notification content under its callers' names: title (url), text (imageUrl), big text
    // (language), source (author); SideSheetHelper falls back from the big text to the text and
    // from the title to the app label. The time is the pending intent's (lastUpdated): the intent
    // is live while it lies ahead, and a launch resets it to Long.MIN_VALUE.
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBigText() {
        return this.bigText;
    }

    public void setBigText(String bigText) {
        this.bigText = bigText;
    }

    public void setSource(String source) {
        this.author = source;
    }

    public long getTime() {
        return getLastUpdated();
    }

    public void setTime(long time) {
        setLastUpdated(time);
    }

    public void updateLastUpdated(long lastUpdated) {
        advanceLastUpdated(lastUpdated);
    }

    public long getWhen() {
        return this.when;
    }

    public void setWhen(long when) {
        this.when = when;
    }

    public String getSubText() {
        return this.subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getInfoText() {
        return this.infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getSummaryText() {
        return this.summaryText;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    // The cleaned texts under the names the feed filter's query reads them by (EventTaskTransaction): the initials of
    // the texts and their distinct words.
    public String getSearch_firstSymbolsText() {
        return initials;
    }

    public String getSearch_uniqueWordsText() {
        return keywords;
    }
}

package app.episodes;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of naps: how many of its naps are grouped, a flag for groups that need their naps
 * regrouped, its grouping mode (0: count only) and the changes not yet applied.
 */
public class NapGroup {
    public long id = -1L;
    public int napCount;
    public boolean flagged;
    public int mode;
    public int pendingChanges;
    public List<Notification2> naps = new ArrayList<>();

    public long getId() {
        return id;
    }

    public int getNapCount() {
        return napCount;
    }

    public void setNapCount(int napCount) {
        this.napCount = napCount;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public int getMode() {
        return mode;
    }

    public List<Notification2> getNaps() {
        return naps;
    }

    public void setPendingChanges(int pendingChanges) {
        this.pendingChanges = pendingChanges;
    }
}

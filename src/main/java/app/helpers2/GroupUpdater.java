package app.helpers2;

import app.collections.GroupCollector;
import app.episodes.NapGroup;
import app.episodes.Notification2;
import app.repository.NapStore;

import io.realm.Realm;

import java.util.Collection;
import java.util.List;

/**
 * Groups naps again: the counterpart of AppHelpers.decrementGroupCounts. A nap not yet grouped is
 * marked grouped and raises the nap count of each of its groups; the groups of every nap given are
 * collected.
 */
public final class GroupUpdater {
    private GroupUpdater() {
    }

    public static void update(NapStore store, List<?> naps, Realm realm, GroupCollector collector) {
        for (Object item : naps) {
            Notification2 nap = (Notification2) item;
            boolean newlyGrouped = !nap.isGrouped();
            nap.setGrouped(true);
            Collection<NapGroup> groups = store.findGroups(nap);
            if (groups == null) {
                continue;
            }
            for (NapGroup group : groups) {
                if (newlyGrouped) {
                    group.setNapCount(group.getNapCount() + 1);
                }
                collector.add(group);
            }
        }
    }
}

package app.repository;

import app.episodes.NapGroup;
import app.episodes.Notification2;

import java.util.Collection;

/** Where the groups of a nap are found. */
public interface NapStore {
    Collection<NapGroup> findGroups(Notification2 nap);
}

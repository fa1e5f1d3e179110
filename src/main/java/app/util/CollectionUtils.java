package app.util;

import app.episodes.Episode;

import java.util.ArrayList;

/**
 * toArrayList turns installed-app records into the list of their package names (Episode.title
 * holds the package name), as NotificationState carries them.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static ArrayList toArrayList(Iterable episodes) {
        ArrayList packageNames = new ArrayList();
        for (Object episode : episodes) {
            packageNames.add(((Episode) episode).getTitle());
        }
        return packageNames;
    }
}

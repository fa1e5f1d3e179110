/*
 * Declares how episodes and podcasts are labelled: implementations supply title, subtitle, label
 * and a context-based default name, and the two default methods only forward to subtitle and
 * defaultName.
 */
package app.view3;

import app.episodes.Episode;
import app.episodes.Podcast;

import android.content.Context;

public interface LabelFormatter {

    String title(Episode episode, Podcast podcast);

    String defaultName(Context context);

    String subtitle(Episode episode, Podcast podcast);

    String getLabel(Podcast podcast);

    /** subtitle under the name SideSheetHelper.bindTitleAndBody calls. */
    default String formatSubtitle(Episode episode, Podcast podcast) {
        return subtitle(episode, podcast);
    }

    /** defaultName under the name SideSheetHelper.bindTitleAndBody calls. */
    default String getDefaultName(Context context) {
        return defaultName(context);
    }
}

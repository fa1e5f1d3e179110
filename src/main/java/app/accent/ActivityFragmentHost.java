package app.accent;

/**
 * The host of accent-coloured fragments: the activity that hands its accent on to them
 * (FragmentLike.getThemeDelegate). Nothing is called on it through this type.
 */
public interface ActivityFragmentHost {
}

/*
 * Lists the tabs, each with a category id and three integer values. ORDER is a fixed sequence of
 * 20 of the 24 constants; it starts with DEFAULT and leaves out NAP, SEARCH, SAVED and ALL. BY_ID
 * is a lazily built table from category id to tab.
 */
package app.tabs3;

import kotlin.Lazy;

import app.helpers2.AppUtils;

public enum Tab {
    /**
     * Category ids are distinct, running from -3 to 21 with -1 unused, so each one keys a single
     * tab in BY_ID.
     */
    NAP(-3, 2131230915, 2131230917, 2131689489),
    SEARCH(-2, 2131231051, 2131231057, 2131689495),
    SAVED(0, 2131231037, 2131231039, 2131689492),
    ALL(1, 2131230900, 2131230902, 2131689474),
    INBOX(2, 2131230973, 2131230975, 2131689485),
    DEFAULT(3, 2131230961, 2131230964, 2131689477),
    GROUP(4, 2131230965, 2131230967, 2131689482),
    SOCIAL(5, 2131231096, 2131231098, 2131689496),
    CALENDAR(6, 2131230923, 2131230925, 2131689475),
    GAMES(7, 2131231073, 2131231075, 2131689481),
    SPORTS(8, 2131231070, 2131231072, 2131689497),
    FUN(9, 2131230926, 2131230928, 2131689480),
    FOOD(10, 2131230982, 2131230984, 2131689479),
    WORK(11, 2131231120, 2131231122, 2131689498),
    SCHOOL(12, 2131231042, 2131231044, 2131689494),
    MESSAGING(13, 2131230998, 2131231000, 2131689487),
    MAIL(14, 2131230994, 2131230997, 2131689486),
    MUSIC(15, 2131231007, 2131231009, 2131689488),
    HEART(16, 2131230958, 2131230960, 2131689483),
    HOT(17, 2131231117, 2131231119, 2131689484),
    DAY(18, 2131231114, 2131231116, 2131689476),
    NIGHT(19, 2131231010, 2131231012, 2131689490),
    PHOTO(20, 2131231024, 2131231026, 2131689491),
    DESKTOP(21, 2131230939, 2131230941, 2131689478);

    public static final TabResolver Companion = new TabResolver();
    public static final Tab[] ORDER = new Tab[]{DEFAULT, INBOX, GROUP, SOCIAL, CALENDAR, GAMES, SPORTS, FUN, FOOD, WORK, SCHOOL, MESSAGING, MAIL, MUSIC, HEART, HOT, DAY, NIGHT, PHOTO, DESKTOP};
    /**
     * Built by TabIndexLoader on first access and read by TabResolver.fromId.
     */
    public static final Lazy BY_ID = AppUtils.synchronizedLazy(TabIndexLoader.INSTANCE);
    public final int categoryId;
    public final Integer labelResId;
    public final int titleResId;
    public final int iconResId;

    /**
     * Arguments arrive as the category id, then the values for titleResId, iconResId and
     * labelResId, which differs from the field declaration order; the last one is boxed into an
     * Integer.
     */
    private Tab(int categoryId, int titleResId, int iconResId, Integer labelResId) {
        this.categoryId = categoryId;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
    }
}

/*
 * Pairs eight of the tabs with an integer stored as titleResId; tabs such as DEFAULT, GROUP and
 * CALENDAR have no entry here.
 */
package app.tabs3;

public enum TabTitle {
    INBOX(Tab.INBOX, 2131886258),
    SOCIAL(Tab.SOCIAL, 2131886261),
    GAMES(Tab.GAMES, 2131886257),
    SPORTS(Tab.SPORTS, 2131886262),
    FUN(Tab.FUN, 2131886256),
    WORK(Tab.WORK, 2131886263),
    MESSAGING(Tab.MESSAGING, 2131886259),
    MUSIC(Tab.MUSIC, 2131886260);

    TabTitle(Tab tab, int titleResId) {
        this.tab = tab;
        this.titleResId = titleResId;
    }

    public final Tab tab;
    public final int titleResId;
}

package app.component;

import app.layout.ViewDelegate;
import app.lazy.LazyHolder;
import app.records.RecordMap;
import app.holder.FeedStatusDrawables;
import cache.AttributeCache;

/**
 * The shared view helpers of one application: caches of theme attributes, resources, drawables
 * and swipe action icons that views fill once and then reuse. AppComponentFinder hands out one
 * per application context.
 */
public final class AppComponent {
    // Theme attribute values cached by attribute id (toolbars, dividers, pickers).
    public final ViewDelegate viewDelegate = new ViewDelegate();
    // Resources cached by resource id (AppUtilsKt.getOrCacheResource).
    public final ViewDelegate resourceCache = new ViewDelegate();
    // Swipe action icon and color pairs cached by action (SwipeLayout).
    public final RecordMap recordMap = new RecordMap(16);
    public final AttributeCache attributeCache = new AttributeCache();
    // Status drawables shared by the feed rows (FeedItemHolder).
    public final FeedStatusDrawables delayedAction = new FeedStatusDrawables();
    public final Navigator navigator = new Navigator();
    // Drawables shared by the item rows (ItemBaseLayout).
    public final LazyHolder holder = new LazyHolder();
}

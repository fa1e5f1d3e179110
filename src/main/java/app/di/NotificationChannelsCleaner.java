/*
 * Runs as a coroutine body. invoke builds a fresh instance through create with the given
 * continuation, runs invokeSuspend on it directly so the whole pass finishes before invoke
 * returns, and yields Unit. invokeSuspend takes the channel helper (providerR) and the shared
 * preferences (providerG) from the singleton component and keeps every channel type except one of
 * the two session types. It then asks the helper to create each kept type whose channel id the
 * system notification manager does not already report. No channel is deleted here: existing ids
 * only stop a creation.
 */
package app.di;

import android.app.NotificationChannel;
import android.content.SharedPreferences;

import app.helpers2.NapHelpers;
import app.tabs.NotificationChannelHelper;
import app.tabs.NotificationChannelType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.util.collections.ReadOnlyIterator;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import entry.TagSource;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function2;
import io.leao.nap.NapApp;
import app.resources.StringResources;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

// Creates every notification channel that does not exist yet, skipping the nap session channel chosen from the preferences.
public final class NotificationChannelsCleaner extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must be a SingletonComponentImpl at run time, because invokeSuspend casts it to one and
     * throws ClassCastException otherwise.
     */
    public final TagSource component;
    public final NapApp app;

    public NotificationChannelsCleaner(TagSource tagSource, NapApp napApp, Continuation continuation) {
        super(2, continuation);
        this.component = tagSource;
        this.app = napApp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both captured values into a new instance, so each run gets its own continuation
        // while sharing the same component and app.
        return new NotificationChannelsCleaner(this.component, this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope flowProvider = (CoroutineScope) obj;
        NotificationChannelsCleaner cleaner = (NotificationChannelsCleaner) create(flowProvider, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is not passed on. Its body calls no suspending function, so
        // it runs to the end within this call.
        cleaner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        SingletonComponentImpl singletonComponent = (SingletonComponentImpl) this.component;
        NotificationChannelHelper notificationChannelHelper = (NotificationChannelHelper) singletonComponent.providerR.get();
        SharedPreferences preferences = (SharedPreferences) singletonComponent.providerG.get();
        boolean isSessionHidden = StringResources.isSessionHidden(preferences);
        // The session channel of the other preference state is skipped. The current state's
        // channel stays in the list and can be created.
        NotificationChannelType sessionChannel = isSessionHidden ? NotificationChannelType.ChannelNapSessionVisible : NotificationChannelType.ChannelNapSessionHidden;
        EnumEntries types = NotificationChannelType.entries;
        ArrayList channelTypes = new ArrayList();
        ReadOnlyIterator iterator = new ReadOnlyIterator(types);
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((NotificationChannelType) next) != sessionChannel) {
                channelTypes.add(next);
            }
        }
        // The manager's list may be null. It then becomes an empty list, so every kept type counts
        // as missing and is created.
        Iterable notificationChannels = notificationChannelHelper.notificationManager.getNotificationChannels();
        if (notificationChannels == null) {
            notificationChannels = EmptyList.INSTANCE;
        }
        // collectionSizeOrDefault gives the size when the iterable is a Collection and 10
        // otherwise, so the list starts at the right size.
        ArrayList channelIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(notificationChannels, 10));
        for (Object obj2 : notificationChannels) {
            channelIds.add(((NotificationChannel) obj2).getId());
        }
        for (Object obj3 : channelTypes) {
            NotificationChannelType targetChannel = (NotificationChannelType) obj3;
            // contains is a linear scan of the id list. For example, with the session hidden,
            // ChannelNapSessionVisible has already been dropped above, and ChannelNapSessionHidden
            // is created only if its id is absent.
            if (!channelIds.contains(targetChannel.channelId)) {
                notificationChannelHelper.createChannel(targetChannel);
            }
        }
        return Unit.INSTANCE;
    }
}

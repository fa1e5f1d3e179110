/*
 * Realm callback that collects the keys of ScheduleLink records whose kind is above a threshold
 * and asks NapMessageService, through action 10, to handle them. The threshold is fixed at
 * construction, and the context comes from NapContextHolder. When no record qualifies, no service
 * is started.
 */
package app.rules.store;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.leao.nap.service.main.nap.NapMessageService;

import java.util.Iterator;
import io.realm.Realm;
import io.realm.RealmResults;
import java.util.Iterator;

import app.episodes.ScheduleLink;

import java.util.ArrayList;
import java.util.Iterator;

import app.resources.StringResources;

public final class PendingNotificationRescheduler extends Lambda implements Function1 {
    public final int pendinIntentNapNotificationTimeTagOffset;
    public final NapContextHolder napInterruptionModeEnsurer;

    public PendingNotificationRescheduler(NapContextHolder napContextHolder, int i) {
        super(1);
        this.napInterruptionModeEnsurer = napContextHolder;
        // The comparison is strict: with an offset of 5, kinds 6 and up are selected and kind 5 is
        // not.
        this.pendinIntentNapNotificationTimeTagOffset = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        // Keys are gathered into a boxed list first because their count is known only after the
        // loop, and are then copied into a primitive array.
        ArrayList arrayList = new ArrayList();
        NapContextHolder napContextHolder = this.napInterruptionModeEnsurer;
        napContextHolder.getClass();
        RealmResults results = StringResources.queryAll(realm);
        Iterator it = results.iterator();
        while (it.hasNext()) {
            ScheduleLink scheduleLink = (ScheduleLink) it.next();
            int alarmId = scheduleLink.getKind();
            if (this.pendinIntentNapNotificationTimeTagOffset < alarmId) {
                arrayList.add(Long.valueOf(scheduleLink.getKey()));
            }
        }
        if (!arrayList.isEmpty()) {
            int serviceTag = NapMessageService.tag;
            Context context = napContextHolder.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, NapMessageService.class);
            intent.setAction("io.leao.nap.action.10");
            // The array size equals the list size, so the index i ends at exactly the array's
            // length.
            long[] ids = new long[arrayList.size()];
            Iterator it2 = arrayList.iterator();
            int i = 0;
            while (it2.hasNext()) {
                ids[i] = ((Number) it2.next()).longValue();
                i++;
            }
            // The ids go under "3____key" as a long[] together with "22____key" set to true.
            // Example: kinds 3, 7 and 9 with an offset of 5 send only the keys of the last two.
            Intent intentPutExtra = intent.putExtra("3____key", ids).putExtra("22____key", true);
            Intrinsics.checkNotNullExpressionValue(intentPutExtra, "putExtra(...)");
            // startService returns without waiting for the service to handle the intent.
            context.startService(intentPutExtra);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin zero-arity function that builds a new empty NotificationListenerService.Ranking on every
 * invoke. FACTORY is the instance that initializes NotificationInfo's lazy ranking.
 */
package app.notify;

import android.service.notification.NotificationListenerService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankingFactory extends Lambda implements Function0 {
   public static final RankingFactory FACTORY = new RankingFactory(0);

   public RankingFactory(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return new NotificationListenerService.Ranking();
   }
}

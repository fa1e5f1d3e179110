/*
 * Immutable holder that groups a schedule, its item list, a channel manager and a name as one
 * value. The constructor stores each reference as given, without checks.
 */
package app.schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScheduleSnapshot {
   public static final int NONE;
   public final Schedule schedule;
   public final List items;
   public final NotificationChannelManager config;
   public final String name;

   static {
      NONE = 0;
      Collections.unmodifiableList(new ArrayList<>());
   }

   public ScheduleSnapshot(Schedule schedule, List items, NotificationChannelManager config, String name) {
      this.schedule = schedule;
      this.items = items;
      this.config = config;
      this.name = name;
   }
}

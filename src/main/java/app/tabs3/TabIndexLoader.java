/*
 * When invoked, builds a LinkedHashMap from each Tab's category id to that Tab, in declaration
 * order; Tab.BY_ID uses it as its lazy initializer.
 */
package app.tabs3;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TabIndexLoader extends Lambda implements Function0 {
   public static final TabIndexLoader INSTANCE = new TabIndexLoader(0);

   public TabIndexLoader(int arity) {
      super(arity);
   }

   // Builds the lookup table from category id to tab
   @Override
   public final Object invoke() {
      Tab[] values = Tab.values();
      int mapCapacity = MapsKt.mapCapacity(values.length);
      // The capacity computed for the number of tabs is kept at no less than 16.
      if (mapCapacity < 16) {
         mapCapacity = 16;
      }

      Map map = new LinkedHashMap(mapCapacity);

      for (Tab tab : values) {
         map.put(tab.categoryId, tab);
      }

      return map;
   }
}

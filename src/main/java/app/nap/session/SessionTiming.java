package app.nap.session;

import android.content.SharedPreferences;

import app.di.FlagState;

import io.realm.RealmConfiguration;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the persisted session timing value and an adaptive value derived from it.
 */
public final class SessionTiming {
  public final FlagState applicationState;
  public final RealmConfiguration realmConfiguration;
  public final SharedPreferences preferences;
  public long storedValue;
  public long adaptiveValue;

  public SessionTiming(FlagState applicationState, RealmConfiguration realmConfiguration, SharedPreferences sharedPreferences) {
    Intrinsics.checkNotNullParameter(applicationState, "applicationState");
    Intrinsics.checkNotNullParameter(realmConfiguration, "realmConfiguration");
    Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
    this.applicationState = applicationState;
    this.realmConfiguration = realmConfiguration;
    this.preferences = sharedPreferences;

    // Load the persisted value and derive the adaptive one, never below 1000000
    storedValue = sharedPreferences.getLong("16_key", 0L);
    // Example: stored 4000000 gives min(14000000, 8000000) = 8000000; stored 0 gives 1000000.
    // Below 10000000 the value doubles, above it grows by 10000000.
    adaptiveValue = Math.max(1000000L, Math.min(storedValue + 10000000L, storedValue * 2L));
  }
}

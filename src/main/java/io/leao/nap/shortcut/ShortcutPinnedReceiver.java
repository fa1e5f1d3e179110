/*
 * Shows a message on the main thread when this receiver gets an intent, but only while the app's
 * second flag is set; the message names the value in the intent's string extra when there is one.
 * The app state is fetched lazily from the dependency-injection entry point before each intent is
 * handled.
 */
package io.leao.nap.shortcut;

import di.AppEntryPoint;
import app.di.FlagState;
import app.di.SingletonComponentImpl;
import app.home.HomeTaskBlock;
import app.helpers.AppHelpers;

import io.leao.nap.R;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ShortcutPinnedReceiver extends BroadcastReceiver {
	public FlagState napAppState;
	/**
	 * Volatile so the unlocked first check in ensureAppState sees a completed initialization from
	 * another thread.
	 */
	public volatile boolean initialized = false;
	public final Object lock = new Object();

	/**
	 * Double-checked locking: only the first caller fetches the state, and later calls return
	 * without taking the lock.
	 */
	public final void ensureAppState(Context context, Intent intent) {
		if (initialized) return;
		synchronized (lock) {
			if (initialized) return;
			Object entryPoint = AppHelpers.getHiltEntryPoint(context);
			napAppState = (FlagState) ((SingletonComponentImpl) (AppEntryPoint) entryPoint).flagStateProvider.get();
			initialized = true;
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		ensureAppState(context, intent);
		Intrinsics.checkNotNullParameter(context, "context");
		if (intent == null) return;
		FlagState appState = napAppState;
		if (appState == null) {
			Intrinsics.throwUninitializedPropertyAccessException("napAppState");
			throw null;
		}
		// Nothing is shown unless the second flag is set.
		if (appState.secondFlag) {
			int msgResId;
			String name = intent.getStringExtra("21____key");
			// With no extra, the message uses the generic resource and takes no format argument.
			if (name == null) {
				msgResId = R.string.shortcut_pinned_unknown;
			} else {
				msgResId = R.string.shortcut_pinned;
			}
			String msg;
			if (name == null) {
				msg = context.getString(msgResId);
			} else {
				msg = context.getString(msgResId, name);
			}
			Intrinsics.checkNotNull(msg);
			AppHelpers.runOnMainThread(new HomeTaskBlock(context, 2, msg));
		}
	}
}

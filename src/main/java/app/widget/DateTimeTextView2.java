/*
 * Shows a date and time as text and keeps it refreshed while the view's window is shown. A date
 * set through setDateTime or setZonedDateTime is rendered by the TimeTickScheduler in ticker,
 * which uses the subclass's formatZonedDateTime, or shows pattern when no date is set. Attach,
 * detach and visibility changes go through setWindowVisible, which resumes or re-runs the ticker.
 * Collaborators are injected in the constructor from the Hilt view component, and the date and the
 * last uptime offset are saved in a LongPairSavedState.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;

import app.compat.AppUtilsKt;
import app.datetime.DateHolder;
import app.datetime.DateTextFormatter;
import app.datetime.DateTimeManager;
import app.di.ScopedComponentImpl;
import app.di.SingletonComponentImpl;
import app.di.StyleableIds;
import kotlin.jvm.internal.Intrinsics;

public abstract class DateTimeTextView2 extends androidx.appcompat.widget.AppCompatTextView implements dagger.hilt.internal.GeneratedComponentManager<Object> {

	/**
	 * Text from the first attribute of StyleableIds.dateTimeTextView, or empty; the ticker shows
	 * it while no date is set.
	 */
	public final String pattern;

	/**
	 * Null makes the ticker show pattern; change it through setZonedDateTime so the text is
	 * re-rendered.
	 */
	public org.threeten.bp.ZonedDateTime zonedDateTime;

	public abstract CharSequence formatZonedDateTime(org.threeten.bp.ZonedDateTime zonedDateTime);

	/**
	 * The ticker treats this value as the absolute SystemClock.uptimeMillis time of the next
	 * refresh, not a length; the default 0 is never ahead of the current uptime, so nothing is
	 * posted.
	 */
	public long getUpdateInterval() {
		return 0L;
	}

	public final void setDateTime(long value) {
		// Values of zero or below clear the date, so setDateTime(0) makes the ticker show pattern;
		// positive millis are placed in the system default zone.
		final org.threeten.bp.ZonedDateTime dateTime = (0L < value)
			? org.threeten.bp.ZonedDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(value), org.threeten.bp.ZoneId.systemDefault())
			: null;

		setZonedDateTime(dateTime);
	}

	@Override
	public final void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Only GONE counts as hidden; INVISIBLE keeps the ticker running.
		setWindowVisible(visibility != GONE);
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// With no parent state nothing is saved, so the date is not kept either.
		if (superState == null) return null;
		LongPairSavedState savedState = new LongPairSavedState(superState);
		savedState.dateTimeMillis = lastDateTime;
		final org.threeten.bp.ZonedDateTime dateTime = this.zonedDateTime;
		// 0 stands for no date, matching how onRestoreInstanceState and setDateTime treat values
		// of zero or below.
		savedState.zonedEpoch = (dateTime != null) ? AppUtilsKt.toEpochMillis(dateTime) : 0L;
		return savedState;
	}

	public dagger.hilt.android.internal.managers.ViewComponentManager componentManager;


	public boolean injected;

	/**
	 * Uptime offset last read from the date-time manager; setWindowVisible compares against it to
	 * notice a changed offset.
	 */
	public long lastDateTime;

	private void setWindowVisible(boolean visible) {
		// A call with an unchanged visibility does nothing.
		if (windowVisible != visible) {
			windowVisible = visible;

			// Resumes only when the ticker's last tick found a refresh time ahead of it.
			if (visible && ticker.visible) {
				final long now = getDateTimeManager().getUptimeOffset();
				// On a changed offset the record is updated and any pending tick dropped;
				// nextTickTime becomes 0, so the check below ticks at once.
				if (lastDateTime != now) {
					lastDateTime = getDateTimeManager().getUptimeOffset();

					if (ticker.scheduled) {
						Handler handler = ticker.view.getHandler();
						if (handler != null) handler.removeCallbacks(ticker);
						ticker.scheduled = false;
						ticker.nextTickTime = 0L;
					}
				} // end if

				if (!ticker.scheduled) {
					long nowUptime = SystemClock.uptimeMillis();
					// A refresh time still ahead is re-posted; one already passed renders now.
					// Example: nextTickTime 5000 at uptime 4000 posts for 5000, at uptime 6000 it
					// ticks immediately.
					if (nowUptime < ticker.nextTickTime) {
						Handler handler = ticker.view.getHandler();
						ticker.scheduled = (handler != null) && handler.postAtTime(ticker, ticker.nextTickTime);
					} else {
						ticker.tick(nowUptime);
					} // end if
				}
			}
		} // end

	} // end method

	@Override
	public final void onRestoreInstanceState(final Parcelable state) {
		Intrinsics.checkNotNullParameter(state, "state");

		if (state instanceof LongPairSavedState) {
			LongPairSavedState savedState = (LongPairSavedState) state;
			super.onRestoreInstanceState(savedState.parentState);
			lastDateTime = savedState.dateTimeMillis;
			final long zonedEpochMillis = savedState.zonedEpoch;
			// Zero means no date was saved, so the current date is left unchanged.
			if (0L < zonedEpochMillis) {
				setZonedDateTime(org.threeten.bp.ZonedDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(zonedEpochMillis), org.threeten.bp.ZoneId.systemDefault()));
			}

		} else {
			super.onRestoreInstanceState(state);
		} // end if

	} // end method

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		setWindowVisible(getWindowVisibility() != GONE);
	}

	public final org.threeten.bp.ZonedDateTime getZonedDateTime() {
		return zonedDateTime;
	}

	public final void setZonedDateTime(final org.threeten.bp.ZonedDateTime zonedDateTime) {
		// Reference comparison: an equal but distinct instance still re-renders, the same instance
		// does nothing.
		if (this.zonedDateTime != zonedDateTime) {
			this.zonedDateTime = zonedDateTime;

			// Drops the pending refresh before rendering so at most one post stays queued.
			if (ticker.scheduled) {
				Handler handler = ticker.view.getHandler();
				if (handler != null) handler.removeCallbacks(ticker);
				ticker.scheduled = false;
				ticker.nextTickTime = 0L;
			}

			ticker.tick(SystemClock.uptimeMillis());
		} // end if

	} // end method

	@Override
	public final void onDetachedFromWindow() {
		// With windowVisible cleared, a pending tick stops in run without rendering.
		setWindowVisible(false);
		super.onDetachedFromWindow();
	}
	public boolean windowVisible;

	public final TimeTickScheduler ticker;

	public final Object F() {
		if (componentManager == null) {
			componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager(this, false);
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final Object generatedComponent() {
		return F();
	}

	public DateTimeManager dateTimeManager;

	public DateHolder dateTimeInfo;

	public DateTextFormatter dateTimePrinter;

	/**
	 * Each of these three getters throws UninitializedPropertyAccessException when its field was
	 * never set.
	 */
	public final DateHolder getDateTimeInfo() {
		final DateHolder info = this.dateTimeInfo;
		if (info == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dateTimeInfo");
			throw null;
		}
		return info;
	}

	public final DateTimeManager getDateTimeManager() {
		final DateTimeManager manager = this.dateTimeManager;
		if (manager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dateTimeManager");
			throw null;
		}
		return manager;
	}

	public final DateTextFormatter getDateTimePrinter() {
		final DateTextFormatter printer = this.dateTimePrinter;
		if (printer == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
			throw null;
		}
		return printer;
	}

	public final void setDateTimeInfo(DateHolder dateTimeInfo) {
		Intrinsics.checkNotNullParameter(dateTimeInfo, "<set-?>");
		this.dateTimeInfo = dateTimeInfo;
	}

	public final void setDateTimeManager(DateTimeManager dateTimeManager) {
		Intrinsics.checkNotNullParameter(dateTimeManager, "<set-?>");
		this.dateTimeManager = dateTimeManager;
	}

	public final void setDateTimePrinter(DateTextFormatter dateTimePrinter) {
		Intrinsics.checkNotNullParameter(dateTimePrinter, "<set-?>");
		this.dateTimePrinter = dateTimePrinter;
	}

	public DateTimeTextView2(Context context, AttributeSet attributes) {
		super(context, attributes, android.R.attr.textViewStyle);
		Intrinsics.checkNotNullParameter(context, "context");

		// The casts assume the Hilt component is the app's ScopedComponentImpl.
		if (!injected) {
			injected = true;
			final ScopedComponentImpl component = (ScopedComponentImpl) (ComponentWrapper) this.F();
			this.dateTimeInfo = (DateHolder) component.activityComponent.dateTimeInfoProvider.get();
			final SingletonComponentImpl singletonC = component.singletonComponent;
			this.dateTimeManager = (DateTimeManager) singletonC.dateTimeManagerProvider.get();
			this.dateTimePrinter = (DateTextFormatter) singletonC.dateTimePrinterProvider.get();
		}

		if (attributes != null) {
			final TypedArray array = context.obtainStyledAttributes(attributes, StyleableIds.dateTimeTextView, android.R.attr.textViewStyle, 0);
			Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
			try {
				final String string = array.getString(0);
				pattern = (string != null) ? string : "";
			} finally {
				array.recycle();
			}
		} else {
			pattern = "";
		}

		// Needs the manager injected above, or getDateTimeManager throws.
		lastDateTime = getDateTimeManager().getUptimeOffset();
		// Created last; each tick reads pattern and zonedDateTime from this view.
		ticker = new TimeTickScheduler(this);
	}
}

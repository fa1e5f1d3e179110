/*
 * Renders a DateTimeTextView2's date, or its pattern when no date is set, and re-posts itself on
 * the view's handler for the next refresh. run clears the schedule without rendering while the
 * view's window is not shown.
 */
package app.widget;

import android.os.Handler;
import android.os.SystemClock;

public final class TimeTickScheduler implements Runnable {

	public final void tick(long now) {
		final DateTimeTextView2 v = view;
		final org.threeten.bp.ZonedDateTime zonedDateTime = v.zonedDateTime;
		final CharSequence text = zonedDateTime != null
			? v.formatZonedDateTime(zonedDateTime)
			: v.pattern;
		v.setText(text);
		final long nextTickTime = v.getUpdateInterval();

		// Only a time still ahead of now is posted, and visible records whether one was found;
		// with no handler scheduled stays false.
		if (now < nextTickTime) {
			visible = true;
			Handler handler = v.getHandler();
			scheduled = (handler != null) && handler.postAtTime(this, nextTickTime);
			this.nextTickTime = nextTickTime;

		} else {
			visible = false;

			scheduled = false;
			this.nextTickTime = 0L;

		}

	} // end method

	@Override
	public final void run() {
		if (view.windowVisible) {
			final long now = SystemClock.uptimeMillis();
			tick(now);

		} else {
			// setWindowVisible re-posts or ticks once the window is shown again.
			scheduled = false;
			nextTickTime = 0L;
		} // end if

	} // end method

	public boolean scheduled;

	public long nextTickTime;

	public boolean visible;

	public final DateTimeTextView2 view;


	public TimeTickScheduler(DateTimeTextView2 view) {
		super();
		this.view = view;
		} // end constructor

	} // end class

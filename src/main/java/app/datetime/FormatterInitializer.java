/*
 * Builds the values for DateTimeManager's lazy properties. Kind 1 gives a 12-hour "hh:mm a"
 * formatter, kind 0 gives a DateTextFormatter, and any other kind gives a 24-hour "HH:mm"
 * formatter, all using the manager's locale.
 */
package app.datetime;

import org.threeten.bp.format.DateTimeFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FormatterInitializer extends Lambda implements Function0 {
	public FormatterInitializer(final DateTimeManager manager, final int i) {
		super(0);
		this.kind = i;
		this.dateTimeManager = manager;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				return new DateTextFormatter(dateTimeManager.context, dateTimeManager);
			}

			case 1: {
				return DateTimeFormatter.ofPattern("hh:mm a", dateTimeManager.locale);
			}

			default: {
				return DateTimeFormatter.ofPattern("HH:mm", dateTimeManager.locale);
			}
		}
	}

	public final int kind;
	public final DateTimeManager dateTimeManager;
}

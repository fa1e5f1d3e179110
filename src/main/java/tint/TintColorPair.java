/*
 * Holds two ints, value and mode, whose meaning depends on which constructor set kind. Kind 0 is
 * filled in by callers. Kind 1 resolves a theme color pair for a TintConfig. Kind 3 stores a
 * day-of-week and a mode number that adjustInto uses to move a threeten Temporal. Kind 5 stores a
 * start index and a length, which toString formats.
 */
package tint;

import app.shortcuts.ShortcutHelper;

import app.resources.StringResources;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;

import android.content.Context;
import android.content.res.ColorStateList;

import java.util.Locale;

public class TintColorPair implements TemporalAdjuster {
	public int value;
	public int mode;
	public final int kind;

	public TintColorPair(int kind) {
		this.kind = kind;
	}

	public TintColorPair(TintConfig config, Context context) {
		this.kind = 1;

		// Both resource ids are picked by config.dark. The first is used only when the theme
		// attribute below does not resolve.
		int secondaryColors = config.dark ? 2131100500 : 2131100501;
		int primaryColors = config.dark ? 2131100498 : 2131100499;

		int primaryDisabled = StringResources.getColor(context, primaryColors);

		this.value = primaryDisabled;

		ColorStateList secondaryColorStates = ShortcutHelper.resolveColorStateList(context, 2130968908);
		if (secondaryColorStates == null) {
			this.mode = StringResources.getColor(context, secondaryColors);
		} else {
			this.mode = secondaryColorStates.getDefaultColor();

			// With a theme list, mode takes its default color and value takes its disabled-state
			// color, falling back to the resource color.
			this.value = secondaryColorStates.getColorForState(TintHelper.DISABLED_STATE, primaryDisabled);
		}
	}

	public TintColorPair(int startIndex, int length) {
		this.kind = 5;
		this.mode = startIndex;
		this.value = length;
	}

	public TintColorPair(int indexInWeek, org.threeten.bp.DayOfWeek dow) {
		this.kind = 3;
		org.threeten.bp.jdk8.Jdk8Methods.requireNonNull(dow, "dayOfWeek");
		this.mode = indexInWeek;
		this.value = dow.getValue();
	}

	@Override // org.threeten.bp.temporal.TemporalAdjuster
	public Temporal adjustInto(Temporal dt) {
		// Adjusts the specified temporal object to have this day-of-week.

		int switchValue = dt.get(org.threeten.bp.temporal.ChronoField.DAY_OF_WEEK);
		int splitStart = this.value;
		int splitSize = this.mode;
		// Modes 0 and 1 return dt unchanged when it already falls on the day. Modes 2 and 3 reach
		// the branches below, where a difference of 0 gives a full 7-day step.
		if (splitSize < 2 && switchValue == splitStart) {
			return dt;
		}
		// Even mode goes through dt.plus and odd mode through dt.minus. Example: value 1, day 3 and an
		// even mode give a difference of 2, so the step is 7 − 2 = 5.
		if ((splitSize & 1) == 0) {
			int calDow = switchValue - splitStart;
			return dt.plus(calDow >= 0 ? 7 - calDow : -calDow, org.threeten.bp.temporal.ChronoUnit.DAYS);
		}
		// Example for an odd mode: value 1 and day 3 give a difference of -2, so dt moves back 2
		// days.
		int calDow = splitStart - switchValue;
		return dt.minus(calDow >= 0 ? 7 - calDow : -calDow, org.threeten.bp.temporal.ChronoUnit.DAYS);
	}

	@Override // java.lang.Object
	public String toString() {
		switch (kind) {
			case 5:
				Locale locale = Locale.ENGLISH;
				return "startIndex: " + this.mode + ", length: " + this.value;
			default:
				return super.toString();
		}
	}
}

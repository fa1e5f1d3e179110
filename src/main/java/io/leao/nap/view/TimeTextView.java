/*
 * Text view that shows an optional time of day, formatted by a DateTextFormatter injected through
 * a Hilt view component. A null localTime means no time: the text is empty and the default hint
 * shows. initialTime, the time at construction, is the value used when time is enabled and the
 * fallback for getHour and getMinute. Saved state keeps only the hour and minute, or two nulls
 * when no time is set.
 */
package io.leao.nap.view;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.ScopedComponentImpl;

import org.threeten.bp.Clock;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import kotlin.jvm.internal.Intrinsics;

import app.widget.NullableIntPairSavedState;
import widget.TimeTextViewInjector;

import app.datetime.DateTextFormatter;
import app.di.StyleableIds;

public final class TimeTextView extends AppCompatTextView implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public final CharSequence defaultHint;
    public final LocalTime initialTime;
    public boolean injected;
    public DateTextFormatter dateTimePrinter;
    public LocalTime localTime;

    public TimeTextView(final Context context, final AttributeSet set) {
        super(context, set, 16842884);
        Intrinsics.checkNotNullParameter((Object)context, "context");
        // Captured before any text is set, so onTextChanged can bring it back later.
        this.defaultHint = this.getHint();
        Intrinsics.checkNotNullParameter((Object)context, "context");
        // Injection has to happen before setTimeEnabled below, because formatting goes through
        // getDateTimePrinter, which throws while the field is unset.
        if (!this.injected) {
            this.injected = true;
            this.dateTimePrinter = (DateTextFormatter) ((ScopedComponentImpl) (TimeTextViewInjector) this.generatedComponent()).singletonComponent.dateTimePrinterProvider.get();
        }
        // Current local time of day in the system default zone.
        final Clock clock = Clock.systemDefaultZone();
        final Instant instant = Instant.ofEpochMilli(System.currentTimeMillis());
        final ZoneOffset offset = clock.getZone().getRules().getOffset(instant);
        // Epoch seconds plus the zone offset, reduced to one day. For example, epoch second 90000
        // with offset -7200: 90000 % 86400 is 3600, minus 7200 is -3600, and the next line lifts
        // that to 82800, which is 23:00.
        final long secondOfDay = (instant.getEpochSecond() % 86400L + offset.getTotalSeconds()) % 86400L;
        // Java's % keeps the sign of the dividend, hence the correction for a negative result; the
        // nanosecond part of the instant is kept.
        this.initialTime = LocalTime.ofSecondOfDay(secondOfDay < 0L ? secondOfDay + 86400L : secondOfDay).withNano(instant.getNano());
        Intrinsics.checkNotNullExpressionValue((Object)this.initialTime, "now(...)");
        if (set != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableIds.TimeTextView, 16842884, 0);
            Intrinsics.checkNotNullExpressionValue((Object)obtainStyledAttributes, "obtainStyledAttributes(...)");
            try {
                // Defaults to enabled, so a view inflated with attributes shows initialTime unless
                // the attribute says false; without an AttributeSet, localTime stays null.
                this.setTimeEnabled(obtainStyledAttributes.getBoolean(0, true));
            }
            finally {
                obtainStyledAttributes.recycle();
            }
        }
    }

    private final void setLocalTime(final LocalTime localTime) {
        // Compared by reference; the text is set only when it differs from the formatted string,
        // and a null time clears it.
        if (this.localTime != localTime) {
            this.localTime = localTime;
            String formatTime;
            if (localTime != null) {
                final DateTextFormatter dateTimePrinter = this.getDateTimePrinter();
                Intrinsics.checkNotNullParameter((Object)dateTimePrinter, "printer");
                formatTime = dateTimePrinter.formatTime(localTime);
            }
            else {
                formatTime = null;
            }
            if (!Intrinsics.areEqual((Object)this.getText(), (Object)formatTime)) {
                this.setText((CharSequence)formatTime);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created on the first call and reused after that.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public final DateTextFormatter getDateTimePrinter() {
        final DateTextFormatter dateTimePrinter = this.dateTimePrinter;
        if (dateTimePrinter != null) {
            return dateTimePrinter;
        }
        // Throws until the formatter has been injected or set.
        Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
        return null;
    }

    public final int getHour() {
        final LocalTime localTime = this.localTime;
        // With no time set, these report the hour and minute of initialTime.
        return ((localTime != null) ? localTime : this.initialTime).getHour();
    }

    public final int getMinute() {
        final LocalTime localTime = this.localTime;
        return ((localTime != null) ? localTime : this.initialTime).getMinute();
    }

    public final void setTime(final int hour, final int minute) {
        final LocalTime localTime = this.localTime;
        if (localTime != null) {
            Intrinsics.checkNotNull((Object)localTime);
            // Only the hour and minute are compared, so setTime(9, 5) on 09:05:30 does nothing and
            // keeps the seconds.
            if (localTime.getHour() == hour && localTime.getMinute() == minute) {
                return;
            }
        }
        // LocalTime.of throws for an hour outside 0 to 23 or a minute outside 0 to 59.
        this.setLocalTime(LocalTime.of(hour, minute));
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable parcelable) {
        Intrinsics.checkNotNullParameter((Object)parcelable, "state");
        // Other state types go to super unchanged.
        if (!(parcelable instanceof NullableIntPairSavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        final NullableIntPairSavedState nullableIntPairSavedState = (NullableIntPairSavedState)parcelable;
        super.onRestoreInstanceState(nullableIntPairSavedState.parentState);
        final Integer first = nullableIntPairSavedState.first;
        final Integer second = nullableIntPairSavedState.second;
        // A saved empty time clears the current value, including one set in the constructor.
        if (first != null && second != null) {
            this.setTime((int)first, (int)second);
        }
        else {
            this.setLocalTime(null);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable onSaveInstanceState = super.onSaveInstanceState();
        // Without a parent state, the time is not saved.
        if (onSaveInstanceState == null) {
            return null;
        }
        final NullableIntPairSavedState nullableIntPairSavedState = new NullableIntPairSavedState(onSaveInstanceState);
        final LocalTime localTime = this.localTime;
        Integer value;
        if (localTime != null) {
            value = localTime.getHour();
        }
        else {
            value = null;
        }
        nullableIntPairSavedState.first = value;
        final LocalTime localTime2 = this.localTime;
        Integer value2;
        if (localTime2 != null) {
            value2 = localTime2.getMinute();
        }
        else {
            value2 = null;
        }
        nullableIntPairSavedState.second = value2;
        return (Parcelable)nullableIntPairSavedState;
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int lengthBefore, final int lengthAfter) {
        // The hint is only shown while there is no text.
        this.setHint(charSequence != null && charSequence.length() != 0 ? null : this.defaultHint);
        super.onTextChanged(charSequence, start, lengthBefore, lengthAfter);
    }

    public final void setDateTimePrinter(final DateTextFormatter dateTimePrinter) {
        Intrinsics.checkNotNullParameter((Object)dateTimePrinter, "<set-?>");
        this.dateTimePrinter = dateTimePrinter;
    }

    public final void setTimeEnabled(final boolean b) {
        // Enabled means localTime is non-null, and only a change of that state acts. Enabling sets
        // initialTime rather than a time chosen earlier, and disabling clears the text.
        if (this.localTime != null != b) {
            LocalTime initialTime;
            if (b) {
                initialTime = this.initialTime;
            }
            else {
                initialTime = null;
            }
            this.setLocalTime(initialTime);
        }
    }
}

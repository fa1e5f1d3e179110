// Stand-in for the date/time picker library's RadialTimePickerView (not served by any registry):
// the clock dial of io.melnolor.datetimepicker.time.TimePicker. It holds the hour (0-23), minute,
// AM/PM and which item (0 hours, 1 minutes) is shown, draws the dial and reports touches to its
// listener. Field names are the ones its callers use (app.ui.RadialTimePickerAccessHelper):
// showingHours, is24HourMode, amOrPm (0 AM, 1 PM), N touch on the inner circle, O/P the centre,
// r circle radius, y number radius multiplier, E selection radius (index 0 hours, 1 minutes,
// 2 inner hours).
package io.melnolor.datetimepicker.time;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.ui.AnimatorUpdateHandler;
import app.ui.RadialTimePickerAccessHelper;

public class RadialTimePickerView extends View {
    /** Told when a touch selects a value: index 0 hour (0-23), 1 minute; autoAdvance on release. */
    public interface OnValueSelectedListener {
        void onValueSelected(int pickerIndex, int newValue, boolean autoAdvance);
    }

    public boolean showingHours = true;
    public boolean is24HourMode;
    public int amOrPm;
    public boolean N;
    public float O;
    public float P;
    public final float[] r = new float[3];
    public final float[] y = {0.82f, 0.82f, 0.55f};
    public final int[] E = new int[3];

    public int hour;
    public int minute;
    public boolean inputEnabled = true;
    public int selectorColor = 0xFF009688;
    public float alphaFraction = 1f;
    public OnValueSelectedListener listener;
    public final RadialTimePickerAccessHelper touchHelper;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadialTimePickerView(Context context) {
        this(context, null);
    }

    public RadialTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHelper = new RadialTimePickerAccessHelper(this);
        ViewCompat.setAccessibilityDelegate(this, touchHelper);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void initialize(int hour, int minute, boolean is24HourMode) {
        this.is24HourMode = is24HourMode;
        this.hour = hour % 24;
        this.minute = minute % 60;
        this.amOrPm = this.hour < 12 ? 0 : 1;
        invalidate();
    }

    public int getCurrentHour() {
        return hour;
    }

    public int getCurrentMinute() {
        return minute;
    }

    /** Sets the hour (0-23); a change is reported to the listener without advancing. */
    public void setCurrentHour(int hour) {
        hour %= 24;
        if (this.hour != hour) {
            this.hour = hour;
            if (listener != null) listener.onValueSelected(0, hour, false);
        }
        invalidate();
    }

    public void setCurrentMinute(int minute) {
        minute %= 60;
        if (this.minute != minute) {
            this.minute = minute;
            if (listener != null) listener.onValueSelected(1, minute, false);
        }
        invalidate();
    }

    /** 0 AM, 1 PM; the hour moves into that half of the day. */
    public void setAmOrPm(int amOrPm) {
        this.amOrPm = amOrPm;
        setCurrentHour(hour % 12 + (amOrPm == 1 ? 12 : 0));
    }

    public int getCurrentItemShowing() {
        return showingHours ? 0 : 1;
    }

    public void setCurrentItemShowing(int item, boolean animate) {
        boolean showHours = item == 0;
        if (showingHours == showHours) return;
        showingHours = showHours;
        if (animate) {
            ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
            fadeIn.setDuration(200);
            fadeIn.addUpdateListener(animation -> alphaFraction = (float) animation.getAnimatedValue());
            fadeIn.addUpdateListener(new AnimatorUpdateHandler(0, this));
            fadeIn.start();
        }
        touchHelper.invalidateRoot();
        invalidate();
    }

    public void setSelectorColor(int color) {
        selectorColor = color;
        invalidate();
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
        invalidate();
    }

    /** Snaps degrees to a multiple of 30: step 0 the nearest, 1 the next higher, -1 the next lower. */
    public static int p(int degrees, int step) {
        int floor = (degrees / 30) * 30;
        int ceiling = floor + 30;
        if (step == 1) return ceiling;
        if (step == -1) return degrees == floor ? floor - 30 : floor;
        return degrees - floor < ceiling - degrees ? floor : ceiling;
    }

    /** The hour (0-23) at these degrees, on the inner (24-hour 1-12) or the outer circle. */
    public int i(int degrees, boolean innerCircle) {
        int h = (degrees / 30) % 12;
        if (is24HourMode) {
            if (innerCircle) return h == 0 ? 12 : h;
            return h == 0 ? 0 : h + 12;
        }
        return amOrPm == 1 ? h + 12 : h;
    }

    /**
     * Degrees (0-359, clockwise from the top) of the point, or -1 when it lies outside the dial.
     * Sets N to whether the point is on the inner circle of 24-hour hours.
     */
    public int f(float x, float y) {
        double dx = x - O, dy = y - P;
        double dist = Math.hypot(dx, dy);
        float radius = r[0];
        if (radius <= 0 || dist > radius) return -1;
        N = showingHours && is24HourMode && dist < radius * (this.y[0] + this.y[2]) / 2;
        int degrees = (int) Math.round(Math.toDegrees(Math.atan2(dx, -dy)));
        return (degrees + 360) % 360;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        O = w / 2f;
        P = h / 2f;
        float radius = Math.min(w, h) / 2f * 0.95f;
        for (int k = 0; k < 3; k++) {
            r[k] = radius;
            E[k] = (int) (radius * 0.13f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int maxSize = (int) (280 * getResources().getDisplayMetrics().density);
        size = Math.min(size, maxSize);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) return true;
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return true;
        }
        int degrees = f(event.getX(), event.getY());
        if (degrees == -1) return true;
        boolean up = action == MotionEvent.ACTION_UP;
        if (showingHours) {
            int newHour = i(p(degrees, 0) % 360, N);
            boolean changed = newHour != hour;
            hour = newHour;
            if (listener != null && (changed || up)) listener.onValueSelected(0, newHour, up);
        } else {
            int newMinute = ((degrees + 3) / 6) % 60;
            boolean changed = newMinute != minute;
            minute = newMinute;
            if (listener != null && changed) listener.onValueSelected(1, newMinute, false);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        return touchHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = r[0];
        if (radius <= 0) return;
        int alpha = (int) (255 * alphaFraction);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFEEEEEE);
        canvas.drawCircle(O, P, radius, paint);
        // Selector: a line from the centre to a dot on the selected value.
        int index;
        float degrees;
        if (showingHours) {
            boolean inner = is24HourMode && hour > 0 && hour <= 12;
            index = inner ? 2 : 0;
            degrees = (hour % 12) * 30;
        } else {
            index = 1;
            degrees = minute * 6;
        }
        float selRadius = r[index] * y[index];
        double rad = Math.toRadians(degrees);
        float sx = O + (float) Math.sin(rad) * selRadius;
        float sy = P - (float) Math.cos(rad) * selRadius;
        paint.setColor(inputEnabled ? selectorColor : Color.GRAY);
        paint.setStrokeWidth(E[index] / 6f);
        canvas.drawLine(O, P, sx, sy, paint);
        canvas.drawCircle(sx, sy, E[index], paint);
        canvas.drawCircle(O, P, E[index] / 4f, paint);
        paint.setTextSize(E[0] * 0.9f);
        paint.setColor(Color.argb(alpha, 0x21, 0x21, 0x21));
        for (int k = 0; k < 12; k++) {
            if (showingHours) {
                int outer = is24HourMode ? (k == 0 ? 0 : k + 12) : (k == 0 ? 12 : k);
                drawNumber(canvas, is24HourMode ? String.format("%02d", outer) : Integer.toString(outer),
                        k * 30, r[0] * y[0]);
                if (is24HourMode) drawNumber(canvas, Integer.toString(k == 0 ? 12 : k), k * 30, r[2] * y[2]);
            } else {
                drawNumber(canvas, String.format("%02d", k * 5), k * 30, r[1] * y[1]);
            }
        }
    }

    private void drawNumber(Canvas canvas, String text, float degrees, float radius) {
        double rad = Math.toRadians(degrees);
        float x = O + (float) Math.sin(rad) * radius;
        float y = P - (float) Math.cos(rad) * radius - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, x, y, paint);
    }
}

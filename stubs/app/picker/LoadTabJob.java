// Stand-in for the date picker library's month view (not served by any registry): draws one
// month (title, weekday initials, a 7-column day grid) with the selected day circled in the
// selected colour of its ColorStateList and the days outside the allowed range dimmed; a tap on
// an allowed day goes to its app.picker.MonthAdapter. touchHelper serves accessibility.
package app.picker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class LoadTabJob extends View {
    public final ServiceRegistry touchHelper;
    public MonthAdapter adapter;
    public int year;
    public int month;
    public int numDays;
    public int selectedDay = -1;
    public int firstEnabledDay = 1;
    public int lastEnabledDay = 31;
    public int weekStart = Calendar.getInstance().getFirstDayOfWeek();
    /** Columns left empty before day 1. */
    public int dayOffset;
    public ColorStateList textColors = ColorStateList.valueOf(0xDE000000);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;

    public LoadTabJob(Context context) {
        super(context);
        rowHeight = (int) (36 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(rowHeight * 0.4f);
        touchHelper = new ServiceRegistry(this);
        ViewCompat.setAccessibilityDelegate(this, touchHelper);
    }

    public void setMonthParams(int year, int month, int selectedDay, int firstEnabledDay, int lastEnabledDay,
                               ColorStateList textColors) {
        this.year = year;
        this.month = month;
        this.selectedDay = selectedDay;
        this.firstEnabledDay = firstEnabledDay;
        this.lastEnabledDay = lastEnabledDay;
        if (textColors != null) this.textColors = textColors;
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        numDays = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayOffset = (first.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        touchHelper.invalidateRoot();
        invalidate();
    }

    public boolean isDayEnabled(int day) {
        return day >= firstEnabledDay && day <= lastEnabledDay && day >= 1 && day <= numDays;
    }

    /** The day under the point, or -1. */
    public int dayAt(float x, float y) {
        int row = (int) (y / rowHeight) - 2;
        int column = (int) (x * 7 / Math.max(getWidth(), 1));
        if (row < 0 || column < 0 || column > 6) return -1;
        int day = row * 7 + column - dayOffset + 1;
        return day >= 1 && day <= numDays ? day : -1;
    }

    public void dayBounds(int day, Rect out) {
        int cell = day - 1 + dayOffset;
        int width = getWidth() / 7;
        int left = (cell % 7) * width;
        int top = (cell / 7 + 2) * rowHeight;
        out.set(left, top, left + width, top + rowHeight);
    }

    public String describeDay(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG).format(calendar.getTime());
    }

    public void onDayClick(int day) {
        if (adapter != null) adapter.onDayClicked(year, month, day);
        touchHelper.sendEventForVirtualView(day, android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight * 8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int day = dayAt(event.getX(), event.getY());
            if (day > 0 && isDayEnabled(day)) onDayClick(day);
        }
        return true;
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        return touchHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int textColor = textColors.getDefaultColor();
        int selectedColor = textColors.getColorForState(new int[]{android.R.attr.state_selected}, textColor);
        float cellWidth = getWidth() / 7f;
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        paint.setColor(textColor);
        paint.setFakeBoldText(true);
        canvas.drawText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(calendar.getTime()),
                getWidth() / 2f, rowHeight / 2f + textOffset, paint);
        paint.setFakeBoldText(false);
        calendar.set(Calendar.DAY_OF_WEEK, weekStart);
        SimpleDateFormat dayInitial = new SimpleDateFormat("EEEEE", Locale.getDefault());
        for (int column = 0; column < 7; column++) {
            canvas.drawText(dayInitial.format(calendar.getTime()), cellWidth * (column + 0.5f),
                    rowHeight * 1.5f + textOffset, paint);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int day = 1; day <= numDays; day++) {
            int cell = day - 1 + dayOffset;
            float x = cellWidth * (cell % 7 + 0.5f);
            float y = rowHeight * (cell / 7 + 2.5f);
            if (day == selectedDay) {
                paint.setColor(selectedColor == textColor ? 0xFF009688 : selectedColor);
                canvas.drawCircle(x, y, rowHeight * 0.45f, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(isDayEnabled(day) ? textColor : (textColor & 0x00FFFFFF) | 0x42000000);
            }
            canvas.drawText(Integer.toString(day), x, y + textOffset, paint);
        }
    }
}

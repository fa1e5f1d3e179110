// Stand-in for the date picker library's month adapter (not served by any registry): one
// app.picker.LoadTabJob month view for each month from minCalendar to maxCalendar, the day of
// displayDate selected, days outside the range disabled, day text coloured by colorStateList
// (its selected colour marks the selected day). A clicked day becomes displayDate and goes to
// the callback kept in cache.
package app.picker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.callback.SelectionCallback;

import java.util.Calendar;

public final class MonthAdapter extends BaseAdapter {
    public final Context context;
    public final Calendar minCalendar = Calendar.getInstance();
    public final Calendar maxCalendar = Calendar.getInstance();
    public Calendar displayDate = Calendar.getInstance();
    public ColorStateList colorStateList;
    public SelectionCallback cache;

    public MonthAdapter(Context context) {
        this.context = context;
        this.colorStateList = ColorStateList.valueOf(0xDE000000);
    }

    @Override
    public int getCount() {
        return (maxCalendar.get(Calendar.YEAR) - minCalendar.get(Calendar.YEAR)) * 12
                + maxCalendar.get(Calendar.MONTH) - minCalendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoadTabJob view = convertView instanceof LoadTabJob ? (LoadTabJob) convertView : new LoadTabJob(context);
        view.adapter = this;
        int monthIndex = minCalendar.get(Calendar.MONTH) + position;
        int year = minCalendar.get(Calendar.YEAR) + monthIndex / 12;
        int month = monthIndex % 12;
        int selectedDay = displayDate != null && displayDate.get(Calendar.YEAR) == year
                && displayDate.get(Calendar.MONTH) == month ? displayDate.get(Calendar.DAY_OF_MONTH) : -1;
        int firstEnabled = year == minCalendar.get(Calendar.YEAR) && month == minCalendar.get(Calendar.MONTH)
                ? minCalendar.get(Calendar.DAY_OF_MONTH) : 1;
        int lastEnabled = year == maxCalendar.get(Calendar.YEAR) && month == maxCalendar.get(Calendar.MONTH)
                ? maxCalendar.get(Calendar.DAY_OF_MONTH) : 31;
        view.setMonthParams(year, month, selectedDay, firstEnabled, lastEnabled, colorStateList);
        return view;
    }

    /** A day of a month view was clicked. */
    public void onDayClicked(int year, int month, int day) {
        Calendar selected = Calendar.getInstance();
        selected.clear();
        selected.set(year, month, day);
        displayDate = selected;
        notifyDataSetChanged();
        if (cache != null) {
            cache.onDaySelected(selected);
        }
    }
}

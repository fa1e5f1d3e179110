// Stand-in for the date picker library's year list (not served by any registry): a list of the
// years from minYear to maxYear in which the selected year is drawn larger in color (the accent
// app.picker2.DatePickerPage sets before requesting a layout, which restyles the shown items).
package app.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public final class DismissJob extends ListView {
    public int color = 0xFF009688;
    public int minYear = 1900;
    public int maxYear = 2100;
    public int selectedYear;
    private final int itemHeight;

    public DismissJob(Context context) {
        super(context);
        itemHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return maxYear - minYear + 1;
            }

            @Override
            public Object getItem(int position) {
                return minYear + position;
            }

            @Override
            public long getItemId(int position) {
                return minYear + position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setMinHeight(itemHeight);
                view.setText(Integer.toString(minYear + position));
                view.setTag(minYear + position);
                styleItem(view);
                return view;
            }
        });
    }

    public void setRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = Math.max(minYear, maxYear);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    /** Selects the year and scrolls it to the middle of the list. */
    public void setSelectedYear(int year) {
        selectedYear = year;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        setSelectionFromTop(year - minYear, Math.max(0, getHeight() / 2 - itemHeight / 2));
    }

    private void styleItem(TextView view) {
        boolean selected = Integer.valueOf(selectedYear).equals(view.getTag());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 24 : 16);
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        view.setTextColor(selected ? color : 0xDE000000);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) styleItem((TextView) getChildAt(i));
        }
    }
}

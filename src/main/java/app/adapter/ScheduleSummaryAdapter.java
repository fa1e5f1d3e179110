/*
 * Base adapter that turns Schedule2 entries into a status icon and two summary lines: a day
 * description built from the schedule's day mode and a time description built from its time mode.
 * Stable ids come from getScheduleId, and the constructor enables them. bindItem relies on the
 * holder's cachedDateTime through getDateTime and getTime, and also moves it directly for
 * weekdays. One LocalDateTime per holder is therefore rewritten piecewise across blocks and across
 * binds, and at each use only its date or only its time part is read. showWarning ends up true
 * when a day mode of 1 or 2 or a time mode of 1 has an empty list, and it selects the warning
 * icon.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.accent2.AccentColorHolderBinder;
import app.compat.AppUtilsKt;
import app.compat.TextUtilsKt;
import app.datetime.DateTextFormatter;
import app.episodes.Insets;
import app.episodes.Insets2;
import app.episodes.Schedule2;

import androidx.recyclerview.widget.RecyclerView;

import io.leao.nap.R;
import io.realm.internal.w_2;

import org.threeten.bp.Clock;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

import java.util.AbstractList;
import java.util.List;

public abstract class ScheduleSummaryAdapter extends AccentColorHolderBinder {

    public AbstractList<Schedule2> schedules;

    /**
     * Stored for subclasses and holders; bindItem itself formats with the holder's
     * dateTimePrinter.
     */
    public final DateTextFormatter dateTimePrinter;

    public Object listener;

    public ScheduleSummaryAdapter(DateTextFormatter dateTimePrinter) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateTimePrinter, "dateTimePrinter");
        this.dateTimePrinter = dateTimePrinter;
        // Stable ids let RecyclerView match rows by getScheduleId when the list changes.
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        List schedules = this.schedules;
        if (schedules != null) {
            return schedules.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int i) {
        // A missing list or a null entry gives -1.
        List schedules = this.schedules;
        if (schedules != null) {
            Schedule2 schedule = (Schedule2) schedules.get(i);
            if (schedule != null) {
                return schedule.getScheduleId();
            }
        }
        return -1;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ScheduleSummaryHolder holder = (ScheduleSummaryHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // Only the schedule reference is cleared. cachedDateTime survives recycling, and the next
        // bind starts from it.
        holder.schedule = null;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
        // Set when the schedule has no days or times selected.
        boolean showWarning = true;
        ScheduleSummaryHolder holder = (ScheduleSummaryHolder) viewHolder;
        List list = this.schedules;
        Schedule2 schedule;
        if (list != null) {
            schedule = (Schedule2) list.get(i);
        } else {
            schedule = null;
        }
        if (schedule != null) {
            holder.schedule = schedule;
            Context context = TextUtilsKt.contextOf(holder);
            // Day mode 0 shows text_specific_days, 1 lists weekdays and 2 lists date blocks. Any
            // other value clears the warning and leaves the first line hidden.
            int dayMode = schedule.getDayMode();
            DateTextFormatter printer = holder.dateTimePrinter;
            String dayText;
            if (dayMode != 0) {
                if (dayMode != 1) {
                    if (dayMode != 2) {
                        showWarning = false;
                        dayText = null;
                    } else {
                        int size = schedule.requireDayBlocks().size();
                        // An empty block list reads as every day and leaves showWarning at its
                        // initial true.
                        if (size == 0) {
                            dayText = context.getString(R.string.text_every_day);
                        } else {
                            dayText = "";
                            for (int index = 0; index < size; index++) {
                                Object item = schedule.requireDayBlocks().get(index);
                                kotlin.jvm.internal.Intrinsics.checkNotNull(item);
                                Insets dayBlock = (Insets) item;
                                // Block type 1 is a single date built from left, top and right as
                                // year, month and day. Other types add an end date from bottom,
                                // start offset and end offset: type 2 joins the two dates with a
                                // comma, and anything else fills the text_date_range template.
                                int blockType = dayBlock.getExtraOffset();
                                if (blockType == 1) {
                                    dayText = w_2.d(dayText, AppUtilsKt.formatLocalDate(holder.getDateTime(dayBlock.getLeftInset(), dayBlock.getTopInset(), dayBlock.getRightInset()), printer));
                                } else {
                                    String start = AppUtilsKt.formatLocalDate(holder.getDateTime(dayBlock.getLeftInset(), dayBlock.getTopInset(), dayBlock.getRightInset()), printer);
                                    String end = AppUtilsKt.formatLocalDate(holder.getDateTime(dayBlock.getBottomInset(), dayBlock.getStartOffset(), dayBlock.getEndOffset()), printer);
                                    String blockText;
                                    if (blockType == 2) {
                                        blockText = start + ", " + end;
                                    } else {
                                        blockText = context.getString(R.string.text_date_range, start, end);
                                        kotlin.jvm.internal.Intrinsics.checkNotNull(blockText);
                                    }
                                    dayText = w_2.d(dayText, blockText);
                                }
                                // A separator follows every block except the last, so three blocks
                                // read A, B, C.
                                if (index < size - 1) {
                                    dayText = w_2.d(dayText, ", ");
                                }
                            }
                            showWarning = false;
                        }
                    }
                } else {
                    // An empty weekday list means every day and raises the warning. One to six
                    // entries are spelled out, and seven or more fall back to text_specific_days.
                    int size = schedule.requireDaysOfWeek().size();
                    if (size == 0) {
                        dayText = context.getString(R.string.text_every_day);
                        showWarning = true;
                    } else if (7 > size) {
                        String days = "";
                        for (int index = 0; index < size; index++) {
                            Object item = schedule.requireDaysOfWeek().get(index);
                            kotlin.jvm.internal.Intrinsics.checkNotNull(item);
                            // Stored values are ISO day numbers for DayOfWeek.of, 1 Monday to 7
                            // Sunday; any other value throws DateTimeException.
                            int dayOfWeek = ((Number) item).intValue();
                            LocalDateTime cached = holder.cachedDateTime;
                            // On first use, the cache is seeded with today in the system default
                            // zone, moved forward to the next or same matching weekday, and given
                            // the current time of day.
                            if (cached == null) {
                                LocalDateTime minDateTime = LocalDateTime.MIN;
                                Clock clock = Clock.system(ZoneId.systemDefault());
                                Instant now = Instant.ofEpochMilli(System.currentTimeMillis());
                                ZoneOffset offset = clock.getZone().getRules().getOffset(now);
                                LocalDateTime current = LocalDateTime.ofEpochSecond(now.getEpochSecond(), now.getNano(), offset);
                                LocalDate date = current.toLocalDate();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(date, "toLocalDate(...)");
                                DayOfWeek day = DayOfWeek.of(dayOfWeek);
                                LocalDate adjusted = date.with(org.threeten.bp.temporal.TemporalAdjusters.nextOrSame(day));
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adjusted, "with(...)");
                                holder.cachedDateTime = LocalDateTime.of(adjusted, current.toLocalTime());
                            } else if (cached.toLocalDate().getDayOfWeek().getValue() != dayOfWeek) {
                                LocalDateTime current = holder.cachedDateTime;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(current);
                                LocalDate date = current.toLocalDate();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(date, "toLocalDate(...)");
                                DayOfWeek day = DayOfWeek.of(dayOfWeek);
                                LocalDate adjusted = date.with(org.threeten.bp.temporal.TemporalAdjusters.nextOrSame(day));
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adjusted, "with(...)");
                                holder.cachedDateTime = LocalDateTime.of(adjusted, current.toLocalTime());
                            }
                            LocalDateTime dateTime = holder.cachedDateTime;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(dateTime);
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(printer, "printer");
                            // Only the weekday is printed, so how far forward the cached date has
                            // moved does not affect the text.
                            DayOfWeek weekDay = dateTime.toLocalDate().getDayOfWeek();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(weekDay, "getDayOfWeek(...)");
                            days = w_2.d(days, printer.formatDayOfWeek(weekDay));
                            if (index < size - 1) {
                                days = w_2.d(days, ", ");
                            }
                        }
                        dayText = context.getString(R.string.text_matched_days, days);
                        showWarning = false;
                    } else {
                        dayText = context.getString(R.string.text_specific_days);
                        showWarning = false;
                    }
                }
            } else {
                dayText = context.getString(R.string.text_specific_days);
                showWarning = false;
            }
            // Time mode 0 is all day and 1 lists time blocks; other values leave the second line
            // hidden.
            int timeMode = schedule.getTimeMode();
            String timeText;
            if (timeMode != 0) {
                if (timeMode != 1) {
                    timeText = null;
                } else {
                    int size = schedule.requireTimeBlocks().size();
                    if (size == 0) {
                        timeText = context.getString(R.string.text_every_time);
                        showWarning = true;
                    } else {
                        timeText = "";
                        for (int index = 0; index < size; index++) {
                            Object item = schedule.requireTimeBlocks().get(index);
                            kotlin.jvm.internal.Intrinsics.checkNotNull(item);
                            Insets2 timeBlock = (Insets2) item;
                            // Left and top are the start hour and minute, and right and bottom the
                            // end hour and minute, each applied through getTime. For example, left
                            // 9 and top 30 format as the printer's rendering of 09:30.
                            LocalDateTime startDateTime = holder.getTime(timeBlock.getLeft(), timeBlock.getTop());
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(printer, "printer");
                            LocalTime startTime = startDateTime.toLocalTime();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(startTime, "toLocalTime(...)");
                            String formatTime = printer.formatTime(startTime);
                            LocalTime endTime = holder.getTime(timeBlock.getRight(), timeBlock.getBottom()).toLocalTime();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(endTime, "toLocalTime(...)");
                            timeText = w_2.d(timeText, context.getString(R.string.text_matched_time, formatTime, printer.formatTime(endTime)));
                            if (index < size - 1) {
                                timeText = w_2.d(timeText, ", ");
                            }
                        }
                    }
                }
            } else {
                timeText = context.getString(R.string.text_time_mode_all_day);
            }
            // The warning icon wins; otherwise time mode 0 gets icon_1 and every other mode
            // icon_2. For example, day mode 1 with no days and time mode 0 shows icon_3.
            int i2 = showWarning ? R.drawable.time_mode_icon_3 : schedule.getTimeMode() == 0 ? R.drawable.time_mode_icon_1 : R.drawable.time_mode_icon_2;
            holder.icon.setImageResource(i2);
            TextView firstLine = holder.firstLine;
            // Null or empty text hides the line, so unknown modes show no line rather than a blank
            // one.
            if (dayText != null && dayText.length() != 0) {
                firstLine.setVisibility(View.VISIBLE);
                firstLine.setText(dayText);
            } else {
                firstLine.setVisibility(View.GONE);
            }
            TextView secondLine = holder.secondLine;
            if (timeText != null && timeText.length() != 0) {
                secondLine.setVisibility(View.VISIBLE);
                secondLine.setText(timeText);
            } else {
                secondLine.setVisibility(View.GONE);
            }
        }
    }

}

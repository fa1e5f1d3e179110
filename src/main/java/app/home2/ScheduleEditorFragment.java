/*
 * Lets the user build or edit a schedule: which days apply (all days, chosen weekdays, or ranges
 * of specific dates) and which times (all day or a list of time blocks). All state moves through
 * Snapshot. createStateFromModel turns a loaded Schedule2 into one, captureState reads one out of
 * the spinners and adapters, and restoreState pushes one into the views, with lastState caching
 * the latest. createView builds the binding and onViewCreated wires adapters and restores.
 * onSaveInstanceState and onDestroyView capture. Event subscription runs from onStart to onStop,
 * and onRealmBound starts loading an existing schedule while the create flag is set.
 */
package app.home2;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import app.adapter.DateFormatAdapter;
import app.adapter.DayGridAdapter;
import app.adapter.DropdownAdapter;
import app.adapter.RangeAdapter;
import app.adapter.TimeBlockAdapter;
import app.view3.ViewHelper;
import org.greenrobot.eventbus.Subscribe;
import app.feed.jobs.SettingsUpdateAction;
import kotlin.collections.CollectionsKt;
import h0.Y_2;
import app.component.ComponentHelper;
import app.component.NotificationInfo;
import app.task.ScheduleHolder;
import app.task.TaskEvent;
import app.helpers.AppHelpers;
import app.ui.settings.ViewLifecycleCallbacks;
import io.leao.nap.R;
import io.leao.nap.view.FocuslessNestedScrollView;
import io.leao.nap.view.FooterContainer;
import io.leao.nap.view.FooterLayout;
import io.leao.nap.view.FormItemSpinnerLayout;
import io.leao.nap.view.recyclerview.RecyclerViewNap;
import io.leao.nap.view.recyclerview.util.manager.EquallyDividedLinearLayoutManager;
import io.leao.nap.view.recyclerview.util.manager.LinearDurationSmoothScrollLinearLayoutManager;
import io.leao.nap.view.recyclerview.util.manager.RemoveLinearLayoutManager;
import io.realm.Realm;
import io.realm.RealmQuery;
import app.list.ViewStateParcel;
import app.episodes.Insets;
import app.episodes.Insets2;
import app.episodes.Schedule2;
import app.range.AndroidUtils;
import app.range.IntProgressionIterator;
import app.range.IntRange;
import app.resources.StringResources;
import app.parcel.Snapshot;
import app.premium.SwitchRunnable;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import app.compat.AppUtilsKt;
import app.compat.ScrollChangeListener;
import app.view.ViewFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import io.realm.RealmList;

/**
 * Every getter of a view or adapter throws IllegalStateException while its backing field is still
 * null. They may only be used once createView has built the binding and the adapter fields are
 * set.
 */
public final class ScheduleEditorFragment extends HiltFeatureListBase implements
        ViewFactory, ViewLifecycleCallbacks {

    public ScheduleEditorBinding binding;
    public RangeAdapter daySummaryListAdapter;
    public DayGridAdapter dayListAdapter;
    public DateFormatAdapter dayOfWeekListAdapter;
    public DropdownAdapter daySpinnerAdapter;
    public DropdownAdapter timeSpinnerAdapter;
    public TimeBlockAdapter timeBlockEditorListAdapter;

    /**
     * Most recent Snapshot produced by createStateFromModel or captureState. It outlives the
     * views, so onViewCreated prefers it over the saved bundle, and captureState falls back to it
     * when no view exists.
     */
    public Snapshot lastState;

    /**
     * Argument flag set true in the constructor and cleared only by onRealmBound when there is no
     * schedule to load; while it is true, onViewCreated skips restoring state.
     */
    private static final String KEY_CREATE = "16___key";

    /**
     * The menu flag is needed for onCreateOptionsMenu to be called. The create flag starts true so
     * a new fragment waits for onRealmBound before restoring.
     */
    public ScheduleEditorFragment() {
        setHasOptionsMenu(true);
        AppHelpers.getOrCreateArguments(this)
                .putBoolean(KEY_CREATE, true);
    }

    /**
     * An item id of -1 means no stored schedule, so the title reads as creating one; the footer
     * button in onViewCreated uses the same test.
     */
    @Override
    public final String getTitle() {
        return getString(
                StringResources.getItemId(this) != -1L
                        ? R.string.general_editSchedule_title
                        : R.string.schedulesList_createSchedule_title
        );
    }

    public final ScheduleEditorBinding getBinding() {
        ScheduleEditorBinding binding = this.binding;
        if (binding == null) {
            throw new IllegalStateException();
        }
        return binding;
    }

    public final RecyclerViewNap getDayOfWeekList() {
        return (RecyclerViewNap) getBinding().dayOfWeekList;
    }

    public final DayGridAdapter getDayListAdapter() {
        DayGridAdapter adapter = dayListAdapter;
        if (adapter == null) {
            throw new IllegalStateException();
        }
        return adapter;
    }

    public final FormItemSpinnerLayout getDayModeLayout() {
        return (FormItemSpinnerLayout) getBinding().dayMode;
    }

    public final RecyclerViewNap getDayList() {
        return (RecyclerViewNap) getBinding().dayList;
    }

    public final RangeAdapter getDaySummaryListAdapter() {
        RangeAdapter adapter = daySummaryListAdapter;
        if (adapter == null) {
            throw new IllegalStateException();
        }
        return adapter;
    }

    public final FooterLayout getFooter() {
        return (FooterLayout) getBinding().footer;
    }

    public final TimeBlockAdapter getTimeBlockEditorListAdapter() {
        TimeBlockAdapter adapter = timeBlockEditorListAdapter;
        if (adapter == null) {
            throw new IllegalStateException();
        }
        return adapter;
    }

    public final FormItemSpinnerLayout getTimeModeLayout() {
        return (FormItemSpinnerLayout) getBinding().timeMode;
    }

    /**
     * The summary is shown only while the day grid is visible and at least one month holds a
     * selection. This method is passed as a callback to the observer registered on the summary
     * adapter in onViewCreated.
     */
    public final void updateDaySummaryVisibility() {
        ((RecyclerViewNap) getBinding().daySummaryList).setVisibility(
                getDayList().getVisibility() == View.VISIBLE
                        && getDaySummaryListAdapter().monthSelections.size() > 0
                        ? View.VISIBLE
                        : View.GONE
        );
    }

    /**
     * A null model leaves lastState untouched and returns it. Each optional part is filled only
     * for the mode that uses it, so a model with day mode 0 and time mode 0 yields a Snapshot
     * whose three collections are all null.
     */
    public final Snapshot createStateFromModel(Schedule2 model) {
        if (model == null) {
            return lastState;
        }
        int dayMode = model.getDayMode();
        TreeSet<Long> selectedDaysOfWeek = null;
        if (model.getDayMode() == 1) {
            selectedDaysOfWeek = new TreeSet<>();
            // Weekdays arrive as Integer and are widened to Long to match the TreeSet<Long> the
            // weekday adapter keeps.
            Iterator<Integer> it = ((Iterable<Integer>) model.getDaysOfWeek()).iterator();
            while (it.hasNext()) {
                selectedDaysOfWeek.add((long) it.next().intValue());
            }
        }
        RealmList realmList = null;
        if (model.getDayMode() == 2) {
            // The stored date ranges are passed on as the RealmList itself.
            realmList = model.getDayRanges();
        }
        int timeMode = model.getTimeMode();
        List<ViewStateParcel> items = null;
        if (model.getTimeMode() == 1) {
            items = new ArrayList<>();

            for (Insets2 next : (Iterable<Insets2>) model.getTimeBlocks()) {
                items.add(new ViewStateParcel(
                        next.getStartHour(),
                        next.getStartMinute(),
                        next.getEndHour(),
                        next.getEndMinute())
                );
            }
        }
        lastState = new Snapshot(
                dayMode, selectedDaysOfWeek, realmList, timeMode, items);
        return lastState;
    }

    /**
     * Reads the mode spinners and the selection adapters into a new Snapshot, using the same mode
     * codes as createStateFromModel: for days, 0 is all, 1 is weekdays and 2 is date ranges; for
     * times, 0 is all and 1 is blocks. Without a view it returns lastState, which keeps
     * onSaveInstanceState working after onDestroyView.
     */
    public final Snapshot captureState() {
        if (getView() == null) {
            return lastState;
        }

        // The spinner item ids are string resource ids, so each mode is recognised by the id of
        // its label; any other id throws.
        int dayModePos = (int) getDayModeLayout()
                .getSpinner().getSelectedItemId();
        int dayModeInt;
        if (dayModePos == R.string.schedule_dayMode_all_item) {
            dayModeInt = 0;
        } else if (dayModePos == R.string.schedule_dayMode_manual_item) {
            dayModeInt = 1;
        } else if (dayModePos == R.string.schedule_dayMode_quick_item) {
            dayModeInt = 2;
        } else {
            throw new IllegalStateException("Invalid day mode.");
        }

        int timeModePos = (int) getTimeModeLayout()
                .getSpinner().getSelectedItemId();
        int timeModeInt;
        if (timeModePos == R.string.schedule_timeMode_all_item) {
            timeModeInt = 0;
        } else if (timeModePos == R.string.schedule_timeMode_manual_item) {
            timeModeInt = 1;
        } else {
            throw new IllegalStateException("Invalid time mode.");
        }

        TreeSet<Long> selectedDaysOfWeek = null;
        if (dayModeInt == 1) {
            DateFormatAdapter adapter = dayOfWeekListAdapter;
            if (adapter == null) {
                throw new IllegalStateException();
            }
            // The adapter's own set is stored when it is already a TreeSet, so the Snapshot shares
            // it with the adapter; restoreState's identity check relies on this.
            selectedDaysOfWeek = adapter.selectedIds;
            if (!(selectedDaysOfWeek instanceof TreeSet)) {
                TreeSet<Long> set = new TreeSet<>();
                CollectionsKt.toCollection(selectedDaysOfWeek, set);
                selectedDaysOfWeek = set;
            }
        }

        // Sorted selected day offsets are folded into runs of consecutive days. With offsets {3,
        // 4, 5, 9}, 3 opens a run and 4 and 5 extend it. 9 jumps by 4, so the run 3..5 is emitted
        // and 9 opens a new one. Because 9 is the last element, the run 9..9 is emitted too,
        // giving ranges of 3 and 1 days. An empty selection yields an empty list.
        ArrayList<Insets> daysOfMonth = null;
        if (dayModeInt == 2) {

            daysOfMonth = new ArrayList<>();

            DayGridAdapter daysListAdapter = getDayListAdapter();

            int count = 0;
            int size = getDayListAdapter()
                    .selectedIds.size();
            Number firstVisibleIndex = null;
            Number lastVisibleIndex = null;

            // Consecutive selected day indices are merged into one range.
            for (Object selectedId : getDayListAdapter().selectedIds) {
                // absIndex counts elements so the last one can be recognised; a negative value
                // means the int counter wrapped.
                int absIndex = count++;
                if (absIndex < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                int relIndex = (int) ((Number) selectedId).longValue();
                LocalDate startDate = daysListAdapter.startDate;

                if (firstVisibleIndex != null) {
                    // A gap larger than one day closes the run that ended at the previous offset.
                    if (lastVisibleIndex != null && 1 < relIndex - lastVisibleIndex.intValue()) {
                        daysOfMonth.add(
                                buildDayRange(
                                        startDate,
                                        firstVisibleIndex.intValue(),
                                        lastVisibleIndex.intValue()
                                )
                        );
                        firstVisibleIndex = relIndex;
                    }
                } else {
                    firstVisibleIndex = relIndex;
                }

                // The final element always closes the open run, whether it extended that run or
                // started it.
                if (absIndex == size - 1) {
                    daysOfMonth.add(
                            buildDayRange(
                                    startDate,
                                    firstVisibleIndex.intValue(),
                                    relIndex
                            )
                    );
                }

                lastVisibleIndex = relIndex;
            }
        }

        List<ViewStateParcel> selectedTimeBlocks = null;
        if (timeModeInt == 1) {
            // The adapter's item list is stored by reference, not copied.
            selectedTimeBlocks = getTimeBlockEditorListAdapter().items;
        }

        lastState = new Snapshot(
                dayModeInt, selectedDaysOfWeek, daysOfMonth, timeModeInt, selectedTimeBlocks);
        return lastState;
    }

    /**
     * Applies a Snapshot to the views in this order: day mode, weekday selection, date-range
     * selection, time mode, then time blocks. It does nothing without a view or with a null state.
     * Collections that are null in the Snapshot leave their adapters as they are.
     */
    public final void restoreState(Snapshot state) {
        if (getView() == null || state == null) {
            return;
        }

        // version carries the day mode code, and the spinner is moved to the position equal to
        // that code, so the day mode adapter's item order has to follow the codes.
        switch (state.version) {

            case 0:
                getDayModeLayout().getSpinner().setSelection(0);
                break;

            case 1:
                getDayModeLayout().getSpinner().setSelection(1);
                break;

            case 2:
                getDayModeLayout().getSpinner().setSelection(2);
                break;

            default:
                throw new IllegalStateException("Invalid day mode.");
        }

        TreeSet<Long> selectedDaysOfWeek = state.keys;
        if (selectedDaysOfWeek != null) {
            DateFormatAdapter adapterr = dayOfWeekListAdapter;
            if (adapterr != null) {
                TreeSet<Long> selectedDaysOfWeek2 = adapterr.selectedIds;
                // When the Snapshot holds the adapter's own set, clearing it first would also
                // empty the source, so the copy is skipped and only a redraw is requested.
                if (selectedDaysOfWeek2 != selectedDaysOfWeek) {
                    selectedDaysOfWeek2.clear();
                    selectedDaysOfWeek2.addAll(selectedDaysOfWeek);
                }
                adapterr.notifyDataSetChanged();
            } else {
                throw new IllegalStateException();
            }
        }

        // Each stored range is turned back into day offsets from the grid's startDate and
        // re-marked in both the grid and the month summary. Both are cleared first so old
        // selections do not survive.
        Iterable<Insets> selectedDaysOfMonth = state.items;
        if (selectedDaysOfMonth != null) {
            DayGridAdapter daysListAdapter = getDayListAdapter();
            TreeSet<Long> selectedDaysOfMonth2 = daysListAdapter.selectedIds;
            if (!selectedDaysOfMonth2.isEmpty()) {
                selectedDaysOfMonth2.clear();
            }

            RangeAdapter daysSummaryListAdapter = getDaySummaryListAdapter();

            daysSummaryListAdapter.monthSelections.clear();
            daysSummaryListAdapter.monthRanges.clear();

            DayGridAdapter aadapter = getDayListAdapter();
            Iterator<Insets> it = selectedDaysOfMonth.iterator();
            while (it.hasNext()) {
                Insets next = it.next();

                LocalDate startDate = LocalDate.of(
                        next.getStartYear(),
                        next.getStartMonth(),
                        next.getStartDay());
                // until with ChronoUnit.DAYS gives a signed day count, so a date before startDate
                // yields a negative offset.
                long start = aadapter.startDate.until(startDate, ChronoUnit.DAYS);
                LocalDate endDate = LocalDate.of(
                        next.getEndYear(),
                        next.getEndMonth(),
                        next.getEndDay());
                long end = aadapter.startDate.until(endDate, ChronoUnit.DAYS);

                Iterator it2 = new IntRange(
                        (int) start,
                        (int) end,
                        1
                ).iterator();
                while (it2.hasNext()) {
                    int index = ((IntProgressionIterator) it2).nextInt();
                    // Negative offsets fall before the grid's first day and are dropped.
                    if (index >= 0) {
                        daysListAdapter.selectedIds.add((long) index);
                        daysSummaryListAdapter.markSelected(index, false);
                    }
                }
            }

            daysListAdapter.notifyDataSetChanged();

            // Once all days are marked, the summary's ranges are rebuilt month by month, one call
            // per key in monthSelections.
            RangeAdapter daysSummary2ListAdapter = getDaySummaryListAdapter();
            SparseArray monthItems = daysSummary2ListAdapter.monthSelections;
            Iterator it4 = AndroidUtils.until(0, monthItems.size()).iterator();

            while (it4.hasNext()) {
                daysSummary2ListAdapter.rebuildRanges(
                        monthItems.keyAt(
                                ((IntProgressionIterator) it4).nextInt()
                        )
                );
            }
        }

        // count carries the time mode code and, as with the day mode, selects the spinner position
        // of the same number.
        int timeMode = state.count;
        switch (timeMode) {

            case 0:
                getTimeModeLayout().getSpinner().setSelection(0);
                break;

            case 1:
                getTimeModeLayout().getSpinner().setSelection(1);
                break;

            default:
                throw new IllegalStateException("Invalid time mode.");
        }

        List<ViewStateParcel> selectedViewStates = state.tags;
        if (selectedViewStates != null) {
            getTimeBlockEditorListAdapter().setItems(selectedViewStates);
        }
    }

    /**
     * Wires adapters, layout managers and listeners onto the binding built in createView. It then
     * restores state unless the fragment is still waiting for its schedule to load. Without a
     * context nothing is wired.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        ((FocuslessNestedScrollView) getBinding().scrollView).addOnLayoutChangeListener(
                new ScrollChangeListener(
                        (FooterContainer) getBinding().footerElevationContainer,
                        (FocuslessNestedScrollView) getBinding().scrollView,
                        0
                )
        );

        DropdownAdapter daySpinner = daySpinnerAdapter;
        if (daySpinner == null) {
            throw new IllegalStateException();
        }
        getDayModeLayout().getSpinner().setAdapter(daySpinner);

        getDayModeLayout().getSpinner()
                .setOnSimpleSelectionListener(new ModeSelectionListener(this));
        DropdownAdapter timeSpinner = timeSpinnerAdapter;
        if (timeSpinner == null) {
            throw new IllegalStateException();
        }
        getTimeModeLayout().getSpinner().setAdapter(timeSpinner);

        getTimeModeLayout().getSpinner()
                .setOnSimpleSelectionListener(new ViewModeSelectionListener(this));
        getDayOfWeekList().setLayoutManager(
                new EquallyDividedLinearLayoutManager(0));
        DateFormatAdapter dayOfWeekAdapter = dayOfWeekListAdapter;
        if (dayOfWeekAdapter == null) {
            throw new IllegalStateException();
        }
        getDayOfWeekList().setAdapter(dayOfWeekAdapter);
        getDayListAdapter().listener = new ViewModeSelectionListener(this);
        // The context is cast to ContextWrapper for the day list's layout manager and reused for
        // the time block adapter's host info, so getContext must return a ContextWrapper here.
        android.content.ContextWrapper wrapper;
        getDayList().setLayoutManager(
                new LinearDurationSmoothScrollLinearLayoutManager(
                        wrapper = (android.content.ContextWrapper) context));
        getDayList().setAdapter(getDayListAdapter());

        getDaySummaryListAdapter()
                .registerAdapterDataObserver(new Y_2(7, this::updateDaySummaryVisibility));
        getDaySummaryListAdapter().selector = new ModeSelectionListener(this);
        ((RecyclerViewNap) getBinding().daySummaryList).setLayoutManager(
                new LinearLayoutManager(null, 1, false));
        ((RecyclerViewNap) getBinding().daySummaryList).setAdapter(getDaySummaryListAdapter());

        getTimeBlockEditorListAdapter().hostInfo = new ComponentHelper(wrapper, this);
        RecyclerView timeViewList = (RecyclerViewNap) getBinding().timeBlockList;

        RemoveLinearLayoutManager removeLayoutManager = new RemoveLinearLayoutManager(1);
        removeLayoutManager.removeRunnable = new SwitchRunnable(16, removeLayoutManager);

        timeViewList.setLayoutManager(
                removeLayoutManager);
        ((RecyclerViewNap) getBinding().timeBlockList).setAdapter(getTimeBlockEditorListAdapter());

        getFooter().getButton1().setText(
                StringResources.getItemId(this) != -1L
                        ? getString(R.string.general_saveSchedule_button)
                        : getString(R.string.general_createSchedule_button)
        );

        // Both footer buttons use DialogButtonClickListener and are told apart by its second
        // argument: 0 for the first button and 1 for the second.
        getFooter().getButton1().setOnClickListener(new DialogButtonClickListener(
                this,
                0));
        getFooter().getButton2().setOnClickListener(new DialogButtonClickListener(
                this,
                1));

        Bundle arguments = AppHelpers.getArguments(this);
        boolean fresh = arguments != null ? arguments.getBoolean(KEY_CREATE, false) : false;

        // While the schedule is still loading, the loaded event restores the state instead.
        if (!fresh) {
            // Prefers lastState, which survives the view being rebuilt inside the same fragment
            // instance. Otherwise it falls back to the Snapshot saved in the bundle, and with
            // neither it passes null, which restoreState ignores. Missing arguments count as not
            // fresh.
            restoreState(lastState == null ? !(bundle != null) ? null : (Snapshot) bundle
                    .getParcelable("3__key") : lastState);
        }

        View elevationContainer = (LinearLayout) getBinding().formLayout;
        elevationContainer.post(new SwitchRunnable(13, elevationContainer));
    }

    /**
     * The weekday adapter is read from its field directly and must be set; the other parts go
     * through getters that also throw when unset.
     */
    @Override
    public final void setAccentColor(int color) {
        super.setAccentColor(color);
        DateFormatAdapter dayOfWeekAdapter = dayOfWeekListAdapter;
        if (dayOfWeekAdapter == null) {
            throw new IllegalStateException();
        }
        dayOfWeekAdapter.setAccentColor(color);
        getDayListAdapter().setAccentColor(color);
        getDayModeLayout().setAccentColor(color);
        getTimeModeLayout().setAccentColor(color);
        getTimeBlockEditorListAdapter().setAccentColor(color);
        getFooter().setAccentColor(color);
    }

    /**
     * After the view is destroyed, captureState returns lastState, so the Snapshot captured in
     * onDestroyView is the one that gets saved.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putParcelable("3__key",
                captureState());
    }

    /**
     * Inflates the layout without a parent and looks up each required view in turn; the first
     * missing one stops the chain.
     */
    @Override
    public final View createView(
            LayoutInflater inflater, Fragment fragment) {
        View view = inflater.inflate(
                R.layout.schedule_editor, null, false);

        // idd is moved to the id about to be looked up before each lookup, so when the chain
        // breaks it still names the view that was not found.
        int idd = R.id.schedule_dayMode_list;
        RecyclerViewNap dayModeList = (RecyclerViewNap) ViewHelper
                .findView(view, R.id.schedule_dayMode_list);
        if (dayModeList != null) {
            idd = R.id.schedule_dayMode;
            FormItemSpinnerLayout dayModeLayout = (FormItemSpinnerLayout) ViewHelper
                    .findView(view, R.id.schedule_dayMode);
            if (dayModeLayout != null) {
                idd = R.id.schedule_days_list;
                RecyclerViewNap daysList = (RecyclerViewNap) ViewHelper
                        .findView(view, R.id.schedule_days_list);
                if (daysList != null) {
                    idd = R.id.schedule_day_summary_list;
                    RecyclerViewNap daySummaryList = (RecyclerViewNap) ViewHelper
                            .findView(view, R.id.schedule_day_summary_list);
                    if (daySummaryList != null) {
                        idd = R.id.footer;
                        FooterLayout footer = (FooterLayout) ViewHelper
                                .findView(view, R.id.footer);
                        if (footer != null) {
                            FooterContainer root = (FooterContainer) view;
                            idd = R.id.footer_elevation_container;
                            LinearLayout elevationContainer = (LinearLayout) ViewHelper
                                    .findView(view, R.id.footer_elevation_container);
                            if (elevationContainer != null) {
                                idd = R.id.schedule;
                                FocuslessNestedScrollView scrollView = (FocuslessNestedScrollView) ViewHelper
                                        .findView(view, R.id.schedule);
                                if (scrollView != null) {
                                    idd = R.id.schedule_timeMode_list;
                                    RecyclerViewNap timeModeList = (RecyclerViewNap) ViewHelper
                                            .findView(view, R.id.schedule_timeMode_list);
                                    if (timeModeList != null) {
                                        idd = R.id.schedule_timeMode;
                                        FormItemSpinnerLayout timeModeLayout = (FormItemSpinnerLayout) ViewHelper
                                                .findView(view, R.id.schedule_timeMode);
                                        if (timeModeLayout != null) {
                                            binding = new ScheduleEditorBinding(
                                                    root,
                                                    dayModeList,
                                                    dayModeLayout,
                                                    daysList,
                                                    daySummaryList,
                                                    footer,
                                                    root,
                                                    elevationContainer,
                                                    scrollView,
                                                    timeModeList,
                                                    timeModeLayout);

                                            return (FooterContainer) getBinding().root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The resource name of that id goes into the exception message.
        String missingId = view.getResources().getResourceName(
                idd);

        throw new NullPointerException("Missing required view with ID: "

                .concat(missingId));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.editor, menu);
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);

        return createView(layoutInflater, this);
    }

    /**
     * Captures the views into lastState before they are dropped, so a view rebuilt in the same
     * instance can be restored from it.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        androidx.fragment.app.FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager != null) {

            // Once state is saved, onSaveInstanceState has already captured it, so capturing again
            // is skipped.
            if (fragmentManager.isStateSaved()) {
                return;
            }
        }

        captureState();
    }

    /**
     * Cancel swaps a new ScheduleListFragment into R.id.content and consumes the click, returning
     * true even when there is no activity. Any other item returns false for other handlers.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_cancel) {

            ScheduleListFragment fragment = new ScheduleListFragment();

            FragmentActivity activity = getActivity();

            if (activity != null) {

                androidx.fragment.app.FragmentManager fragmentManager = activity
                        .getSupportFragmentManager();

                if (fragmentManager != null) {

                    AppUtilsKt.replaceFragment(fragmentManager,
                            R.id.content,
                            fragment,
                            null,
                            true,
                            true,
                            true,
                            null);
                }
            }

            return true;
        }

        return false;
    }

    /**
     * The subscription opened here is closed in onStop, so the event handlers below run only while
     * the fragment is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        AndroidUtils.subscribe(this);
    }

    /**
     * Finds the first time block whose timestamp matches the event and copies the event's two
     * positions into it. They go into startPosition and endPosition when fromStart is set,
     * otherwise into prevPosition and nextPosition. Only that row is redrawn; with no items or no
     * match nothing changes.
     */
    @Subscribe
    public final void onEvent(TaskEvent event) {
        TimeBlockAdapter adapterr = getTimeBlockEditorListAdapter();

        List<ViewStateParcel> items = adapterr.items;
        if (items != null) {

            int index = 0;
            Iterator<ViewStateParcel> iterator = (
                    items).iterator();

            while (iterator.hasNext()) {
                int curIndex = index++;

                ViewStateParcel item = iterator.next();

                if (item.timestamp == event.timestamp) {

                    boolean start = event.fromStart;
                    int hour = event.startPosition;
                    int minute = event.endPosition;

                    if (start) {
                        item.startPosition = hour;
                        item.endPosition = minute;
                    } else {
                        item.prevPosition = hour;
                        item.nextPosition = minute;
                    }

                    adapterr.notifyItemRangeChanged(curIndex, 1, null);
                    return;
                }
            }
        }
    }

    /**
     * As a sticky subscriber it also receives a ScheduleHolder posted before subscription. The
     * event is removed through AndroidUtils before restoring, and the schedule is turned into a
     * Snapshot that becomes lastState.
     */
    @Subscribe(sticky = true)
    public final void onEvent(ScheduleHolder event) {
        AndroidUtils.removeSticky(event);
        restoreState(createStateFromModel(event.schedule));
    }

    @Override
    public final void onStop() {
        AndroidUtils.unregister(this);
        super.onStop();
    }

    /**
     * Runs only while the create flag is set. An item id of -1 means there is nothing to load, so
     * the flag is cleared and onViewCreated will restore from saved state. Otherwise the schedule
     * is queried by id, and SettingsUpdateAction is handed to AppHelpers.executeWhenReady with the
     * query result.
     */
    @Override
    public final void onRealmBound(Realm realm) {
        Bundle args = AppHelpers.getArguments(this);
        if (args != null ? args.getBoolean(KEY_CREATE, false) : false) {
            long uid = StringResources.getItemId(this);

            Schedule2 model2 = null;

            if (uid != -1L) {
                RealmQuery<Schedule2> query = realm.where(
                        Schedule2.class);
                query.equalTo("id", uid);
                // Realm's findFirstAsync returns an object that is filled in later rather than
                // null, so the else branch below is taken whenever an id was given.
                model2 = query.findFirstAsync();
            }

            if (model2 == null) {
                AppHelpers.getOrCreateArguments(this)
                        .putBoolean(KEY_CREATE, false);
            } else {
                AppHelpers.executeWhenReady(
                        model2,
                        new SettingsUpdateAction(2, this)
                );
            }
        }
    }

    /**
     * Turns two day offsets from startDate into an Insets holding start and end year, month and
     * day plus the inclusive day count. For example, offsets 3 and 5 give the dates startDate plus
     * 3 days and plus 5 days, and a count of 5 - 3 + 1 = 3.
     */
    public static Insets buildDayRange(
            LocalDate startDate,
            int firstVisibleIndex,
            int lastVisibleIndex) {
        LocalDate firstVisibleDate = startDate.plusDays(
                firstVisibleIndex);
        // Month.of(...).getValue() returns the same 1 to 12 number as getMonthValue.
        int firstMonth = Month.of(firstVisibleDate.getMonthValue()).getValue();
        LocalDate lastVisibleDate = startDate.plusDays(
                lastVisibleIndex);
        int lastMonth = Month.of(
                lastVisibleDate.getMonthValue()).getValue();
        return new Insets(
                firstVisibleDate.getYear(),
                firstMonth,
                firstVisibleDate.getDayOfMonth(),
                lastVisibleDate.getYear(),
                lastMonth,
                lastVisibleDate.getDayOfMonth(),
                lastVisibleIndex - firstVisibleIndex + 1);
    }
}

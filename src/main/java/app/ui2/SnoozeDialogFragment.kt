/*
 * Shows a snooze dialog that offers two modes: a relative duration picked from a spinner, or an
 * absolute day and time picked through child date and time pickers. On first creation the mode,
 * duration and dismiss-notifications choice are read from shared preferences, and the date and
 * time fields are filled from the saved record. Pressing the positive button runs applySnooze,
 * which checks the choice and then either starts the snooze service and closes the dialog, or
 * reopens a picker. startSnoozeService writes the choices back to the same preference keys that
 * onViewCreated reads, so the next dialog starts where this one left off.
 */
package app.ui2

import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import app.adapter.SnoozeTimeSpinnerAdapter
import app.compat.putBooleanPref
import app.compat.putIntPref
import app.compat.showShortToast
import app.compat.toEpochMillis
import app.dialog.DatePickerDialogFragment
import app.picker2.TimePickerCancelableDialogFragment
import app.helpers.AppHelpers
import app.helpers2.AppUtils
import app.keys.SnoozeDialogBinding
import app.parcel.SyncRecord
import app.dialog.DatePickerDialogFragment as DatePickerBaseDialogFragment
import app.dialog.TimePickerDialogFragment as TimePickerBaseDialogFragment
import app.shortcuts.ShortcutHelper.readEnumPreference as readSnoozeTime
import app.resources.StringResources
import app.selection.SnoozeTimeSelectionListener
import app.ui.settings.SavedStateHolder
import app.view.FragmentViewFactory
import dialog.DialogBuilder
import io.leao.nap.R
import io.leao.nap.service.main.snooze.SnoozeForegroundIntentService
import app.time.SnoozeTime
import app.accent.ThemeColorSpec
import io.leao.nap.view.CheckableFrameLayout
import io.leao.nap.view.DayTextView
import io.leao.nap.view.DynamicWidthSpinner
import io.leao.nap.view.TimeTextView
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import tint.TintHelper
import ui.DatePickedListener as DateSetListener

open class SnoozeDialogFragment : HiltBaseDialogFragment(), FragmentViewFactory, SavedStateHolder {

    companion object {
        const val DEFAULT_SELECTION = 0
    }

    lateinit var binding: SnoozeDialogBinding
    lateinit var snoozeTimeSpinnerAdapter: SnoozeTimeSpinnerAdapter
    lateinit var sharedPreferences: SharedPreferences

    /**
     * True while a picker was opened by applySnooze to correct an invalid time.
     * onSaveInstanceState stores it under "4__key" and onCreate reads it back.
     */
    @JvmField
    var pickerShowing = false

    /**
     * Both radio buttons are added to this listener and use it as their check listener in
     * onViewCreated.
     */
    val radioChangeListener = RadioGroupCheckListener(this)
    val dayTextView: DayTextView get() = binding.dayTextView
    val dayTimeRadioButton: RadioButton get() = binding.dayTimeRadioButton
    val notificationsDismissLayout: CheckableFrameLayout get() = binding.notificationsDismissLayout
    val snoozeTimeRadioButton: RadioButton get() = binding.snoozeTimeRadioButton
    val snoozeTimeSpinner: DynamicWidthSpinner get() = binding.snoozeTimeSpinner
    val timeTextView: TimeTextView get() = binding.timeTextView

    /**
     * These listeners are kept as fields so that a recreated dialog can attach them to picker
     * fragments that are still showing.
     */
    val dateSetListener = DateSetListener(this)
    val timeSetListener = CancelDismissListener(this)

    final override fun configureBuilder(builder: DialogBuilder) {
        val view = AppUtils.inflateView(this, this, builder)
        builder.setView(view)
        // Passing null listeners only creates the buttons. onShow replaces the positive click
        // handler, so the dialog stays open unless applySnooze dismisses it.
        builder.setPositiveButton(R.string.button_positive_sonze, null)
        builder.setNegativeButton(R.string.button_negative_sonze, null)
    }

    final override fun onViewCreated(dialog: AlertDialog, view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(dialog, view, savedInstanceState)

        snoozeTimeRadioButton.apply {
            radioChangeListener.buttons += this
            setOnCheckedChangeListener(radioChangeListener)
        }

        dayTimeRadioButton.apply {
            radioChangeListener.buttons += this
            setOnCheckedChangeListener(radioChangeListener)
        }

        // Preferences are applied only on first creation, so a recreated dialog keeps its current
        // selection. "20_key" equal to 0 selects the duration mode and any other value selects day
        // and time.
        if (savedInstanceState == null) {
            when (sharedPreferences.getInt("20_key", DEFAULT_SELECTION)) {
                0    -> snoozeTimeRadioButton.isChecked = true
                else -> dayTimeRadioButton.isChecked = true
            }
        }

        snoozeTimeSpinner.adapter = snoozeTimeSpinnerAdapter
        if (null == savedInstanceState) {
            // The spinner starts at the ordinal of the stored snooze-time enum value.
            snoozeTimeSpinner.setSelection(readSnoozeTime(sharedPreferences).ordinal)
        }
        snoozeTimeSpinner.setOnSimpleSelectionListener(SnoozeTimeSelectionListener(this))

        // when(null) matches the branch whose subject is null, so the saved record is read only
        // when there is no saved instance state. A createdAt of 0 or less gives null, and the day
        // and time views keep their own values.
        val selectedDateTime = when (null) {
            savedInstanceState -> AppHelpers.getSavedParcelable<SyncRecord>(this).createdAt.let {
                if (0L < it) ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) else null
            }
            else               -> null
        }
        if (selectedDateTime != null) {
            dayTextView.setDate(selectedDateTime.year, selectedDateTime.monthValue, selectedDateTime.dayOfMonth)
        }
        dayTextView.setOnClickListener { showDatePicker() }
        // A picker that was showing before recreation still points at the old fragment's listener,
        // so the current listener is attached again by looking the picker up by its tag.
        childFragmentManager.findFragmentByTag("p3.c")?.let {
            (it as DatePickerBaseDialogFragment).apply {
                pickerHelper.cancelListener = dateSetListener
            }
        }

        if (selectedDateTime != null) {
            timeTextView.setTime(selectedDateTime.hour, selectedDateTime.minute)
        }
        timeTextView.setOnClickListener { showTimePicker() }
        childFragmentManager.findFragmentByTag("p3.i")?.let {
            (it as TimePickerBaseDialogFragment).apply {
                pickerHelper.cancelListener = timeSetListener
            }
        }

        val syncRecord = AppHelpers.getSavedParcelable<SyncRecord>(this)
        // For an active record the dismiss option is hidden and the divider shown. Otherwise the
        // option is shown, its checked state is restored from "22_key" (default true), and the
        // summary takes its plural form from retryCount.
        if (syncRecord.active) {
            notificationsDismissLayout.visibility = View.GONE
            binding.dismissDivider.visibility = View.VISIBLE
        } else {
            notificationsDismissLayout.apply {
                visibility         = View.VISIBLE
                binding.dismissDivider.visibility = View.GONE
                if (null == savedInstanceState) {
                    setChecked(sharedPreferences.getBoolean("22_key", true))
                }
            }

            binding.snoozeSummary.text = context?.let {
                StringResources.getQuantityString(
                        it as ContextWrapper,
                        R.plurals.snooze_summary,
                        syncRecord.retryCount
                )
            }
        }
    }

    /**
     * The flags date and time say whether the date or the time picker has already been offered.
     * When set, the method does not reopen that picker and instead falls through to the error
     * toast.
     */
    fun applySnooze(date: Boolean, time: Boolean) {
        pickerShowing = false

        if (snoozeTimeRadioButton.isChecked) {

            // The snooze end time is computed by the selected SnoozeTime from the current
            // wall-clock time.
            with(snoozeTimeSpinner.selectedItem as SnoozeTime) {
                startSnoozeService(
                    snoozeType  = 0,
                    snoozeTime  = this,
                    snoozeUntil = snoozeEndFrom(System.currentTimeMillis())
                )
            }

            dismiss()

        } else if (dayTimeRadioButton.isChecked) {

            val year       = dayTextView.year
            val month      = dayTextView.month
            val dayOfMonth = dayTextView.dayOfMonth
            val hour       = timeTextView.hour
            val minute     = timeTextView.minute

            val zoneId = ZoneId.systemDefault()

            // Passing null as the preferred offset lets ofLocal choose the offset itself when the
            // local time is ambiguous or falls in a gap in the system zone.
            val dateTime          = ZonedDateTime.ofLocal(
                    LocalDateTime.of(year, month, dayOfMonth, hour, minute, 0, 0),
                    zoneId, null
            )
            val dateTimeMillis    = dateTime.toEpochMillis()
            val nowMillis         = System.currentTimeMillis()
            // The chosen time may not lie before the start of the current minute.
            val withinThreshold   = (nowMillis - (nowMillis % 60000L) <= dateTimeMillis)

            // For example, at 10:15:40 the cutoff is 10:15:00, so choosing 10:15 the same day is
            // accepted and 10:14 is rejected.
            if (withinThreshold) {

                startSnoozeService(
                    snoozeType  = 1,
                    snoozeTime  = null,
                    snoozeUntil = dateTimeMillis
                )

                dismiss()
            } else {
                val nextDayTime       = dateTime.plusDays(1L)
                // This is the last millisecond of the chosen day: the start of the following day
                // minus one.
                val nextDayTimeMillis = nextDayTime.toLocalDate().atStartOfDay(nextDayTime.zone).toEpochMillis() - 1L

                // Before the end of the chosen day only the time needs changing, afterwards the date.
                val beforeNextDay = System.currentTimeMillis() < nextDayTimeMillis
                // If the chosen day has already ended, the date must change, so the date picker
                // opens. If the chosen day has not ended, only the time was too early, so the time
                // picker opens. Each picker is skipped if it was already offered.
                val showDate      = !beforeNextDay && !date
                val showTime      = beforeNextDay && !time

                if (showDate) {
                    pickerShowing = true
                    showDatePicker()
                } else if (showTime) {
                    pickerShowing = true
                    showTimePicker()
                } else {
                    context?.showShortToast(R.string.error_invalid_snooze_time)
                }
            }

        }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it saves the mode to "20_key", the
     * duration ordinal to "21_key" (only in duration mode) and the dismiss choice to "22_key"
     * (only when the option is visible), then sends a single service request.
     */
    fun startSnoozeService(
        snoozeType: Int,
        snoozeTime: SnoozeTime?,
        snoozeUntil: Long
    ) {
        val context = this.context ?: return

        sharedPreferences.putIntPref("20_key", snoozeType)

        // Day-and-time mode has no duration, so -1 is sent as the ordinal.
        val snoozeTimeOrdinal = if (snoozeTime == null) -1 else {
            snoozeTime.ordinal.also {
                sharedPreferences.putIntPref("21_key", snoozeTime.ordinal)
            }
        }

        // The dismiss flag is read from the layout's selected state and is false whenever the
        // option is hidden.
        val dismissNotifications = if (notificationsDismissLayout.visibility == View.VISIBLE) {
            notificationsDismissLayout.isSelected().also {
                sharedPreferences.putBooleanPref("22_key", it)
            }
        } else false

        val syncRecord = AppHelpers.getSavedParcelable<SyncRecord>(this)
        val updatedAt = syncRecord.updatedAt

        // The first of startTime, endTime and lastSeen that is not -1 is sent, and the other two
        // are sent as -1. When all three are -1, no service is started.
        when {
            syncRecord.startTime != -1L -> {
                val intent = Intent(context, SnoozeForegroundIntentService::class.java)
                intent.action = "io.leao.nap.action.11"
                context.startService(
                        intent.putExtra("10____key", syncRecord.startTime)
                                .putExtra("11____key", -1L)
                                .putExtra("9____key", -1L)
                                .putExtra("14____key", snoozeTimeOrdinal)
                                .putExtra("13____key", snoozeUntil)
                                .putExtra("12____key", updatedAt)
                                .putExtra("15____key", dismissNotifications)
                )
            }
            syncRecord.endTime != -1L -> {
                val intent = Intent(context, SnoozeForegroundIntentService::class.java)
                intent.action = "io.leao.nap.action.11"
                context.startService(
                        intent.putExtra("10____key", -1L)
                                .putExtra("11____key", syncRecord.endTime)
                                .putExtra("9____key", -1L)
                                .putExtra("14____key", snoozeTimeOrdinal)
                                .putExtra("13____key", snoozeUntil)
                                .putExtra("12____key", updatedAt)
                                .putExtra("15____key", dismissNotifications)
                )
            }
            syncRecord.lastSeen != -1L -> {
                val intent = Intent(context, SnoozeForegroundIntentService::class.java)
                intent.action = "io.leao.nap.action.11"
                context.startService(
                        intent.putExtra("10____key", -1L)
                                .putExtra("11____key", -1L)
                                .putExtra("9____key", syncRecord.lastSeen)
                                .putExtra("14____key", snoozeTimeOrdinal)
                                .putExtra("13____key", snoozeUntil)
                                .putExtra("12____key", updatedAt)
                                .putExtra("15____key", dismissNotifications)
                )
            }
        }
    }

    fun showDatePicker() {
        val year        = dayTextView.year
        // dayTextView holds a 1-based month (it is set from monthValue), and the picker argument
        // gets the month minus one, so March becomes 2.
        val month       = dayTextView.month - 1
        val dayOfMonth  = dayTextView.dayOfMonth
        val accentColor = AppHelpers.getStoredParcelable<ThemeColorSpec?>(this)
        val listener    = dateSetListener

        val fragment  = DatePickerDialogFragment()
        val arguments = Bundle()
        arguments.putInt("year", year)
        arguments.putInt("month", month)
        arguments.putInt("day", dayOfMonth)
        fragment.arguments = arguments
        AppHelpers.argumentsOf(fragment).putParcelable("1___key", accentColor)
        // The listener is set directly on the new picker and is set again in onViewCreated if the
        // picker outlives this fragment.
        fragment.pickerHelper.cancelListener = listener
        fragment.show(childFragmentManager, "p3.c")
    }

    fun showTimePicker() {
        val hour        = timeTextView.hour
        val minute      = timeTextView.minute
        val accentColor = AppHelpers.getStoredParcelable<ThemeColorSpec?>(this)
        val listener    = timeSetListener

        val fragment  = TimePickerCancelableDialogFragment()
        val arguments = Bundle()
        arguments.putInt("hour", hour)
        arguments.putInt("minute", minute)
        arguments.putSerializable("is24Hour", null)
        fragment.arguments = arguments
        AppHelpers.argumentsOf(fragment).putParcelable("1___key", accentColor)
        fragment.pickerHelper.cancelListener = listener
        // The tags "p3.c" and "p3.i" must match the lookups in onViewCreated, or reattaching the
        // listeners fails after recreation.
        fragment.show(childFragmentManager, "p3.i")
    }

    final override fun createView(inflater: LayoutInflater, fragment: androidx.fragment.app.Fragment): View {
        val view = inflater.inflate(R.layout.snooze_dialog, null, false)

        // Looks up a required child view and fails with its resource name when it is absent.
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        binding = SnoozeDialogBinding(
            view as LinearLayout, // root
            requireView(R.id.dayTextView),
            requireView(R.id.dayTimeRadioButton),
            requireView(R.id.notificationsDismissCheckBox),
            requireView(R.id.notificationsDismissLayout),
            requireView(R.id.dismissDivider),
            requireView(R.id.snoozeSummary),
            requireView(R.id.snoozeTimeRadioButton),
            requireView(R.id.snoozeTimeSpinner),
            requireView(R.id.timeTextView),
        )
        return binding.root
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false on first creation, when there is no saved bundle.
        pickerShowing = savedInstanceState?.getBoolean("4__key", false) ?: false
    }


    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("4__key", pickerShowing)
    }

    final override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
            applySnooze(false, false)
        }
    }

    /**
     * Applies the accent color to both radio buttons, the spinner, the day and time fields, and
     * the dismiss checkbox, on top of the base tint.
     */
    final override fun setAccentColor(color: Int) {
        super.setAccentColor(color)
        applyRadioTint(snoozeTimeRadioButton, color)
        applyRadioTint(dayTimeRadioButton, color)
        TintHelper.setBackgroundTint(this, snoozeTimeSpinner, color)
        TintHelper.setBackgroundTint(this, dayTextView, color)
        TintHelper.setBackgroundTint(this, timeTextView, color)
        TintHelper.setButtonTint(this, binding.notificationsDismissCheckBox, color)
    }
}

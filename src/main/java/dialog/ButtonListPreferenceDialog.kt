/*
 * Shows a preference dialog with one button per title passed in its arguments, marks the button
 * whose value matches the stored preference, and tints every button with the accent color.
 * configureBuilder sets the button-list layout and copies the parent preference's message and
 * positive text into the dialog params. onViewCreated then inflates the rows into the container
 * and records the selected index. updateSelection and setAccentColor both work through that stored
 * container, so they only reach buttons after onViewCreated has filled it.
 */
package dialog

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ScrollView
import androidx.preference.DialogPreference
import app.helpers.AppHelpers
import app.compat.addLayoutListener
import app.compat.getArgumentsOrNull
import app.compat.inflateView
import androidx.appcompat.app.AlertDialog as Dialog2
import alert.DialogParams as DialogBuilder2
import app.picker.ActionClickListener
import app.dialog.AccentDialogFragment as BaseDialogFragment
import app.ui.settings.PreferenceHost
import io.leao.nap.R
import io.leao.nap.view.ButtonDoubleLineAccentColorLayout

abstract class ButtonListPreferenceDialog : BaseDialogFragment(), PreferenceHost {
	
	final override fun getDialogPreference(): DialogPreference? =
		AppHelpers.findParentDialogPreference(this)
	
	/**
	 * Returns null when there is no context or no preferences name was passed; otherwise opens
	 * that preferences file in private mode.
	 */
	final override fun getSharedPreferences(): SharedPreferences? =
		context?.let { context -> arguments?.getString(ARG_SHARED_PREFERENCES_NAME)?.let { name -> context.getSharedPreferences(name, Context.MODE_PRIVATE) } }
	
	final override fun getPreferenceKey(): String? =
		arguments?.getString(ARG_PREFERENCE_KEY)
	
	final override fun configureBuilder(builder: DialogBuilder) {
		
		// set layout
		
		builder.inflateLayout(R.layout.dialog_button_list)
		
		// clear custom views and apply the preference's texts
		
		(builder.params as DialogBuilder2).apply {
			
			customView = null
			customTitle = null
			
			AppHelpers.findParentDialogPreference(this@ButtonListPreferenceDialog)?.apply {
				
				dialogMessage?.let { charSequence ->
					
					message = charSequence
				}
				
				positiveButtonText?.let { string ->
					
					positiveText = string
					positiveListener = null
				}
			}
		}
	}
	
	
	var buttonContainer: ViewGroup? = null
	
	val itemClickListener = ActionClickListener(12, this)
	
	/**
	 * -1 means no button is selected. If it is already non-negative when onViewCreated runs, that
	 * index is marked again instead of matching the stored value.
	 */
	var selectedIndex = -1
	
	/**
	 * Either index may be -1 or past the last child; getChildAt then returns null and that side is
	 * skipped.
	 */
	fun updateSelection(previousIndex : Int, selectedIndex: Int) {
		
		(buttonContainer?.getChildAt(previousIndex) as? View)?.isSelected = false
		(buttonContainer?.getChildAt(selectedIndex) as? View)?.isSelected = true
	}
	
	final override fun onViewCreated(dialog: Dialog2, view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(dialog, view, savedInstanceState)
		view.isSaveFromParentEnabled = false
		(view.findViewById<ScrollView>(R.id.scroll_view))?.apply {
			addLayoutListener(this, dialog)
		}
		(view.findViewById<ViewGroup>(R.id.button_container))?.apply {
			
			buttonContainer = this
			getArguments()?.apply {
				getIntegerArrayList(ARG_BUTTON_TITLES)?.let { buttonTitles ->
					val itemCount = buttonTitles.size
					// Descriptions and values are padded with nulls to the title count so get(i)
					// stays in range, e.g. 3 titles and 1 description give [d0, null, null].
					val buttonDescriptions = getIntegerArrayList(ARG_BUTTON_DESCRIPTIONS).padList(itemCount)
					val buttonValues = (getArgumentsOrNull(this@ButtonListPreferenceDialog)
						?.getIntegerArrayList(ARG_BUTTON_VALUES))
						.padList(itemCount)
					val selectedValue = AppHelpers.getPreferenceValueOrDefault(
						this@ButtonListPreferenceDialog, get(ARG_DEFAULT_VALUE) as Int?)
					var index = -1
					for (i in 0 until itemCount) {
						buttonTitles.get(i)?.let { title ->
							val description = buttonDescriptions.get(i)
							val buttonValue = buttonValues.get(i)
							val view = inflateView(buttonContainer!!, R.layout.dialog_button_list_item, false) as? ButtonDoubleLineAccentColorLayout
							view?.apply {
								setOnClickListener(itemClickListener)
								titleTextView.setText(title)
								description?.let {
									text1TextView.apply {
										setText(it)
										setVisibility(View.VISIBLE)
									}
								}
							}
							addView(view)
							// When several buttons share the stored value the last one wins, since
							// index is overwritten on each match.
							if (this@ButtonListPreferenceDialog.selectedIndex < 0 && buttonValue != null && buttonValue == selectedValue) {
								index = i
							}
						}
					}
					val previousIndex = this@ButtonListPreferenceDialog.selectedIndex
					// With values [5, 7, 9] and stored value 7, index is 1, so selectedIndex
					// becomes 1 and child 1 is selected.
					if (previousIndex >= 0) {
						updateSelection(-1, previousIndex)
					} else if (index >= 0 && previousIndex != index) {
						this@ButtonListPreferenceDialog.selectedIndex = index
						updateSelection(previousIndex, index)
					}
				}
			}
		}
	}
	
	/**
	 * Tints each row's radio button and then hands the color to the row. Colors set before the
	 * rows exist reach only the base class.
	 */
	final override fun setAccentColor(accentColor: Int) {
		super.setAccentColor(accentColor)
		buttonContainer?.apply {
			for (i in 0 until childCount) {
				(getChildAt(i) as? ButtonDoubleLineAccentColorLayout)?.let { button ->
					applyRadioTint(button.button1View as CompoundButton, accentColor)
					button.setAccentColor(accentColor)
				}
			}
		}
	}
	
	companion object {
		
		private const val ARG_SHARED_PREFERENCES_NAME = "17___key"
		private const val ARG_PREFERENCE_KEY = "18___key"
		private const val ARG_BUTTON_TITLES = "19___key"
		private const val ARG_BUTTON_DESCRIPTIONS = "20___key"
		private const val ARG_BUTTON_VALUES = "21___key"
		private const val ARG_DEFAULT_VALUE = "22___key"
		
		// Returns the list itself when it is long enough, otherwise a copy padded with nulls up to the given size.
		@JvmStatic
		fun <E> ArrayList<E>?.padList(size: Int): List<E?> {
			return (if (this != null && this.size >= size) this else {
				(if (this == null) ArrayList<E?>(size) else ArrayList<E?>(this)).also { list ->
					
					for (i in 0 until size - list.size) {
						
						// A null list becomes size nulls, and a list longer than size is returned
						// untrimmed.
						list.add(null)
					}
				}
			})
		}
	}
}

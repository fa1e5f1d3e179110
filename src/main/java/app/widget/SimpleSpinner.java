/*
 * A spinner that tracks its selected position and item id and reports them to a SelectionListener.
 * It registers itself as the item-selected listener and forbids others, keeps selectedPosition and
 * selectedItemId current, and calls notifySelection after each setSelection. Two reflective
 * lookups clear Spinner's forwarding listener at construction and, below Android N, rerun
 * AdapterView's data-change handling after state restore.
 */
package app.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Spinner that reports selections through a {@link SelectionListener} instead of an item-selected listener.
 */
public abstract class SimpleSpinner extends androidx.appcompat.widget.AppCompatSpinner implements AdapterView.OnItemSelectedListener {

	public static final Lazy forwardingListenerField = LazyKt.lazy(ReflectionLookup.forwardingListenerLookup);

	public static final Lazy handleDataChangedMethod = LazyKt.lazy(ReflectionLookup.handleDataChangedLookup);

	public int selectedPosition;

	public long selectedItemId;

	public SelectionListener selectionListener;

	public SimpleSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");

		// Clear Spinner's forwarding listener when the field can be reached.
		try {
			Field forwardingListener = (Field) forwardingListenerField.getValue();
			// The lookup may be null, and a failure to set the field is ignored, leaving the
			// listener in place.
			if (forwardingListener != null) forwardingListener.set(this, null);

		} catch (Exception ignore) {
			// ignored
		}

		// Goes through super because this class's setOnItemSelectedListener throws.
		super.setOnItemSelectedListener(this);

		// No selection until an adapter or a setSelection call provides one.
		selectedPosition = AdapterView.INVALID_POSITION;
		selectedItemId = AdapterView.INVALID_ROW_ID;

	} // end constructor

	public final void notifySelection(int position) {
		final Adapter adapter = getAdapter();

		long newSelectedItemId;
		int newSelectedPosition;

		// A missing adapter or a position outside 0 to count minus 1 counts as no selection.
		// Example: position 3 with 3 items clears the selection.
		if (adapter != null && position >= 0 && position < adapter.getCount()) {
			newSelectedItemId = adapter.getItemId(position);
			newSelectedPosition = position;

		} else {
			newSelectedItemId = AdapterView.INVALID_ROW_ID;
			newSelectedPosition = AdapterView.INVALID_POSITION;
		} // end if

		// A change of position or of item id counts, so the same position with a different id
		// still reports a change.
		boolean itemChanged = (selectedPosition != newSelectedPosition) || (selectedItemId != newSelectedItemId);
		if (itemChanged) {
			selectedPosition = newSelectedPosition;
			selectedItemId = newSelectedItemId;
		} // end if

		// onSelectionUpdated fires on every valid selection, then onSelectionChanged only when it
		// differs from the stored one; no selection fires only onSelectionCleared.
		if (newSelectedPosition != AdapterView.INVALID_POSITION) {
			if (selectionListener != null) selectionListener.onSelectionUpdated(this, newSelectedItemId);
			if (itemChanged && selectionListener != null) selectionListener.onSelectionChanged(this, newSelectedItemId);

		} else {
			if (selectionListener != null) selectionListener.onSelectionCleared(this);
		} // end if

	} // end method

	@Override
	public final void dispatchRestoreInstanceState(SparseArray container) {
		super.dispatchRestoreInstanceState(container);

		// Errors from the reflective call are ignored.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			try {
				Method handleDataChanged = (Method) handleDataChangedMethod.getValue();
				if (handleDataChanged != null) handleDataChanged.invoke(this);
			} catch (Exception ignore) {
				// ignored
			} // end try

		} // end if

	} // end method

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Keeps the stored selection in step with picks without calling the listener.
		this.selectedPosition = position;
		this.selectedItemId = id;
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		this.selectedPosition = AdapterView.INVALID_POSITION;
		this.selectedItemId = AdapterView.INVALID_ROW_ID;
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		super.setAdapter(adapter);
		// Stores the selection the new adapter gives without notifying the listener.
		this.selectedPosition = getSelectedItemPosition();
		this.selectedItemId = getSelectedItemId();
	}

	public final void setOnSimpleSelectionListener(SelectionListener listener) {

		selectionListener = listener;
	}


	@Override
	public void setSelection(int position) {
		super.setSelection(position);
		notifySelection(position);
	}

	@Override
	public final void setSelection(int position, boolean animate) {
		super.setSelection(position, animate);
		notifySelection(position);
	}

	@Override
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		// Always throws, so no other listener can replace this view's own.
		throw new IllegalStateException("Prefer onSimpleSelectionListener.");
	}

	public final SelectionListener getOnSimpleSelectionListener() {
		return this.selectionListener;
	}

} // end class

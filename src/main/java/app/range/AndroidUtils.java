/*
 * Static helpers for Android views, parent navigation, tracing, an event bus and coroutines. The
 * only shared state is the two reflection fields that isTracingEnabled fills on first use. The
 * icon helpers tint a CheckableImageButton by merging its drawable state with that of its
 * TextInputLayout. Parent navigation reads manifest data through getParentActivityName, which both
 * intent builders call twice: once for the child, and once to see whether the parent has a parent
 * of its own. The event helpers forward to the default EventBus, and until builds IntRange values.
 */
package app.range;


import org.greenrobot.eventbus.EventBus;

import androidx.core.view.ViewCompat;

import app.ui.base.ToolbarActivity;



import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.jvm.functions.Function2;

import io.realm.internal.w_2;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import kotlin.jvm.internal.TypeIntrinsics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.WeakHashMap;


public abstract class AndroidUtils {
	/**
	 * Cached by isTracingEnabled after its first successful reflective lookup; while this is null,
	 * that method tries Trace.isEnabled first.
	 */
	public static Method isTagEnabledMethod;
	/**
	 * Read once from Trace.TRACE_TAG_APP and passed on each reflective isTagEnabled call.
	 */
	public static long traceTagApp;

	/**
	 * Clickable comes from ViewCompat.hasOnClickListeners. Long-clickable only reflects whether a listener was passed; the
	 * listener is not attached here.
	 */
	public static void applyClickable(CheckableImageButton imageButton, View.OnLongClickListener onLongClickListener) {
		boolean clickable = ViewCompat.hasOnClickListeners(imageButton);
		boolean longClickable = onLongClickListener != null;
		// The button is focusable if it has either kind of listener, so a long-click-only button
		// can still take focus.
		boolean focusable = clickable || longClickable;

		imageButton.setFocusable(focusable);
		imageButton.setClickable(clickable);
		imageButton.setPressable(clickable);
		imageButton.setLongClickable(longClickable);

		// Accessibility importance is 2 (no) when the button cannot take focus and 1 (yes)
		// otherwise, so screen readers skip decorative icons.
		ViewCompat.setImportantForAccessibility(imageButton, !focusable ? 2 : 1);
	}

	/**
	 * A stateful tint is reduced to one colour for the current combined state, so this call must
	 * be repeated whenever the layout's or the button's state changes. A null or stateless tint is
	 * set directly, and a null tint clears the tint.
	 */
	public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton imageButton, ColorStateList colorTint, PorterDuff.Mode colorMode) {
		Drawable drawable = imageButton.getDrawable();

		if (drawable != null) {
			// mutate keeps the tint from leaking into other users of the same drawable resource.
			Drawable mutated = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();

			if (colorTint == null || !colorTint.isStateful()) {
				DrawableCompat.setTintList(mutated, colorTint);
			} else {
				int[] state = textInputLayout.getDrawableState();
				int[] otherState = imageButton.getDrawableState();
				int stateLength = state.length;
				// Concatenates the layout's state with the button's state. For example, layout [a,
				// b] and button [c] give [a, b, c], so the tint reacts to either view's state.
				int[] newState = Arrays.copyOf(state, state.length + otherState.length);

				System.arraycopy(otherState, 0, newState, stateLength, otherState.length);
				DrawableCompat.setTintList(mutated, ColorStateList.valueOf(colorTint.getColorForState(newState, colorTint.getDefaultColor())));
			}

			if (colorMode != null) {
				DrawableCompat.setTintMode(mutated, colorMode);
			}

			drawable = mutated;
		}

		// When the button has no drawable, both sides are null and nothing is set. Otherwise the
		// image is replaced only when wrapping produced a new object.
		if (imageButton.getDrawable() != drawable) {
			imageButton.setImageDrawable(drawable);
		}
	}

	/**
	 * Re-resolves a stateful tint for the current merged state and does nothing for a missing
	 * drawable or a null or stateless tint. Unlike applyIconTint it sets no tint mode and always
	 * replaces the image when it acts.
	 */
	public static void applyIconTintState(TextInputLayout textInputLayout, CheckableImageButton imageButton, ColorStateList colorTint) {
		Drawable drawable = imageButton.getDrawable();

		if (imageButton.getDrawable() != null && colorTint != null && colorTint.isStateful()) {
			int[] state = textInputLayout.getDrawableState();
			int[] otherState = imageButton.getDrawableState();
			int stateLength = state.length;
			int[] newState = Arrays.copyOf(state, stateLength + otherState.length);

			System.arraycopy(otherState, 0, newState, stateLength, otherState.length);

			int colorForState = colorTint.getColorForState(newState, colorTint.getDefaultColor());
			Drawable mutated = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();

			DrawableCompat.setTintList(mutated, ColorStateList.valueOf(colorForState));
			imageButton.setImageDrawable(mutated);
		}
	}

	/**
	 * The activity's own parent intent is tried first. A missing own activity becomes an IllegalArgumentException,
	 * while a bad manifest parent is only logged and returns null.
	 */
	public static Intent getParentActivityIntent(ToolbarActivity activity) {
		Intent parentIntent = activity.getParentActivityIntent();

		if (parentIntent != null) {
			return parentIntent;
		} else {
			String parentActivityName;
			ComponentName componentName;

			try {
				componentName = activity.getComponentName();
				parentActivityName = getParentActivityName(activity, componentName);
			} catch (PackageManager.NameNotFoundException e) {
				throw new IllegalArgumentException(e);
			}

			if (parentActivityName == null) {
				return null;
			} else {
				// The parent name is resolved inside the activity's own package.
				componentName = new ComponentName(activity, parentActivityName);

				try {
					// A parent that declares no parent of its own gets a main-activity intent, and
					// any other parent gets a plain explicit intent.
					return getParentActivityName(activity, componentName) == null ? Intent.makeMainActivity(componentName) : new Intent().setComponent(componentName);
				} catch (PackageManager.NameNotFoundException e) {
					Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivityName + "' in manifest");

					return null;
				}
			}
		}
	}

	/**
	 * Works like getParentActivityIntent for an arbitrary component, but resolves the parent in
	 * that component's package and lets NameNotFoundException reach the caller.
	 */
	public static Intent getParentIntent(ToolbarActivity activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
		String parentActivityName = getParentActivityName(activity, componentName);

		if (parentActivityName == null) {
			return null;
		} else {
			componentName = new ComponentName(componentName.getPackageName(), parentActivityName);
			return getParentActivityName(activity, componentName) == null ? Intent.makeMainActivity(componentName) : new Intent().setComponent(componentName);
		}
	}

	/**
	 * The manifest parentActivityName attribute wins. Otherwise the meta-data key
	 * android.support.PARENT_ACTIVITY is used, and null means neither is present. The lookup flags
	 * differ for SDK 29 and up, 24 and up, and older levels.
	 */
	public static String getParentActivityName(Activity activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
		PackageManager packageManager = activity.getPackageManager();
		int i = Build.VERSION.SDK_INT;
		ActivityInfo activityInfo = packageManager.getActivityInfo(
				componentName,
				i >= 29 ? 269222528 : i >= 24 ? 787072 : 640
		);
		String str = activityInfo.parentActivityName;
		BaseBundle metaData;
		String string;

		if (str != null) {
			return str;
		} else {
			metaData = activityInfo.metaData;
			if (metaData == null) {
				return null;
			} else {
				string = metaData.getString("android.support.PARENT_ACTIVITY");
				if (string == null) {
					return null;
				} else {
					// A relative name is prefixed with the package, so ".Main" in package "app"
					// becomes "app.Main".
					if (string.charAt(0) == '.') {
						StringBuilder append = new StringBuilder().append(activity.getPackageName());

						string = append.append(string).toString();
					}
					return string;
				}
			}
		}
	}

	public static boolean isTracingEnabled() {
		boolean enabled = false;

		// While no reflective method is cached, Trace.isEnabled is tried first. If that call is
		// absent on the platform, the errors below send control to the reflective path.
		try {
			if (isTagEnabledMethod == null) {
				return Trace.isEnabled();
			}
		} catch (NoSuchMethodError noSuchMethodError) {
			// falls back to reflection below
		} catch (NoClassDefFoundError noClassDefFoundError) {
			// falls back to reflection below
		}

		try {
			// The field and method are looked up only once. Later calls reuse them and skip
			// Trace.isEnabled.
			if (isTagEnabledMethod == null) {
				traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
				isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
			}

			enabled = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
		} catch (Exception exception) {
			// An exception thrown inside isTagEnabled reaches the caller, unwrapped when
			// unchecked. Lookup failures are only logged, and the method then reports false.
			if (exception instanceof InvocationTargetException) {
				Throwable cause = exception.getCause();

				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				throw new RuntimeException(cause);
			}
			Log.v("Trace", "Unable to call isTagEnabled via reflection", exception);
		}
		return enabled;
	}

	public static final void post(Object obj) {
		EventBus.getDefault().post(obj);
	}

	// The name ToolbarActivity (ToggleFlag) and TimePickerOkListener post events by.
	public static final void register(Object obj) {
		post(obj);
	}

	// Stored before posting, replacing any earlier sticky event of the same class.
	public static final void postSticky(Object obj) {
		EventBus.getDefault().postSticky(obj);
	}

	/**
	 * A null argument is ignored rather than passed to the bus.
	 */
	public static final void removeSticky(Object obj) {
		if (obj != null) {
			EventBus.getDefault().removeStickyEvent(obj);
		}
	}

	// Subscriber methods are found once per class; a class with none is rejected.
	public static final void subscribe(Object obj) {
		EventBus.getDefault().register(obj);
	}

	/**
	 * Must be paired with an earlier subscribe so the default bus stops holding the object.
	 */
	public static final void unregister(Object obj) {
		EventBus.getDefault().unregister(obj);
	}

	/**
	 * Codes 0 to 3 map to the FIT types, 5 to CENTER_CROP and 6 to CENTER_INSIDE. Every other
	 * value, including 4 and negatives, falls back to CENTER.
	 */
	public static ImageView.ScaleType toScaleType(int i) {
		if (i == 0) {
			return ImageView.ScaleType.FIT_XY;
		}
		if (i == 1) {
			return ImageView.ScaleType.FIT_START;
		}
		if (i == 2) {
			return ImageView.ScaleType.FIT_CENTER;
		}
		if (i == 3) {
			return ImageView.ScaleType.FIT_END;
		}
		if (i == 5) {
			return ImageView.ScaleType.CENTER_CROP;
		}
		if (i != 6) {
			return ImageView.ScaleType.CENTER;
		}
		return ImageView.ScaleType.CENTER_INSIDE;
	}

	/**
	 * Builds the half-open range [start, end) with step 1, so until(0, 3) is 0..2. An end of
	 * Integer.MIN_VALUE returns EMPTY because end - 1 would overflow.
	 */
	public static IntRange until(int start, int end) {
		if (end <= Integer.MIN_VALUE) {
			return IntRange.EMPTY;
		}
		return new IntRange(start, end - 1, 1);
	}

	/**
	 * The cast is unchecked, so T is inferred as RuntimeException at the call site and checked
	 * throwables pass through without a throws clause. The declared return type lets callers write
	 * throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Calls block with receiver and coroutine as its two arguments. If the block suspends, the
	 * suspended marker is returned. Otherwise its result completes the coroutine once: a
	 * child-wait keeps the marker, exceptional completion throws its cause, and a normal state is
	 * unboxed and returned.
	 */
	public static final Object executeSuspend(ScopeCoroutine coroutine, ScopeCoroutine receiver, Function2 block) {
		try {
			Object result;

			try {
				TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
				result = block.invoke(receiver, coroutine);
			} catch (Throwable th) {
				// Failures inside the block are turned into an exceptional result so they pass
				// through coroutine completion rather than escaping directly.
				result = new CompletedExceptionally(th, false);
			}
			Object returnValue = CoroutineSingletons.COROUTINE_SUSPENDED;
			if (result != returnValue) {
				Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
				if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
					if (state instanceof CompletedExceptionally) {
						throw ((CompletedExceptionally) state).cause;
					}
					returnValue = JobSupportKt.unboxState(state);
				}
			}
			return returnValue;
		} catch (Throwable th) {
			// Rethrows unchanged, including checked throwables.
			throw rethrow(th);
		}
	}

	// The name other callers use for postSticky.
	public static final void registerSticky(Object obj) {
		postSticky(obj);
	}
}

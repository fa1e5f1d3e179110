/*
 * Lazy initializer bodies for SimpleSpinner: kind 0 finds AdapterView's handleDataChanged method,
 * any other kind Spinner's mForwardingListener field, each made accessible. A failed lookup
 * returns null instead of throwing, so callers must check.
 */
package app.widget;

import android.widget.AdapterView;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReflectionLookup extends Lambda implements Function0 {

	public final int kind;

	@Override
	public final Object invoke() {

		switch (kind) {

			// =============================================
			case 0: {
				Method method = null;

				try {
					Method temp = AdapterView.class.getDeclaredMethod("handleDataChanged");
					temp.setAccessible(true);
					method = temp;

				} catch (Exception ignore) {
					// lookup failed; null is returned
				} // end try

				return method;

			} // end block


			// =============================================
			default: {
				Field field = null;

				try {
					Field temp = Spinner.class.getDeclaredField("mForwardingListener");
					temp.setAccessible(true);
					field = temp;

				} catch (Exception ignore) {
					// lookup failed; null is returned
				} // end try

				return field;

			} // end block


		} // end switch
	}

	/**
	 * arity goes to Lambda as the parameter count; both shared instances use 0.
	 */
	public ReflectionLookup(int arity, int id) {
		super(arity);
		this.kind = id;

	} // end constructor

	/**
	 * SimpleSpinner wraps these in LazyKt.lazy, so each lookup runs once per process.
	 */
	public static final ReflectionLookup forwardingListenerLookup = new ReflectionLookup(0, 1);

	public static final ReflectionLookup handleDataChangedLookup = new ReflectionLookup(0, 0);

	} // end class

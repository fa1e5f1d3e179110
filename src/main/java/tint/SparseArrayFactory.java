/*
 * Supplies empty android SparseArray instances for lazy caches. Each of the six shared instances
 * is a zero-argument Kotlin function, and TintManagerColors wraps each one in LazyKt.lazy so that
 * its array is built only on first use. The kind chosen at construction selects a branch in
 * invoke, and every branch returns a new, empty SparseArray.
 */
package tint;

import android.util.SparseArray;

public final class SparseArrayFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public static final SparseArrayFactory TEXT_FACTORY;
	public static final SparseArrayFactory BUTTON_FACTORY;
	public static final SparseArrayFactory BACKGROUND_FACTORY;
	public static final SparseArrayFactory ICON_FACTORY;
	public static final SparseArrayFactory THUMB_FACTORY;
	public static final SparseArrayFactory TRACK_FACTORY;

	static {
		TEXT_FACTORY = new SparseArrayFactory(0, 0);
		BUTTON_FACTORY = new SparseArrayFactory(0, 1);
		BACKGROUND_FACTORY = new SparseArrayFactory(0, 2);
		ICON_FACTORY = new SparseArrayFactory(0, 3);
		THUMB_FACTORY = new SparseArrayFactory(0, 4);
		TRACK_FACTORY = new SparseArrayFactory(0, 5);
	}

	public final int kind;

	/**
	 * The arity goes to Lambda, and the static instances all pass 0 to match Function0.
	 */
	public SparseArrayFactory(int arity, int i) {
		super(arity);

		this.kind = i;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (kind) {
			case 0: {
				return new SparseArray();
			}
			case 1: {
				return new SparseArray();
			}
			case 2: {
				return new SparseArray();
			}
			case 3: {
				return new SparseArray();
			}
			case 4: {
				return new SparseArray();
			}
			default: {
				return new SparseArray();
			}
		}
	}
}

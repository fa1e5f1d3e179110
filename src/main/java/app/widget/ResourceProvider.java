/*
 * Function0 bodies that load resources from the stored context, chosen by kind. Kinds 0, 1, 3 and
 * any other value return a mutated drawable for a fixed resource id; kind 2 returns two strings
 * cached on ItemBaseLayout.quotaStrings.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.leao.nap.view.item.ItemBaseLayout;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResourceProvider extends Lambda implements Function0 {

	public final int kind;

	@Override
	public final Object invoke() {
		final Context context = this.context;
		Drawable drawable = null;

		switch (kind) {

			// =============================================
			case 0: {
				final Drawable loaded = context.getDrawable(2131230971);
				// A missing drawable fails here with an exception rather than returning null.
				Intrinsics.checkNotNull(loaded);
				// mutate gives this drawable its own state, so changing it does not affect other
				// drawables loaded from the same resource.
				final Drawable mutated = loaded.mutate();
				Intrinsics.checkNotNullExpressionValue(mutated, "mutate(...)");
				return mutated;
			} // end block


			// =============================================
			case 1: {
				final Drawable loaded = context.getDrawable(2131231031);
				Intrinsics.checkNotNull(loaded);
				final Drawable mutated = loaded.mutate();
				Intrinsics.checkNotNullExpressionValue(mutated, "mutate(...)");
				return mutated;
			} // end block


			// =============================================
			case 2: {
				Intrinsics.checkNotNullParameter(context, "context");

				// The two labels are loaded once and cached on ItemBaseLayout.
				if (ItemBaseLayout.quotaStrings == null) {
					final String[] strings = new String[2];

					strings[0] = context.getString(2131886303);
					Intrinsics.checkNotNullExpressionValue(strings[0], "getString(...)");
					strings[1] = context.getString(2131886302);
					Intrinsics.checkNotNullExpressionValue(strings[1], "getString(...)");
					ItemBaseLayout.quotaStrings = strings;
				} // end if

				final String[] quotaStrings = ItemBaseLayout.quotaStrings;
				Intrinsics.checkNotNull(quotaStrings);
				return quotaStrings;
			} // end block



			// =============================================
			case 3: {
				// A null result leaves drawable null, which the check below turns into an
				// exception.
				final Drawable loaded = androidx.core.content.ContextCompat.getDrawable(context, 2131230963);
				if (loaded != null) {
					drawable = loaded.mutate();
				}
				Intrinsics.checkNotNull(drawable);
				return drawable;
			} // end


			// =============================================
			default: {
				final Drawable loaded = androidx.core.content.ContextCompat.getDrawable(context, 2131230897);
				if (loaded != null) {
					drawable = loaded.mutate();
				}
				Intrinsics.checkNotNull(drawable);
				return drawable;
			} // end


		} // end switch
	}

	public final Context context;

	/**
	 * super(0) declares a function with no parameters.
	 */
	public ResourceProvider(Context context, int id) {
		super(0);
		this.kind = id;
		this.context = context;
		} // end constructor


	} // end class

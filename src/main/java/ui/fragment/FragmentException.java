/*
 * Abstract base for runtime exceptions tied to a fragment, carrying that fragment along with the
 * message. A null fragment makes Intrinsics throw after the superclass constructor runs.
 */
package ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentException extends RuntimeException {
   public final Fragment fragment;

   public FragmentException(Fragment fragment, String message) {
      super(message);
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.fragment = fragment;
   }
}

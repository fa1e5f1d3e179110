/*
 * Callback interface with one method that receives a View.
 */
package app.widget;

import android.view.View;

public interface ViewCallback {

	void accept(View view);
}

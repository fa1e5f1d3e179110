package app.home2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import app.component.ConstraintHelper;

/**
 * One bundled library on the libraries screen: its name as the title, its short address as the
 * summary; a click opens its page (the library triple: name, short address, address).
 */
public final class LibraryPreference extends Preference {
    public final ConstraintHelper library;

    public LibraryPreference(Context context, ConstraintHelper library) {
        super(context);
        this.library = library;
        setPersistent(false);
        setTitle((CharSequence) library.items);
        setSummary((CharSequence) library.encoders);
    }

    @Override
    protected void onClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) library.config));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // No browser: the click does nothing.
        }
    }
}

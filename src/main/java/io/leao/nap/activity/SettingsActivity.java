/*
 * Shows the settings screen by setting its layout after the premium base class's onCreate, and
 * adds no other behavior.
 */
package io.leao.nap.activity;

import app.premium.PremiumBaseFragment;

import android.os.Bundle;

public final class SettingsActivity extends PremiumBaseFragment {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492898);
    }
}

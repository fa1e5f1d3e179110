/*
 * Shows a static screen by setting its layout in onCreate, and adds nothing beyond what
 * BaseActivity provides.
 */
package io.leao.nap.activity;

import app.premium.BaseActivity;

import android.os.Bundle;

public final class LibrariesActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate((Bundle)savedInstanceState);
        this.setContentView(2131492894);
    }

    public LibrariesActivity() {
        super();
    }
}

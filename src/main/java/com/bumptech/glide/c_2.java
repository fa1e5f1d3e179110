package com.bumptech.glide;

import android.view.View;

/**
 * The view binding of SupportActivity's layout (the shrinker placed it under this name; it is no
 * part of Glide): the root and the views the activity looked up, in its order. It looks nothing up
 * itself.
 */
public final class c_2 {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;

    public c_2(View root, View maxWidthLayout, View content, View accentIconButton, View iconButton, View topText,
            View title, View middleLayout, View bottomText, View infoLayout, View proMonthLayout, View subtitleText,
            View subMonthLayout, View trailText) {
        this.a = root;
        this.b = maxWidthLayout;
        this.c = content;
        this.d = accentIconButton;
        this.e = iconButton;
        this.f = topText;
        this.g = title;
        this.h = middleLayout;
        this.i = bottomText;
        this.j = infoLayout;
        this.k = proMonthLayout;
        this.l = subtitleText;
        this.m = subMonthLayout;
        this.n = trailText;
    }
}

/*
 * Holds one object and one int whose meaning depends on the constructor. A collection change set
 * is exposed through its deletion and insertion ranges. A bitmap compress format and quality drive
 * transcode. A bottom sheet behavior and a target state drive perform. A dialog builder and a
 * theme id drive createDialog and the button setters. Each method casts wrapped to the type of its
 * own role, so calling it on an instance built for another role throws ClassCastException.
 */
package app.api.call;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.realm.OrderedCollectionChangeSet;
import io.realm.internal.OsCollectionChangeSet;

import java.io.ByteArrayOutputStream;

import accessibility.ViewCommand;
import app.handler.AlertParams;
import app.handler.CheckedItemsAdapter;
import app.handler.Dialog2;
import app.handler.DialogBuilder;
import app.handler.ItemClickListener;
import app.handler.ItemSelectListener;
import app.handler.LabelAdapter;
import app.lazy.ServiceRegistry;
import com.bumptech.glide.load.Options;
import com.google.android.gms.common.ConnectionResult;
import android.content.DialogInterface.OnKeyListener;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import io.realm.OrderedCollectionChangeSet.Range;
import androidx.core.util.Preconditions;

public class DialogWrapper implements ViewCommand, ResourceTranscoder, OrderedCollectionChangeSet {
    public final Object wrapped;
    public final int value;

    public DialogWrapper(OsCollectionChangeSet collectionChangeSet) {
        this.wrapped = collectionChangeSet;
        // value is 1 when e() is true and 2 otherwise.
        this.value = collectionChangeSet.e() ? 1 : 2;
    }

    public DialogWrapper(int value, Object wrapped) {
        this.wrapped = wrapped;
        this.value = value;
    }

    /**
     * These defaults make transcode produce a JPEG at quality 100.
     */
    public DialogWrapper() {
        android.graphics.Bitmap.CompressFormat format = android.graphics.Bitmap.CompressFormat.JPEG;
        this.wrapped = format;
        this.value = 100;
    }

    public DialogWrapper(ConnectionResult holder, int value) {
        // A null holder is rejected here rather than at a later use.
        Preconditions.checkNotNull(holder);
        this.wrapped = holder;
        this.value = value;
    }

    public DialogWrapper(Context context) {
        // Theme 0 is resolved here, and the resolved id is then passed as value to the
        // two-argument constructor, which resolves it again.
        this(context, Dialog2.resolveTheme(context, 0));
    }

    public DialogWrapper(int value, ServiceRegistry[] services) {
        this.value = value;
        this.wrapped = services;
    }

    public DialogWrapper(Context context, int value) {
        // The builder's context is themed with the resolved id, while value keeps the id as
        // passed, and createDialog later hands that id to Dialog2.
        ContextThemeWrapper builder = new ContextThemeWrapper(context, Dialog2.resolveTheme(context, value));
        this.wrapped = new DialogBuilder(builder);
        this.value = value;
    }

    @Override
    public Range[] getDeletionRanges() {
        OsCollectionChangeSet set = (OsCollectionChangeSet) this.wrapped;
        return set.getDeletionRanges();
    }

    @Override
    public Range[] getInsertionRanges() {
        OsCollectionChangeSet set = (OsCollectionChangeSet) this.wrapped;
        return set.getInsertionRanges();
    }

    @Override
    public boolean perform(View view) {
        BottomSheetBehavior behavior = (BottomSheetBehavior) this.wrapped;
        behavior.setState(this.value);
        return true;
    }

    /**
     * Copies every field set on the builder into the new dialog's AlertParams, and also updates
     * any title, icon or message views that already exist. Fields left null on the builder leave
     * the params unchanged.
     */
    public Dialog2 createDialog() {
        DialogBuilder builder = (DialogBuilder) this.wrapped;
        int themeId2 = this.value;

        ContextThemeWrapper context = builder.context;
        Dialog2 dialog = new Dialog2(context, themeId2);
        AlertParams p = dialog.params;

        View customTitleView = builder.customTitleView;
        // A custom title view takes precedence, so title and icon are ignored whenever it is set.
        if (customTitleView != null) {
            p.customTitleView = customTitleView;
        } else {
            CharSequence title = builder.title;
            if (title != null) {
                p.title = title;
                TextView titleTextView = p.titleView;
                if (titleTextView != null) {
                    titleTextView.setText(title);
                }
            }
            Drawable icon = builder.icon;
            if (icon != null) {
                p.icon = icon;
                ImageView iconView = p.iconView;
                if (iconView != null) {
                    // Zero is View.VISIBLE, which shows an icon view that may have been hidden.
                    iconView.setVisibility(0);
                    p.iconView.setImageDrawable(icon);
                }
            }
        }

        CharSequence message = builder.message;
        if (message != null) {
            p.message = message;
            TextView messageTextView = p.messageView;
            if (messageTextView != null) {
                messageTextView.setText(message);
            }
        }

        CharSequence positiveText = builder.positiveText;
        if (positiveText != null) {
            // -1, -2 and -3 are the DialogInterface ids for the positive, negative and neutral
            // buttons.
            p.setButton(-1, positiveText, builder.positiveListener);
        }

        CharSequence negativeText = builder.negativeText;
        if (negativeText != null) {
            p.setButton(-2, negativeText, builder.negativeListener);
        }

        CharSequence neutralText = builder.neutralText;
        if (neutralText != null) {
            p.setButton(-3, neutralText, builder.neutralListener);
        }

        // A list view is inflated only when items or an adapter were given.
        if (builder.items != null || builder.adapter != null) {
            int layoutResId = p.listLayout;
            ListView listView = (ListView) builder.inflater.inflate(layoutResId, null);

            Object adapter;
            // Multi-choice always wraps items in a CheckedItemsAdapter and ignores
            // builder.adapter.
            if (builder.multiChoice) {
                CharSequence[] entries = builder.items;
                int item = p.multiChoiceItemLayout;
                adapter = new CheckedItemsAdapter(builder, builder.context, item, entries, listView);
            } else {
                // The chosen layout is used only when no adapter was supplied, because a supplied
                // adapter is used as is.
                int layout = builder.singleChoice ? p.singleChoiceItemLayout : p.listItemLayout;
                adapter = builder.adapter;
                if (adapter == null) {
                    CharSequence[] entries = builder.items;
                    adapter = new LabelAdapter(builder.context, layout, android.R.id.text1, entries);
                }
            }
            p.adapter = (ListAdapter) adapter;
            p.checkedItem = builder.checkedItem;

            // A plain click listener wins, and the checkbox listener is attached only when no
            // click listener is set.
            if (builder.onClickListener != null) {
                listView.setOnItemClickListener(new ItemClickListener(builder, p));
            } else if (builder.onCheckboxClickListener != null) {
                listView.setOnItemClickListener(new ItemSelectListener(builder, listView, p));
            }

            if (builder.singleChoice) {
                // 1 and 2 are ListView's single and multiple choice modes, and the mode stays
                // unchanged when neither flag is set.
                listView.setChoiceMode(1);
            } else if (builder.multiChoice) {
                listView.setChoiceMode(2);
            }
            p.listView = listView;
        }

        View customView = builder.view;
        if (customView != null) {
            p.view = customView;
            p.viewSpacingSpecified = false;
        }

        // Cancelability is fixed to true and both cancel and dismiss listeners are cleared,
        // whatever the builder held.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);

        OnKeyListener listener = builder.onKeyListener;
        if (listener != null) {
            dialog.setOnKeyListener(listener);
        }
        return dialog;
    }

    public void setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
        DialogBuilder builder = (DialogBuilder) this.wrapped;
        // The text is resolved from the themed context immediately, so the resource id itself is
        // not kept.
        builder.negativeText = builder.context.getText(textResId);
        builder.negativeListener = listener;
    }

    public void setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
        DialogBuilder builder = (DialogBuilder) this.wrapped;
        builder.positiveText = builder.context.getText(textResId);
        builder.positiveListener = listener;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) resource.get();
        android.graphics.Bitmap.CompressFormat format = (android.graphics.Bitmap.CompressFormat) this.wrapped;
        int quality = this.value;
        bitmap.compress(format, quality, stream);
        // The input resource is recycled only after its bitmap has been compressed into the
        // stream.
        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }
}

/*
 * Shows a list of font-size strings as radio rows and lets the user pick one. The adapter keeps
 * the chosen size as a plain string. On each bind, a row's radio is checked when the row text
 * equals that string. Clicking a row stores the new size, reports it to the listener and redraws
 * every row, so only matching rows stay checked. A focus listener on each row turns its label and
 * radio tint white while it is focused and restores the theme text colour when focus leaves.
 */
package com.ralvaro.smartersprotv.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvaro.smartersprotv.R;
import com.ralvaro.smartersprotv.interfaces.OnFontSizeSelectionListener;
import com.ralvaro.smartersprotv.utils.Common;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FontSizeAdapterPlayer extends RecyclerView.Adapter<FontSizeAdapterPlayer.ViewHolder> {
    @Nullable
    private final Context context;

    @NotNull
    private ArrayList<String> fontSizeList;

    /**
     * Current selection, compared by string equality against each row. It starts as the
     * constructor value and is replaced on every row click.
     */
    @Nullable
    private String fontSize;

    /**
     * Optional callback; when it is null, a click still changes the selection and redraws the
     * rows.
     */
    @Nullable
    private OnFontSizeSelectionListener onFontSizeSelectionListener;

    public FontSizeAdapterPlayer(@Nullable Context context, @NotNull ArrayList<String> fontSizeList, @Nullable String fontSize,
                                 @Nullable OnFontSizeSelectionListener onFontSizeSelectionListener) {
        // Throws at construction if the list is null, so the rest of the adapter reads it without
        // null checks.
        Intrinsics.checkNotNullParameter(fontSizeList, "fontSizeList");
        this.context = context;
        this.fontSizeList = fontSizeList;
        this.fontSize = fontSize;
        this.onFontSizeSelectionListener = onFontSizeSelectionListener;
    }

    @Override
    public int getItemCount() {
        // Falls back to 0 if reading the size throws, so the RecyclerView then shows no rows.
        int i = 0;
        try {
            i = this.fontSizeList.size();
        } catch (Exception unused) {
        }
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NotNull final ViewHolder holder, final int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Any exception while binding is caught. A row that fails keeps whatever text, check state
        // and listeners its recycled views already had.
        try {
            final String rowFontSize = this.fontSizeList.get(i);
            Intrinsics.checkNotNullExpressionValue(rowFontSize, "get(...)");
            TextView tvName = holder.getTvName();
            if (tvName != null) {
                tvName.setText(rowFontSize);
            }
            View containerDeviceListItem = holder.getContainerDeviceListItem();
            if (containerDeviceListItem != null) {
                // A new click listener replaces the old one each time a recycled holder is
                // rebound, so it always carries the position of the current bind.
                containerDeviceListItem.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        // Reads the entry when the click happens, using the position captured at
                        // bind time.
                        String selectedFontSize = fontSizeList.get(i);
                        fontSize = selectedFontSize;
                        OnFontSizeSelectionListener onFontSizeSelectionListener = FontSizeAdapterPlayer.this.onFontSizeSelectionListener;
                        if (onFontSizeSelectionListener != null) {
                            Intrinsics.checkNotNull(selectedFontSize);
                            onFontSizeSelectionListener.onSelectedFontSize(selectedFontSize);
                        }
                        // Redrawing all rows is what unchecks the old choice. For example, picking
                        // "18" after "14" rebinds the "14" row, and its equality test now fails,
                        // so its radio is cleared.
                        notifyDataSetChanged();
                    }
                });
            }
            RadioButton ivCheckbox = holder.getIvCheckbox();
            if (ivCheckbox != null) {
                // The radio follows string equality, not position, so duplicate entries equal to
                // the selection would all show as checked.
                ivCheckbox.setChecked(Intrinsics.areEqual(fontSize, fontSizeList.get(i)));
            }
            View containerDeviceListItem2 = holder.getContainerDeviceListItem();
            if (containerDeviceListItem2 != null) {
                // Reinstalled on every bind so that focus recolouring targets this holder's views.
                containerDeviceListItem2.setOnFocusChangeListener(new OnFocusChangeAccountListener(holder));
            }

        } catch (Exception unused) {
        }
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View inflate = LayoutInflater.from(context).inflate(R.layout.list_devices_adapter, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ViewHolder(inflate);
    }

    /**
     * Caches the row's label, radio and container. Any of them is null if the inflated layout
     * lacks that id, which is why callers null-check every getter.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        private ConstraintLayout containerDeviceListItem;

        @Nullable
        private RadioButton ivCheckbox;

        @Nullable
        private TextView tvName;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.ivCheckbox = itemView.findViewById(R.id.iv_checkbox);
            this.containerDeviceListItem = itemView.findViewById(R.id.cl_device_list);
        }

        @Nullable
        public final ConstraintLayout getContainerDeviceListItem() {
            return this.containerDeviceListItem;
        }

        @Nullable
        public final RadioButton getIvCheckbox() {
            return this.ivCheckbox;
        }

        @Nullable
        public final TextView getTvName() {
            return this.tvName;
        }

        public final void setContainerDeviceListItem(@Nullable ConstraintLayout containerDeviceListItem) {
            this.containerDeviceListItem = containerDeviceListItem;
        }

        public final void setIvCheckbox(@Nullable RadioButton ivCheckbox) {
            this.ivCheckbox = ivCheckbox;
        }

        public final void setTvName(@Nullable TextView tvName) {
            this.tvName = tvName;
        }
    }

    /**
     * Recolours the label and radio tint of the holder it was given whenever its row gains or
     * loses focus.
     */
    public final class OnFocusChangeAccountListener implements View.OnFocusChangeListener {

        @Nullable
        private final ViewHolder holder;

        public OnFocusChangeAccountListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override // android.view.View.OnFocusChangeListener
        public void onFocusChange(@NotNull View v, boolean hasFocus) {
            Intrinsics.checkNotNullParameter(v, "v");
            if (hasFocus) {
                ViewHolder viewHolder = this.holder;
                TextView tvName = viewHolder != null ? viewHolder.getTvName() : null;
                if (tvName != null) {
                    Context context = FontSizeAdapterPlayer.this.context;
                    Resources resources = context != null ? context.getResources() : null;
                    // Throws if the adapter was built with a null context, because the white
                    // colour is looked up through Resources.
                    Intrinsics.checkNotNull(resources);
                    tvName.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null));
                }
                CompoundButton ivCheckbox = this.holder != null ? this.holder.getIvCheckbox() : null;
                if (ivCheckbox != null) {
                    Context context2 = FontSizeAdapterPlayer.this.context;
                    Resources resources2 = context2 != null ? context2.getResources() : null;
                    Intrinsics.checkNotNull(resources2);
                    ivCheckbox.setButtonTintList(ColorStateList.valueOf(ResourcesCompat.getColor(resources2, R.color.white, null)));
                    return;
                }
                return;
            }
            // On focus loss, both views take the colour resolved from the theme's textColor
            // attribute, which undoes the white set on focus gain.
            int colorAccordingToTheme = Common.INSTANCE.getColorAccordingToTheme(context, R.attr.textColor);
            TextView tvName2 = null;
            CompoundButton ivCheckbox2 = null;
            ViewHolder viewHolder2 = this.holder;
            if (viewHolder2 != null) {
                TextView tvName3 = viewHolder2.getTvName();
                tvName2 = tvName3 != null ? tvName3 : null;
            }
            if (tvName2 != null) {
                tvName2.setTextColor(colorAccordingToTheme);
            }
            ViewHolder viewHolder3 = this.holder;
            if (viewHolder3 != null) {
                CompoundButton ivCheckbox3 = viewHolder3.getIvCheckbox();
                ivCheckbox2 = ivCheckbox3 != null ? ivCheckbox3 : null;
            }
            if (ivCheckbox2 != null) {
                ivCheckbox2.setButtonTintList(ColorStateList.valueOf(colorAccordingToTheme));
            }
        }
    }
}

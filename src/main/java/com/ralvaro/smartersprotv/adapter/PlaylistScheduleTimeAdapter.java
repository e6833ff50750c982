/*
 * Lists playlist refresh intervals as radio rows and reports the user's choice. The constructor
 * reads the saved interval, a "time,unit" string from Common, and reduces it to a comma-free key.
 * Binding compares each row's time and dayOrHour, joined the same way, against that key and
 * remembers the matching position. The radio is checked by that position. A click moves both the
 * position and the key, sends the comma form to the listener and redraws all rows. Focus handling
 * recolours the focused row white and restores theme colours on exit.
 */
package com.ralvaro.smartersprotv.adapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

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
import com.ralvaro.smartersprotv.callback.OnDialogItemSelectionListener;
import com.ralvaro.smartersprotv.model.PlaylistScheduleTimeModel;
import com.ralvaro.smartersprotv.utils.Common;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlaylistScheduleTimeAdapter extends RecyclerView.Adapter<PlaylistScheduleTimeAdapter.ViewHolder> {
    /**
     * Comma-free key of the active schedule; it stays empty when no usable value is stored.
     */
    @NotNull
    private String activeSchedule;
    /**
     * Position whose radio is checked; -1 until a bind finds a matching row or the user clicks
     * one.
     */
    private int activeTimeSchedulePosition;
    @Nullable
    private final Context context;

    @NotNull
    private final OnDialogItemSelectionListener dialogItemSelectionListener;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    @Nullable
    private ArrayList<PlaylistScheduleTimeModel> playlistScheduleTimeList;

    public PlaylistScheduleTimeAdapter(@Nullable Context context, @Nullable ArrayList<PlaylistScheduleTimeModel> playlistScheduleTimeList, @NotNull OnDialogItemSelectionListener dialogItemSelectionListener) {
        Intrinsics.checkNotNullParameter(dialogItemSelectionListener, "dialogItemSelectionListener");
        this.context = context;
        this.playlistScheduleTimeList = playlistScheduleTimeList;
        this.dialogItemSelectionListener = dialogItemSelectionListener;
        this.activeTimeSchedulePosition = -1;
        this.activeSchedule = "";
        CharSequence playlistUpdateScheduleTimeInBackground = Common.INSTANCE.getPlaylistUpdateScheduleTimeInBackground(context);
        // A null or empty stored value leaves activeSchedule empty.
        if (playlistUpdateScheduleTimeInBackground != null && playlistUpdateScheduleTimeInBackground.length() != 0) {
            // A stored value without a comma is ignored, so activeSchedule also stays empty.
            if (StringsKt.contains(playlistUpdateScheduleTimeInBackground, ",", false)) {
                // Stored as "time,unit"; both parts are joined without the comma to match the list entries
                List list = StringsKt.split(playlistUpdateScheduleTimeInBackground, new String[]{","}, false, 0);
                // For example, "12,hours" splits into ["12","hours"] and becomes "12hours". Parts
                // after the second are dropped, and "12," gives "12" because the trailing empty
                // part adds nothing.
                this.activeSchedule = StringsKt.trim("" + list.get(0) + list.get(1)).toString();
                return;
            }
            return;
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<PlaylistScheduleTimeModel> arrayList = this.playlistScheduleTimeList;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NotNull ViewHolder holder, final int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            ArrayList<PlaylistScheduleTimeModel> arrayList = this.playlistScheduleTimeList;
            // Only null when the list itself is null, which getItemCount already turns into zero
            // rows.
            final PlaylistScheduleTimeModel playlistScheduleTimeModel = arrayList != null ? arrayList.get(i) : null;
            TextView tvName = holder.getTvName();
            if (tvName != null) {
                // The label separates the two fields with a space. A null field is printed as the
                // text "null".
                tvName.setText((playlistScheduleTimeModel != null ? playlistScheduleTimeModel.getTime() : null) + " " + (playlistScheduleTimeModel != null ? playlistScheduleTimeModel.getDayOrHour() : null));
            }
            try {
                // The key is built exactly like the constructor's, so a row with time "12" and
                // dayOrHour "hours" yields "12hours" and matches the saved example.
                String rowSchedule = StringsKt.trim("" + (playlistScheduleTimeModel != null ? playlistScheduleTimeModel.getTime() : null) + (playlistScheduleTimeModel != null ? playlistScheduleTimeModel.getDayOrHour() : null)).toString();
                if (Intrinsics.areEqual(this.activeSchedule, rowSchedule)) {
                    // The position is only set, never cleared, here. The saved row's radio
                    // therefore turns checked once that row is bound, and a non-matching bind
                    // leaves the earlier position untouched.
                    this.activeTimeSchedulePosition = i;
                }
            } catch (Exception unused) {
            }
            View containerDeviceListItem = holder.getContainerDeviceListItem();
            if (containerDeviceListItem != null) {
                containerDeviceListItem.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        // Set before redrawing so that the rebind checks this row and unchecks the
                        // previous one.
                        activeTimeSchedulePosition = i;
                        try {
                            // Comma form handed to the listener, the same format the constructor
                            // splits when reading a stored value.
                            String selectedSchedule = "" + (playlistScheduleTimeModel != null ? playlistScheduleTimeModel.getTime() : null) + "," + (playlistScheduleTimeModel != null ? playlistScheduleTimeModel.getDayOrHour() : null);
                            // The key is kept in step with the new position so that later binds
                            // re-find this row rather than the original saved one.
                            activeSchedule = StringsKt.trim("" + (playlistScheduleTimeModel != null ? playlistScheduleTimeModel.getTime() : null) + (playlistScheduleTimeModel != null ? playlistScheduleTimeModel.getDayOrHour() : null)).toString();
                            dialogItemSelectionListener.onItemSelected(selectedSchedule);
                            // Rebinds every row so that each radio reflects the new position.
                            notifyDataSetChanged();
                        } catch (Exception unused2) {
                        }
                    }
                });
            }
            RadioButton ivCheckbox = holder.getIvCheckbox();
            if (ivCheckbox != null) {
                // The check state depends on position alone, not on the key.
                ivCheckbox.setChecked(this.activeTimeSchedulePosition == i);
            }
            View containerDeviceListItem2 = holder.getContainerDeviceListItem();
            if (containerDeviceListItem2 != null) {
                // Reinstalled on every bind so that focus recolouring targets this holder's views.
                containerDeviceListItem2.setOnFocusChangeListener(new OnFocusChangeAccountListener(holder));
            }
        } catch (Exception unused2) {
        }
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Uses the same row layout as the font-size list, not attached, because RecyclerView adds
        // the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.list_devices_adapter, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ViewHolder(inflate);
    }

    /**
     * Caches the row's views. Any of them is null if the layout lacks that id, so every use is
     * null-checked.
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
     * Recolours the given holder's label and radio tint as its row gains or loses focus.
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
                    Context context = PlaylistScheduleTimeAdapter.this.context;
                    Resources resources = context != null ? context.getResources() : null;
                    Intrinsics.checkNotNull(resources);
                    tvName.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null));
                }
                CompoundButton ivCheckbox = this.holder != null ? this.holder.getIvCheckbox() : null;
                if (ivCheckbox != null) {
                    Context context2 = PlaylistScheduleTimeAdapter.this.context;
                    Resources resources2 = context2 != null ? context2.getResources() : null;
                    // Throws if the adapter was built with a null context, because the white
                    // colour needs Resources.
                    Intrinsics.checkNotNull(resources2);
                    ivCheckbox.setButtonTintList(ColorStateList.valueOf(ResourcesCompat.getColor(resources2, R.color.white, null)));
                    return;
                }
                return;
            }
            // On focus loss, the theme's textColor attribute is resolved and applied to both
            // views.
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

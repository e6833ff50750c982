/*
 * Shows the announcements that Common returns as a RecyclerView list. The list is read from Common
 * again on every count and bind, so the rows follow whatever Common holds at that moment. Each row
 * shows the title, the creation date and an unread dot. Focusing or clicking a row records its
 * position, which callers read through getCurrentlyFocusedItemIndex. A click starts
 * AnnouncementAlertActivity with the announcement's id as the extra "announcement_id".
 */
package com.ralvaro.smartersprotv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvaro.smartersprotv.R;
import com.ralvaro.smartersprotv.activity.AnnouncementAlertActivity;
import com.ralvaro.smartersprotv.callback.GetAnnouncementsSBPPanelCallback;
import com.ralvaro.smartersprotv.utils.Common;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lists the panel's announcements cached in Common, an unread one with a dot; a click opens it in
 * the detail screen.
 */
public final class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementsAdapter.ViewHolder> {
    @Nullable
    private final Context context;
    // The screen that shows the list ("" for the announcements screen)
    @Nullable
    private final String from;
    /**
     * Position of the row that was last focused or clicked. It stays 0 until a row is focused or
     * clicked.
     */
    private int currentlyFocusedItemIndex;

    public AnnouncementsAdapter(@Nullable Context context, @Nullable String from) {
        this.context = context;
        this.from = from;
    }

    public final int getCurrentlyFocusedItemIndex() {
        return currentlyFocusedItemIndex;
    }

    @Nullable
    private List<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo> announcements() {
        return Common.INSTANCE.getAnnouncementsList(context);
    }

    @Override
    public int getItemCount() {
        List<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo> list = announcements();
        // A null list counts as empty, so no rows are bound.
        return list != null ? list.size() : 0;
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.announcements_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        // Indexes into the same list that getItemCount counted.
        GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo announcement = announcements().get(position);
        holder.tvTitle.setText(announcement.getTitle());
        holder.tvDate.setText(announcement.getCreateDate());
        // Only a seen value of 1 hides the dot; any other value, such as 0, shows it. INVISIBLE,
        // unlike GONE, keeps the dot's space in the layout.
        holder.unreadDot.setVisibility(announcement.getSeen() == 1 ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // The position is read when the event fires, not captured at bind time, so it
                // stays right after rows move. It is NO_POSITION (-1) while the row is being
                // removed.
                currentlyFocusedItemIndex = holder.getBindingAdapterPosition();
            }
        });
        holder.itemView.setOnClickListener(view -> {
            // Recording the position on click as well covers a click that arrives without an
            // earlier focus change.
            currentlyFocusedItemIndex = holder.getBindingAdapterPosition();
            // The announcement was captured at bind time, so the id sent is that of the item bound
            // to this holder.
            context.startActivity(new Intent(context, AnnouncementAlertActivity.class)
                    .putExtra("announcement_id", announcement.getId()));
        });
    }

    /**
     * Holds the row's three views, each looked up once per inflated row rather than on every bind.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvDate;
        final View unreadDot;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.announcement_title);
            tvDate = itemView.findViewById(R.id.announcement_date);
            unreadDot = itemView.findViewById(R.id.unread_dot);
        }
    }
}

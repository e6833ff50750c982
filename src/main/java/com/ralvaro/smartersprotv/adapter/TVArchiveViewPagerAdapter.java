/*
 * Supplies ViewPager2 with one archive fragment per category string. Every page receives the same
 * programme list and opened-channel details, plus its own category, a tag of "frag-" plus its
 * position, and the position itself. Each created fragment is also stored in a map keyed by
 * position. That lets the host reach it through getFragmentAtPosition, which only succeeds after
 * the pager has created that page.
 */
package com.ralvaro.smartersprotv.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralvaro.smartersprotv.fragment.TVArchiveFragment;
import com.ralvaro.smartersprotv.pojo.XMLTVProgrammePojo;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TVArchiveViewPagerAdapter extends FragmentStateAdapter {
    @Nullable
    private final ArrayList<String> liveStreamCategories;

    @NotNull
    private final ArrayList<XMLTVProgrammePojo> liveStreamsEpgCallback;

    @Nullable
    private final String opened_channel_duration;

    @Nullable
    private final String opened_channel_icon;

    @Nullable
    private final String opened_channel_id;

    @Nullable
    private final String opened_channel_name;

    @Nullable
    private final String opened_num;

    @NotNull
    private final String opened_stream_id;

    /**
     * Keeps the latest fragment created for each position. A recreated page replaces the older
     * entry, and entries are never removed here.
     */
    @NotNull
    private HashMap<Integer, TVArchiveFragment> fragmentList;

    public TVArchiveViewPagerAdapter(@Nullable ArrayList<String> liveStreamCategories, @NotNull ArrayList<XMLTVProgrammePojo> liveStreamsEpgCallback,
                                     @NotNull String opened_stream_id, @Nullable String opened_num,
                                     @Nullable String opened_channel_name, @Nullable String opened_channel_icon,
                                     @Nullable String opened_channel_id, @Nullable String opened_channel_duration,
                                     @NotNull FragmentActivity fa) {
        super(fa);
        Intrinsics.checkNotNullParameter(liveStreamsEpgCallback, "liveStreamsEpgCallback");
        Intrinsics.checkNotNullParameter(opened_stream_id, "opened_stream_id");
        Intrinsics.checkNotNullParameter(fa, "fa");
        this.liveStreamCategories = liveStreamCategories;
        this.liveStreamsEpgCallback = liveStreamsEpgCallback;
        this.opened_stream_id = opened_stream_id;
        this.opened_num = opened_num;
        this.opened_channel_name = opened_channel_name;
        this.opened_channel_icon = opened_channel_icon;
        this.opened_channel_id = opened_channel_id;
        this.opened_channel_duration = opened_channel_duration;
        this.fragmentList = new HashMap<>();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    @NotNull
    public Fragment createFragment(int i) {
        // For position 2, the fragment gets the category at index 2 and the tag "frag-2"; with no
        // category list it gets a null category.
        TVArchiveFragment newInstance = TVArchiveFragment.Companion.newInstance(
                this.liveStreamCategories != null ? this.liveStreamCategories.get(i) : null,
                this.liveStreamsEpgCallback, this.opened_stream_id, this.opened_num,
                this.opened_channel_name, this.opened_channel_icon, this.opened_channel_id,
                this.opened_channel_duration, "frag-" + i, i);
        this.fragmentList.put(i, newInstance);
        return newInstance;
    }

    @NotNull
    public final TVArchiveFragment getFragmentAtPosition(int i) {
        // Throws if no fragment has been created yet for that position.
        TVArchiveFragment tVArchiveFragment = this.fragmentList.get(Integer.valueOf(i));
        Intrinsics.checkNotNull(tVArchiveFragment);
        return tVArchiveFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null category list gives zero pages.
        ArrayList<String> arrayList = this.liveStreamCategories;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }
}

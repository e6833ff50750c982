/*
 * Feeds pages to an image slider from the autoimageslider library: one page per SliderItem,
 * showing a drawable and a description. The description colour is resolved from the theme when a
 * page view is created and kept in a field, which each later bind applies. Correct colouring
 * therefore depends on a holder being created before any bind.
 */
package com.ralvaro.smartersprotv.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.ralvaro.smartersprotv.R;
import com.ralvaro.smartersprotv.model.SliderItem;
import com.ralvaro.smartersprotv.utils.Common;

import java.util.ArrayList;
import java.util.List;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {
    @NotNull
    private final Context context;

    @NotNull
    private List<SliderItem> mSliderItems;

    /**
     * Holds 0 until the first onCreateViewHolder call sets it from the theme.
     */
    private int slider_desc_text_color;

    /**
     * Holds the page's image, description and root view, all required to be non-null.
     */
    public final class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        @NotNull
        private ImageView imageViewBackground;

        @NotNull
        private View itemVieww;

        @NotNull
        private TextView textViewDescription;

        public SliderAdapterVH(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup throws at once if the item layout lacks the id, so the getters never
            // return null.
            View findViewById = itemView.findViewById(R.id.iv_slider_image);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.imageViewBackground = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_info);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.textViewDescription = (TextView) findViewById2;
            this.itemVieww = itemView;
        }

        @NotNull
        public final ImageView getImageViewBackground() {
            return this.imageViewBackground;
        }

        @NotNull
        public final View getItemVieww() {
            return this.itemVieww;
        }

        @NotNull
        public final TextView getTextViewDescription() {
            return this.textViewDescription;
        }

        public final void setImageViewBackground(@NotNull ImageView imageViewBackground) {
            Intrinsics.checkNotNullParameter(imageViewBackground, "<set-?>");
            this.imageViewBackground = imageViewBackground;
        }

        public final void setItemVieww(@NotNull View itemVieww) {
            Intrinsics.checkNotNullParameter(itemVieww, "<set-?>");
            this.itemVieww = itemVieww;
        }

        public final void setTextViewDescription(@NotNull TextView textViewDescription) {
            Intrinsics.checkNotNullParameter(textViewDescription, "<set-?>");
            this.textViewDescription = textViewDescription;
        }
    }

    public SliderAdapterExample(@NotNull Context context, @NotNull ArrayList<SliderItem> sliderItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sliderItem, "sliderItem");
        this.mSliderItems = new ArrayList<>();
        // The caller's list is stored itself rather than copied.
        this.mSliderItems = sliderItem;
        this.context = context;
    }

    @Override // com.smarteist.autoimageslider.SliderViewAdapter
    public int getCount() {
        return this.mSliderItems.size();
    }

    @Override // com.smarteist.autoimageslider.SliderViewAdapter
    public void onBindViewHolder(@Nullable SliderAdapterVH sliderAdapterVH, int i) {
        // The item is read before the holder is checked, so an out-of-range position throws even
        // when the holder is null.
        SliderItem sliderItem = this.mSliderItems.get(i);
        TextView textViewDescription = sliderAdapterVH != null ? sliderAdapterVH.getTextViewDescription() : null;
        if (textViewDescription != null) {
            textViewDescription.setText(sliderItem.getDescription());
        }
        if (sliderAdapterVH != null && (textViewDescription = sliderAdapterVH.getTextViewDescription()) != null) {
            textViewDescription.setTextColor(slider_desc_text_color);
        }
        ImageView imageViewBackground = sliderAdapterVH != null ? sliderAdapterVH.getImageViewBackground() : null;
        if (imageViewBackground != null) {
            // The value is used as a drawable resource id, because setImageResource takes one.
            imageViewBackground.setImageResource(sliderItem.getImageUrl());
        }
    }

    @Override // com.smarteist.autoimageslider.SliderViewAdapter
    @NotNull
    public SliderAdapterVH onCreateViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with no parent, so the inflater does not apply layout params from the item's
        // root element.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, (ViewGroup) null);
        // Recomputed on each creation from the adapter's context rather than the parent's.
        slider_desc_text_color = Common.INSTANCE.getColorAccordingToTheme(context, R.attr.textColor);
        Intrinsics.checkNotNull(inflate);
        return new SliderAdapterVH(inflate);
    }
}

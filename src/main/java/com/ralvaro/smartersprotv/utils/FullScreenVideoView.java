/*
 * Video view that fills all the space its parent offers instead of letting the video keep its own
 * proportions.
 */
package com.ralvaro.smartersprotv.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import org.jetbrains.annotations.NotNull;

public final class FullScreenVideoView extends VideoView {
   public FullScreenVideoView(@NotNull Context context) {
      super(context);
   }

   public FullScreenVideoView(@NotNull Context context, @NotNull AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public FullScreenVideoView(@NotNull Context context, @NotNull AttributeSet attributeSet, int defStyle) {
      super(context, attributeSet, defStyle);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // super still runs first for its own measuring work, but the size it records is replaced by
      // the next call.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Take the full space offered instead of keeping the video's aspect ratio
      this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
   }
}

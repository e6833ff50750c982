/*
 * Text view that can draw an outline around its text. Each constructor passes its XML attributes
 * to init, which reads the stroke settings. init stores them through setStroke only if a stroke
 * color is given. onDraw then paints the text normally, and when a color is stored it paints the
 * text a second time in stroke style with the outline color. After that pass it restores the fill
 * style and the original text color.
 */
package com.ralvaro.smartersprotv.utils;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvaro.smartersprotv.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint({"AppCompatCustomView"})
public final class CustomTextView extends TextView {
   private float strokeWidth;
   // Null means no outline pass is drawn; only setStroke makes it non-null.
   @Nullable
   private Integer strokeColor;
   @Nullable
   private Paint.Join strokeJoin;
   private float strokeMiter;

   public CustomTextView(@Nullable Context context) {
      super(context);
      this.init((AttributeSet)null);
   }

   public CustomTextView(@Nullable Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.init(attrs);
   }

   public CustomTextView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init(attrs);
   }

   public final void init(@Nullable AttributeSet attrs) {
      if (attrs != null) {
         TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
         Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
         if (typedArray.hasValue(R.styleable.CustomTextView_strokeColor)) {
            // When the attributes are absent, width defaults to 1 pixel and miter to 10 pixels;
            // getDimensionPixelSize turns given dimensions into whole pixels.
            float width = (float)typedArray.getDimensionPixelSize(R.styleable.CustomTextView_strokeWidth, 1);
            int color = typedArray.getColor(R.styleable.CustomTextView_strokeColor, -16777216);
            float miter = (float)typedArray.getDimensionPixelSize(R.styleable.CustomTextView_strokeMiter, 10);
            Paint.Join join;
            // Join style values 0, 1 and 2 map to miter, bevel and round, and any other value
            // stores a null join. With no value given, the default 0 yields miter.
            switch(typedArray.getInt(R.styleable.CustomTextView_strokeJoinStyle, 0)) {
            case 0:
               join = Paint.Join.MITER;
               break;
            case 1:
               join = Paint.Join.BEVEL;
               break;
            case 2:
               join = Paint.Join.ROUND;
               break;
            default:
               join = null;
            }

            this.setStroke(width, color, join, miter);
         }
      }
   }

   @Override
   public void onDraw(@NotNull Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
      // Saved before the outline pass swaps in the stroke color, so the fill color can be put back
      // afterwards.
      int currentTextColor = this.getCurrentTextColor();
      if (this.strokeColor != null) {
         // Draw the text a second time as an outline, then restore the fill style and color
         Paint paint = this.getPaint();
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeJoin(this.strokeJoin);
         paint.setStrokeMiter(this.strokeMiter);
         Integer num = this.strokeColor;
         Intrinsics.checkNotNull(num);
         this.setTextColor(num);
         paint.setStrokeWidth(this.strokeWidth);
         super.onDraw(canvas);
         paint.setStyle(Paint.Style.FILL);
         this.setTextColor(currentTextColor);
      }

   }

   // Only stores the values and requests no redraw here, so a change appears on the next onDraw.
   public final void setStroke(float width, int color, @Nullable Paint.Join join, float miter) {
      this.strokeWidth = width;
      this.strokeColor = color;
      this.strokeJoin = join;
      this.strokeMiter = miter;
   }
}

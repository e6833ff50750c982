/*
 * Typed request-options class for the Glide image library. Each static factory starts from a new
 * GlideOptions and applies one setting. The six factories that take no argument build their
 * instance once, keep it in a static field and return that same object afterwards. Every
 * overridden instance method calls the RequestOptions version and casts its result back, so
 * chained calls keep returning GlideOptions.
 */
package com.ralvaro.smartersprotv.utils;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class GlideOptions extends RequestOptions implements Cloneable {
   /**
    * Lazy caches for the shared no-argument factories; each stays null until its factory is first
    * called.
    */
   private static GlideOptions fitCenterTransform0;
   private static GlideOptions centerInsideTransform1;
   private static GlideOptions centerCropTransform2;
   private static GlideOptions circleCropTransform3;
   private static GlideOptions noTransformation4;
   private static GlideOptions noAnimation5;

   /**
    * Not cached, since the result depends on the argument; every call returns a new object.
    */
   public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
      return (new GlideOptions()).transform(transformation);
   }

   public static GlideOptions centerCropTransform() {
      if (centerCropTransform2 == null) {
         // autoClone marks the shared instance so that a later change made through it works on a
         // copy, which keeps the cached options the same for every caller.
         centerCropTransform2 = (new GlideOptions()).centerCrop().autoClone();
      }

      return centerCropTransform2;
   }

   public static GlideOptions centerInsideTransform() {
      if (centerInsideTransform1 == null) {
         centerInsideTransform1 = (new GlideOptions()).centerInside().autoClone();
      }

      return centerInsideTransform1;
   }

   public static GlideOptions circleCropTransform() {
      if (circleCropTransform3 == null) {
         circleCropTransform3 = (new GlideOptions()).circleCrop().autoClone();
      }

      return circleCropTransform3;
   }

   /**
    * Sets the resource class the request decodes to.
    */
   public static GlideOptions decodeTypeOf(Class<?> clazz) {
      return (new GlideOptions()).decode(clazz);
   }

   public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy diskCacheStrategy) {
      return (new GlideOptions()).diskCacheStrategy(diskCacheStrategy);
   }

   public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
      return (new GlideOptions()).downsample(strategy);
   }

   public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
      return (new GlideOptions()).encodeFormat(format);
   }

   public static GlideOptions encodeQualityOf(int quality) {
      return (new GlideOptions()).encodeQuality(quality);
   }

   /**
    * Two overloads take an Android resource id or a ready drawable, and either is shown when the
    * load fails.
    */
   public static GlideOptions errorOf(int errorId) {
      return (new GlideOptions()).error(errorId);
   }

   public static GlideOptions errorOf(Drawable errorDrawable) {
      return (new GlideOptions()).error(errorDrawable);
   }

   public static GlideOptions fitCenterTransform() {
      if (fitCenterTransform0 == null) {
         fitCenterTransform0 = (new GlideOptions()).fitCenter().autoClone();
      }

      return fitCenterTransform0;
   }

   public static GlideOptions formatOf(DecodeFormat format) {
      return (new GlideOptions()).format(format);
   }

   /**
    * Time of the video frame to decode, in microseconds.
    */
   public static GlideOptions frameOf(long frameTimeMicros) {
      return (new GlideOptions()).frame(frameTimeMicros);
   }

   public static GlideOptions noAnimation() {
      if (noAnimation5 == null) {
         noAnimation5 = (new GlideOptions()).dontAnimate().autoClone();
      }

      return noAnimation5;
   }

   public static GlideOptions noTransformation() {
      if (noTransformation4 == null) {
         noTransformation4 = (new GlideOptions()).dontTransform().autoClone();
      }

      return noTransformation4;
   }

   /**
    * Generic setter for any Glide Option; the value type must match the option's type parameter.
    */
   public static <T> GlideOptions option(Option<T> option, T value) {
      return (new GlideOptions()).set(option, value);
   }

   /**
    * One size used for both width and height.
    */
   public static GlideOptions overrideOf(int size) {
      return (new GlideOptions()).override(size);
   }

   public static GlideOptions overrideOf(int width, int height) {
      return (new GlideOptions()).override(width, height);
   }

   /**
    * Shown while the load is in progress; as with errorOf, it takes a resource id or a drawable.
    */
   public static GlideOptions placeholderOf(int placeholderId) {
      return (new GlideOptions()).placeholder(placeholderId);
   }

   public static GlideOptions placeholderOf(Drawable placeholderDrawable) {
      return (new GlideOptions()).placeholder(placeholderDrawable);
   }

   public static GlideOptions priorityOf(Priority priority) {
      return (new GlideOptions()).priority(priority);
   }

   /**
    * Key mixed into cache keys, so a changed signature forces a fresh load.
    */
   public static GlideOptions signatureOf(Key signature) {
      return (new GlideOptions()).signature(signature);
   }

   /**
    * Scales the target size; for example, 0.5 loads at half the view's dimensions.
    */
   public static GlideOptions sizeMultiplierOf(float sizeMultiplier) {
      return (new GlideOptions()).sizeMultiplier(sizeMultiplier);
   }

   public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
      return (new GlideOptions()).skipMemoryCache(skipMemoryCache);
   }

   /**
    * Timeout passed to the base class, in milliseconds.
    */
   public static GlideOptions timeoutOf(int timeout) {
      return (new GlideOptions()).timeout(timeout);
   }

   /**
    * Copies the options set in o onto this object; the cast assumes the base returns this object
    * or another GlideOptions.
    */
   @Override
   public GlideOptions apply(BaseRequestOptions<?> o) {
      return (GlideOptions)super.apply(o);
   }

   /**
    * Returns the same object after marking it, and is used above on the shared cached instances.
    */
   @Override
   public GlideOptions autoClone() {
      return (GlideOptions)super.autoClone();
   }

   @Override
   public GlideOptions centerCrop() {
      return (GlideOptions)super.centerCrop();
   }

   @Override
   public GlideOptions centerInside() {
      return (GlideOptions)super.centerInside();
   }

   @Override
   public GlideOptions circleCrop() {
      return (GlideOptions)super.circleCrop();
   }

   /**
    * Copies this object so that changes to the copy leave the original alone; the factories never
    * call it directly.
    */
   @Override
   public GlideOptions clone() {
      return (GlideOptions)super.clone();
   }

   @Override
   public GlideOptions decode(Class<?> clazz) {
      return (GlideOptions)super.decode(clazz);
   }

   /**
    * Stops decoded bitmaps from using the hardware bitmap config.
    */
   @Override
   public GlideOptions disallowHardwareConfig() {
      return (GlideOptions)super.disallowHardwareConfig();
   }

   @Override
   public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
      return (GlideOptions)super.diskCacheStrategy(strategy);
   }

   @Override
   public GlideOptions dontAnimate() {
      return (GlideOptions)super.dontAnimate();
   }

   @Override
   public GlideOptions dontTransform() {
      return (GlideOptions)super.dontTransform();
   }

   @Override
   public GlideOptions downsample(DownsampleStrategy strategy) {
      return (GlideOptions)super.downsample(strategy);
   }

   @Override
   public GlideOptions encodeFormat(Bitmap.CompressFormat format) {
      return (GlideOptions)super.encodeFormat(format);
   }

   @Override
   public GlideOptions encodeQuality(int quality) {
      return (GlideOptions)super.encodeQuality(quality);
   }

   @Override
   public GlideOptions error(int resourceId) {
      return (GlideOptions)super.error(resourceId);
   }

   @Override
   public GlideOptions error(Drawable drawable) {
      return (GlideOptions)super.error(drawable);
   }

   /**
    * Shown when the model to load is null, separate from error, which covers failed loads.
    */
   @Override
   public GlideOptions fallback(int resourceId) {
      return (GlideOptions)super.fallback(resourceId);
   }

   @Override
   public GlideOptions fallback(Drawable drawable) {
      return (GlideOptions)super.fallback(drawable);
   }

   @Override
   public GlideOptions fitCenter() {
      return (GlideOptions)super.fitCenter();
   }

   @Override
   public GlideOptions format(DecodeFormat format) {
      return (GlideOptions)super.format(format);
   }

   @Override
   public GlideOptions frame(long frameTimeMicros) {
      return (GlideOptions)super.frame(frameTimeMicros);
   }

   /**
    * Freezes these options; the base class throws if a locked object without autoClone is changed.
    */
   @Override
   public GlideOptions lock() {
      return (GlideOptions)super.lock();
   }

   /**
    * When true, the load uses only cached data and fails instead of fetching from the source.
    */
   @Override
   public GlideOptions onlyRetrieveFromCache(boolean flag) {
      return (GlideOptions)super.onlyRetrieveFromCache(flag);
   }

   /**
    * The optional variants apply the transformation only to resource types it supports, whereas
    * centerCrop and the others require that support.
    */
   @Override
   public GlideOptions optionalCenterCrop() {
      return (GlideOptions)super.optionalCenterCrop();
   }

   @Override
   public GlideOptions optionalCenterInside() {
      return (GlideOptions)super.optionalCenterInside();
   }

   @Override
   public GlideOptions optionalCircleCrop() {
      return (GlideOptions)super.optionalCircleCrop();
   }

   @Override
   public GlideOptions optionalFitCenter() {
      return (GlideOptions)super.optionalFitCenter();
   }

   /**
    * Transformation for a given resource class, such as a drawable type beyond Bitmap; this
    * optional form skips types it can't handle.
    */
   @Override
   public <Y> GlideOptions optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
      return (GlideOptions)super.optionalTransform(resourceClass, transformation);
   }

   @Override
   public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
      return (GlideOptions)super.optionalTransform(transformation);
   }

   /**
    * Fixed pixel size to load at, instead of the target view's size.
    */
   @Override
   public GlideOptions override(int size) {
      return (GlideOptions)super.override(size);
   }

   @Override
   public GlideOptions override(int width, int height) {
      return (GlideOptions)super.override(width, height);
   }

   @Override
   public GlideOptions placeholder(int resourceId) {
      return (GlideOptions)super.placeholder(resourceId);
   }

   @Override
   public GlideOptions placeholder(Drawable drawable) {
      return (GlideOptions)super.placeholder(drawable);
   }

   @Override
   public GlideOptions priority(Priority priority) {
      return (GlideOptions)super.priority(priority);
   }

   /**
    * Typed form of the generic setter used by option above.
    */
   @Override
   public <Y> GlideOptions set(Option<Y> option, Y value) {
      return (GlideOptions)super.set(option, value);
   }

   @Override
   public GlideOptions signature(Key key) {
      return (GlideOptions)super.signature(key);
   }

   @Override
   public GlideOptions sizeMultiplier(float sizeMultiplier) {
      return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
   }

   @Override
   public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
      return (GlideOptions)super.skipMemoryCache(skipMemoryCache);
   }

   /**
    * Theme used when loading resources that depend on it, such as drawables with theme attributes.
    */
   @Override
   public GlideOptions theme(Resources.Theme theme) {
      return (GlideOptions)super.theme(theme);
   }

   @Override
   public GlideOptions timeout(int timeout) {
      return (GlideOptions)super.timeout(timeout);
   }

   @Override
   public <Y> GlideOptions transform(Class<Y> resourceClass, Transformation<Y> transformation) {
      return (GlideOptions)super.transform(resourceClass, transformation);
   }

   /**
    * Bitmap transformation applied by bitmapTransform; the varargs form below runs several in
    * sequence.
    */
   @Override
   public GlideOptions transform(Transformation<Bitmap> transformation) {
      return (GlideOptions)super.transform(transformation);
   }

   @Override
   @SafeVarargs
   public final GlideOptions transform(Transformation... transformations) {
      return (GlideOptions)super.transform(transformations);
   }

   /**
    * Kept alongside the varargs transform and marked deprecated; it only forwards to the base
    * method.
    */
   @Override
   @Deprecated
   @SafeVarargs
   public final GlideOptions transforms(Transformation... transformations) {
      return (GlideOptions)super.transforms(transformations);
   }

   /**
    * Whether to load on Glide's executor for animated resources, such as GIFs.
    */
   @Override
   public GlideOptions useAnimationPool(boolean flag) {
      return (GlideOptions)super.useAnimationPool(flag);
   }

   /**
    * Whether to use an unbounded executor for fetching source data.
    */
   @Override
   public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
      return (GlideOptions)super.useUnlimitedSourceGeneratorsPool(flag);
   }
}

/*
 * Builds a context whose resources use a chosen locale. The companion's wrap takes the source
 * context's configuration and sets the locale and layout direction on it. It then makes a
 * configuration context from that configuration and returns it inside a plain ContextWrapper. On
 * any exception it wraps the source context unchanged.
 */
package com.ralvaro.smartersprotv.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomContextWrapperClass extends ContextWrapper {
   @NotNull
   public static final CustomContextWrapperClass.Companion Companion = new CustomContextWrapperClass.Companion((DefaultConstructorMarker)null);

   public CustomContextWrapperClass(@Nullable Context context) {
      super(context);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      @NotNull
      public final ContextWrapper wrap(@Nullable Context context, @NotNull Locale newLocale) {
         Intrinsics.checkNotNullParameter(newLocale, "newLocale");

         Context contextToWrap;
         try {
            // A null context leaves resources null, so the next check throws and the catch below
            // wraps the null context itself.
            final Resources resources = context != null ? context.getResources() : null;
            Intrinsics.checkNotNull(resources);
            final Configuration conf = resources.getConfiguration();
            Intrinsics.checkNotNullExpressionValue(conf, "getConfiguration(...)");
            if (Build.VERSION.SDK_INT >= 24) {
               conf.setLocale(newLocale);
               conf.setLayoutDirection(newLocale);

               LocaleList localeList = new LocaleList(newLocale);

               // Also replaces the process-wide default locale list, a side effect that outlives
               // the returned context.
               LocaleList.setDefault(localeList);
               conf.setLocales(localeList);
            } else {
               conf.setLocale(newLocale);
            }

            // Runs on both branches, so on API 24 and above the direction is set twice with the
            // same locale.
            conf.setLayoutDirection(newLocale);
            contextToWrap = context.createConfigurationContext(conf);
         } catch (Exception e) {
            // Keep the original context when the locale can't be applied
            contextToWrap = context;
         }

         return new ContextWrapper(contextToWrap);
      }
   }
}

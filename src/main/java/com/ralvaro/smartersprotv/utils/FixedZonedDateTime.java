/*
 * Singleton giving the current zoned date-time in the default zone. If that throws
 * DateTimeException, it returns one whose zone is a fixed offset taken from java.util.TimeZone.
 */
package com.ralvaro.smartersprotv.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

public final class FixedZonedDateTime {
   @NotNull
   public static final FixedZonedDateTime INSTANCE = new FixedZonedDateTime();

   private FixedZonedDateTime() {
   }

   @NotNull
   public final ZonedDateTime now() {
      try {
         ZonedDateTime now = ZonedDateTime.now();
         Intrinsics.checkNotNullExpressionValue(now, "now(...)");
         return now;
      } catch (DateTimeException e) {
         // Fall back to the system's current offset when the default zone can't be resolved
         long millis = System.currentTimeMillis();
         // The offset is fixed at this instant, so -18000000 ms gives -18000 s, or -05:00, and
         // later arithmetic on the result ignores daylight saving changes.
         ZonedDateTime fallback = ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(millis) / 1000));
         Intrinsics.checkNotNullExpressionValue(fallback, "ofInstant(...)");
         return fallback;
      }
   }
}

/*
 * Singleton giving the current local date-time in the default zone. When the zone lookup throws
 * DateTimeException, it falls back to a fixed offset taken from java.util.TimeZone.
 */
package com.ralvaro.smartersprotv.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

public final class FixedLocalDateTime {
   @NotNull
   public static final FixedLocalDateTime INSTANCE = new FixedLocalDateTime();

   private FixedLocalDateTime() {
   }

   @NotNull
   public final LocalDateTime now() {
      try {
         LocalDateTime now = LocalDateTime.now();
         Intrinsics.checkNotNull(now);
         return now;
      } catch (DateTimeException e) {
         // Fall back to the system's current offset when the default zone can't be resolved
         long millis = System.currentTimeMillis();
         // getOffset returns milliseconds, including any daylight saving in effect at that
         // instant, so 3600000 becomes 3600 seconds, an offset of +01:00.
         LocalDateTime ofInstant = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.ofOffset("", ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(millis) / 1000)));
         Intrinsics.checkNotNull(ofInstant);
         return ofInstant;
      }
   }
}

/*
 * Abstract worker whose doWork starts a once-per-second tick loop on the main thread's handler. It
 * reports success at once, without waiting for the loop to finish.
 */
package com.ralvaro.smartersprotv.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CustomWorkManagerClass extends Worker {
   @NotNull
   private Handler handler = new Handler(Looper.getMainLooper());
   @Nullable
   private Runnable runnable;
   /**
    * Starts at 0; the runnable runs once from the first post and reposts while counting is at most
    * maxCount, so with 20 it runs 21 times over about 20 seconds.
    */
   private int counting;
   private int maxCount = 20;

   public CustomWorkManagerClass(@NotNull Context context, @NotNull WorkerParameters workerParams) {
      super(context, workerParams);
   }

   private final void initRunnable() {
      // Reposts itself once a second until maxCount ticks have run
      this.runnable = () -> {
         this.counting++;
         if (this.counting <= this.maxCount) {
            this.handler.postDelayed(this.runnable, 1000L);
         }

      };
   }

   @Override
   @NotNull
   public ListenableWorker.Result doWork() {
      this.initRunnable();
      this.handler.post(this.runnable);
      ListenableWorker.Result result = ListenableWorker.Result.success();
      Intrinsics.checkNotNullExpressionValue(result, "success(...)");
      return result;
   }
}

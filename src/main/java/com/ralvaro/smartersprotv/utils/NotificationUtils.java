/*
 * Handles incoming push messages by checking their text; only a matching message has an effect,
 * which is to set the panel API update flag through Common.
 */
package com.ralvaro.smartersprotv.utils;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public final class NotificationUtils {
    private final String TAG;
    @Nullable
    private final Context context;

    @Nullable
    private Context mContext;


    /**
     * Keeps the given context, which may be null, for later use when the update flag is set.
     */
    public NotificationUtils(@Nullable Context context) {
        this.context = context;
        this.TAG = NotificationUtils.class.getSimpleName();
    }

    /**
     * Delegates to the full overload with no image URL.
     */
    public final void showNotificationMessage(@Nullable String message, @Nullable String title, @Nullable String timeStamp, @Nullable Intent intent) {
        showNotificationMessage(message, title, timeStamp, intent, (String)null);
    }

    /**
     * Logs a fixed marker, then tests the message; a null or empty message sets nothing.
     */
    public final void showNotificationMessage(@Nullable String message, @Nullable String title, @Nullable String timeStamp, @Nullable Intent intent, @Nullable String imageUrl) {
        SmartersLog.INSTANCE.e("Result<<<>>>", "From:");
        // Certain push messages mark the panel API settings as needing a refresh
        if (message != null && !message.isEmpty() && (StringsKt.equals(message, "YOUR_UPDATE_TRIGGER_KEY", true) || StringsKt.equals(message, "This app has been updated in the background.", true))) {
            // Both comparisons ignore case, so a matching message written in all capitals also
            // sets the flag.
            Common.INSTANCE.setSBPPanelAPIUpdateStatus(this.context, true);
        }
    }
}

/*
 * Posts a notification on a named channel. A Builder collects the context, channel id, importance
 * and a Listener, and build makes the Reporter. Each show(id) makes a channel builder for the
 * listener to fill, then creates or updates the channel. It then has the listener fill a
 * notification builder on that channel and posts the result under id.
 */
package notification;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Posts a notification on its own channel: the listener fills in the channel (name, description)
 * and the notification, and show(id) creates the channel and posts the notification under id.
 */
public final class Reporter {
    private final Context context;
    private final String channel;
    private final int importance;
    private final Listener listener;

    /**
     * Package-private, so code outside this package creates Reporters only through Builder.
     */
    Reporter(Context context, String channel, int importance, Listener listener) {
        this.context = context;
        this.channel = channel;
        this.importance = importance;
        this.listener = listener;
    }

    public void show(int id) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The channel id and importance come from the Reporter; the listener adds the rest, such
        // as name and description.
        NotificationChannelCompat.Builder content = new NotificationChannelCompat.Builder(channel, importance);
        listener.configureContent(content);
        // The channel is created on every show. Android leaves an existing channel with the same
        // id in place, updating only its name and description.
        manager.createNotificationChannel(content.build());
        // Built on the same channel id, so the post lands on the channel just created.
        NotificationCompat.Builder notice = new NotificationCompat.Builder(context, channel);
        listener.configure(notice);
        // Posting again with the same id replaces the earlier notification instead of adding one.
        manager.notify(id, notice.build());
    }

    public interface Listener {
        /**
         * Must set at least a small icon: Android rejects a notification without one.
         */
        void configure(NotificationCompat.Builder noticeBuilder);

        /**
         * Runs before configure, and before the channel exists.
         */
        void configureContent(NotificationChannelCompat.Builder noticeContent);
    }

    public static final class Builder {
        private final Context context;
        private final String channel;
        private final int importance;
        private final Listener listener;

        public Builder(Context context, String channel, int importance, Listener listener) {
            this.context = context;
            this.channel = channel;
            this.importance = importance;
            this.listener = listener;
        }

        public Reporter build() {
            return new Reporter(context, channel, importance, listener);
        }
    }
}

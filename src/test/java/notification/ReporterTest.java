/*
 * Builds a Reporter for channel id "errors" with a listener that fills in the notification builder
 * and the channel builder. It shows the notification under the failure's hash code, then reads the
 * result back through Robolectric's shadow of NotificationManager. It checks that the channel was
 * created with the listener's name and description at default importance, and that the posted
 * notification uses that channel and carries the failure's text.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReporterTest {
    @Test
    public void showCreatesTheChannelAndPostsTheNotification() {
        Context context = RuntimeEnvironment.getApplication();
        final Throwable failure = new IllegalStateException("feature failed");
        // the listener as LaunchActivityHook's init-error notification fills it in
        new Reporter.Builder(context, "errors", 3, new Reporter.Listener() {
            @Override
            public void configure(NotificationCompat.Builder noticeBuilder) {
                noticeBuilder.setContentTitle("title");
                noticeBuilder.setContentText(failure.toString());
                noticeBuilder.setSmallIcon(0x7f0b0001);
                noticeBuilder.setOnlyAlertOnce(true);
                noticeBuilder.setPriority(0);
            }

            @Override
            public void configureContent(NotificationChannelCompat.Builder noticeContent) {
                noticeContent.setName("channel");
                noticeContent.setDescription("description");
            }
        }).build().show(failure.hashCode());

        // The manager comes from the same application context the Reporter was built with, so the
        // channel and notification made above are visible through it.
        NotificationManager system = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(system);
        NotificationChannel channel = system.getNotificationChannel("errors");
        assertEquals("channel", channel.getName());
        assertEquals("description", channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        // Looked up by the id passed to show(), the failure's hash code.
        Notification notification = manager.getNotification(failure.hashCode());
        assertEquals("errors", notification.getChannelId());
        // EXTRA_TEXT holds what setContentText was given, failure.toString(): the exception's
        // class name, a colon, then "feature failed".
        assertEquals(failure.toString(), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}

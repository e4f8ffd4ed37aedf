/*
 * Sends a broadcast to ValentineEmojiAlarmReceiver under Robolectric and inspects the one
 * notification it posts. It checks the title, the text, the icon and auto-cancel, and that tapping
 * the notification opens the home screen.
 */
package innov.christmas.santa.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void broadcastPostsAReminderThatOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, ValentineEmojiAlarmReceiver.class));
        // The broadcast is delivered on the main looper, so nothing is posted until queued work
        // runs.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text comes from the receiver's messages array, so the test checks membership rather
        // than one fixed string.
        assertTrue(Arrays.asList(new ValentineEmojiAlarmReceiver().messages).contains(text));
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ValentineEmojiHomeScreen.class.getName(), open.getComponent().getClassName());
    }
}

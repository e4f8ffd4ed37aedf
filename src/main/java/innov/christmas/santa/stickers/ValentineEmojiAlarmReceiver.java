/*
 * Posts a notification carrying one randomly picked promotional message each time a broadcast
 * arrives, and tapping it opens ValentineEmojiHomeScreen. onReceive only delegates to
 * showNotification, which builds the notification and posts it under id 0. A new notification
 * therefore replaces any earlier one still on screen.
 */
package innov.christmas.santa.stickers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class ValentineEmojiAlarmReceiver extends BroadcastReceiver {

    /**
     * Eleven fixed texts; the chosen one serves as both the collapsed content text and the
     * expanded big text.
     */
    public final String[] messages = {
            "Share with your love ones new mesmerising love emoji",
            "Enjoy this season of love by getting free bunch of cutest romantic stickers",
            "Give your chat more romance ",
            "Let's share these beautiful love stickers",
            "Make your chat more loving by sending these emoji, Let's start now",
            "Do romance on social chat with love stickers, It's so easy now",
            "Bored with the traditional emoticons now it's time to get the new trendy emoticons",
            "Time for Most exciting and cutest love Stickers for your chat",
            "Make chat a heart felting and melodies experience by sharing these Romantic stickers, and have a great time",
            "Get here the Latest collection of Love Emoticons ever",
            "Share New Love Stickers over social media"};

    /**
     * These four overrides only delegate to the superclass and change no behavior.
     */
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public int hashCode() {
        return super.hashCode();
    }

    public IBinder peekService(Context myContext, Intent service) {
        return super.peekService(myContext, service);
    }

    public String toString() {
        return super.toString();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context);
    }

    private void showNotification(Context context) {
        Intent myIntent = new Intent(context, ValentineEmojiHomeScreen.class);
        // Request code 0 with no flags; this is the notification's tap target.
        PendingIntent pi = PendingIntent.getActivity(context, 0, myIntent, 0);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The index comes from randomMessageIndex, so any of the messages can be shown.
        String notiText = messages[randomMessageIndex()];
        NotificationCompat.Builder noti = new NotificationCompat.Builder(context);
        noti.setContentTitle(context.getString(R.string.app_name));
        noti.setContentText(notiText);
        // BigTextStyle shows the whole message when the notification is expanded, since the single
        // collapsed line can cut it off.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(notiText);
        noti.setStyle(style);
        noti.setSound(alarmSound);
        noti.setSmallIcon(R.drawable.icon);
        noti.setContentIntent(pi);
        // Auto-cancel removes the notification as soon as the user taps it.
        noti.setAutoCancel(true);
        Notification myNoti = noti.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, myNoti);
    }

    /**
     * Returns an index into messages, from 0 to messages.length - 1 inclusive.
     */
    private int randomMessageIndex() {
        Random r = new Random();
        // messages has 11 entries, so nextInt(11) returns 0 to 10; a new Random is made on each
        // call.
        return r.nextInt(messages.length);
    }
}

package com.privaza.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.privaza.NavbarActivity;
import com.privaza.driver.R;

/**
 * Receives the server's push messages. The data payload carries "type" and "message":
 * an Assign message tells an open NavbarActivity through the local broadcast "filter_string";
 * a Booking message posts a notification whose tap opens the pending bookings tab.
 */
public class DriverMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "bookings";
    // Every booking opens the same tab, so a newer one replaces the older notification.
    private static final int BOOKING_NOTIFICATION_ID = 1;
    // Bookings pager page that holds PendingFragment.
    private static final int PENDING_BOOKINGS_PAGE = 1;

    @Override
    public void onNewToken(String token) {
        DriverPreferences.setFCMToken(getApplicationContext(), token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String type = remoteMessage.getData().get("type");
        String message = remoteMessage.getData().get("message");
        if (DriverUtils.strNewAssign.equalsIgnoreCase(type)) {
            // NavbarActivity reads "key" without a null check, so it is always set here.
            Intent intent = new Intent("filter_string");
            intent.putExtra("key", DriverUtils.strNewAssign);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (DriverUtils.strNewBooking.equalsIgnoreCase(type)) {
            showBookingNotification(message);
        }
    }

    /**
     * NavbarActivity reads the two extras only in onCreate, so CLEAR_TOP recreates a running one.
     */
    private void showBookingNotification(String message) {
        Intent intent = new Intent(this, NavbarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(DriverUtils.putBookingPosition, PENDING_BOOKINGS_PAGE);
        intent.putExtra(DriverUtils.putNotificationStatus, DriverUtils.strNewBooking);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.nav_booking_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(BOOKING_NOTIFICATION_ID, builder.build());
    }
}

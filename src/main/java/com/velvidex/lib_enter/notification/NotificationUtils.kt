/*
 * Posts the app's single notification: on Android O and later it first makes sure the channel
 * exists, then fills a custom layout with the launcher icon and app name and attaches an intent
 * that launches the app.
 */
package com.velvidex.lib_enter.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.lib_enter.R

/**
 * The app's notification: its icon and name, a tap opens the app.
 */
object NotificationUtils {
    private const val CHANNEL_ID = "app_notification"
    /**
     * A fixed id, so each call replaces the notification shown before instead of adding one.
     */
    private const val NOTIFICATION_ID = 1

    fun showNotification(context: Context) {
        val appName = BaseApp.appInfo.appName()
        val manager = NotificationManagerCompat.from(context)
        // Channels are needed from O on; the name shown for the channel in settings is the app
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT))
        }

        val remoteViews = RemoteViews(context.packageName, R.layout.notification_layout)
        remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.ic_launcher)
        remoteViews.setTextViewText(R.id.notify_logo, appName)

        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Immutable, as newer Android versions require a mutability flag; UPDATE_CURRENT refreshes
        // an existing pending intent with this one's extras.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCustomContentView(remoteViews)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}

/*
 * Builds the low-importance notification shown while the background service runs in the
 * foreground, first making sure its channel exists on Android 8 and later, where a notification
 * needs a channel.
 */
package com.dradano.server.library.service.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.dradano.server.library.R
import com.dradano.server.library.application.LibraryApplication

/**
 * The notification of the background service while it runs in the foreground, and its channel.
 */
class BackgroundServiceNotificationManager(private val application: LibraryApplication) {

    companion object {
        /**
         * Given to startForeground, which does not accept 0.
         */
        const val NOTIFICATION_ID = 1
        const val CHANNEL_ID = "background_service"
    }

    fun createNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on each call; creating a channel whose id already exists does not make a second
            // one.
            application.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                    NotificationChannel(
                            CHANNEL_ID,
                            application.getString(R.string.background_service_channel),
                            NotificationManager.IMPORTANCE_LOW
                    )
            )
        }
        return NotificationCompat.Builder(application, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(application.getString(R.string.app_name))
                .setContentText(application.getString(R.string.background_service_notification))
                .build()
    }

}

/*
 * Holds the service between onCreate and onDestroy; onStartForeground and hide do nothing while it
 * is unset. hide removes the notification as the service leaves the foreground, and onDestroy
 * calls it before dropping the service.
 */
package com.dradano.server.library.service.background

import android.app.Service

import androidx.core.app.ServiceCompat

import com.dradano.server.library.application.LibraryApplication

/**
 * Puts the background service in the foreground with its notification, and takes it out.
 */
class BackgroundServiceNotificationHelper(
        @Suppress("UNUSED_PARAMETER") application: LibraryApplication,
        private val manager: BackgroundServiceNotificationManager
) {

    private var service: Service? = null

    fun onCreate(service: Service) {
        this.service = service
    }

    fun onStartForeground() {
        // Uses the manager's fixed id, so each call replaces the one notification.
        service?.startForeground(
                BackgroundServiceNotificationManager.NOTIFICATION_ID,
                manager.createNotification()
        )
    }

    fun hide() {
        service?.let { ServiceCompat.stopForeground(it, ServiceCompat.STOP_FOREGROUND_REMOVE) }
    }

    fun onDestroy() {
        hide()
        service = null
    }

}

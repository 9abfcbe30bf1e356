/*
 * Receives the service's package-specific broadcasts and dispatches them. Intents carrying an
 * Action extra are answered as pings, and all others start a task whose provider class name, data
 * bundle and message id come from the extras. Task completion or failure is reported back through
 * the service's reply methods, and so is any exception thrown while dispatching.
 */
package com.dradano.server.library.service.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.reactivex.observers.DisposableCompletableObserver

class BackgroundServiceBroadcastReceiver(
        private val service: BackgroundService
): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val extras = intent.extras
            // Broadcasts with another action or without extras are ignored and get no reply.
            if (BackgroundService.getIntentAction(context) != intent.action || extras == null) {
                return
            }

            if (extras.containsKey(BackgroundService.Field.Action.name)) {
                onReceivePing(intent)
                return
            }

            val providerName = extras.getString(BackgroundService.Field.Provider.name)
            // A missing Provider extra passes null, which startTask rejects. An unknown class name
            // makes Class.forName throw, which the outer catch reports. A missing MessageId reads
            // as 0.
            service.startTask(
                    if (providerName != null) Class.forName(providerName) else null,
                    extras.getBundle(BackgroundService.Field.Data.name),
                    extras.getLong(BackgroundService.Field.MessageId.name)
            ).subscribe(object : DisposableCompletableObserver() {

                override fun onComplete() {
                    service.replyComplete(intent)
                }

                override fun onError(e: Throwable) {
                    service.replyFailed(intent, e)
                }

            })
        } catch (e: Throwable) {
            service.replyFailed(intent, e)
        }
    }

    private fun onReceivePing(intent: Intent) {
        // Other Action values, including 0 when the key holds no int, fall through with no reply.
        when (intent.extras?.getInt(BackgroundService.Field.Action.name)) {

            BackgroundService.Action.Ping.id -> {
                service.reply(
                        intent,
                        BackgroundService.Action.PingBack.id
                )
            }

            BackgroundService.Action.TaskPing.id -> {
                service.replyTaskPingBack(intent)
            }
        }
    }

}

/*
 * Constructing the object does the whole exchange: init registers this receiver for the service's
 * action, starts the service, pings it, broadcasts the task request and blocks in waitTask, then
 * unregisters in every case. onReceive queues only replies with this instance's message id, and
 * ping and waitTask take them from that queue. Receivers registered this way get their broadcasts
 * on the main thread, so the constructor must run on another thread or no reply could arrive while
 * it blocks.
 */
package com.dradano.server.library.service.background

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.dradano.server.library.service.background.BackgroundService.Action

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Runs one task in BackgroundService from the main process, blocking until the task ends: starts
 * the service, pings it until it answers, sends the task and waits for its reply, asking the
 * service every 10 seconds whether the task still runs. Throws when the task failed or was lost.
 */
class BackgroundServiceExecutorOnMain(
        private val application: Application,
        provider: Class<out BackgroundServiceTaskProvider>,
        data: Bundle?,
        foreground: Boolean
): BroadcastReceiver() {

    companion object {
        /**
         * Seeded with the clock, so no id is 0, the value getMessageId returns for an intent
         * without one.
         */
        private val ids = AtomicLong(System.currentTimeMillis())
        /**
         * Only these actions count as replies; the executor's own request and pings share the
         * broadcast action and message id and reach onReceive too, but are dropped unless their
         * action is listed.
         */
        private val replyActions = listOf(
                Action.PingBack.id, Action.TaskPingBack.id, Action.TaskComplete.id, Action.TaskFailed.id
        )
    }

    private val messageId = ids.incrementAndGet()

    private val request = Intent().putExtra(BackgroundService.Field.MessageId.name, messageId)

    private val replies = LinkedBlockingQueue<Intent>()

    init {
        val filter = IntentFilter(BackgroundService.getIntentAction(application))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Not exported, so broadcasts from other apps cannot reach this receiver.
            application.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            application.registerReceiver(this, filter)
        }
        try {
            val service = Intent(application, BackgroundService::class.java)
                    .putExtra(BackgroundService.Field.Foreground.name, foreground)
            if (foreground) {
                ContextCompat.startForegroundService(application, service)
            } else {
                application.startService(service)
            }
            ping()
            application.sendBroadcast(Intent(BackgroundService.getIntentAction(application))
                    .setPackage(application.packageName)
                    .putExtras(request)
                    .putExtra(BackgroundService.Field.Provider.name, provider.name)
                    .putExtra(BackgroundService.Field.Data.name, data))
            waitTask()
        } finally {
            application.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (BackgroundServiceIntentBuilder.getMessageId(intent) == messageId &&
                intent.getIntExtra(BackgroundService.Field.Action.name, 0) in replyActions) {
            replies.add(intent)
        }
    }

    private fun ping() {
        // About 30 seconds of pings, each followed by a wait of up to 250 ms, so roughly 120 pings
        // at most; the first reply of any kind ends it.
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
            send(Action.Ping)
            if (replies.poll(250, TimeUnit.MILLISECONDS) != null) {
                return
            }
        }
        throw Exception("The background service does not answer")
    }

    private fun waitTask() {
        var pinged = false
        while (true) {
            // After 10 silent seconds the poll gives null and falls to else: the first silence
            // sends TaskPing, and a second silence with no TaskPingBack in between throws. Late
            // PingBacks from the extra pings sent in ping land here and are ignored.
            val reply = replies.poll(10000, TimeUnit.MILLISECONDS)
            when (reply?.getIntExtra(BackgroundService.Field.Action.name, 0)) {
                Action.PingBack.id -> {}
                Action.TaskComplete.id -> return
                Action.TaskFailed.id -> throw Exception(reply.getStringExtra(BackgroundService.Field.Error.name))
                Action.TaskPingBack.id -> {
                    // The service answers TaskPing with whether the task still runs; false ends
                    // the wait with an error, true clears pinged so silence is tolerated again.
                    if (!reply.getBooleanExtra(BackgroundService.Field.Running.name, false)) {
                        throw Exception("The background task was lost")
                    }
                    pinged = false
                }
                else -> {
                    if (pinged) {
                        throw Exception("The background service does not answer")
                    }
                    send(Action.TaskPing)
                    pinged = true
                }
            }
        }
    }

    private fun send(action: Action) {
        application.sendBroadcast(BackgroundServiceIntentBuilder(application, request, action.id).build())
    }

}

package com.dradano.server.library.service.background

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Runs one task in BackgroundService from the main process, blocking until the task ends: starts
 * the service, pings it until it answers, sends the task and waits for its reply, asking the
 * service now and then whether the task still runs. Throws when the task failed or was lost.
 */
class BackgroundServiceExecutorOnMain(
        private val application: Application,
        provider: Class<out BackgroundServiceTaskProvider>,
        data: Bundle?,
        foreground: Boolean
): BroadcastReceiver() {

    companion object {
        private const val PING_TIMEOUT = 30000L
        private const val PING_INTERVAL = 250L
        private const val TASK_PING_INTERVAL = 10000L

        private val ids = AtomicLong(System.currentTimeMillis())
    }

    private val messageId = ids.incrementAndGet()

    private val request = Intent().putExtra(BackgroundService.Field.MessageId.name, messageId)

    private val replies = LinkedBlockingQueue<Intent>()

    init {
        val filter = IntentFilter(BackgroundService.getIntentAction(application))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            application.registerReceiver(this, filter)
        }
        try {
            startService(foreground)
            ping()
            application.sendBroadcast(Intent(BackgroundService.getIntentAction(application))
                    .setPackage(application.packageName)
                    .putExtra(BackgroundService.Field.Provider.name, provider.name)
                    .putExtra(BackgroundService.Field.MessageId.name, messageId)
                    .putExtra(BackgroundService.Field.Data.name, data))
            waitTask()
        } finally {
            application.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (BackgroundServiceIntentBuilder.getMessageId(intent) == messageId &&
                intent.hasExtra(BackgroundService.Field.Action.name)) {
            replies.add(intent)
        }
    }

    private fun startService(foreground: Boolean) {
        val intent = Intent(application, BackgroundService::class.java)
                .putExtra(BackgroundService.Field.Foreground.name, foreground)
        if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent)
        } else {
            application.startService(intent)
        }
    }

    private fun ping() {
        val end = System.currentTimeMillis() + PING_TIMEOUT
        while (System.currentTimeMillis() < end) {
            send(BackgroundService.Action.Ping)
            if (receive(PING_INTERVAL, BackgroundService.Action.PingBack) != null) {
                return
            }
        }
        throw Exception("The background service does not answer")
    }

    private fun waitTask() {
        var pinged = false
        while (true) {
            val reply = receive(
                    TASK_PING_INTERVAL,
                    BackgroundService.Action.TaskComplete,
                    BackgroundService.Action.TaskFailed,
                    BackgroundService.Action.TaskPingBack
            )
            when (reply?.getIntExtra(BackgroundService.Field.Action.name, 0)) {
                BackgroundService.Action.TaskComplete.id -> return
                BackgroundService.Action.TaskFailed.id -> throw Exception(
                        reply.getStringExtra(BackgroundService.Field.Error.name)
                )
                BackgroundService.Action.TaskPingBack.id -> {
                    if (!reply.getBooleanExtra(BackgroundService.Field.Running.name, false)) {
                        throw Exception("The background task was lost")
                    }
                    pinged = false
                }
                else -> {
                    if (pinged) {
                        throw Exception("The background service does not answer")
                    }
                    send(BackgroundService.Action.TaskPing)
                    pinged = true
                }
            }
        }
    }

    private fun send(action: BackgroundService.Action) {
        application.sendBroadcast(BackgroundServiceIntentBuilder(
                application, request, action.id
        ).build())
    }

    /**
     * The next reply with one of the actions (others are skipped), or null after the timeout.
     */
    private fun receive(timeout: Long, vararg actions: BackgroundService.Action): Intent? {
        val end = System.currentTimeMillis() + timeout
        while (true) {
            val reply = replies.poll(
                    end - System.currentTimeMillis(), TimeUnit.MILLISECONDS
            ) ?: return null
            val action = reply.getIntExtra(BackgroundService.Field.Action.name, 0)
            if (actions.any { it.id == action }) {
                return reply
            }
        }
    }

}

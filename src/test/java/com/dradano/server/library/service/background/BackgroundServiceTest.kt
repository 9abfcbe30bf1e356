package com.dradano.server.library.service.background

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper

import com.dradano.server.library.R
import com.dradano.server.library.service.background.BackgroundService.Action
import com.dradano.server.library.service.background.BackgroundService.Field

import io.reactivex.Completable
import io.reactivex.observers.TestObserver

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Plays Android's part for BackgroundService under Robolectric: runs the main looper and creates
 * the service (once) and starts it for each startService, until done.
 */
class BackgroundServiceDriver {

    var controller: ServiceController<BackgroundService>? = null

    fun runUntil(done: () -> Boolean) {
        val app = RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(app).nextStartedService ?: continue
            controller = (controller ?: Robolectric.buildService(BackgroundService::class.java, intent).create())
                    .withIntent(intent).startCommand(0, 1)
        }
    }

}

@RunWith(RobolectricTestRunner::class)
class BackgroundServiceTest {

    class Task : BackgroundServiceTaskProvider {
        override fun createTask(context: Context, data: Bundle?): Completable = Completable.fromAction {
            if (data?.getBoolean("fail") == true) throw Exception("task failed")
            value = data?.getString("value")
        }
    }

    companion object {
        var value: String? = null
    }

    private val app = RuntimeEnvironment.getApplication()
    private val driver = BackgroundServiceDriver()

    private fun execute(data: Bundle?, foreground: Boolean): TestObserver<Void> {
        val observer = BackgroundService.execute(app, Task::class.java, data, foreground).test()
        driver.runUntil { observer.isTerminated }
        return observer
    }

    @Test
    fun taskRepliesCompleteOrFailed() {
        execute(Bundle().apply { putString("value", "a") }, false).assertComplete()
        assertEquals("a", value)
        assertNull(shadowOf(driver.controller!!.get()).lastForegroundNotification)
        execute(Bundle().apply { putBoolean("fail", true) }, false)
                .assertError { it.message == "task failed" }
    }

    @Test
    fun foregroundNotificationShownUntilDestroyed() {
        execute(null, true).assertComplete()
        val service = driver.controller!!.get()
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!
                .getNotificationChannel(notification.channelId))
        assertEquals(app.getString(R.string.background_service_notification),
                shadowOf(notification).contentText)
        driver.controller!!.destroy()
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun pingBackAndTaskPingBack() {
        Robolectric.buildService(BackgroundService::class.java).create()
        val replies = ArrayList<Intent>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                replies.add(intent)
            }
        }, IntentFilter(BackgroundService.getIntentAction(app)), Context.RECEIVER_NOT_EXPORTED)
        val request = Intent().putExtra(Field.MessageId.name, 7L)
        app.sendBroadcast(BackgroundServiceIntentBuilder(app, request, Action.Ping.id).build())
        app.sendBroadcast(BackgroundServiceIntentBuilder(app, request, Action.TaskPing.id).build())
        shadowOf(Looper.getMainLooper()).idle()
        val pingBack = replies.single { it.getIntExtra(Field.Action.name, 0) == Action.PingBack.id }
        assertEquals(7L, BackgroundServiceIntentBuilder.getMessageId(pingBack))
        val taskPingBack = replies.single { it.getIntExtra(Field.Action.name, 0) == Action.TaskPingBack.id }
        assertEquals(false, taskPingBack.getBooleanExtra(Field.Running.name, true))
    }

}

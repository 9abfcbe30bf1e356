/*
 * Tests BackgroundService through BackgroundServiceDriver, which feeds each service start the app
 * makes into one Robolectric-built service instance. execute runs a task provider that fails
 * whenever it is given data. The tests check that a foreground run shows a notification on an
 * existing channel and stops it on destroy. They also check that a ping broadcast is answered with
 * the task not running.
 */
package com.dradano.server.library.service.background

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper

import com.dradano.server.library.service.background.BackgroundService.Action
import com.dradano.server.library.service.background.BackgroundService.Field

import io.reactivex.Completable

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

    /**
     * Null until the first started-service intent arrives. Later intents go to the same instance.
     */
    var controller: ServiceController<BackgroundService>? = null

    fun runUntil(done: () -> Boolean) {
        val app = RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            // Fails once twenty seconds pass without done becoming true.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // With no pending start, the loop goes round again without sleeping.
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
            // Fails only when data is given, so a null bundle gives a completed task.
            if (data != null) throw Exception("task failed")
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val driver = BackgroundServiceDriver()

    /**
     * Subscribes a test observer, then drives the service until the task completes or fails.
     */
    private fun execute(data: Bundle?, foreground: Boolean) =
            BackgroundService.execute(app, Task::class.java, data, foreground).test().also {
                driver.runUntil { it.isTerminated }
            }

    @Test
    fun foregroundNotificationShownUntilDestroyed() {
        execute(null, true).assertComplete()
        val service = driver.controller!!.get()
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!
                .getNotificationChannel(notification.channelId))
        driver.controller!!.destroy()
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun taskPingBackTellsWhetherTheTaskRuns() {
        // The service is created but never started, so no task is running when the ping arrives.
        Robolectric.buildService(BackgroundService::class.java).create()
        app.sendBroadcast(BackgroundServiceIntentBuilder(app, Intent(), Action.TaskPing.id).build())
        shadowOf(Looper.getMainLooper()).idle()
        val reply = shadowOf(app).broadcastIntents.single {
            it.getIntExtra(Field.Action.name, 0) == Action.TaskPingBack.id
        }
        // The default is true, so reading false shows the reply carried the flag as false.
        assertEquals(false, reply.getBooleanExtra(Field.Running.name, true))
    }

}

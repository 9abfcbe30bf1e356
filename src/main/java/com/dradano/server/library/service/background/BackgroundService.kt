/*
 * Runs task providers inside a long-lived Android service and talks to callers through broadcasts
 * on a package-specific action. Callers use the companion execute overloads, which wrap the work
 * in a Completable on a single-threaded scheduler and hand it to BackgroundServiceExecutorOnMain.
 * The service's receiver then calls startTask and one of the reply methods, which broadcast the
 * result and clear the task's running flag in BackgroundServiceTasks. The running flags, idle
 * update and killable flag all go through BackgroundServiceTasks. A watcher thread stops the
 * service once BackgroundServiceTasks.isDead() returns true.
 */
package com.dradano.server.library.service.background

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import com.dradano.server.library.application.LibraryApplication

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import javax.inject.Inject

class BackgroundService: Service() {
    
    /**
     * The numeric ids are what travel in the Action extra. The receiver matches Ping (1) and
     * TaskPing (3) and answers with PingBack (2) and TaskPingBack (4), while TaskComplete (5) and
     * TaskFailed (6) are sent as task results.
     */
    enum class Action(val id: Int) {
        Ping(1),
        PingBack(2),
        TaskPing(3),
        TaskPingBack(4),
        TaskComplete(5),
        TaskFailed(6)
    }

    /**
     * Enum names serve as intent extra keys; for example, Field.Foreground.name is read in
     * onStartCommand. The receiver treats any intent carrying the Action key as a ping rather than
     * a task request.
     */
    enum class Field {
        Provider,
        MessageId,
        Action,
        Error,
        Data,
        Event,
        Running,
        Foreground,
    }

    enum class Event {
        LogUpdated,
        PreferencesUpdated
    }

    companion object {

        /**
         * One shared single-thread executor, so the work of every Completable built by execute
         * runs one at a time, in subscription order, off the main thread.
         */
        val SCHEDULER: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

        /**
         * Adding the package name makes the action distinct for each app; the same string is used
         * both to register the receiver and to filter intents in onReceive.
         */
        fun getIntentAction(context: Context): String {
            return "__BACKGROUND_SERVICE_TASK_${context.packageName}__"
        }

        fun execute(
                application: Application,
                provider: Class<out BackgroundServiceTaskProvider>,
                subscriber: CompletableObserver?
        ) {
            execute(application, provider, subscriber, null)
        }

        fun execute(
                application: Application,
                provider: Class<out BackgroundServiceTaskProvider>,
                subscriber: CompletableObserver?,
                data: Bundle?
        ) {
            execute(application, provider, subscriber, data, false)
        }

        fun execute(
                application: Application,
                provider: Class<out BackgroundServiceTaskProvider>,
                subscriber: CompletableObserver?,
                data: Bundle?,
                foreground: Boolean
        ) {
            // Results are observed on the Android main thread. When subscriber is null, an
            // observer that does nothing on either outcome is subscribed, so errors are discarded.
            execute(application, provider, data, foreground)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber ?: object:
                            DisposableCompletableObserver() {
                        override fun onComplete() {
                             // do nothing
                        }
                        override fun onError(e: Throwable) {
                            // do nothing
                        }

                    })
        }

        fun execute(
                application: Application,
                provider: Class<out BackgroundServiceTaskProvider>,
                data: Bundle?
        ): Completable {
            return execute(application, provider, data, false)
        }

        fun execute(
                application: Application,
                provider: Class<out BackgroundServiceTaskProvider>,
                data: Bundle?,
                foreground: Boolean
        ): Completable {

            // The cast assumes the application is a LibraryApplication. In any other process an
            // error Completable is returned and no work is scheduled.
            if (!(application as LibraryApplication).isMainApplicationProcess) {
                return Completable.error(Exception("Can be launched only from main process"))
            }

            return Completable
                    .create {
                        try {
                            // Constructing the executor is what performs the work, and only a
                            // throw from it signals failure. Throwables that are not Exceptions
                            // are wrapped, so onError always receives an Exception.
                            BackgroundServiceExecutorOnMain(
                                    application, provider, data, foreground
                            )
                            it.onComplete()
                        } catch (e: Throwable) {
                            it.onError(if (e is Exception) e else Exception(e))
                        }
                    }
                    .subscribeOn(SCHEDULER)
        }

        fun setKillable(killable: Boolean) {
            BackgroundServiceTasks.setKillable(killable)
        }

    }

    /**
     * Snapshot of whether the service runs, together with a restart count; runningTitle maps true
     * to "running" and false to "dead".
     */
    class State(val running: Boolean, val restarts: Int) {
        val runningTitle: String get() = if (running) "running" else "dead"
    }

    @Inject
    lateinit var serverNotificationService: BackgroundServiceNotificationHelper

    /**
     * Holds this service so it can call startTask and the reply methods; it is registered in
     * onCreate and unregistered by the watcher thread.
     */
    private val receiver = BackgroundServiceBroadcastReceiver(this)

    override fun onCreate() {
        super.onCreate()
        LibraryApplication.logStatus(
                this,
                "service::create"
        )
        // The isInitialized check prevents a second injection and a second call to the helper's
        // onCreate if the field is already set.
        if (!this::serverNotificationService.isInitialized) {
            (application as LibraryApplication).component.inject(this)
            serverNotificationService.onCreate(this)
        }
        BackgroundServiceTasks.updateIdle()
        // The flag overload exists from API 33; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent by this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                    receiver,
                    IntentFilter(getIntentAction(applicationContext)),
                    Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(receiver, IntentFilter(getIntentAction(applicationContext)))
        }
        // Polls every 45000 ms until BackgroundServiceTasks reports dead, so shutdown can lag by
        // up to 45 seconds. Interruptions are swallowed and the loop keeps going; afterwards the
        // receiver is unregistered and the service stops itself.
        Thread {
            while (!BackgroundServiceTasks.isDead()) { try {
                Thread.sleep(45000)
            } catch (ignore: Throwable) {
                // do nothing
            } }
            try {
                unregisterReceiver(receiver)
            } catch (ignore: Throwable) {
                // do nothing
            }
            stopSelf()
        }.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Only an intent whose Foreground extra is true starts foreground mode. A null intent, as
        // delivered on a sticky restart, leaves the service in the background.
        if (intent?.getBooleanExtra(Field.Foreground.name, false) == true) {
            serverNotificationService.onStartForeground()
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        serverNotificationService.hide()
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        serverNotificationService.onDestroy()
        super.onDestroy()
    }

    fun startTask(
            providerClass: Class<*>?,
            data: Bundle?,
            taskId: Long
    ): Completable {
        // The task is marked running before the provider is created, so a TaskPing arriving
        // meanwhile reports true. If createTaskProvider throws, the receiver's catch calls
        // replyFailed, which clears the flag again.
        BackgroundServiceTasks.setTaskRunning(taskId, true)
        return createTaskProvider(providerClass)
                .createTask(applicationContext, data)
                .subscribeOn(Schedulers.single())
    }

    fun replyComplete(intent: Intent) {
        reply(intent, Action.TaskComplete.id)
        // The reply is broadcast first, then the running flag for the request's message id is
        // cleared.
        BackgroundServiceTasks.setTaskRunning(
                BackgroundServiceIntentBuilder.getMessageId(intent),
                false
        )
    }

    fun replyFailed(intent: Intent, throwable: Throwable) {
        // The TaskFailed reply is built from the request intent and carries the throwable through
        // setError.
        sendBroadcast(BackgroundServiceIntentBuilder(
                this, intent, Action.TaskFailed.id
        ).setError(throwable))
        BackgroundServiceTasks.setTaskRunning(
                BackgroundServiceIntentBuilder.getMessageId(intent),
                false
        )
    }

    fun reply(intent: Intent, action: Int) {
        sendBroadcast(BackgroundServiceIntentBuilder(
                this, intent, action
        ))
    }

    fun replyTaskPingBack(intent: Intent) {
        // The reply data is the running flag for the request's message id, so a caller can check
        // whether its task is still in progress.
        sendBroadcast(BackgroundServiceIntentBuilder(
                this, intent, Action.TaskPingBack.id
        ).setData(
                BackgroundServiceTasks.isTaskRunning(
                        BackgroundServiceIntentBuilder.getMessageId(intent)
                )
        ))
    }

    private fun sendBroadcast(builder: BackgroundServiceIntentBuilder) {
        sendBroadcast(builder.build())
    }

    private fun createTaskProvider(
            providerClass: Class<*>?
    ): BackgroundServiceTaskProvider {
        // Rejects null and any class that does not implement BackgroundServiceTaskProvider; the
        // message shows "?" for null. newInstance needs an accessible no-argument constructor and
        // throws otherwise.
        if (providerClass == null || !BackgroundServiceTaskProvider::class.java.isAssignableFrom(
                providerClass
        )) {
            throw Exception(String.format(
                    "Invalid task provider class: %1\$s", providerClass?.name ?: "?"
            ))
        }
        return providerClass.newInstance() as BackgroundServiceTaskProvider
    }

    /**
     * Returning null means binding is not offered.
     */
    override fun onBind(intent: Intent): Nothing? {
        return null
    }

}

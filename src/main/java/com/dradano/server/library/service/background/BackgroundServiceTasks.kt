package com.dradano.server.library.service.background

import java.util.concurrent.ConcurrentHashMap

/**
 * What the service runs. The service stops itself once it is dead: killable, with no task running
 * and idle for a minute.
 */
object BackgroundServiceTasks {

    private val running = ConcurrentHashMap.newKeySet<Long>()

    @Volatile
    private var killable = true

    @Volatile
    private var idleSince = System.currentTimeMillis()

    fun setKillable(killable: Boolean) {
        this.killable = killable
        updateIdle()
    }

    fun updateIdle() {
        idleSince = System.currentTimeMillis()
    }

    fun isDead(): Boolean {
        return killable && running.isEmpty() && System.currentTimeMillis() - idleSince > 60000
    }

    fun setTaskRunning(id: Long, running: Boolean) {
        if (running) this.running.add(id) else this.running.remove(id)
        updateIdle()
    }

    fun isTaskRunning(id: Long): Boolean {
        return running.contains(id)
    }

}

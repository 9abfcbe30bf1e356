package com.dradano.server.library.service.background

/**
 * What the service runs. The service stops itself once it is dead: killable, with no task running
 * and idle for a while.
 */
object BackgroundServiceTasks {

    private const val IDLE_TIMEOUT = 60000L

    private val running = HashSet<Long>()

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
        synchronized(running) {
            return killable && running.isEmpty() &&
                    System.currentTimeMillis() - idleSince > IDLE_TIMEOUT
        }
    }

    fun setTaskRunning(id: Long, running: Boolean) {
        synchronized(this.running) {
            if (running) this.running.add(id) else this.running.remove(id)
        }
        updateIdle()
    }

    fun isTaskRunning(id: Long): Boolean {
        synchronized(running) {
            return running.contains(id)
        }
    }

}

package com.dradano.server.library.service.background

import android.content.Context
import android.os.Bundle

import io.reactivex.Completable

/**
 * A task that BackgroundService runs. The service creates the provider by its class, so an
 * implementation needs a constructor without arguments.
 */
interface BackgroundServiceTaskProvider {

    fun createTask(context: Context, data: Bundle?): Completable

}

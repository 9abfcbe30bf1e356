/*
 * Builds a broadcast for this app only that carries the request's message id and an action, so the
 * other side can match it to its request; setError and setData add the reply fields.
 */
package com.dradano.server.library.service.background

import android.content.Context
import android.content.Intent

/**
 * Builds a message to the service or a reply to one: the given action for the message id of
 * the request.
 */
class BackgroundServiceIntentBuilder(context: Context, request: Intent, action: Int) {

    companion object {

        fun getMessageId(intent: Intent): Long {
            // An intent with no message id reads as 0.
            return intent.getLongExtra(BackgroundService.Field.MessageId.name, 0)
        }

    }

    private val intent = Intent(BackgroundService.getIntentAction(context))
            .setPackage(context.packageName)
            .putExtra(BackgroundService.Field.MessageId.name, getMessageId(request))
            .putExtra(BackgroundService.Field.Action.name, action)

    fun setError(throwable: Throwable): BackgroundServiceIntentBuilder {
        intent.putExtra(BackgroundService.Field.Error.name, throwable.message)
        return this
    }

    fun setData(running: Boolean): BackgroundServiceIntentBuilder {
        intent.putExtra(BackgroundService.Field.Running.name, running)
        return this
    }

    /**
     * Returns the same Intent each time, so setters called after build still change it.
     */
    fun build(): Intent {
        return intent
    }

}

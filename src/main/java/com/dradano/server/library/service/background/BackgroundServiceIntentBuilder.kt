package com.dradano.server.library.service.background

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Builds a message to the service or a reply to one: the given action for the message id of
 * the request.
 */
class BackgroundServiceIntentBuilder(
        private val context: Context,
        private val request: Intent,
        private val action: Int
) {

    companion object {

        @JvmStatic
        fun getMessageId(intent: Intent): Long {
            return intent.getLongExtra(BackgroundService.Field.MessageId.name, 0)
        }

    }

    private val extras = Bundle()

    fun setError(throwable: Throwable): BackgroundServiceIntentBuilder {
        extras.putString(BackgroundService.Field.Error.name, throwable.message ?: throwable.toString())
        return this
    }

    fun setData(running: Boolean): BackgroundServiceIntentBuilder {
        extras.putBoolean(BackgroundService.Field.Running.name, running)
        return this
    }

    fun build(): Intent {
        return Intent(BackgroundService.getIntentAction(context))
                .setPackage(context.packageName)
                .putExtras(extras)
                .putExtra(BackgroundService.Field.MessageId.name, getMessageId(request))
                .putExtra(BackgroundService.Field.Action.name, action)
    }

}

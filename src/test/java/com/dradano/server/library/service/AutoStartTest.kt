/*
 * Checks that a boot-completed broadcast starts the server only when START_ON_BOOT is set. The
 * start then runs as a background-service task, driven under Robolectric.
 */
package com.dradano.server.library.service

import android.content.Intent

import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.server.ServerControl
import com.dradano.server.library.service.background.BackgroundServiceDriver

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutoStartTest {

    private val app = RuntimeEnvironment.getApplication() as LibraryApplication
    private val control = app.component.serverControl

    @Test
    fun bootStartsServerInServiceOnlyWhenStartOnBoot() {
        AutoStart().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // With the setting off, no service is started.
        assertEquals(null, shadowOf(app).nextStartedService)
        app.component.preferences.set(Fields.START_ON_BOOT, true)
        AutoStart().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // The status turns to STARTING before the service has run.
        assertEquals(ServerControl.Status.STARTING, control.status.value)
        // Runs the started service until the start is over, which here ends in an error.
        BackgroundServiceDriver().runUntil { control.status.value != ServerControl.Status.STARTING }
        // The start task ran in the service: no package is installed here
        assertEquals("Server package is not installed", control.error.message)
    }

}

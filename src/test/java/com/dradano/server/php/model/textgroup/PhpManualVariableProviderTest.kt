package com.dradano.server.php.model.textgroup

import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.model.module.ServerModuleManager
import com.dradano.server.library.model.textgroup.TextGroup
import org.apache.commons.io.FileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhpManualVariableProviderTest {

    private val app = RuntimeEnvironment.getApplication() as LibraryApplication
    private val php = app.component.serverControl
    private val provider = PhpManualVariableProvider_Factory.newPhpManualVariableProvider(app.component.serverModuleManager)
    private val extensions = TextGroup("extensions", 0, 0)

    private fun install(vararg files: String) = files.forEach { FileUtils.touch(File(php.binaryDirectory, it)) }

    private fun enable(vararg modules: String) =
            app.component.preferences.set(ServerModuleManager.MODULES_ENABLED, arrayOf(*modules))

    private fun text() = provider.getVariables(app, extensions)

    @Test
    fun theExtensionsTextListsEnabledThenDisabledThenBuiltInModules() {
        FileUtils.writeStringToFile(php.binary, "#!/bin/sh\nprintf '[PHP Modules]\\nCore\\ndate\\n\\n[Zend Modules]\\n'\n", "UTF-8")
        php.binary.setExecutable(true)
        install("zip.so", "gd.so", "mysqli.so", "php-cgi")
        enable("zip", "gd")
        assertArrayEquals(arrayOf("<b>gd</b> (enabled), <b>zip</b> (enabled)<br /><b>mysqli</b> (disabled)" +
                "<br /><b>Core</b> (built-in), <b>date</b> (built-in)"), text())
    }

    @Test
    fun emptySectionsAddNoBreaksAndOtherGroupsHaveNoVariables() {
        assertArrayEquals(arrayOf(""), text())
        // No binary to list the built-in modules
        install("mysqli.so")
        assertArrayEquals(arrayOf("<b>mysqli</b> (disabled)"), text())
        enable("mysqli")
        assertArrayEquals(arrayOf("<b>mysqli</b> (enabled)"), text())
        assertArrayEquals(arrayOf<String>(), provider.getVariables(app, TextGroup("application", 0, 0)))
    }
}

/*
 * Fakes the php binary and the module files, opens settings from the main screen, changes fields
 * and leaves with back. It then checks the stored preferences, the enabled modules and the About
 * dialog's module summary. The very tall screen qualifier lets the form lay out every row, so each
 * field has a child view to find.
 */
package com.dradano.server.library.activity.preferences.fragments

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import com.dradano.server.library.R
import com.dradano.server.library.activity.main.MainActivity
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.Form
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.form.fields.FormField
import org.apache.commons.io.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SettingsFragmentTest {

    @Test
    fun settingsAreStoredWhenLeftAndTheEnabledModulesShowInAboutAndGoToTheStart() {
        val component = (RuntimeEnvironment.getApplication() as LibraryApplication).component
        val php = component.serverControl
        // A module can be under two headings of "php -m"
        FileUtils.writeStringToFile(php.binary,
                "#!/bin/sh\nprintf '[PHP Modules]\\nCore\\nZend OPcache\\n\\n[Zend Modules]\\nZend OPcache\\n'\n", "UTF-8")
        // The fake binary is a shell script that prints php -m output. The About text expects Zend
        // OPcache only once, as built-in.
        php.binary.setExecutable(true)
        // Empty placeholder files under the binary directory; the later checks expect gd, zip and
        // mysqli to appear as modules from these names.
        for (file in listOf("zip.so", "gd.so", "mysqli.so", "php-cgi")) FileUtils.touch(File(php.binaryDirectory, file))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.button_settings).performClick()
        shadowOf(getMainLooper()).idle()
        val form = activity.supportFragmentManager.findFragmentById(R.id.container)!!.view as Form
        // Each laid-out row is a FormField view holder, keyed by its preference name for lookup.
        val fields = (0 until form.childCount).map { form.getChildViewHolder(form.getChildAt(it)) as FormField<*, *> }
                .associateBy { it.name }
        assertTrue(fields["module_gd"]!!.itemView.findViewById<TextView>(R.id.label).text.startsWith("gd\n"))
        // Each click toggles a checkbox row; afterwards START_ON_BOOT reads true and both modules
        // count as enabled.
        for (name in listOf(Fields.START_ON_BOOT.name, "module_gd", "module_zip")) fields[name]!!.itemView.performClick()
        fields[Fields.LOGS_LIMIT.name]!!.itemView.findViewById<Spinner>(R.id.input).setSelection(2)
        fields[Fields.PHP_ROUTER_FILE.name]!!.itemView.findViewById<EditText>(R.id.field).setText("router.php")
        // Values are asserted only after back pops the settings screen and the looper idles, so
        // storing happens when the screen is left.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(getMainLooper()).idle()
        val preferences = component.serverPreferences.preferences
        assertEquals(true, preferences.get(Fields.START_ON_BOOT))
        assertEquals(Fields.LOG_LIMIT_100, preferences.get(Fields.LOGS_LIMIT, Fields.LOGS_LIMIT_VALUES))
        assertEquals("router.php", preferences.get(Fields.PHP_ROUTER_FILE))
        assertEquals(listOf("gd", "zip"), component.serverModuleManager.modulesEnabled.map { it.name })

        activity.findViewById<View>(R.id.button_about).performClick()
        shadowOf(getMainLooper()).idle()
        val about = activity.supportFragmentManager.findFragmentByTag("about")!!.view as ScrollView
        val text = (about.getChildAt(0) as TextView).text.toString()
        // Expected order: enabled modules, then disabled ones, then the built-in modules from php
        // -m, each group on its own line.
        assertTrue(text, text.endsWith("gd (enabled), zip (enabled)\nmysqli (disabled)\nCore (built-in), Zend OPcache (built-in)"))
    }
}

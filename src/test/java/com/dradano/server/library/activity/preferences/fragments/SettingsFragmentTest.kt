package com.dradano.server.library.activity.preferences.fragments

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dradano.server.library.R
import com.dradano.server.library.activity.main.MainActivity
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.Form
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.form.fields.FormField
import com.dradano.server.php.server.PhpStartConfig
import org.apache.commons.io.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.StringWriter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SettingsFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as LibraryApplication
    private val preferences = app.component.serverPreferences
    private val php = app.component.serverControl
    private lateinit var activity: FragmentActivity

    @Before
    fun installPackage() {
        // Two loadable modules, and a binary that lists its built-in ones as "php -m" does
        FileUtils.writeStringToFile(php.binary, "#!/bin/sh\nprintf '[PHP Modules]\\nCore\\n\\n[Zend Modules]\\n'\n", "UTF-8")
        php.binary.setExecutable(true)
        FileUtils.touch(File(php.binaryDirectory, "gd.so"))
        FileUtils.touch(File(php.binaryDirectory, "mysqli.so"))
    }

    /** Opens the settings from the main screen; its fields by name. */
    private fun openSettings(): Map<String, FormField<*, *>> {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.button_settings)!!.performClick()
        shadowOf(getMainLooper()).idle()
        val form = activity.supportFragmentManager.findFragmentById(R.id.container)!!.view as Form
        return (0 until form.childCount).map { form.getChildViewHolder(form.getChildAt(it)) as FormField<*, *> }
                .associateBy { it.name }
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun aSettingChangedOnTheScreenIsStored() {
        val fields = openSettings()
        fields[Fields.START_ON_BOOT.name]!!.itemView.performClick()
        fields[Fields.LOGS_LIMIT.name]!!.itemView.findViewById<Spinner>(R.id.input)!!.setSelection(2)
        fields[Fields.PHP_ROUTER_FILE.name]!!.itemView.findViewById<EditText>(R.id.field)!!.setText("router.php")
        assertFalse(preferences.isStartOnBoot)
        back()
        assertTrue(preferences.isStartOnBoot)
        assertEquals(Fields.LOG_LIMIT_100, preferences.preferences.get(Fields.LOGS_LIMIT, Fields.LOGS_LIMIT_VALUES))
        assertEquals("router.php", preferences.preferences.get(Fields.PHP_ROUTER_FILE))
        assertEquals(true, openSettings()[Fields.START_ON_BOOT.name]!!.value)
    }

    @Test
    fun aModuleEnabledInSettingsShowsInAboutAndInTheNextStartConfig() {
        openSettings()["module_gd"]!!.itemView.performClick()
        back()
        activity.findViewById<View>(R.id.button_about)!!.performClick()
        shadowOf(getMainLooper()).idle()
        val about = activity.supportFragmentManager.findFragmentByTag("about")!!.view as ScrollView
        val text = (about.getChildAt(0) as TextView).text.toString()
        assertTrue(text, text.contains("gd (enabled)\nmysqli (disabled)\nCore (built-in)"))

        val config = PhpStartConfig(php.binary, php.binaryDirectory, null, null, null, app, preferences,
                app.component.serverModuleManager.modulesEnabled, false)
        val ini = StringWriter().also { config.configuration.write(it) }.toString()
        assertTrue(ini, ini.contains("extension=\"${php.getModuleFile("gd").absolutePath}\""))
        assertFalse(ini.contains("mysqli"))
    }
}

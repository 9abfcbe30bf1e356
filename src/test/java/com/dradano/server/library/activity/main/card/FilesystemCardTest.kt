/*
 * Checks that the main screen shows each data-root entry as a title followed on the next line by
 * its path under the preferences' root directory. texts collects every TextView's text
 * depth-first, each followed by a newline, so a title and its path must be adjacent text views.
 */
package com.dradano.server.library.activity.main.card

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dradano.server.library.activity.main.MainActivity
import com.dradano.server.library.application.LibraryApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FilesystemCardTest {

    private fun texts(view: View): String = when (view) {
        is TextView -> "${view.text}\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun theMainScreenListsTheDataRootEntries() {
        val root = (RuntimeEnvironment.getApplication() as LibraryApplication).component.serverPreferences.directoryRoot
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val text = texts(activity.window.decorView)
        // For example, with root /data/r the text must contain "Log directory\n/data/r/log". A
        // failing assertion prints the whole collected text.
        for ((title, path) in listOf("Document root" to "public", "Configuration directory" to "config",
                "Log directory" to "log", "Index script" to "public/index.php",
                "PHP configuration file" to "config/php.ini", "MSMTP configuration file" to "config/msmtp.cnf")) {
            assertTrue(text, text.contains("$title\n${File(root, path)}"))
        }
    }
}

/*
 * Checks under Robolectric which variables the PHP manual provider returns for each text group.
 * The extensions group lists module files found in the server's binary directory, each shown in
 * bold and marked disabled, while the application group gets none.
 */
package com.dradano.server.php.model.textgroup

import com.dradano.server.library.application.LibraryApplication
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

    @Test
    fun emptySectionsAddNoBreaksAndOtherGroupsHaveNoVariables() {
        val app = RuntimeEnvironment.getApplication() as LibraryApplication
        val provider = PhpManualVariableProvider_Factory.newPhpManualVariableProvider(app.component.serverModuleManager)
        // With no module file present, the extensions group still returns one element, an empty
        // string, not an empty array.
        assertArrayEquals(arrayOf(""), provider.getVariables(app, TextGroup("extensions", 0, 0)))
        // An empty mysqli.so file in the binary directory is enough for a mysqli entry to appear.
        FileUtils.touch(File(app.component.serverControl.binaryDirectory, "mysqli.so"))
        assertArrayEquals(arrayOf("<b>mysqli</b> (disabled)"), provider.getVariables(app, TextGroup("extensions", 0, 0)))
        assertArrayEquals(arrayOf<String>(), provider.getVariables(app, TextGroup("application", 0, 0)))
    }
}

/*
 * Checks that DocumentChooser starts the system's create-document and open-document activities
 * from a host fragment. It answers each request from onActivityResult. A matching request code
 * with a result emits the chosen URI. Another code is ignored. A cancellation fails the request.
 */
package com.dradano.server.library.service.documentchooser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocumentChooserTest
{
	@Test
	fun chosenDocumentAnswersTheRequest()
	{
		val activity = Robolectric.setupActivity(AppCompatActivity::class.java)
		val fragment = Fragment()
		activity.supportFragmentManager.beginTransaction().add(fragment, "main").commitNow()
		val chooser = DocumentChooser()
		chooser.setFragment(fragment)

		val result = chooser.requestDocumentWrite("application/zip", "backup.zip").test()
		val started = shadowOf(activity).nextStartedActivityForResult
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, started.intent.action)
		assertEquals("backup.zip", started.intent.getStringExtra(Intent.EXTRA_TITLE))
		// Another request's result is left alone; a cancelled choice fails.
		val code = started.requestCode and 0xffff
		val uri = Uri.parse("content://documents/backup.zip")
		// false tells the caller the result was not this chooser's.
		assertFalse(chooser.onActivityResult(code + 1, Activity.RESULT_OK, Intent().setData(uri)))
		assertTrue(chooser.onActivityResult(code, Activity.RESULT_OK, Intent().setData(uri)))
		result.assertValue { it.uri == uri }

		val open = chooser.requestDocumentOpen("application/zip").test()
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
		// The open request is answered with the same code. With no data, the cancellation produces
		// an error.
		assertTrue(chooser.onActivityResult(code, Activity.RESULT_CANCELED, null))
		open.assertError(Exception::class.java)
	}
}

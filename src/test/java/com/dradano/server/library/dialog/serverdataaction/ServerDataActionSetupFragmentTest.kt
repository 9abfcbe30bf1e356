/*
 * Adds the data-action setup fragment to a bare activity for a given action name. It checks that
 * createParameters returns parameters only when that action's form is valid. It also checks how
 * the required-field validator judges a blank value and a filled one.
 */
package com.dradano.server.library.dialog.serverdataaction

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dradano.server.library.R
import com.dradano.server.library.form.ValidatorRequired
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerDataActionSetupFragmentTest
{
	private val activity = Robolectric.setupActivity(AppCompatActivity::class.java)

	// commitNow attaches the fragment and builds its form at once, before createParameters reads
	// it.
	private fun setup(action: String) = ServerDataActionSetupFragment.create(
			Bundle().also { ServerDataActionSetup.Arguments(R.string.app_name, action).toBundle(it) }
	).also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

	@Test
	fun parametersOnlyFromAValidForm()
	{
		// The backup needs an output document.
		assertNull(setup("dataActionBackup").createParameters())
		assertNotNull(setup("dataReinstallFiles").createParameters())

		// A value made of a single space counts as empty.
		assertEquals(activity.getString(R.string.validator_required), ValidatorRequired().getError(activity, " "))
		assertNull(ValidatorRequired().getError(activity, "a"))
	}
}

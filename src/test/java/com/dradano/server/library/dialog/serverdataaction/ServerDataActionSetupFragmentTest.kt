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
	private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

	private fun setup(action: String) = ServerDataActionSetupFragment.create(
			Bundle().also { ServerDataActionSetup.Arguments(R.string.app_name, action).toBundle(it) }
	).also {
		activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
	}

	@Test
	fun requiredValueMustNotBeEmpty()
	{
		val required = ValidatorRequired()
		val error = activity.getString(R.string.validator_required)
		assertEquals(error, required.getError(activity, null))
		assertEquals(error, required.getError(activity, " "))
		assertNull(required.getError(activity, "a"))
	}

	@Test
	fun parametersOnlyFromAValidForm()
	{
		// The backup's output document is required and none is chosen.
		assertNull(setup("dataActionBackup").createParameters())
		assertNotNull(setup("dataReinstallFiles").createParameters())
	}
}

/*
 * Builds a fragment whose view is a Form, and the data action named in its arguments fills that
 * form with its own fields. createParameters then turns the entered values into parameters.
 * onCreateView must have run before createParameters, because form is set there.
 */
package com.dradano.server.library.dialog.serverdataaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.Form
import com.dradano.server.library.server.dataaction.ServerDataActionParameters

class ServerDataActionSetupFragment: Fragment()
{
	private lateinit var form: Form

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?): View
	{
		form = Form(inflater.context)
		// If the server control has no data action for this id, the ?. call skips setup and the
		// form stays empty. createParameters then validates nothing and returns parameters built
		// from an empty map.
		val action = ServerDataActionSetup.Arguments(requireArguments()).action
		(requireContext().applicationContext as LibraryApplication).component.serverControl
				.getDataAction(action)
				?.setup(form)
		return form
	}

	// Null when the form is invalid; its fields then show their errors.
	fun createParameters(): ServerDataActionParameters? =
			if (form.validate()) ServerDataActionParameters(form.values) else null

	companion object
	{
		@JvmStatic
		fun create(arguments: Bundle) = ServerDataActionSetupFragment().apply {
			this.arguments = arguments
		}
	}
}

/*
 * Shows a dialog that sets up a server data action, starts it and reports how it goes.
 * onCreateView reads Arguments from the fragment arguments and turns the title resource into the
 * operation name used in every message. The OK button asks the child ServerDataActionSetupFragment
 * for parameters, requests the action from serverControl and observes the returned status with
 * this dialog as both lifecycle owner and observer. onChanged then turns each status into a
 * progress, error or completion message.
 */
package com.dradano.server.library.dialog.serverdataaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.dradano.server.library.R
import com.dradano.server.library.dialog.DialogArguments
import com.dradano.server.library.dialog.DialogView
import com.dradano.server.library.server.ServerControl
import com.dradano.server.library.server.dataaction.ServerDataActionStatus
import com.dradano.server.library.service.EventMessage
import com.dradano.server.library.widget.MessageView
import io.reactivex.observers.DisposableCompletableObserver

class ServerDataActionSetup: DialogView(), Observer<ServerDataActionStatus>
{
	class Arguments: DialogArguments
	{
		internal val title: Int
		internal val action: String

		constructor(
				@StringRes title: Int,
				action: String) {
			this.title = title
			this.action = action
		}

		// Rebuilds the arguments from a Bundle written by toBundle; a missing "action" key makes
		// the !! throw.
		constructor(arguments: Bundle):
				this(arguments.getInt("title"), arguments.getString("action")!!)

		override fun toBundle(bundle: Bundle)
		{
			bundle.putString("action", action)
			bundle.putInt("title", title)
		}
	}

	private lateinit var serverControl: ServerControl<*>
	private lateinit var operation: String
	private lateinit var viewMessage: MessageView

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?): View?
	{
		val view = inflater.inflate(R.layout.dialog_server_data_action_setup, container, false)
		// The dialog must be created with arguments; operation is set here, so onCreateView must
		// run before onActivityCreated and onChanged read it.
		val args = Arguments(arguments!!)
		operation = getString(args.title)

		serverControl = component.serverControl

		viewMessage = view.findViewById<MessageView>(R.id.message)

		val buttonOk = view.findViewById<Button>(R.id.button_ok)
		buttonOk.text = getString(R.string.operation_x_start, operation)

		// If createParameters returns null, no request is made; each click with parameters starts
		// a new request and registers this dialog again as its observer.
		buttonOk.setOnClickListener {
			(childFragmentManager.findFragmentById(R.id.content) as ServerDataActionSetupFragment)
					.createParameters()
					?.let {
						parameters ->
						serverControl.requestDataAction(args.action, parameters)
								.observe(this@ServerDataActionSetup, this@ServerDataActionSetup)
					}
		}

		return view
	}

	override fun onActivityCreated(savedInstanceState: Bundle?)
	{
		super.onActivityCreated(savedInstanceState)
		title = getString(R.string.operation_x_setup, operation)
		// After recreation the child fragment manager restores the content fragment itself, so
		// adding it again would make a duplicate.
		if (savedInstanceState == null) {
			childFragmentManager.beginTransaction()
					.add(R.id.content, ServerDataActionSetupFragment.create(arguments!!))
					.commit()
		}
	}

	override fun onChanged(status: ServerDataActionStatus?)
	{
		// Null statuses are ignored.
		status ?: return
		val error = status.error
		// Progress is checked before error, so a status that is in progress and also has an error
		// shows the progress message.
		if (status.inProgress) {
			viewMessage.show(getString(R.string.operation_x_progress, operation), true)
		} else if (error != null) {
			context?.let {
				context ->
				viewMessage.show(
						EventMessage.errorOperation(
								context, operation, error
						),
						false,
						true,
						ContextCompat.getColor(context, R.color.error)
				)
			}
		} else {
			// On success the completion message is shown with 30_000 passed to show; when the
			// returned Completable completes, the dialog dismisses itself.
			viewMessage.show(getString(R.string.operation_x_complete, operation), 30_000)
					.subscribe(object: DisposableCompletableObserver() {
						override fun onComplete()
						{
							// Any Throwable from dismissing is swallowed, as is an error from the
							// Completable.
							try {
								dismissAllowingStateLoss()
							} catch (ignored: Throwable) {
							}
						}

						override fun onError(ignored: Throwable) {
						}
					})
		}
	}
}

/*
 * Dialog for finding and installing the newest package. It wires a layout to
 * DialogInstallViewModel: the button calls install, and LiveData observers copy the model's
 * message into the text view and its state into the button's enabled flag.
 */
package com.dradano.server.library.dialog.install

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dradano.server.library.R
import com.dradano.server.library.dialog.DialogView
import com.dradano.server.library.dialog.install.DialogInstallViewModel.State

class DialogInstall : DialogView() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_install, container, false)
        val model = viewModelProviders.get(this, DialogInstallViewModel::class.java)
        val message = view.findViewById<TextView>(R.id.message)
        val button = view.findViewById<Button>(R.id.button_install)
        title = getString(R.string.install_title)
        button.setOnClickListener { model.install() }
        // Observers are bound to the fragment, so they are removed when it is destroyed while the
        // model keeps posting.
        model.message.observe(this, Observer { message.text = it })
        // The button is enabled only in READY and INSTALLED, so install cannot be tapped while
        // searching, while installing or after FAILED.
        model.state.observe(this, Observer { button.isEnabled = it == State.READY || it == State.INSTALLED })
        // The model outlives the dialog: an install still running is shown, not searched again.
        if (model.state.value != State.INSTALLING) {
            model.search()
        }
        return view
    }
}

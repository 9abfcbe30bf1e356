/*
 * Two-page pager: a server log page fed by DialogLogViewModel and a settings page holding a form.
 * onCreateView fills the form's three fields from preferences, and onDestroyView writes them back.
 * Edits are therefore saved whenever the view is torn down, with no save button.
 */
package com.dradano.server.library.dialog.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradano.server.library.R
import com.dradano.server.library.dialog.DialogView
import com.dradano.server.library.form.Form
import com.dradano.server.library.form.fields.FieldValue
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.widget.pager.Pager

/**
 * The server's logs and the log settings, stored when the view goes.
 */
class DialogLog : DialogView() {

    /**
     * Set in onCreateView and read in onDestroyView; reading it before the view was created
     * throws.
     */
    private lateinit var form: Form

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        title = getString(R.string.logs_title)
        val pager = inflater.inflate(R.layout.dialog_log, container, false) as Pager
        val viewModel = viewModelProviders.get(this, DialogLogViewModel::class.java)
        val settings = DialogLogPageSettings(inflater.context)
        // The server page observes through viewLifecycleOwner, so its observers stop with this
        // view rather than with the fragment.
        pager.setPages(DialogLogPageServer(inflater.context, viewLifecycleOwner, viewModel, viewModel.getServerLogSources()), settings)
        val preferences = component.preferences
        form = settings.findViewById(R.id.form)
        // Keys are the fields' names; onDestroyView uses the same names to read the values back.
        form.setValues(mapOf(
                Fields.LOGS_ENABLED.name to preferences.get(Fields.LOGS_ENABLED),
                Fields.LOGS_BACKEND.name to preferences.get(Fields.LOGS_BACKEND, Fields.LOGS_BACKEND_VALUES),
                Fields.LOGS_LIMIT.name to preferences.get(Fields.LOGS_LIMIT, Fields.LOGS_LIMIT_VALUES)
        ))
        return pager
    }

    override fun onDestroyView() {
        val values = form.values
        val preferences = component.preferences
        // The casts expect a Boolean for the enabled field and a FieldValue for each of the two
        // choice fields. A missing key yields null, and casting that to a non-null type throws.
        preferences.set(Fields.LOGS_ENABLED, values[Fields.LOGS_ENABLED.name] as Boolean)
        preferences.set(Fields.LOGS_BACKEND, values[Fields.LOGS_BACKEND.name] as FieldValue)
        preferences.set(Fields.LOGS_LIMIT, values[Fields.LOGS_LIMIT.name] as FieldValue)
        // The values are read before super.onDestroyView, while the form still exists.
        super.onDestroyView()
    }

}

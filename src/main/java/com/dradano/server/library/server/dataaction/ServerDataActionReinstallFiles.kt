/*
 * Defines a server data action that reinstalls files into the document root. setup adds a
 * description label to the form, and execute runs the install step with the application. The
 * action is available in every build and needs the server to be stopped.
 */
package com.dradano.server.library.server.dataaction

import com.dradano.server.library.R
import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.form.Form
import com.dradano.server.library.form.fields.Field
import com.dradano.server.library.form.fields.FormFieldLabel
import com.dradano.server.library.server.installpackage.InstallToDocumentRoot

import javax.inject.Inject

class ServerDataActionReinstallFiles @Inject constructor(
        private val application: LibraryApplication,
        private val installToDocumentRoot: InstallToDocumentRoot
): ServerDataAction {

    override fun execute(parameters: ServerDataActionParameters?) {
        installToDocumentRoot.install(application)
    }

    override fun setup(form: Form?) {
        // The label text is the summary resource formatted with a second resource string as its
        // argument.
        form?.add(FormFieldLabel(application, Field("description")).apply {
            value = application.getString(
                    R.string.reinstall_files_summary,
                    application.getString(R.string.reinstall_files_summary_files)
            )
        })
    }

    override fun availableInCurrentBuild(): Boolean {
        return true
    }

    override fun getRequiredServerState(): Int {
        return ServerDataAction.SERVER_STATE_STOPPED
    }
}

/*
 * A settings page for the log dialog pager, holding a form with a checkbox and two spinners built
 * from the Fields log constants. The layout is inflated into this view first, and the form is then
 * looked up and filled. Changing the checkbox turns both spinners on or off together. The page has
 * a fixed title, and its pager callbacks do nothing.
 */
package com.dradano.server.library.dialog.log

import android.content.Context
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dradano.server.library.R
import com.dradano.server.library.form.Form
import com.dradano.server.library.form.fields.Fields
import com.dradano.server.library.form.fields.FormFieldCheckbox
import com.dradano.server.library.form.fields.FormFieldSpinner
import com.dradano.server.library.widget.pager.PagerPage

@Suppress("LeakingThis")
@JvmSuppressWildcards
class DialogLogPageSettings (context: Context) : RelativeLayout(context), PagerPage {

    /**
     * A private mutable holder behind the read-only title that the pager observes.
     */
    private val titleData: MutableLiveData<CharSequence?> = MutableLiveData()
    override val title: LiveData<CharSequence?>
        get() = titleData
    private val form: Form

    init {
        titleData.value = getContext().getString(R.string.settings)
        val enabled = FormFieldCheckbox(context, Fields.LOGS_ENABLED)
        val backend = FormFieldSpinner(context, Fields.LOGS_BACKEND, *Fields.LOGS_BACKEND_VALUES)
        val limit = FormFieldSpinner(context, Fields.LOGS_LIMIT, *Fields.LOGS_LIMIT_VALUES)

        // Must come before findViewById, because the form view only exists once the layout is
        // inflated.
        inflate(context, R.layout.dialog_log_page_settings, this)
        form = findViewById(R.id.form)
        form.add(enabled, backend, limit)
        // Runs only when the checkbox changes, and reads its current value each time to set both
        // spinners.
        enabled.setOnChangedListener {
            val value = enabled.value
            backend.setEnabled(value)
            limit.setEnabled(value)
        }
    }

    override fun getView(): DialogLogPageSettings {
        return this
    }

    /**
     * This page needs no work on pager animations or changes of the current page.
     */
    override fun onPageChangeAnimation(current: Boolean, animating: Boolean) { }
    override fun onPageMadeCurrent() { }
    override fun onPageMadeInactive() { }

}

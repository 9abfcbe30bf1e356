/*
 * Base view for a log dialog page. One LiveData switches it between two modes: with no record it
 * shows the list, and with a record it shows that record's formatted text and a back button.
 * Subclasses get the list view and layout manager to fill, and report status through showMessage.
 * The inflated layout must contain every id looked up below.
 */
package com.dradano.server.library.dialog.log

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradano.server.library.R
import com.dradano.server.library.model.log.LogRecord
import com.dradano.server.library.widget.pager.PagerPage

/**
 * A page of the log dialog: a message, a list, and the record it puts in getLogRecord() in full.
 */
abstract class DialogLogPage(
        context: Context,
        owner: LifecycleOwner,
        protected val viewModel: DialogLogViewModel
) : LinearLayout(context), PagerPage {

    /**
     * Final, so subclasses post titles into this one LiveData instead of replacing it.
     */
    final override val title = MutableLiveData<CharSequence?>()

    private val logRecord = MutableLiveData<LogRecord?>()

    /**
     * Kotlin runs init blocks and property initializers in source order. This block inflates the
     * layout before the properties below call findViewById; placed after them, those lookups would
     * find nothing.
     */
    init {
        orientation = VERTICAL
        inflate(context, R.layout.dialog_log_page, this)
    }

    protected val buttonBack: View = findViewById(R.id.button_back)
    protected val viewButtonContainer: View = findViewById(R.id.button_container)
    protected val viewList: RecyclerView = findViewById(R.id.list)
    protected val layoutManager = LinearLayoutManager(context)
    private val viewMessage: TextView = findViewById(R.id.message)
    private val viewProgress: View = findViewById(R.id.progress)

    init {
        val viewRecord = findViewById<TextView>(R.id.record)
        viewList.layoutManager = layoutManager
        buttonBack.setOnClickListener { onBackButton() }
        // Bound to the given owner, so updates stop when that owner's lifecycle ends.
        logRecord.observe(owner, Observer { record ->
            viewRecord.text = record?.let { DialogLogAdapter.format(it) }
            // The record's parent view is toggled, so whatever wraps the record text hides and
            // shows along with it.
            val shown = if (record == null) GONE else VISIBLE
            (viewRecord.parent as View).visibility = shown
            buttonBack.visibility = shown
            // The list is the exact opposite of the record view, so one mode is visible at a time.
            viewList.visibility = if (record == null) VISIBLE else GONE
        })
    }

    fun getLogRecord() = logRecord

    /**
     * Clearing the record is what brings the list back; an override that skips super stays on the
     * record.
     */
    open fun onBackButton() {
        logRecord.value = null
    }

    /**
     * No page asks for an error colour or a time.
     */
    open fun showMessage(error: Boolean, time: Long?, progress: Boolean, content: String?) {
        // Only content and progress change the view here; this base version ignores error and
        // time.
        viewMessage.text = content
        viewMessage.visibility = if (content == null) GONE else VISIBLE
        viewProgress.visibility = if (progress) VISIBLE else GONE
    }

    fun showMessage(time: Long?, @StringRes content: Int) {
        // A resource id of 0 means no message: the text view is hidden rather than resource 0
        // being looked up.
        showMessage(false, time, false, if (content == 0) null else context.getString(content))
    }

    fun showMessage(progress: Boolean, content: String?) {
        showMessage(false, null, progress, content)
    }

    abstract fun hasButtons(): Boolean

    /**
     * The page is its own view.
     */
    override fun getView(): View = this

}

package com.dradano.server.library.dialog.log

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradano.server.library.R
import com.dradano.server.library.model.log.LogRecord
import com.dradano.server.library.widget.pager.PagerPage

/**
 * A page of the log dialog: a back button, a message (with a progress bar and the subclass's
 * buttons), a list, and one record shown in full when the list puts it in getLogRecord(). Back
 * closes that record.
 */
@SuppressLint("ViewConstructor")
abstract class DialogLogPage(
        context: Context,
        owner: LifecycleOwner,
        protected val viewModel: DialogLogViewModel
) : LinearLayout(context), PagerPage {

    final override val title = MutableLiveData<CharSequence?>()

    private val logRecord = MutableLiveData<LogRecord?>()

    protected val buttonBack: View
    protected val viewButtonContainer: View
    protected val viewList: RecyclerView
    protected val layoutManager = LinearLayoutManager(context)
    private val viewMessageContainer: View
    private val viewMessage: TextView
    private val viewProgress: View
    private val viewRecord: TextView
    private val messageColor: Int

    private val hideMessage = Runnable { showMessage(null, 0) }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.dialog_log_page, this)
        buttonBack = findViewById<View>(R.id.button_back) as View
        viewButtonContainer = findViewById<View>(R.id.button_container) as View
        viewList = findViewById<View>(R.id.list) as RecyclerView
        viewMessageContainer = findViewById<View>(R.id.message_container) as View
        viewMessage = findViewById<View>(R.id.message) as TextView
        viewProgress = findViewById<View>(R.id.progress) as View
        viewRecord = findViewById<View>(R.id.record) as TextView
        messageColor = viewMessage.currentTextColor
        viewList.layoutManager = layoutManager
        buttonBack.setOnClickListener { onBackButton() }
        logRecord.observe(owner, Observer { onChangedLogRecord(it) })
    }

    fun getLogRecord(): MutableLiveData<LogRecord?> {
        return logRecord
    }

    private fun onChangedLogRecord(record: LogRecord?) {
        viewRecord.text = if (record == null) null else DialogLogAdapter.format(record)
        (viewRecord.parent as View).visibility = if (record == null) GONE else VISIBLE
        viewList.visibility = if (record == null) VISIBLE else GONE
        buttonBack.visibility = if (record == null) GONE else VISIBLE
    }

    open fun onBackButton() {
        logRecord.value = null
    }

    /**
     * Shows the content (hidden when null and not in progress) for time milliseconds, or until
     * the next message when time is null.
     */
    open fun showMessage(error: Boolean, time: Long?, progress: Boolean, content: String?) {
        removeCallbacks(hideMessage)
        viewMessage.text = content
        viewMessage.setTextColor(if (error) ContextCompat.getColor(context, R.color.error) else messageColor)
        viewProgress.visibility = if (progress) VISIBLE else GONE
        viewMessageContainer.visibility = if (content != null || progress) VISIBLE else GONE
        viewButtonContainer.visibility = if (hasButtons()) VISIBLE else GONE
        if (time != null)
            postDelayed(hideMessage, time)
    }

    /**
     * A string resource as the message; 0 hides it.
     */
    fun showMessage(time: Long?, @StringRes content: Int) {
        showMessage(false, time, false, if (content == 0) null else context.getString(content))
    }

    fun showMessage(progress: Boolean, content: String?) {
        showMessage(false, null, progress, content)
    }

    /**
     * Whether the button container is shown with messages.
     */
    abstract fun hasButtons(): Boolean

    override fun getView(): View {
        return this
    }

    override fun onPageChangeAnimation(current: Boolean, animating: Boolean) { }
    override fun onPageMadeCurrent() { }
    override fun onPageMadeInactive() { }

}

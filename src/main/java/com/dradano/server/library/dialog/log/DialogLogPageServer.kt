/*
 * A pager page with two modes, chosen by the source LiveData: when it is null the page lists the
 * server log sources, and when it holds a source the page shows that source's records as a paged
 * list. Tapping a row in the sources adapter sets source, and onChangedSource then detaches the
 * old paged list, asks viewModel for a new one and swaps the adapter on viewList. The back button
 * either goes back through the base page or clears source to return to the list.
 */
package com.dradano.server.library.dialog.log

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.dradano.server.library.R
import com.dradano.server.library.model.log.LogRecord
import com.dradano.server.library.model.log.LogSource

@SuppressLint("ViewConstructor")
@JvmSuppressWildcards
class DialogLogPageServer (
        context: Context,
        private val owner: LifecycleOwner,
        viewModel: DialogLogViewModel,
        sources: List<LogSource>
) : DialogLogPage(context, owner, viewModel) {

    private var list: LiveData<PagedList<LogRecord>>? = null

    /**
     * Assigned in init, which runs before the adapterSources initializer below, so that adapter
     * gets a value that is already set.
     */
    private val source: MutableLiveData<LogSource?>

    init {
        source = MutableLiveData()
        title.value = context.getString(R.string.logs_server)
        source.value = null
        source.observe(owner, Observer {
            onChangedSource(it)
        })
    }

    private val adapterSources = DialogLogAdapterSources(sources, source)
    private val adapterSource = DialogLogAdapter(getLogRecord())

    /**
     * Shows the empty-log message only when the page has no records, and hands each new PagedList
     * to the records adapter.
     */
    private val observer = Observer<PagedList<LogRecord>> {
        showMessage(null, if (it.isNotEmpty()) 0 else R.string.log_empty)
        adapterSource.submitList(it)
    }

    override fun onBackButton() {
        // While getLogRecord() holds a value, the base class handles back, and the button stays
        // visible. Otherwise back returns to the sources list.
        if (getLogRecord().value != null) {
            super.onBackButton()
            buttonBack.visibility = VISIBLE
        }
        else
            source.value = null
    }

    override fun showMessage(error: Boolean, time: Long?, progress: Boolean, content: String?) {
        super.showMessage(error, time, progress, content)
        // The button container is hidden again after every message the base class shows.
        viewButtonContainer.visibility = GONE
    }

    private fun onChangedSource(source: LogSource?) {
        // The old list is detached first so that a late page from the previous source cannot reach
        // adapterSource.
        list?.removeObserver(observer)
        list = null

        showMessage(null, 0)

        if (source == null) {
            // The sources list is anchored at the top, and the records view at the end.
            layoutManager.stackFromEnd = false
            viewList.adapter = adapterSources
            if (adapterSources.itemCount <= 0)
                showMessage(null, R.string.log_empty)
        }
        else {
            showMessage(true, context.getString(R.string.loading))
            val data = viewModel.createServerLogList(source)
            data.observe(owner, observer)
            list = data
            layoutManager.stackFromEnd = true
            // Clears the previous source's records before the first page of the new list arrives.
            adapterSource.submitList(null)
            viewList.adapter = adapterSource
        }

        buttonBack.visibility = if (source == null) GONE else VISIBLE
    }

    override fun hasButtons(): Boolean {
        return false
    }

}

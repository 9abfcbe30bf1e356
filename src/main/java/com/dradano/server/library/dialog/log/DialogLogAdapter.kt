/*
 * Paged list adapter for log rows. Each row is a TextView showing a record's time and message,
 * coloured by its type. Tapping a row puts that record into the LiveData passed in, which
 * DialogLogPage observes to show the record in full. format is shared with that page's detail
 * view.
 */
package com.dradano.server.library.dialog.log

import android.graphics.Color
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dradano.server.library.R
import com.dradano.server.library.model.log.LogRecord
import com.dradano.server.library.service.Utils

class DialogLogAdapter(
        private val record: MutableLiveData<LogRecord?>
) : PagedListAdapter<LogRecord, RecyclerView.ViewHolder>(DIFF) {

    /**
     * The anonymous holder adds nothing: rows are reached through itemView, which the layout must
     * make a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_list_item_log, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A record not loaded yet is null: its row stays empty until it is.
        val model = getItem(position)
        val view = holder.itemView as TextView
        // The listener captures the record bound at this moment. Tapping an unloaded row sets the
        // LiveData to null, which the page treats as no record and keeps showing the list.
        view.setOnClickListener { record.value = model }
        view.text = if (model == null) "" else format(model)
        // ERROR is red and WARNING uses the fixed RGB colour; any other type, or a null record, is
        // black.
        view.setTextColor(when (model?.type) {
            LogRecord.ERROR -> Color.RED
            LogRecord.WARNING -> Color.rgb(0xB0, 0x60, 0x00)
            else -> Color.BLACK
        })
    }

    companion object {

        private val DIFF = object : DiffUtil.ItemCallback<LogRecord>() {
            // Records are compared with equals both for identity and for contents, so a changed
            // record counts as a different item rather than an update of the same one.
            override fun areItemsTheSame(oldItem: LogRecord, newItem: LogRecord) = oldItem == newItem
            override fun areContentsTheSame(oldItem: LogRecord, newItem: LogRecord) = oldItem == newItem
        }

        /**
         * Puts the time first, small and on its own line, as a 24-hour timestamp. The message is
         * HTML-escaped, so a line such as a<b appears as text instead of being read as a tag.
         */
        fun format(model: LogRecord): CharSequence = Utils.fromHtml(String.format("<small>%1\$s</small><br/>%2\$s",
                DateFormat.format("yyyy-MM-dd HH:mm:ss", model.time), TextUtils.htmlEncode(model.message)))

    }

}

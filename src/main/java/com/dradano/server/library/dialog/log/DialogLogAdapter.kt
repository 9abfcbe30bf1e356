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

/**
 * Rows of log records, coloured by type; a tap puts the record in the given LiveData, which the
 * page shows in full.
 */
class DialogLogAdapter(
        private val record: MutableLiveData<LogRecord?>
) : PagedListAdapter<LogRecord, DialogLogAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(container: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(container.context).inflate(R.layout.view_list_item_log, container, false)) {

        private val view: TextView = itemView as TextView

        /**
         * A null model is a record not loaded yet: the row stays empty until it is.
         */
        internal fun bind(model: LogRecord?) {
            view.setOnClickListener { record.value = model }
            view.text = if (model == null) "" else format(model)
            view.setTextColor(when (model?.type) {
                LogRecord.ERROR -> Color.RED
                LogRecord.WARNING -> Color.rgb(0xB0, 0x60, 0x00)
                else -> Color.BLACK
            })
        }

    }

    companion object {

        private val DIFF = object : DiffUtil.ItemCallback<LogRecord>() {
            override fun areItemsTheSame(oldItem: LogRecord, newItem: LogRecord) = oldItem == newItem
            override fun areContentsTheSame(oldItem: LogRecord, newItem: LogRecord) = oldItem == newItem
        }

        /**
         * The record's date and time in small type above its message.
         */
        fun format(model: LogRecord): CharSequence {
            return Utils.fromHtml(String.format("<small>%1\$s</small><br/>%2\$s",
                    DateFormat.format("yyyy-MM-dd HH:mm:ss", model.time), TextUtils.htmlEncode(model.message)))
        }

    }

}

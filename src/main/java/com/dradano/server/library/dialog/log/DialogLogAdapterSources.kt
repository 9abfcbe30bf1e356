/*
 * Shows a list of log sources and reports which one the user taps. Each row shows the source's
 * file name in bold and its parent folder path in small text below it, or "?" when get() returns
 * null. Tapping a row writes that source into the shared MutableLiveData passed in by the owner,
 * who observes it to react to the choice.
 */
package com.dradano.server.library.dialog.log

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dradano.server.library.R
import com.dradano.server.library.model.log.LogSource
import com.dradano.server.library.service.Utils

@Suppress("SameParameterValue")
class DialogLogAdapterSources (
        private val sources: List<LogSource>,
        private val source: MutableLiveData<LogSource?>
) : RecyclerView.Adapter<DialogLogAdapterSources.ViewHolder>() {

    override fun getItemCount(): Int {
        return sources.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent, source)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(sources[position])
    }

    /**
     * The holder keeps the shared LiveData itself, so a tap can publish the selection without
     * calling back into the adapter.
     */
    class ViewHolder (container: ViewGroup, private val source: MutableLiveData<LogSource?>) : androidx.recyclerview.widget.RecyclerView.ViewHolder(
            LayoutInflater.from(container.context).inflate(R.layout.view_list_item_log, container, false)) {

        private val view: TextView = itemView as TextView

        init {
            view.setTextColor(Color.BLACK)
        }

        internal fun bind(model: LogSource) {
            // The listener is set again on every bind because holders are recycled, and each one
            // must report the model it is showing now. Assigning value requires the main thread.
            view.setOnClickListener { source.value = model }
            val file = model.get()
            // The text is built as HTML and passed through Utils.fromHtml, so the b and small tags
            // become styled text.
            view.text = Utils.fromHtml(if (file != null) {
                String.format("<b>%1\$s</b><br/><small>%2\$s</small>", file.name,
                        file.parentFile.absolutePath)
            }
            else
                "?"
            )
        }

    }

}

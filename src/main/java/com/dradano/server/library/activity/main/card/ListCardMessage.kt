/*
 * Fills the given card view once, at construction, with a title, an HTML description and a single
 * button that opens a link from string resources, then sets red and white colors.
 */
package com.dradano.server.library.activity.main.card

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.dradano.server.library.R
import com.dradano.server.library.service.Utils

class ListCardMessage(view: ListCardView) : ListCard(view) {

    /**
     * Resolves each string resource through the card view's own context.
     */
    private fun getString(view: ListCardView, message: Int) = view.context.getString(message)

    init {
        view.setTitle(getString(view, R.string.death_title))
        view.setContentShort(Utils.fromHtml(getString(view, R.string.death_description)))
        // Only button 0 is configured; any other buttons the view has are left untouched.
        view.getButton(0).apply {
            setTitle(getString(view, R.string.more_info))
            setListener(View.OnClickListener {
                ContextCompat.startActivity(
                    view.context,
                    Intent(Intent.ACTION_VIEW, Uri.parse(getString(view, R.string.death_link))),
                    null
                )
            })
            setVisible(true)
        }
        view.setColors(Color.RED, Color.WHITE)
    }
}

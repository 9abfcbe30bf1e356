package com.dradano.server.library.widget.pager

import android.view.View
import androidx.lifecycle.LiveData

/**
 * One page of a Pager.
 */
interface PagerPage {

    /**
     * The page's title, shown by a title strip of the pager; null for none.
     */
    val title: LiveData<CharSequence?>?

    fun getView(): View

    /**
     * Called when the pager starts moving between pages (animating) and when it settles;
     * current tells whether this page is the current one at that moment.
     */
    fun onPageChangeAnimation(current: Boolean, animating: Boolean)

    fun onPageMadeCurrent()

    fun onPageMadeInactive()

}

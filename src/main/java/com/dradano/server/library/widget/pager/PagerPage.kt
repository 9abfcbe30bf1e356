package com.dradano.server.library.widget.pager

import android.view.View
import androidx.lifecycle.LiveData

interface PagerPage {

    val title: LiveData<CharSequence?>?

    fun getView(): View

    /**
     * No page acts on it, so the Pager does not call it.
     */
    fun onPageChangeAnimation(current: Boolean, animating: Boolean) {}

    fun onPageMadeCurrent() {}

    fun onPageMadeInactive() {}

}

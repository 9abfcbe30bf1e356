package com.dradano.server.library.widget.pager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Shows PagerPages side by side: swipe, a title strip or setCurrentItem moves between them. The
 * current page hears onPageMadeCurrent, the one left onPageMadeInactive.
 */
class Pager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var pages: List<PagerPage> = emptyList()
    private var current: PagerPage? = null

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                makeCurrent(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                for (page in pages)
                    page.onPageChangeAnimation(page === current, state != SCROLL_STATE_IDLE)
            }
        })
    }

    /**
     * Shows these pages, the first one current.
     */
    fun setPages(vararg pages: PagerPage) {
        current?.onPageMadeInactive()
        current = null
        this.pages = pages.toList()
        adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = pages[position].getView()
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }

            override fun getPageTitle(position: Int) = pages[position].title?.value
        }
        makeCurrent(currentItem)
    }

    private fun makeCurrent(position: Int) {
        val page = pages.getOrNull(position)
        if (page === current)
            return
        current?.onPageMadeInactive()
        current = page
        page?.onPageMadeCurrent()
    }

}

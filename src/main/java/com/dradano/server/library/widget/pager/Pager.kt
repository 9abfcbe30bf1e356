/*
 * ViewPager over a fixed set of PagerPage objects, each page supplying its own view; it tells
 * pages when they become current and when they stop being so, both on selection and when pages are
 * set.
 */
package com.dradano.server.library.widget.pager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class Pager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var pages: Array<out PagerPage> = arrayOf()
    private var current: PagerPage? = null

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            // Fires only when the selection changes, so setPages calls makeCurrent itself for the
            // starting page.
            override fun onPageSelected(position: Int) = makeCurrent(pages[position])
        })
    }

    fun setPages(vararg pages: PagerPage) {
        this.pages = pages
        adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            // instantiateItem returns the view itself as the page key, so identity is the match.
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
        // Needs at least one page, since pages[currentItem] is indexed directly.
        makeCurrent(pages[currentItem])
    }

    private fun makeCurrent(page: PagerPage) {
        current?.onPageMadeInactive()
        current = page
        page.onPageMadeCurrent()
    }

}

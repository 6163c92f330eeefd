/*
 * Another name for AndroidX ViewPager; it adds no behaviour.
 */
package app.pager

import androidx.viewpager.widget.ViewPager

typealias TabsPager = ViewPager

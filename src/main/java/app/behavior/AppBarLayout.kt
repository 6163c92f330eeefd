/*
 * Adds a lift test to Material's app bar, plus a snap step for the header behavior. BaseBehavior
 * shares HeaderScrollBehavior's single offset. snapToChildIfNeeded reads headerOffset, finds the
 * child that straddles the scroll line and moves the bar through setHeaderOffset.
 * findFirstScrollingChild picks the coordinator child whose position shouldLift can judge.
 */
package app.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild

/**
 * Material's AppBarLayout with the settle steps of a fling that Material keeps to itself:
 * shouldLift tells whether a scrolled view should lift the bar.
 */
open class AppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.appbar.AppBarLayout(context, attrs) {

    // A view lifts the bar when it can still scroll up, or is scrolled at all.
    fun shouldLift(scrollingView: View?): Boolean =
        scrollingView != null && (scrollingView.canScrollVertically(-1) || scrollingView.scrollY > 0)

    /**
     * T is bound to this AppBarLayout subclass, so the header moved by setHeaderOffset is the bar
     * itself.
     */
    open class BaseBehavior<T : AppBarLayout> : HeaderScrollBehavior() {
        /**
         * Snaps the bar so a child with SCROLL_FLAG_SNAP is never left half shown: to the child's
         * bottom when more than half of it is scrolled away, else to its top.
         */
        fun snapToChildIfNeeded(coordinator: CoordinatorLayout, layout: T) {
            val offset = headerOffset
            for (i in 0 until layout.childCount) {
                val child = layout.getChildAt(i)
                // -offset is how far the bar has scrolled; this finds the child whose
                // top-to-bottom span contains that line.
                if (child.top <= -offset && child.bottom >= -offset) {
                    val params = child.layoutParams as? com.google.android.material.appbar.AppBarLayout.LayoutParams
                    if (params != null &&
                        params.scrollFlags and com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP != 0) {
                        val top = -child.top
                        val bottom = -child.bottom
                        // Example: a child with top 0 and bottom 100 at offset -70 gives midpoint
                        // -50. Since -70 < -50, the bar snaps to -100 and is fully hidden.
                        setHeaderOffset(coordinator, layout, if (offset < (top + bottom) / 2) bottom else top)
                    }
                    // Only the first straddling child counts; if it lacks the snap flag, nothing
                    // moves.
                    return
                }
            }
        }

        companion object {
            /**
             * The coordinator's first child that scrolls: a nested-scrolling child, a list or a
             * ScrollView; null when there is none.
             */
            @JvmStatic
            fun findFirstScrollingChild(coordinator: CoordinatorLayout): View? {
                // Children are checked in index order, so an earlier list wins over a later
                // nested-scrolling child.
                for (i in 0 until coordinator.childCount) {
                    val child = coordinator.getChildAt(i)
                    if (child is NestedScrollingChild || child is AbsListView || child is ScrollView) {
                        return child
                    }
                }
                return null
            }
        }
    }
}

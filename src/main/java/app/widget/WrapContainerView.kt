/*
 * Places children in lines that wrap along the main axis that wrapDirection picks. onMeasure
 * measures every child and then runs flow without placing it, to learn the longest line and the
 * sum of the line thicknesses. onLayout runs the same flow with placing on, so both passes break
 * lines at the same children. Changing the direction requests a new layout.
 */
package app.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out in lines that wrap: rows filled left to right (direction 0) or columns
 * filled top to bottom (direction 1).
 */
open class WrapContainerView(context: Context) : ViewGroup(context) {
    private var wrapDirection = 0

    fun getWrapDirection(): Int = wrapDirection

    fun setWrapDirection(direction: Int) {
        // An unchanged direction skips the layout request.
        if (wrapDirection != direction) {
            wrapDirection = direction
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val horizontal = wrapDirection == 0
        // The limit is the spec's size along the main axis, whatever the spec's mode.
        val (widest, cross) = flow(MeasureSpec.getSize(if (horizontal) widthMeasureSpec else heightMeasureSpec), false)
        setMeasuredDimension(
            resolveSize(if (horizontal) widest else cross, widthMeasureSpec),
            resolveSize(if (horizontal) cross else widest, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        flow(if (wrapDirection == 0) r - l else b - t, true)
    }

    /**
     * Walks the children in lines no longer than limit, placing them when place is set; returns
     * the longest line and the total across all lines.
     */
    private fun flow(limit: Int, place: Boolean): Pair<Int, Int> {
        val horizontal = wrapDirection == 0
        var main = 0
        var cross = 0
        var lineCross = 0
        var widest = 0
        forEachLaidOut { child ->
            val along = if (horizontal) child.measuredWidth else child.measuredHeight
            val across = if (horizontal) child.measuredHeight else child.measuredWidth
            // The main > 0 test keeps a child that is longer than limit at the start of a line,
            // alone. Example: with limit 100 and widths 60, 50 and 30, the 50 starts line two at
            // the first line's tallest height, and the 30 joins it because 50 + 30 = 80.
            if (main > 0 && main + along > limit) {
                cross += lineCross
                main = 0
                lineCross = 0
            }
            if (place && horizontal) child.layout(main, cross, main + along, cross + across)
            if (place && !horizontal) child.layout(cross, main, cross + across, main + along)
            main += along
            widest = maxOf(widest, main)
            lineCross = maxOf(lineCross, across)
        }
        // The last line's thickness is added here, because the loop adds a line's thickness only
        // when a break starts a new line.
        return widest to cross + lineCross
    }

    private inline fun forEachLaidOut(action: (View) -> Unit) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children take no space; INVISIBLE children still take up their place.
            if (child.visibility != GONE) action(child)
        }
    }
}

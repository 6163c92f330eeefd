/*
 * Keeps the header's current offset and applies only the difference to the view, so repeated calls
 * with the same target move it once.
 */
package app.behavior;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Moves a header view up and down by an offset, as a fling with scroller drives it.
 */
public class HeaderScrollBehavior extends CoordinatorLayout.Behavior<View> {
    // Set while a fling runs; null when none was started.
    public OverScroller scroller;
    /**
     * The offset already applied to the view; it is 0 at rest and is changed only by
     * setHeaderOffset.
     */
    private int headerOffset;

    public int getHeaderOffset() {
        return headerOffset;
    }

    /**
     * Offsets the header to newOffset px from its laid-out top, kept between -height (fully
     * scrolled away) and 0 (fully shown). Returns the distance actually moved.
     */
    public int setHeaderOffset(CoordinatorLayout parent, View header, int newOffset) {
        int clamped = Math.max(-header.getHeight(), Math.min(0, newOffset));
        // Example: from offset -20 with height 100, a target of -150 clamps to -100. consumed is
        // 80, and the view moves up 80 px.
        int consumed = headerOffset - clamped;
        if (consumed != 0) {
            ViewCompat.offsetTopAndBottom(header, clamped - headerOffset);
            headerOffset = clamped;
        }
        return consumed;
    }
}

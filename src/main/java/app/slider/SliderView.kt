/*
 * A custom view holding a slider's range and its tick drawables.
 */
package app.slider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

/**
 * A slider's range and the drawables of its tick marks; ticks are drawn once per unit of range.
 */
open class SliderView(context: Context) : View(context) {
    var activeTickMarkDrawable: Drawable? = null
        set(value) {
            // Redraws so the new drawable shows; the inactive drawable works the same way.
            field = value
            invalidate()
        }
    var inactiveTickMarkDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Changing the range does not invalidate the view; a redraw must be requested separately.
     */
    var minValue: Float = 0f
    var maxValue: Float = 100f
}

/*
 * Passes a div's image scale straight to the ImageView scale type, which sets how the drawable is
 * fitted in the view.
 */
package app.widget

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose scaling is set from a div's image scale.
 */
open class ScaledImageView(context: Context) : AppCompatImageView(context) {
    fun setImageScale(scale: ImageView.ScaleType) {
        scaleType = scale
    }
}

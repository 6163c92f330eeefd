/*
 * Maps div image scale modes to ImageView scale types. The when has no else, so a new
 * DivImageScale entry will not compile until it is mapped here.
 */
package app.convert

import android.widget.ImageView
import app.div.DivImageScale

object ColorUtils {
    /**
     * The ImageView scale type that draws an image the way the div scale asks.
     */
    @JvmStatic
    fun toImageScale(scale: DivImageScale): ImageView.ScaleType = when (scale) {
        DivImageScale.FILL -> ImageView.ScaleType.CENTER_CROP
        DivImageScale.NO_SCALE -> ImageView.ScaleType.CENTER
        DivImageScale.FIT -> ImageView.ScaleType.FIT_CENTER
        DivImageScale.STRETCH -> ImageView.ScaleType.FIT_XY
    }
}

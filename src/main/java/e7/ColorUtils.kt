/*
 * Reads colorPrimary from the context's theme as a packed colour int.
 */
package e7

import android.content.Context
import android.util.TypedValue

object ColorUtils {
    /**
     * The theme's colorPrimary, used to tint the checked radio buttons of the settings sheets.
     */
    @JvmStatic
    fun getThemeColor(context: Context): Int {
        val value = TypedValue()
        // References are followed to the final value; a theme without the attribute leaves data at
        // 0.
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
        return value.data
    }
}

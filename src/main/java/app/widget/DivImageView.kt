package app.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view of an image div.
 */
open class DivImageView(context: Context) : AppCompatImageView(context)

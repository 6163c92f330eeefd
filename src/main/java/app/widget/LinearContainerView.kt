package app.widget

import android.content.Context
import android.widget.LinearLayout

/**
 * The layout of a container div with a row or column orientation.
 */
open class LinearContainerView(context: Context) : LinearLayout(context)

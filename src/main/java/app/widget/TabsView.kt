/*
 * A frame layout whose adapter field is null until its tabs are bound, so readers must check it.
 */
package app.widget

import android.content.Context
import android.widget.FrameLayout

/**
 * The view of a tabs div; divTabsAdapter is set once its tabs are bound.
 */
open class TabsView(context: Context) : FrameLayout(context) {
    var divTabsAdapter: TabsAdapter? = null
}

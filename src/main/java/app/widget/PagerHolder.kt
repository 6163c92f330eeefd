/*
 * Wraps a view so that TabsAdapter can hold a tabs pager.
 */
package app.widget

import android.view.View

class PagerHolder(val view: View)

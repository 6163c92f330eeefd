/*
 * Another name for android.view.View; any view can be passed.
 */
package app.placeholder

import android.view.View

typealias PlaceholderView = View

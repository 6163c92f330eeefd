/*
 * A one-method contract for views whose clipping a binder can switch on or off.
 */
package app.widget

/**
 * A view that can be told whether to clip its content to its bounds.
 */
interface ClipAwareView {
    fun setNeedClipping(needClipping: Boolean)
}

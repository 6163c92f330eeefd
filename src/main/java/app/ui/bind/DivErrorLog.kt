/*
 * Keeps one error collector per view, created on first use and shared by callers of logError and
 * collectorFor.
 */
package app.ui.bind

import android.util.Log
import android.view.View
import app.binding.ErrorCollector
import java.util.WeakHashMap

/**
 * Error log of div views: logError adds an error to the view's collector and tells its observers. An
 * error without a view goes to logcat only.
 */
object DivErrorLog {
    /**
     * Weak keys: a view's collector is dropped once the view is no longer otherwise reachable.
     */
    private val collectors = WeakHashMap<View, ErrorCollector>()

    @JvmStatic
    fun collectorFor(view: View): ErrorCollector = synchronized(collectors) {
        collectors.getOrPut(view) { ErrorCollector() }
    }

    @JvmStatic
    fun logError(view: View?, error: Throwable) {
        // Every error is logged, whether or not it has a view.
        Log.w("DivErrorLog", error.message, error)
        if (view != null) {
            val collector = collectorFor(view)
            collector.errors.add(error)
            collector.notifyChanged()
        }
    }
}

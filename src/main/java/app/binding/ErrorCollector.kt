/*
 * A list of errors plus observers that each get a copy of it on request.
 */
package app.binding

/**
 * Collects binding errors. After adding to errors, notifyChanged tells every observer the
 * current list.
 */
class ErrorCollector {
    @JvmField
    val errors: MutableList<Throwable> = ArrayList()
    private val observers = ArrayList<(List<Throwable>) -> Unit>()

    fun observe(observer: (List<Throwable>) -> Unit) {
        observers.add(observer)
    }

    fun notifyChanged() {
        // A copy, so later adds do not change the list an observer already got.
        val current = errors.toList()
        observers.forEach { it(current) }
    }
}

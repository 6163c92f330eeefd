/*
 * Turns a lambda into a ForegroundAction that calls it on each invoke.
 */
package callbacks

import functions.ForegroundAction

/**
 * Runs action each time it is invoked.
 */
class ForegroundHandler(private val action: () -> Unit) : ForegroundAction {
    override fun invoke() {
        action()
    }
}

package functions

/**
 * An action to run when the app comes to the foreground.
 */
fun interface ForegroundAction {
    fun invoke()
}

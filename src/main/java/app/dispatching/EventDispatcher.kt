/*
 * A single-method callback that hands a possibly null event value to its target.
 */
package app.dispatching

import app.events.EventTarget

/**
 * Delivers an event's value to its target.
 */
fun interface EventDispatcher {
    fun dispatch(target: EventTarget, value: Any?)
}

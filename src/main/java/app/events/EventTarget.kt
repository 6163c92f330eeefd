package app.events

/**
 * Marks an object that events can be dispatched to.
 */
interface EventTarget

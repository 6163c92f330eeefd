package app.payloads

/**
 * The value an event carries.
 */
class Payload(@JvmField val value: Any?)

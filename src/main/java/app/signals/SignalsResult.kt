package app.signals

/**
 * What a signals collection produced: the signals by name, or the reason none were collected.
 */
class SignalsResult(val signals: Map<String, String>, val errorMessage: String?)

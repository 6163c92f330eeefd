/*
 * Callback for a signals collection: the signals as text, or the failure message.
 */
package app.callbacks

interface SignalsListener {
    fun onSignalsCollected(signals: String)

    fun onSignalsCollectionFailed(errorMessage: String)
}

/*
 * A per-completion holder of a tag, the handed-out future, a cancellation future and a flag, all
 * public for the completing side.
 */
package app.futures

/**
 * Completes the future it was created with. After a completion is accepted the references are
 * dropped (set to null by the completing side); attemptedSetting records that one was tried.
 */
class FutureCompleter(@JvmField var tag: Any?) {
    @JvmField
    var future: SafeFuture? = SafeFuture(SettableResult())

    @JvmField
    var cancellationFuture: SettableResult<Void?>? = SettableResult()

    @JvmField
    var attemptedSetting: Boolean = false
}

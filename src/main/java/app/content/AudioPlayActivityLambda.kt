/*
 * Exposes a stop-then-leave action for the audio player screen as a no-argument function, chosen
 * by action code.
 */
package app.content

import uz.yoqub.ruuzaudio.AudioPlayActivity

class AudioPlayActivityLambda(
    private val activity: AudioPlayActivity,
    private val action: Int,
) : () -> Unit {
    override fun invoke() = when (action) {
        0 -> stopAndLeave()
        else -> stopAndLeave()
    }

    /**
     * Code 0 stops and navigates back, any other code stops and finishes the activity; a null
     * player just skips the stop.
     */
    fun stopAndLeave() {
        when (action) {
            0 -> {
                activity.binding.playerView.player?.stop()
                activity.navigateBack()
            }

            else -> {
                activity.binding.playerView.player?.stop()
                activity.finish()
            }
        }
    }
}

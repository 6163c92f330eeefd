/*
 * Handles the player screen's buttons by action code: 0 closes, 1 and 2 step the lyric index back
 * or forward and seek to it, 3 pauses, others play.
 */
package app.content

import android.view.View
import uz.yoqub.ruuzaudio.AudioPlayActivity

class PlayerControlsClickListener(
    private val activity: AudioPlayActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finish()
            // Stays at 0 at the start, so previous then replays the first lyric; fromPos counts
            // seconds, e.g. 12 seeks to 12000 ms.
            1 -> {
                val current = (activity.viewModel._lyricIndex.value as Int?) ?: 0
                if (current > 0) activity.viewModel._lyricIndex.setValue(current - 1)
                activity.binding.playerView.player?.let {
                    it.seekTo(
                        activity.viewModel.getCurrentLyric().fromPos * 1000L
                    )
                }
            }

            2 -> {
                val current = (activity.viewModel._lyricIndex.value as Int?) ?: 0
                // Advances only while a next lyric exists: with 5 lyrics and index 4 it stays,
                // replaying the last one.
                if (current + 1 < ((activity.viewModel._lyrics.value as List<*>?)?.size ?: 0)) {
                    activity.viewModel._lyricIndex.setValue(current + 1)
                }
                activity.binding.playerView.player?.let {
                    it.seekTo(
                        activity.viewModel.getCurrentLyric().fromPos * 1000L
                    )
                }
            }

            3 -> activity.binding.playerView.player?.pause()
            else -> activity.binding.playerView.player?.play()
        }
    }
}

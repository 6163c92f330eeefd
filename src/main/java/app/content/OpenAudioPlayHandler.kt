/*
 * Opens the audio player screen for a tapped item through the activity's result launcher, passing
 * its position and whether the list shows the LOTIN alphabet.
 */
package app.content

import android.content.Intent
import androidx.core.os.bundleOf
import uz.yoqub.ruuzaudio.AudioPlayActivity
import uz.yoqub.ruuzaudio.MainActivity
import uz.yoqub.ruuzaudio.models.AudioItem

class OpenAudioPlayHandler(
    private val activity: MainActivity,
    private val mode: AlphabetType,
) : (Int, AudioItem, Boolean) -> Unit {
    /**
     * The item and the boolean are ignored; only index and mode reach the extras.
     */
    override fun invoke(index: Int, item: AudioItem, unused: Boolean) {
        activity.launcher.launch(
            Intent(activity, AudioPlayActivity::class.java).putExtras(
                bundleOf(
                    "extra_position" to index,
                    "extra_is_lotin" to (mode == AlphabetType.LOTIN)
                )
            )
        )
    }
}

/*
 * Rebuilds the audio list adapter on every preference state emission until the calling coroutine
 * is cancelled.
 */
package app.content

import androidx.recyclerview.widget.RecyclerView
import uz.yoqub.ruuzaudio.MainActivity
import uz.yoqub.ruuzaudio.models.AudioItem

suspend fun MainActivity.collectPrefs(recyclerView: RecyclerView) =
    dataStorePreference!!.getState()
        .collect {
            // The handler gets the emitted mode, so taps open the player with the current
            // alphabet.
            recyclerView.adapter = AudioListAdapter(
                AudioCatalog.items as List<AudioItem>, this, it == AlphabetType.LOTIN,
                OpenAudioPlayHandler(this, it)
            )
        }

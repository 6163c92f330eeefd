package app.content

import androidx.lifecycle.ViewModel
import uz.yoqub.ruuzaudio.models.ItemLyric

class AudioLyricsViewModel(
    private val audioLyricsRepository: AudioLyricsRepository,
    prefsManager: DataStorePreference
) : ViewModel() {

    val _lyrics = androidx.lifecycle.e0_2()
    val repository: AudioLyricsRepository get() = audioLyricsRepository
    val lyrics: androidx.lifecycle.e0_2 get() = _lyrics

    val _lyricIndex = androidx.lifecycle.e0_2(0)
    val lyricIndex: androidx.lifecycle.e0_2 get() = _lyricIndex

    /**
     * Both lyrics and index must be set, and the index must fall inside the list; otherwise the !!
     * or the list access throws.
     */
    fun getCurrentLyric() =
        (_lyrics.d()!! as List<*>)[(_lyricIndex.d()!! as Number).toInt()] as ItemLyric
}

/*
 * Holds the loaded lyric list and the selected lyric position, starting at 0, as LiveData for the
 * player screen.
 */
package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.yoqub.ruuzaudio.models.ItemLyric

class AudioLyricsViewModel(
    private val audioLyricsRepository: LyricsSource,
    prefsManager: DataStorePreference
) : ViewModel() {

    val _lyrics = MutableLiveData<Any?>()
    val repository: LyricsSource get() = audioLyricsRepository
    val lyrics: MutableLiveData<Any?> get() = _lyrics

    val _lyricIndex = MutableLiveData<Any?>(0)
    val lyricIndex: MutableLiveData<Any?> get() = _lyricIndex

    /**
     * Needs both values set and the index inside the list; e.g. index 2 returns the third lyric.
     */
    fun getCurrentLyric() =
        (_lyrics.value!! as List<*>)[(_lyricIndex.value!! as Number).toInt()] as ItemLyric
}

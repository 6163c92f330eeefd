/*
 * Loads one lesson's lyrics; the call suspends, so it runs in a coroutine.
 */
package app.content

import uz.yoqub.ruuzaudio.models.ItemLyric

/**
 * The lyrics of one lesson, by its catTag; LyricsRepository reads them from the assets.
 */
interface LyricsSource {
    suspend fun loadLyrics(catTag: String): List<ItemLyric>
}

/*
 * Publishes via setValue, so it must resume on the main thread.
 */
package app.content

suspend fun AudioLyricsViewModel.loadLyricsInto(category: String) =
    _lyrics.setValue(repository.loadLyrics(category).toMutableList())

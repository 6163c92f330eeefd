/*
 * Holds the context and the key that LyricsRepository uses to read the lyrics assets.
 */
package uz.yoqub.ruuzaudio

import android.content.Context

/**
 * Gives LyricsRepository the context whose assets hold the lyrics, and the 16-byte AES key they
 * are encrypted with.
 */
class AssetDatabaseOpenHelper(val context: Context) {
    val key: String = "ruUzPhraseBook16"
}

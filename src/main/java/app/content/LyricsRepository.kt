/*
 * Loads the lyric lines for one category from an encrypted asset. The saved alphabet, read once
 * from DataStorePreference, decides which of two assets is opened. The text is Base64-decoded,
 * decrypted with the database helper's key and parsed by Gson into LyricDomain records. Only
 * records whose catID equals catTag are kept, and their start and end times are turned into
 * seconds.
 */
package app.content

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.first
import uz.yoqub.ruuzaudio.AssetDatabaseOpenHelper
import uz.yoqub.ruuzaudio.models.ItemLyric
import uz.yoqub.ruuzaudio.models.LyricDomain

class LyricsRepository(
    private val database: AssetDatabaseOpenHelper,
    private val dataStorePreference: DataStorePreference,
) : LyricsSource {
    override suspend fun loadLyrics(catTag: String): List<ItemLyric> {
        // first() takes only the current value, so a later change of alphabet affects the next
        // call, not this one.
        val initialLanguage = dataStorePreference.getState().first()
        val assetName = if (initialLanguage == AlphabetType.KIRILL) {
            "arekjkasasdla.fadw"
        } else {
            "fksfolvxdjsnfnd.jkfldv"
        }
        val lyricType = object : TypeToken<List<LyricDomain>>() {}.type
        val encryptedText = database.context.assets
            .open(assetName)
            .bufferedReader(Charsets.UTF_8)
            .use { it.readText() }

        // The asset holds Base64-encoded JSON encrypted with AES
        val secretKey = SecretKeySpec(database.key.toByteArray(Charsets.UTF_8), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
            init(Cipher.DECRYPT_MODE, secretKey)
        }
        // doFinal throws if the key or the data does not match, and Base64.decode throws on text
        // that is not valid Base64.
        val decrypted = cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP))
        val json = String(decrypted, Charsets.UTF_8)
        // If no record has a matching catID, the result is an empty list.
        val parsed = Gson().fromJson<List<LyricDomain>>(json, lyricType)
            .filter { it.catID == catTag }
            .map { domain ->
                // Converts "mm:ss" to seconds
                fun timeToSeconds(value: String): Int {
                    // For example, "01:05" gives 1*60 + 5 = 65. A value with no colon throws
                    // IndexOutOfBoundsException, and non-numeric parts throw
                    // NumberFormatException.
                    val parts = value.trim().split(":")
                    return parts[0].toInt() * 60 + parts[1].toInt()
                }

                ItemLyric(
                    domain.id,
                    timeToSeconds(domain.fromPos),
                    timeToSeconds(domain.toPos),
                    domain.textUz,
                    domain.textRu,
                )
            }

        return parsed
    }
}

package uz.yoqub.ruuzaudio.models

/**
 * One lesson of AudioCatalog: the mp3 asset, the Uzbek title in Cyrillic, the Russian title, the
 * drawable, the length "mm:ss", the lyrics category tag and the Uzbek title in Latin.
 */
data class AudioItem(
    val file: String,
    val title: String,
    val titleRu: String,
    val imgId: Int,
    val duration: String,
    val catTag: String,
    val titleLotin: String,
)

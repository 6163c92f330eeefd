package uz.yoqub.ruuzaudio.models

/**
 * One lyric line; fromPos and toPos are seconds from the start of the lesson's audio.
 */
data class ItemLyric(
    val id: Int,
    val fromPos: Int,
    val toPos: Int,
    val textUz: String,
    val textRu: String,
)

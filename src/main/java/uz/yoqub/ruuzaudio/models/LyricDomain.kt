package uz.yoqub.ruuzaudio.models

/**
 * One lyric line as stored in the lyrics asset (read by Gson); times are "mm:ss".
 */
data class LyricDomain(
    val id: Int,
    val catID: String,
    val fromPos: String,
    val toPos: String,
    val textUz: String,
    val textRu: String,
)

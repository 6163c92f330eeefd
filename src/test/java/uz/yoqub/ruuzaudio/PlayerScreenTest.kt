/*
 * Robolectric tests of the lesson player. Opening a lesson by position shows its titles and lyrics
 * in the stored alphabet. The lyric buttons and a tapped row move the highlight and seek the
 * player, and moving to the next lesson reloads everything. Back or the auto-close timer stop
 * playback and finish the screen. The last test reads lyrics straight from the repository over the
 * asset database. Every screen opened is added to opened, so it is destroyed after the test.
 */
package uz.yoqub.ruuzaudio

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.AlphabetType
import app.content.AutoCloseTimer
import app.content.LyricsAdapter
import app.content.LyricsRepository
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import uz.yoqub.ruuzaudio.TestSupport.click
import uz.yoqub.ruuzaudio.TestSupport.start
import uz.yoqub.ruuzaudio.TestSupport.waitUntil
import uz.yoqub.ruuzaudio.models.ItemLyric

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class PlayerScreenTest {
    private val opened = mutableListOf<ActivityController<AudioPlayActivity>>()

    // Left alive, a screen would be recreated by a later test's night-mode change and its player's
    // release would wait for a playback thread that this test's end has stopped.
    @After
    fun destroyScreens() = opened.forEach { it.destroy() }

    /**
     * Each call resets the process state and stores the alphabet. It then passes a Latin flag that
     * agrees with that alphabet and waits until the lyrics list has rows, because lyrics load
     * asynchronously.
     */
    private fun open(position: Int, alphabet: AlphabetType = AlphabetType.KIRILL): AudioPlayActivity {
        TestSupport.startProcess()
        TestSupport.storeAlphabet(alphabet)
        val intent = Intent().putExtra("extra_position", position).putExtra("extra_is_lotin", alphabet == AlphabetType.LOTIN)
        val activity = start(AudioPlayActivity::class.java, intent).also { opened += it }.get()
        waitUntil { activity.binding.lyricsList.childCount > 0 }
        return activity
    }

    private fun lyric(activity: AudioPlayActivity, row: Int) = activity.binding.lyricsList.getChildAt(row).findViewById<TextView>(R.id.tvUz).text.toString()
    private fun player(activity: AudioPlayActivity) = activity.binding.playerView.player as ExoPlayer
    private fun adapter(activity: AudioPlayActivity) = activity.binding.lyricsList.adapter as LyricsAdapter

    @Test
    fun opensTheLessonWithItsTitleAndLyricsInTheStoredAlphabet() {
        // Position 12 selects media item 12, and that lesson has two lyric lines.
        val activity = open(12, AlphabetType.LOTIN)
        assertEquals("Время", activity.binding.tvTitleRu.text)
        assertEquals("Vaqt", activity.binding.tvTitleUz.text)
        assertEquals(12, player(activity).currentMediaItemIndex)
        assertEquals(2, activity.binding.lyricsList.adapter!!.itemCount)
        assertEquals("Soat necha bo'ldi?", lyric(activity, 0))
    }

    @Test
    fun nextPreviousAndTapMoveTheHighlightAndSeek() {
        val activity = open(0)
        val player = player(activity)
        click(activity, R.id.btnPause)
        assertFalse(player.playWhenReady)
        click(activity, R.id.btnNextLyric)
        assertEquals(1, activity.viewModel.lyricIndex.value)
        assertEquals(1, adapter(activity).selectedPosition)
        assertEquals(2000L, player.currentPosition)
        click(activity, R.id.btnNextLyric)
        assertEquals(1, activity.viewModel.lyricIndex.value)

        click(activity, R.id.btnPrevLyric)
        assertEquals(0, adapter(activity).selectedPosition)
        assertEquals(0L, player.currentPosition)

        // Tapping a row selects it and seeks to it the same way the buttons do.
        activity.binding.lyricsList.getChildAt(1).performClick()
        TestSupport.idle()
        assertEquals(1, adapter(activity).selectedPosition)
        assertEquals(2000L, player.currentPosition)

        click(activity, R.id.btnPlay)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun movingToTheNextLessonReloadsItsTitleAndLyrics() {
        val activity = open(0)
        // The lyric index is set directly to a non-zero value, so its reset to 0 on the lesson
        // change can be seen below.
        activity.viewModel._lyricIndex.setValue(1)
        // Both the previous and next lesson controls are shown on lesson 0.
        assertTrue(activity.findViewById<View>(R.id.exo_prev).isShown)
        assertTrue(activity.findViewById<View>(R.id.exo_next).isShown)
        click(activity, R.id.exo_next)
        waitUntil { activity.currentIndex == 1 }
        assertEquals("Прощание", activity.binding.tvTitleRu.text)
        assertEquals(0, activity.viewModel.lyricIndex.value)
        // The new lesson's lyrics load asynchronously, in Cyrillic because that is what open
        // stored.
        waitUntil { lyric(activity, 0) == "Хайр!" }
    }

    @Test
    fun backAndTheAutoCloseTimerStopAndLeave() {
        val activity = open(0)
        // Back stops the player, leaving it in the idle state, and finishes the screen; the
        // timer's onFinish does the same.
        activity.onBackPressed()
        assertEquals(Player.STATE_IDLE, player(activity).playbackState)
        assertTrue(activity.isFinishing)

        val other = open(1)
        AutoCloseTimer(other).onFinish()
        assertEquals(Player.STATE_IDLE, player(other).playbackState)
        assertTrue(other.isFinishing)
    }

    @Test
    fun lyricsRepositoryFiltersByLessonConvertsTimesAndReadsTheStoredAlphabet() {
        TestSupport.startProcess()
        // The repository gets its database helper and alphabet store directly, with no screen
        // involved.
        val repository = LyricsRepository(AssetDatabaseOpenHelper(TestSupport.app), TestSupport.store)
        val cyrillic = runBlocking { repository.loadLyrics("salomlashish") }
        // Only the given lesson's rows come back, in order, with their numeric fields as listed.
        assertEquals(listOf(ItemLyric(1, 0, 2, "Ассалому алайкум!", "Здравствуйте!"), ItemLyric(2, 2, 4, "Хайрли тонг!", "Доброе утро!")), cyrillic)
        // An unknown lesson key yields an empty list, not an error.
        assertEquals(emptyList<ItemLyric>(), runBlocking { repository.loadLyrics("unknown") })
        // The alphabet is read on every load, so the same repository returns Latin text once LOTIN
        // is stored.
        TestSupport.storeAlphabet(AlphabetType.LOTIN)
        assertEquals("Assalomu alaykum!", runBlocking { repository.loadLyrics("salomlashish") }[0].textUz)
    }
}

/*
 * Builds one ExoPlayer whose playlist is every catalogue lesson, starting at the chosen lesson,
 * and ties the player's life to the activity. It shows the chosen lesson's lyrics in a list.
 * Tapping a lyric stores its index in the view model and seeks the player to the lyric's start.
 * The view model's lyrics LiveData fills the list, and its index LiveData drives an ActionLambda.
 * The player listener, the buttons, back presses and the timer helpers are all handed this
 * activity, so they share binding, viewModel and currentIndex.
 */
package uz.yoqub.ruuzaudio

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.AudioCatalog
import app.content.AudioLyricsViewModel
import app.content.AudioPlayActivityLambda
import app.content.AudioPlayerListener
import app.content.AutoCloseTimer
import app.content.BaseHiltActivity
import app.content.LyricsAdapter
import app.content.ObserverFunctionWrapper
import app.content.PlayerControlsClickListener
import app.content.loadLyricsInto
import app.ui.bind.ActionLambda
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.launch
import uz.yoqub.ruuzaudio.databinding.ActivityAudioPlayBinding
import uz.yoqub.ruuzaudio.models.AudioItem
import uz.yoqub.ruuzaudio.models.ItemLyric

/**
 * Plays the catalogue's lessons from the one chosen in the list (extra_position) and shows that
 * lesson's lyrics; extra_is_lotin picks the script of the Uzbek title.
 */
class AudioPlayActivity : BaseHiltActivity(0) {
    lateinit var binding: ActivityAudioPlayBinding
    val viewModel: AudioLyricsViewModel by viewModels()
    /**
     * Starts from extra_position and indexes AudioCatalog.items; it is public, so the helpers that
     * are handed this activity can read it and change it.
     */
    var currentIndex = 0
    private var isLotin = false
    /**
     * Created on first use, which may be the cancel call when the activity is destroyed.
     */
    private val autoCloseTimer by lazy { AutoCloseTimer(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra this is 0, the first lesson.
        currentIndex = intent.getIntExtra("extra_position", 0)
        isLotin = intent.getBooleanExtra("extra_is_lotin", false)

        val player = ExoPlayer.Builder(this).build()
        binding.playerView.player = player
        player.setMediaItems(
            AudioCatalog.items.map { MediaItem.fromUri("asset:///" + (it as AudioItem).file) },
            currentIndex,
            0L
        )
        player.addListener(AudioPlayerListener(this))
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The last lesson has played out: close the screen after the timer
                if (playbackState == Player.STATE_ENDED) autoCloseTimer.start()
            }
        })
        // At destroy the timer is cancelled and the player is released, so a pending timer cannot
        // act on a finished screen and the player's resources are freed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                autoCloseTimer.cancel()
                player.release()
            }
        })

        // fromPos is in seconds, so a lyric that starts at 12 s seeks the player to 12000 ms.
        val adapter = LyricsAdapter(this) { item, position ->
            viewModel._lyricIndex.setValue(position)
            player.seekTo(item.fromPos * 1000L)
        }
        binding.lyricsList.layoutManager = LinearLayoutManager(this)
        binding.lyricsList.adapter = adapter
        viewModel.lyrics.observe(this, ObserverFunctionWrapper(0) {
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(it as List<ItemLyric>?)
        })
        val scrollToLyric = ActionLambda(23, this, adapter)
        // Each change of lyricIndex, whether from a tap or from elsewhere, is passed to the
        // ActionLambda built with this activity and the adapter.
        viewModel.lyricIndex.observe(this, ObserverFunctionWrapper(1) { scrollToLyric.invoke(it) })

        binding.btnClose.setOnClickListener(PlayerControlsClickListener(this, 0))
        binding.btnPrevLyric.setOnClickListener(PlayerControlsClickListener(this, 1))
        binding.btnNextLyric.setOnClickListener(PlayerControlsClickListener(this, 2))
        binding.btnPause.setOnClickListener(PlayerControlsClickListener(this, 3))
        binding.btnPlay.setOnClickListener(PlayerControlsClickListener(this, 4))

        // Titles and lyrics are loaded here only for the starting lesson; showCategory is public
        // and accepts any index.
        showCategory(currentIndex)
        val catTag = (AudioCatalog.items[currentIndex] as AudioItem).catTag
        // Lyrics for the lesson's catTag load in the activity's lifecycle scope and are cancelled
        // if the activity is destroyed first.
        lifecycleScope.launch { viewModel.loadLyricsInto(catTag) }
        // Without prepare the player stays idle and play has no effect.
        player.prepare()
        player.play()
    }

    /**
     * Shows the lesson's Russian title and its Uzbek title in the script chosen in the list.
     */
    fun showCategory(index: Int) {
        val item = AudioCatalog.items[index] as AudioItem
        binding.tvTitleRu.text = item.titleRu
        binding.tvTitleUz.text = if (isLotin) item.titleLotin else item.title
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called here, so the default back handling runs only through navigateBack.
        AudioPlayActivityLambda(this, 0).invoke()
    }

    /**
     * Gives the helpers the default back behaviour, because super.onBackPressed cannot be called
     * from outside the class.
     */
    fun navigateBack() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    fun onTimerFinished() {
        // Delegates to AudioPlayActivityLambda as onBackPressed does, but with 1 as its second
        // argument instead of 0.
        AudioPlayActivityLambda(this, 1).invoke()
    }
}

/*
 * Watches the player for moves between media items and keeps the audio screen in step; every
 * callback is a no-op except the three-argument position discontinuity. When the player's current
 * item index differs from the activity's stored index, it records the new index, shows that item's
 * category, starts loading lyrics for the item's catTag in the view model's scope, and resets the
 * lyric index to 0. Seeks within the same item change nothing.
 */
package app.content

import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.launch
import uz.yoqub.ruuzaudio.AudioPlayActivity
import uz.yoqub.ruuzaudio.models.AudioItem

class AudioPlayerListener(
    private val activity: AudioPlayActivity
) : Player.Listener {
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = Unit
    override fun onCues(cues: MutableList<Cue>) = Unit
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = Unit
    override fun onEvents(player: Player, events: Player.Events) = Unit
    override fun onIsLoadingChanged(isLoading: Boolean) = Unit
    override fun onIsPlayingChanged(isPlaying: Boolean) = Unit
    override fun onLoadingChanged(isLoading: Boolean) = Unit
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = Unit
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit
    override fun onMetadata(metadata: Metadata) = Unit
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = Unit
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit
    override fun onPlaybackStateChanged(playbackState: Int) = Unit
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = Unit
    override fun onPlayerError(error: PlaybackException) = Unit
    override fun onPlayerErrorChanged(error: PlaybackException?) = Unit
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit
    override fun onPositionDiscontinuity(reason: Int) = Unit
    override fun onRenderedFirstFrame() = Unit
    override fun onRepeatModeChanged(repeatMode: Int) = Unit
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit
    override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit
    override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit
    override fun onTracksChanged(tracks: Tracks) = Unit
    override fun onVideoSizeChanged(videoSize: VideoSize) = Unit
    override fun onVolumeChanged(volume: Float) = Unit
    override fun onCues(cueGroup: CueGroup) = Unit

    /**
     * The player must be non-null here, and the same index is used to read AudioCatalog.items, so
     * the player's playlist and the catalog must line up item for item.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        val index =
            activity.binding.playerView.player!!.currentMediaItemIndex
        // Returning early keeps the current lyric selection when a seek stays inside the same
        // item, such as the previous and next lyric buttons.
        if (index == activity.currentIndex) return
        activity.currentIndex = index
        activity.showCategory(index)
        val viewModel = activity.viewModel
        val catTag = (AudioCatalog.items[activity.currentIndex] as AudioItem).catTag
        // The load runs in the view model's scope, so it is cancelled with the view model, not the
        // activity; this method does not wait for it before resetting the index.
        viewModel.viewModelScope.launch {
            viewModel.loadLyricsInto(catTag)
        }
        // Resets selection to the first lyric of the new item, e.g. moving from item 3 to item 4
        // sets the index back to 0.
        activity.viewModel._lyricIndex.setValue(0)
    }
}

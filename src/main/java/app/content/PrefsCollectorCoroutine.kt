package app.content

import androidx.recyclerview.widget.RecyclerView
import uz.yoqub.ruuzaudio.MainActivity
import uz.yoqub.ruuzaudio.models.AudioItem

/**
 * Suspends until the flow completes; each emitted mode swaps in a freshly built adapter.
 */
suspend fun MainActivity.collectPrefs(toggleAdapter: RecyclerView) =
    (dataStorePreference as LanguageRepository).getState()
        .collect {
            toggleAdapter.adapter = AudioListAdapter(
                AudioCatalog.items as List<AudioItem>, this, it == AlphabetType.LOTIN,
                OpenAudioPlayHandler(this, it)
            )
        }

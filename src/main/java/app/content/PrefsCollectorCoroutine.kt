package app.content

import androidx.recyclerview.widget.RecyclerView
import uz.yoqub.ruuzaudio.MainActivity

/**
 * Suspends until the flow completes; each emitted mode swaps in a freshly built adapter.
 */
suspend fun MainActivity.collectPrefs(toggleAdapter: RecyclerView) =
    (prefsStorage as LanguageRepository).preferencesFlow()
        .collect {
            toggleAdapter.adapter = RvAdapter(
                items = createItemModels(mode = it),
                onItemClick = ::switchAlphabetTo
            )
        }

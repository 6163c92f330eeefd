package app.content

import uz.yoqub.ruuzaudio.AssetDatabaseOpenHelper

class DependencyProvider(
    private val component: SingletonComponentImpl,
    private val id: Int
) : id.c_2 {

    /**
     * id chooses the binding: 0 builds the language repository, 1 the lyrics repository from the
     * other providers, 2 the database helper; any other id throws AssertionError.
     */
    override fun get(): Any {
        return when (id) {
            0 -> LanguageRepository(
                (component.appModule.context
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method"))
                    .phrasebookStore
            )

            1 -> LyricsRepository(
                component.assetDatabaseHelperProvider.get() as AssetDatabaseOpenHelper,
                component.prefsStorageProvider.get() as DataStorePreference
            )

            2 -> AssetDatabaseOpenHelper(
                component.appModule.context
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            )

            else -> throw AssertionError(id)
        }
    }
}

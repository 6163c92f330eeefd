/*
 * Supplies objects for the dependency component by a fixed id: 0 a language repository over the
 * phrasebook DataStore, 1 a lyrics repository over the database helper and language repository, 2
 * the asset database helper. Each get() constructs a new object and pulls other dependencies
 * through the component's providers.
 */
@file:Suppress("MISSING_DEPENDENCY_SUPERCLASS")

package app.content

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext
import dagger.internal.Provider
import uz.yoqub.ruuzaudio.AssetDatabaseOpenHelper

class DependencyProvider(
    private val component: SingletonComponentImpl,
    private val id: Int
) : Provider<Any> {

    override fun get(): Any {
        return when (id) {
            // A null application context fails with a NullPointerException instead of building on
            // null.
            0 -> LanguageRepository(
                (provideContext(component.applicationContextModule)
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method"))
                    .phrasebookStore
            )

            1 -> LyricsRepository(
                component.assetDatabaseOpenHelperProvider.get() as AssetDatabaseOpenHelper,
                component.languageRepositoryProvider.get() as DataStorePreference
            )

            2 -> AssetDatabaseOpenHelper(
                provideContext(component.applicationContextModule)
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            )

            else -> throw AssertionError(id)
        }
    }
}

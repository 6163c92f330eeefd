/*
 * Shared helpers that the tests here use in a fixed order. startProcess comes first, to reset
 * Firebase's statics and the app's DataStore and to mark onboarding done. start then builds an
 * activity through its full lifecycle. click, idle or waitUntil let posted and background work
 * land on the main looper. store reaches the same alphabet store that the screens get, so tests
 * read and write exactly what the screens see.
 */
package uz.yoqub.ruuzaudio

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import app.content.AlphabetType
import app.content.DataStorePreference
import app.content.LanguageRepository
import androidx.datastore.preferences.core.edit
import app.content.SingletonComponentImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Test helpers: the app's process as Android starts it, and waiting for its async work. */
object TestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Android creates the manifest's providers before any activity; Robolectric doesn't. Firebase
     * keeps its app and topic store in statics, which outlive Robolectric's per-test application.
     */
    fun startProcess(onboarded: Boolean = true) {
        // clearCaches is private, so it is made accessible and invoked statically with a null
        // receiver.
        FirebaseApp.clearInstancesForTest()
        Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredMethod("clearCaches")
            .apply { isAccessible = true }.invoke(null)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "uz.yoqub.ruuzaudio.firebaseinitprovider")
        // commit writes synchronously, so the flag is in place before any activity reads it.
        if (onboarded) prefs("prefs_key").edit().putBoolean("is_showed_onboarding", true).commit()
        // The app's DataStore is a per-process singleton too: start from an empty store
        runBlocking { (store as LanguageRepository).dataStore.edit { it.clear() } }
    }

    fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The app's one DataStorePreference, from its singleton component. */
    val store: DataStorePreference
        get() = ((app as MyApp).generatedComponent() as SingletonComponentImpl).languageRepositoryProvider.get() as DataStorePreference

    fun storeAlphabet(alphabet: AlphabetType) = runBlocking { store.saveLanguage(alphabet) }

    /**
     * setup takes the activity through create, start and resume, and the idle then runs whatever
     * that posted.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { idle() }

    fun idle() = ShadowLooper.idleMainLooper()

    /** Runs the main looper until the condition holds (work on other threads comes back to it). */
    fun waitUntil(condition: () -> Boolean) {
        // The condition gets ten seconds; past that, check throws IllegalStateException with this
        // message.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not reached" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    fun click(activity: Activity, id: Int) {
        // A missing view makes this throw; idle afterwards runs what the click posted.
        activity.findViewById<View>(id).performClick()
        idle()
    }
}

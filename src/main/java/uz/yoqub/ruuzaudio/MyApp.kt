/*
 * Sets up the application process. It stores a static application context, applies the saved night
 * mode before super.onCreate, then activates AppMetrica with activity auto tracking and
 * initializes Yandex Mobile Ads. The base context is replaced with one whose locale comes from the
 * saved language, so resources load as "ru" for "russian" and as "uz" for anything else.
 */
package uz.yoqub.ruuzaudio

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.common.MobileAds
import app.content.BaseHiltApplication
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.util.Locale

class MyApp : BaseHiltApplication() {

    private val startupState by lazy { getSharedPreferences("prefs_key", MODE_PRIVATE) }

    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException;
         * it holds the application context, not an activity.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
    }

    override fun attachBaseContext(base: Context?) {
        // A null base passes through as null; otherwise the new context carries the chosen locale.
        val newBase = base?.let {
            val prefs = it.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
            val lang = prefs.getString("app_language_value","") ?: ""
            // Any other value, including a missing one read as "", maps to "uz".
            val langCode = if (lang == "russian") "ru" else "uz"
            val locale = Locale(langCode)
            // Also changes the JVM default locale, which affects any formatting that uses
            // Locale.getDefault().
            Locale.setDefault(locale)
            val resources = it.resources
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            it.createConfigurationContext(configuration)
        }
        super.attachBaseContext(newBase)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Repeats the language choice from attachBaseContext on each configuration change,
        // resetting the default locale again.
        val prefs = getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
        val lang = prefs.getString("app_language_value","") ?: ""
        val langCode = if (lang == "russian") "ru" else "uz"
        val locale = Locale(langCode)
        Locale.setDefault(locale)
        val resources = this.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        createConfigurationContext(configuration)
    }

    override fun onCreate() {
        appContext = applicationContext

        val themePrefs = getSharedPreferences("theme_prefs_key", MODE_PRIVATE)
        // A missing or unrecognized value leaves the night mode as it was.
        when (themePrefs.getString("ui_mode", "")) {
            "System" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            "Dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            "Light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "Auto-battery" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
        }

        super.onCreate()

        val appMetricaApiKey = resources.getString(R.string.yandex_app_metrica)

        // Creating an extended library configuration.
        val config = AppMetricaConfig.newConfigBuilder(
            appMetricaApiKey
        )
            .build()
        // Initializing the AppMetrica SDK.
        AppMetrica.activate(applicationContext, config)
        // Automatic tracking of user activity.
        AppMetrica.enableActivityAutoTracking(this)

        // The listener is empty, so nothing waits for initialization to finish.
        MobileAds.initialize(this, InitializationListener { })
    }

}

/*
 * Runs the app's main screen. On create it may redirect to onboarding, fills a list through
 * collectPrefs, loads a center banner and a native ad, subscribes to a messaging topic, and may
 * ask for a store review or for notification permission. The native ad loaded here is kept in
 * nativeAd and is used only later by onBackPressed. That method shows a stored promo exit dialog,
 * an ad exit dialog, or exits directly. Settings and info screens open through launcher, whose OK
 * result recreates the activity. Several SharedPreferences files hold the timestamps and counters
 * that gate the review and permission prompts.
 */
package uz.yoqub.ruuzaudio

import ads.MyBanner
import ads.MyNativeAdLoadListener
import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import app.content.BaseHiltActivity
import app.content.DataStorePreference
import app.content.collectPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uz.yoqub.ruuzaudio.onboarding.OnboardingActivity

class MainActivity : BaseHiltActivity(1) {
    /**
     * Uses the same file the application class reads for the language; here only the onboarding
     * flag is read from it.
     */
    private val pref by lazy { getSharedPreferences("prefs_key", MODE_PRIVATE) }
    /**
     * Null until the loader's listener fires; if back is pressed before then, no ad dialog is
     * shown.
     */
    private var nativeAd: NativeAd? = null
    @JvmField var dataStorePreference : DataStorePreference? = null
    /**
     * Assigned in onCreate before any menu item can be tapped, and onOptionsItemSelected depends
     * on that order.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Chooses among three exits. A promo dialog appears when the "app" preferences hold a
     * non-empty title; otherwise an ad dialog appears when a native ad has loaded; otherwise the
     * default back action runs.
     */
    override fun onBackPressed() {
        val sharedPrefs = getSharedPreferences("app", MODE_PRIVATE)
        // A missing title reads as "" with length 0, so the promo dialog is skipped unless a title
        // was stored.
        val exitDialogHasContent = sharedPrefs.getString("title", "")?.length!! > 0

        if (exitDialogHasContent) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.exit_dialog)

            val titleTV = dialog.findViewById<TextView>(R.id.tvAppNameExitDialog)
            val descriptionTV = dialog.findViewById<TextView>(R.id.tvAppDescExitDialog)
            val bottomTitleTV = dialog.findViewById<TextView>(R.id.bottom_title)
            val btnYes = dialog.findViewById<ImageView>(R.id.btnOK)
            val btnNo = dialog.findViewById<ImageView>(R.id.btnCancel)

            titleTV.text = sharedPrefs.getString("title", "")
            descriptionTV.text = sharedPrefs.getString("message", "")
            bottomTitleTV.text = sharedPrefs.getString("bottom_title", "")

            // Opens the stored url, but it neither dismisses the dialog nor exits.
            btnYes.setOnClickListener {
                val uri = Uri.parse(sharedPrefs.getString("url", ""))
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    // No app opens the stored url (or it is empty): the dialog stays.
                }
            }

            // Declining closes the dialog and then runs the default back action, so this path
            // leaves the screen.
            btnNo.setOnClickListener {
                dismissAndGoBack(dialog)
            }

            dialog.show()
        } else {
            if (nativeAd != null) {
                // Held as a lambda so both the exit button and the catch block below can run the
                // superclass back action.
                val exitAction = { super.onBackPressed() }
                // Inflated with no parent; it is attached to the dialog's card only after binding
                // succeeds.
                val nativeAr = layoutInflater.inflate(R.layout.yandex_native_adview_main, null)

                // Maps each ad asset to its view in the inflated layout; the cast requires the
                // layout's root to be a NativeAdView.
                val binder =
                    NativeAdViewBinder.Builder(nativeAr as NativeAdView)
                        .setAgeView(nativeAr.findViewById(R.id.age))
                        .setBodyView(nativeAr.findViewById(R.id.body))
                        .setCallToActionView(nativeAr.findViewById(R.id.call_to_action))
                        .setDomainView(nativeAr.findViewById(R.id.domain))
                        .setFaviconView(nativeAr.findViewById(R.id.favicon))
                        .setFeedbackView(nativeAr.findViewById(R.id.feedback))
                        .setIconView(nativeAr.findViewById(R.id.icon))
                        .setMediaView(nativeAr.findViewById(R.id.media))
                        .setPriceView(nativeAr.findViewById(R.id.price))
                        .setRatingView(nativeAr.findViewById(R.id.rating))
                        .setReviewCountView(nativeAr.findViewById(R.id.review_count))
                        .setSponsoredView(nativeAr.findViewById(R.id.sponsored))
                        .setTitleView(nativeAr.findViewById(R.id.title))
                        .setWarningView(nativeAr.findViewById(R.id.warning)).build()
                // If binding throws, a log line is written and the back press exits as with no ad.
                try {
                    // Binding comes before any dialog is built, so a throw here leaves no dialog
                    // created.
                    nativeAd!!.bindNativeAd(binder)
                    nativeAr.visibility = View.VISIBLE

                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(R.layout.exit_ad_dialog)

                    val btnExit = dialog.findViewById<View>(R.id.tvExit)
                    val btnCancel = dialog.findViewById<View>(R.id.tvCancel)

                    // Exit dismisses the dialog and then runs the default back action, while
                    // cancel only dismisses it and keeps the screen.
                    btnExit.setOnClickListener {
                        dialog.dismiss()
                        exitAction()
                    }

                    btnCancel.setOnClickListener {
                        dialog.dismiss()
                    }

                    // A fresh ad view is inflated on every back press, so the same ad is bound
                    // again each time the dialog opens.
                    dialog.findViewById<CardView>(R.id.cardAd).addView(nativeAr)
                    dialog.show()
                } catch (e: NativeAdException) {
                    Log.d("TAGTAG", "exception: ${e.message}")
                    exitAction()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Used only by the promo dialog's decline button.
     */
    private fun dismissAndGoBack(dialog: Dialog) {
        dialog.dismiss()
        callSuperBackPressed()
    }

    /**
     * Public wrapper over the superclass back action, which lets callers skip both exit dialogs.
     */
    fun callSuperBackPressed() {
        super.onBackPressed()
    }


    /**
     * The splash screen is installed before super.onCreate, and the onboarding check runs before
     * the layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Splash screen
        installSplashScreen().setKeepOnScreenCondition { false }


        // On first launch, before onboarding has set the flag, it starts onboarding and finishes;
        // finish does not return, so the rest of this method still runs.
        if (!pref.getBoolean("is_showed_onboarding", false)) {
            startActivity(Intent(this, OnboardingActivity::class.java))
            finish()
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        val recyclerView: RecyclerView = findViewById(R.id.rec)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Registered during onCreate because the activity-result API requires registration before
        // the activity starts. A RESULT_OK from settings or info recreates the screen.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                recreate()
            }
        }

        // collectPrefs runs in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            collectPrefs(recyclerView)
        }

        val nativeId = resources.getString(R.string.yandex_native_id)
        val myBannerId = resources.getString(R.string.yandex_ban_main_id)

        // New Yandex Banner
        // Center Banner
        val adFrameLayoutCenter: ViewGroup = findViewById(R.id.frameLayoutAd)
        MyBanner.myBannerCenter(this, myBannerId, adFrameLayoutCenter)


        // New Yandex Native Ad
        NativeAdLoader(this).apply {
            // Only stores the loaded ad; nothing is shown until back is pressed.
            setNativeAdLoadListener(MyNativeAdLoadListener {
                nativeAd = it
            })
            loadAd(NativeAdRequestConfiguration.Builder(nativeId).build())
        }

        // Firebase topic subscription
        FirebaseMessaging.getInstance().run {
            subscribeToTopic("news_apps").addOnCompleteListener { }
        }


        // In-App Review
        val sharedPrefs = getSharedPreferences("in_app_review_key", MODE_PRIVATE)
        // 0 means no time has been stored yet.
        val showedTime = sharedPrefs.getLong("in_app_review_showed_time", 0L)

        // The first launch only stamps the time and asks for no review.
        if (showedTime == 0L) {
            sharedPrefs.edit().putLong("in_app_review_showed_time", System.currentTimeMillis()).apply()
        } else {
            // 172_800_000 ms is 2 days (1000·60·60·24·2). The stamp is written only once, so after
            // two days the review flow is requested on every create.
            val twoDaysAgo = System.currentTimeMillis() - 172_800_000
            if (showedTime <= twoDaysAgo) {
                val manager = ReviewManagerFactory.create(this)
                // launchReviewFlow runs only when the request task succeeds; a failed request
                // shows nothing.
                manager.requestReviewFlow().addOnCompleteListener { result ->
                    if (result.isSuccessful) manager.launchReviewFlow(this, result.result)
                }
            }
        }

        // Notify Permission Checker
        val notifyAreEnable =
            "Вам нужно включить уведомления вручную. Разрешите доступ к уведомлениям чтобы быть в курсе событий. Нажмите кнопку \"Настройки\" и дайте разрешение на Уведомления"
        // Same file MyApp reads for ui_mode; here it holds the denial time and the denial count.
        val themePrefs = getSharedPreferences("theme_prefs_key", MODE_PRIVATE)
        // Registered unconditionally so the launch below is allowed. Each denial stamps the time
        // and increments the count, and the rationale branch later needs that count above 0.
        val notifyPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                // Remember when and how often the permission was denied
                themePrefs.edit()
                    .putLong("notify_not_allowed_time", System.currentTimeMillis())
                    .putInt(
                        "notify_not_allowed_count",
                        themePrefs.getInt("notify_not_allowed_count", 0) + 1
                    )
                    .apply()
            }
        }
        NotificationManagerCompat.from(this).run {
            // The runtime notification permission exists only on Android 13 (TIRAMISU) and up, so
            // older devices skip this block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !areNotificationsEnabled()) {
                // Notifications are disabled on Android 13+
                val notifyNotAllowedTime = themePrefs.getLong("notify_not_allowed_time", 172_810_000)

                val twoDaysPassed = (System.currentTimeMillis() - notifyNotAllowedTime) >= 172_800_000 // 1000 * 60 * 60 * 24 * 2 -> 2 Days

                // Not equal > PERMISSION_GRANTED
                if (twoDaysPassed && ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.POST_NOTIFICATIONS) != PERMISSION_GRANTED) {
                    // True after an earlier denial that did not block further prompts; in that
                    // case no system prompt is launched from here.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        // Additional rationale should be displayed
                        val allowClickCount = themePrefs.getInt("notify_not_allowed_count", 0)
                        // The settings dialog is shown only if a denial was recorded through the
                        // launcher callback above.
                        if (allowClickCount > 0) {
                            val dialogBuilder = AlertDialog.Builder(this@MainActivity)
                            dialogBuilder.setMessage(notifyAreEnable)
                            dialogBuilder.setPositiveButton("Настройки") { _, _ ->
                                startActivity(
                                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                                )
                            }
                            // Skips the dialog when the activity is finishing, as it is after the
                            // onboarding redirect above.
                            if (!isFinishing) {
                                dialogBuilder.create().show()
                            }
                        }
                    } else {
                        // With no rationale needed, it asks the system directly, and the result
                        // goes to the callback registered above.
                        notifyPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
    }

    /**
     * Returning true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Both screens open through launcher, so an OK result from either recreates this activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return when (item.itemId) {
            R.id.settings -> {
                launcher.launch(Intent(this, SettingsActivity::class.java))
                true
            }
            R.id.info -> {
                launcher.launch(Intent(this, InfoActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}

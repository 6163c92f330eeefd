/*
 * A launcher for looking at the app rather than a check. It follows the chain of activities that
 * the launcher activity starts until one stays open. It then prints that screen's visible texts
 * and renders its decor view into a PNG file. Each step builds the activity named by the previous
 * one's started intent and idles the main looper for about a second, so async loads show up first.
 */
package uz.yoqub.ruuzaudio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command (not part of the test run): Robolectric starts the real MyApp and
 * the manifest's launcher activity, follows the activity it starts, prints the texts on screen
 * and saves a screenshot to target/screen.png. With -Donboarded=true the first run is already
 * done, so the lesson list shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The flag is written before any activity starts, so the first one already sees onboarding
        // as done.
        if (System.getProperty("onboarded") == "true") {
            app.getSharedPreferences("prefs_key", 0).edit().putBoolean("is_showed_onboarding", true).commit()
        }
        // As in TestSupport.startProcess, the manifest's Firebase provider is created by hand
        // before any activity.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "uz.yoqub.ruuzaudio.firebaseinitprovider")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher is looked up through the package manager, so the manifest decides which
        // activity starts first.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        var intent = Intent(launch).setClassName(app, launcher)
        var activity: Activity
        do {
            println("Starting " + intent.component!!.className)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Twenty idles 50 ms apart come to about one second.
            repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
            // A screen that started nothing ends the loop; otherwise the loop goes on only while
            // the current screen is finishing.
            intent = shadowOf(activity).nextStartedActivity ?: break
        } while (activity.isFinishing)

        val root = activity.window.decorView
        println("Screen of " + activity.javaClass.name + ":")
        printTexts(root)
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes the
        // drawing produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }

    private fun printTexts(view: View) {
        // Hidden or gone views are skipped together with all their children, so only visible text
        // is printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

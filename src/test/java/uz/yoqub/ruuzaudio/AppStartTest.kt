package uz.yoqub.ruuzaudio

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import uz.yoqub.ruuzaudio.onboarding.OnboardingActivity

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "uz.yoqub.ruuzaudio.firebaseinitprovider")
    }

    @Test
    fun firstRunOpensOnboarding() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun listShowsTheLessons() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE).edit().putBoolean("is_showed_onboarding", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val rec = activity.findViewById<RecyclerView>(R.id.rec)
        assertEquals(27, rec.adapter!!.itemCount)
    }
}

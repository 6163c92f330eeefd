/*
 * Maps a clickType to an OnboardingActivity step: 0 and 1 move to the next slide, while 2 and any
 * other value finish onboarding.
 */
package app.onboarding

import android.view.View
import uz.yoqub.ruuzaudio.onboarding.OnboardingActivity

class OnboardingNavClickListener(
    private val activity: OnboardingActivity,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> { activity.goToNextSlide() }
            1 -> { activity.goToNextSlide() }
            2 -> { activity.finishOnboarding() }
            else -> { activity.finishOnboarding() }
        }
    }
}

/*
 * Subclasses return a layout resource id; this base class adds nothing else.
 */
package app.onboarding

import androidx.fragment.app.Fragment

/**
 * Base of the three onboarding slides; each names the layout it inflates.
 */
abstract class BaseOnboardingFragment : Fragment() {
    abstract fun getLayoutId(): Int
}

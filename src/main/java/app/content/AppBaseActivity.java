/*
 * Declares no members of its own; it only gathers the component and entry-point interfaces it
 * implements into one abstract type.
 */
package app.content;

import uz.yoqub.ruuzaudio.AppEntryPoint;

public abstract class AppBaseActivity implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent, AppEntryPoint, app.onboarding.SingletonEntryPoint, app.onboarding.RetainedEntryPoint, app.onboarding.ServiceEntryPoint {


}

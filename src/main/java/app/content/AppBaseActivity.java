package app.content;

import uz.yoqub.ruuzaudio.AppEntryPoint;

/**
 * Declares no members. It only gathers the listed interfaces into one type.
 */
public abstract class AppBaseActivity implements fd.b_2, hd.a_2, AppEntryPoint, app.onboarding.SingletonEntryPoint, app.onboarding.RetainedEntryPoint, app.onboarding.ServiceEntryPoint {


}

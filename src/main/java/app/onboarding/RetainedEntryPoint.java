package app.onboarding;

/**
 * Entry point gathered by AppBaseActivity; it declares no members.
 */
public interface RetainedEntryPoint {
}

package uz.yoqub.ruuzaudio;

/**
 * Entry point gathered by AppBaseActivity; it declares no members.
 */
public interface AppEntryPoint {
}

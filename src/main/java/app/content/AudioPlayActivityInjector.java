package app.content;

/**
 * Injector of AudioPlayActivity; its view model comes through the activity's view-model factory.
 */
public interface AudioPlayActivityInjector {
}

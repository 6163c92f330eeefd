package app.content;

/**
 * Injector of MyApp; the application component implements it.
 */
public interface MyAppInjector {
}

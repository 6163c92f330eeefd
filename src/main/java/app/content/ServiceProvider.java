package app.content;

public final class ServiceProvider implements id.c_2 {
    @Override
    public Object get() {
        // Each call builds a new fd.g_2.
        return new fd.g_2();
    }
}

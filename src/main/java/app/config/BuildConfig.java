package app.config;

/**
 * Build switches.
 */
public final class BuildConfig {

    /**
     * true selects the test servers' set-up: full HTTP logging instead of error mapping.
     */
    public static final boolean TEST_SERVER = false;
}

/*
 * Holds one build switch, LOG_ENABLED, which is set to false.
 */
package app.build;

public final class AppBuildConfig {

    public static final Boolean LOG_ENABLED = false;
}

package env

/**
 * Build environment of this app; release builds run in production.
 */
object EnvConfig {
    const val devEnv = false
}

package app.download

/**
 * The sandbox loader's settings; AppManager keeps one for the whole process.
 */
class LogConfig {
    companion object {
        const val TAG = "SandBoxLoader"
    }
}

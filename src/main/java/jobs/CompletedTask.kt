package jobs

/**
 * The state of a task resumed with a result; resumeToken is set while a resume is still pending.
 */
class CompletedTask(@JvmField val result: Any?, @JvmField val resumeToken: Any?)

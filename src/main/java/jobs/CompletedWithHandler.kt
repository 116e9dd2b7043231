package jobs

/**
 * A result value that carries the handler to call if the receiver is cancelled before it is used.
 */
class CompletedWithHandler(@JvmField val result: Any?, @JvmField val onCancellation: (Throwable) -> Unit)

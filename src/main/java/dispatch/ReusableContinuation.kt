package dispatch

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import tasks.TaskContinuation

/**
 * A continuation that caches the cancellable task built for it, so the next suspension reuses it.
 */
abstract class ReusableContinuation<in T> : TaskContinuation<T> {
    @Volatile
    @JvmField
    var reusableState: Any? = null

    companion object {
        @JvmField
        val reusableStateUpdater: AtomicReferenceFieldUpdater<ReusableContinuation<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ReusableContinuation::class.java, Any::class.java, "reusableState")
    }
}

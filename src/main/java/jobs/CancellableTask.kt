package jobs

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.DisposableHandle
import tasks.TaskContinuation

/**
 * A suspension point that can be cancelled: it wraps the delegate continuation with a resume mode,
 * a decision word and a state (ActiveState until it completes).
 */
class CancellableTask<in T>(@JvmField val delegate: TaskContinuation<T>, @JvmField val resumeMode: Int) {
    @Volatile
    @JvmField
    var decision: Int = 536870911

    @Volatile
    @JvmField
    var state: Any? = ActiveState.instance

    @JvmField
    var parentHandle: DisposableHandle? = null

    /**
     * Lets go of the parent job, which then no longer cancels this task.
     */
    fun detachChild() {
        parentHandle?.dispose()
        parentHandle = null
    }

    companion object {
        @JvmField
        val decisionUpdater: AtomicIntegerFieldUpdater<CancellableTask<*>> =
            AtomicIntegerFieldUpdater.newUpdater(CancellableTask::class.java, "decision")

        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<CancellableTask<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(CancellableTask::class.java, Any::class.java, "state")
    }
}

package jobs

/**
 * A failed result, boxed so it can stand in a state slot beside plain values.
 */
open class CompletedWithError(@JvmField val cause: Throwable)

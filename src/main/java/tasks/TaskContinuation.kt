/*
 * A Continuation under another name; it adds no members of its own.
 */
package tasks

import kotlin.coroutines.Continuation

interface TaskContinuation<in T> : Continuation<T>

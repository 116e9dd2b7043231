package app.throwable

import java.lang.reflect.Method

open class ThrowableHelper {
    /**
     * Adds `exception` to the suppressed exceptions of `cause` if
     * possible. Does nothing otherwise.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        val suppressedMethod =
            SuppressedMethodHolder.addSuppressedMethod ?: return
        suppressedMethod.invoke(cause, exception)
    }

    /**
     * Holds the reflective method used to implement addSuppressed(Throwable).
     * It is null when no such method is found.
     */
    object SuppressedMethodHolder {
        /**
         * Reflective access to `Throwable.addSuppressed`.
         */
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            var addSuppressedMethodFound: Method? = null
            for (method in methods) {
                if (method.name == "addSuppressed") {
                    val params = method.parameterTypes
                    if (params.size == 1 && params[0] == Throwable::class.java) {
                        addSuppressedMethodFound = method
                        break
                    }
                }
            }
            addSuppressedMethod = addSuppressedMethodFound
            // getSuppressed is looked up, but the result is not kept.
            var getSuppressedMethodFound: Method? = null
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    getSuppressedMethodFound = method
                    break
                }
            }
        }
    }
}

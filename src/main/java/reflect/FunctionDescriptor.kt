/*
 * Describes a function's modifiers (suspend, inline, external, operator, infix) as read-only
 * flags.
 */
package reflect

interface FunctionDescriptor<R> : CallableDescriptor<R>, c9.a_2<R> {
    override val isSuspend: Boolean

    val isInline: Boolean

    val isExternal: Boolean

    val isOperator: Boolean

    val isInfix: Boolean
}

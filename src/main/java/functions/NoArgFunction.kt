package functions

/**
 * An action without arguments, run on a click.
 */
fun interface NoArgFunction {
    fun invoke()
}

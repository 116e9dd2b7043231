/*
 * Contract for anything that hands out a new object through create.
 */
package factory

interface ObjectFactory {
    fun create(): Any
}

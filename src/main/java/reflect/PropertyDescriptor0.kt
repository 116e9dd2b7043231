/*
 * Describes a property without a receiver, so get() and its getter take no arguments.
 */
package reflect

interface PropertyDescriptor0<V> : PropertyDescriptor<V>, m9.a_2<V> {
    override val getter: Getter0<V>

    fun get(): V

    interface Getter0<V> : PropertyDescriptor.Getter<V>, m9.a_2<V>
}

/*
 * Describes a property read from a receiver of type T, including the delegate object that receiver
 * holds for it.
 */
package reflect

interface PropertyDescriptor1<T, V> : PropertyDescriptor<V>, m9.l_2<T, V> {
    override val getter: Getter1<T, V>

    fun get(receiver: T): V

    fun getDelegate(receiver: T): Any

    interface Getter1<T, V> : PropertyDescriptor.Getter<V>, m9.l_2<T, V>
}

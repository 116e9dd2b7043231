/*
 * Describes a property read from a receiver of type T that also exposes a setter.
 */
package reflect

interface MutablePropertyDescriptor<T, V> : PropertyDescriptor1<T, V>, PropertyDescriptor<V> {
    val setter: Setter<T, V>

    interface Setter<T, V> : SimpleFunctionDescriptor<V>, m9.p_2<T, V, Unit>
}

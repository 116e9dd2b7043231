/*
 * Declares property-delegate-style get and set operations on a receiver's property.
 */
package transform

import kotlin.reflect.KProperty

/**
 * 委托访问器
 *
 */
interface PropertyAccessor<T, V> {
    fun set(thisRef: T, property: KProperty<*>, value: V)
    fun get(thisRef: T, property: KProperty<*>): V
}

package transform

import reflect.h_2

/**
 * 委托访问器
 *
 */
interface PropertyAccessor<T, V> {
    /**
     * Implementations store value for property on thisRef; get returns what applies.
     */
    fun set(thisRef: T, property: h_2<*>, value: V)
    fun get(thisRef: T, property: h_2<*>): V
}

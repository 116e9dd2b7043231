/*
 * The instance keeps the chosen method, so method() must come before call(). Each method()
 * replaces the earlier choice and returns the same object for chaining.
 */
package com.hello.sandbox.utils

import java.lang.reflect.Method

/**
 * Reaches a hidden method by reflection: on(class).method(name, parameter types).call(args) runs
 * it as a static method.
 */
class Reflector private constructor(private val type: Class<*>) {

    private var method: Method? = null

    companion object {
        @JvmStatic
        fun on(type: Class<*>): Reflector = Reflector(type)
    }

    fun method(name: String, vararg parameterTypes: Class<*>?): Reflector {
        // Searches only methods declared on type itself, not inherited ones; a null parameter type
        // fails at the !!.
        method = type.getDeclaredMethod(name, *parameterTypes.map { it!! }.toTypedArray()).apply {
            isAccessible = true
        }
        return this
    }

    fun call(vararg args: Any?): Any? {
        val target = method ?: throw IllegalStateException("no method chosen on $type")
        return target.invoke(null, *args)
    }
}

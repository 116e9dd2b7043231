/*
 * Null-tolerant helpers for finding a matching element and comparing two lists pair by pair with a
 * caller-given test.
 */
package com.hello.sandbox.common.util

/**
 * Collection helpers.
 */
object Cu {

    /**
     * A null collection, or no match, gives null.
     */
    @JvmStatic
    fun <T> find(collection: Collection<T>?, predicate: (T) -> Boolean): T? =
        collection?.firstOrNull(predicate)

    /**
     * A list whose only match is a null element gives false, since find's null reads as no match.
     */
    @JvmStatic
    fun <T> exists(list: List<T>?, predicate: (T) -> Boolean): Boolean =
        find(list, predicate) != null

    /**
     * Same size, and each pair at one index matches.
     */
    @JvmStatic
    fun <A, B> equals(first: List<A>?, second: List<B>?, same: (A, B) -> Boolean): Boolean {
        // Two null lists are equal. One null and one not are unequal.
        if (first == null || second == null) {
            return first == null && second == null
        }
        if (first.size != second.size) {
            return false
        }
        return first.indices.all { same(first[it], second[it]) }
    }
}

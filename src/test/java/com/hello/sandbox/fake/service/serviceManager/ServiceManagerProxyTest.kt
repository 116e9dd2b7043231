/*
 * Calls the ServiceManagerProxy hook directly, with a reflective getService method on a counting
 * Lookup that returns null for "none" and a new Binder otherwise. Six hook calls must reach Lookup
 * five times: once for cached_service, not at all for its repeat, then once each for
 * other_service, none and both empty names.
 */
package com.hello.sandbox.fake.service.serviceManager

import android.os.Binder
import android.os.IBinder
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceManagerProxyTest {
    class Lookup {
        var calls = 0
        fun getService(name: String?): Any? {
            calls++
            return if (name == "none") null else Binder()
        }
    }

    /**
     * getMethod finds the public getService(String), so it can be passed to hook together with the
     * target and an argument array.
     */
    private val method = Lookup::class.java.getMethod("getService", String::class.java)

    @Test
    fun binderLookupsAreCachedPerName() {
        val lookup = Lookup()
        val hook = ServiceManagerProxy.instance.hook
        val first = hook.hook(lookup, method, arrayOf("cached_service")) as IBinder
        assertSame(first, hook.hook(lookup, method, arrayOf("cached_service")))
        assertNotSame(first, hook.hook(lookup, method, arrayOf("other_service")))
        hook.hook(lookup, method, arrayOf("none"))
        hook.hook(lookup, method, arrayOf(""))
        hook.hook(lookup, method, arrayOf(""))
        // the second "cached_service" came from the cache; null results and empty names are looked up each time
        org.junit.Assert.assertEquals(5, lookup.calls)
    }
}

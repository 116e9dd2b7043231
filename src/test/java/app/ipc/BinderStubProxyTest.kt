/*
 * Checks in one process that a ProxyBase call reaches an InterfaceStub's dispatchTransaction and
 * returns its reply. It also checks that a proxy built with a different interface token is refused
 * with a SecurityException.
 */
package app.ipc

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BinderStubProxyTest {
    class EchoStub : InterfaceStub("test.IEcho") {
        override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel): Boolean {
            reply.writeNoException()
            // Echoes the sent string with the code appended, so code 3 and "hi" give "hi3".
            reply.writeString(data.readString() + code)
            return true
        }
    }

    @Test
    fun proxyCallReachesStubWithItsToken() {
        val proxy = ProxyBase(EchoStub(), "test.IEcho")
        val data = proxy.obtainData()
        data.writeString("hi")
        val reply = proxy.transactAndReadException(3, data)
        reply.setDataPosition(0)
        reply.readException()
        assertEquals("hi3", reply.readString())
        reply.recycle()
    }

    @Test(expected = SecurityException::class)
    fun callWithAnotherTokenIsRefused() {
        val proxy = ProxyBase(EchoStub(), "test.IOther")
        proxy.transactAndReadException(1, proxy.obtainData())
    }
}

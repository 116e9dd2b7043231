/*
 * Robolectric tests for EventBus internals: SubscriberMethodFinder's reflection walk, the ordering
 * of PendingPostQueue, and three EventDispatcher entry points that forward to the default bus.
 * Base and Child form a two-level class chain, with annotated handlers on each level and one plain
 * method.
 */
package eventbus.internal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBusInternalTest {
    open class Base {
        /**
         * Handlers from both classes append here, so delivery order can be checked in one list.
         */
        val got = ArrayList<Any>()
        @Subscribe fun onText(e: String) { got.add(e) }
        @Subscribe fun onNumber(e: Integer) { got.add(e) }
    }

    class Child : Base() {
        @Subscribe fun onLong(e: java.lang.Long) { got.add(e) }
        fun notAnnotated(e: String) {}
    }

    @Test
    fun finderCollectsSubscribeMethodsUpTheClassChain() {
        val finder = SubscriberMethodFinder()
        val state = finder.prepareFindState()
        state.subscriberClass = Child::class.java
        // Scans each class, then steps to its superclass until subscriberClass becomes null;
        // notAnnotated must not be collected.
        while (state.subscriberClass != null) {
            finder.findUsingReflectionInSingleClass(state)
            state.moveToSuperclass()
        }
        val found = finder.getMethodsAndRelease(state).map { it.method.name }.sorted()
        assertEquals(listOf("onLong", "onNumber", "onText"), found)
        // getMethodsAndRelease leaves the state's method list empty.
        assertEquals(0, state.subscriberMethods.size)
    }

    @Test
    fun pendingPostsLeaveTheQueueInOrder() {
        val method = Base::class.java.getMethod("onText", String::class.java)
        val subscription = Subscription(Child(), SubscriberMethod(method, String::class.java, null, 0, false))
        val queue = PendingPostQueue()
        queue.enqueue(PendingPost.obtain(subscription, "a"))
        queue.enqueue(PendingPost.obtain(subscription, "b"))
        assertEquals("a", queue.poll().event)
        assertEquals("b", queue.poll().event)
        // An empty queue returns null from poll instead of throwing.
        assertEquals(null, queue.poll())
    }

    @Test
    fun everyCallFormReachesTheDefaultBus() {
        val subscriber = Child()
        EventBus.getDefault().register(subscriber)
        try {
            EventDispatcher.getInstance().dispatch("a")
            EventDispatcher.getInstance().dispatchEvent(2)
            EventDispatcher.getDefault().post(3L)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        // 2 and 3L arrive as java.lang.Integer and java.lang.Long and reach onNumber and onLong,
        // so the list shows all three call forms delivered in order.
        assertEquals(listOf<Any>("a", 2, 3L), subscriber.got)
    }
}

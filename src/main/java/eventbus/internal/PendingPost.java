/*
 * Represents one queued delivery, an event paired with its subscription, as a node in a singly
 * linked list. A shared pool of recycled nodes is drawn on before allocating.
 */
package eventbus.internal;

import java.util.ArrayList;

public final class PendingPost {
    public Object event;
    public PendingPost next;
    public Subscription subscription;
    public static final ArrayList pool = new ArrayList();

    public PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    /**
     * Takes the last pooled node, which ArrayList removes without shifting, and resets next so no
     * stale link survives. With an empty pool it builds a new node outside the lock.
     */
    public static PendingPost obtain(Subscription subscription, Object event) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PendingPost pendingPost = (PendingPost) pool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(event, subscription);
    }
}

package eventbus.internal;

import java.util.ArrayList;

public final class PendingPost {
    public Object event;
    public PendingPost next;
    public Subscription subscription;
    public static final ArrayList pool = new ArrayList();

    public PendingPost(Object obj, Subscription subscription2) {
        this.event = obj;
        this.subscription = subscription2;
    }

    /**
     * Reuses the last pooled instance under the pool lock and resets all three fields, so nothing
     * from an earlier post carries over. Allocates a new one when the pool is empty.
     */
    public static PendingPost obtain(Subscription subscription2, Object event2) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PendingPost pendingPost = (PendingPost) pool.remove(size - 1);
                pendingPost.event = event2;
                pendingPost.subscription = subscription2;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(event2, subscription2);
    }
}

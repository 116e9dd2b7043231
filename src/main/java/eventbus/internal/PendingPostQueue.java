/*
 * Keeps a synchronized FIFO of PendingPost nodes linked through next, where head and tail are
 * either both null or both set.
 */
package eventbus.internal;

public final class PendingPostQueue {
    public PendingPost head;
    public PendingPost tail;

    /**
     * Returns null when empty. Taking the last node clears tail as well, so the next enqueue sees
     * an empty queue.
     */
    public final synchronized PendingPost poll() {
        PendingPost pendingPost;
        pendingPost = this.head;
        if (pendingPost != null) {
            PendingPost next = pendingPost.next;
            this.head = next;
            if (next == null) {
                this.tail = null;
            }
        }
        return pendingPost;
    }

    /**
     * Appends at the tail, or makes the node both head and tail when the queue is empty. A head
     * without a tail breaks the invariant and throws. notifyAll wakes threads waiting on this
     * queue's monitor.
     */
    public final synchronized void enqueue(PendingPost pendingPost) {
        PendingPost oldTail = this.tail;
        if (oldTail != null) {
            oldTail.next = pendingPost;
            this.tail = pendingPost;
        } else if (this.head == null) {
            this.tail = pendingPost;
            this.head = pendingPost;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }
}

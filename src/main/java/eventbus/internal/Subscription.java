/*
 * Ties a subscriber object to one of its subscriber methods. Its volatile active flag starts true,
 * so changes made on one thread are seen on others.
 */
package eventbus.internal;

public final class Subscription {
    public volatile boolean active;
    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;

    public Subscription(Object subscriberInstance, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriberInstance;
        this.subscriberMethod = subscriberMethod;
        this.active = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Subscription)) {
            return false;
        }
        Subscription subscription = (Subscription) obj;
        // Equality needs the very same subscriber instance, compared by reference, and an equal
        // SubscriberMethod.
        if (this.subscriber == subscription.subscriber && this.subscriberMethod.equals(subscription.subscriberMethod)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.subscriberMethod.methodString.hashCode() + this.subscriber.hashCode();
    }
}

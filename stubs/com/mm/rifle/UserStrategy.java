// Stand-in for the Rifle crash-report SDK's user strategy (com.mm.rifle): its builder only.
package com.mm.rifle;

public class UserStrategy {
    public static class Builder {
        public UserStrategy build() {
            return new UserStrategy();
        }
    }
}

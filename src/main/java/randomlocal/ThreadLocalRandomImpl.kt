package randomlocal

import random.ProvidedRandom

class ThreadLocalRandomImpl :ProvidedRandom() {
    /**
     * Returns a random number generator instance that is isolated to the current
     * thread of execution.
     */
    override fun getRandom(): java.util.Random {
        // current() is fetched on every call because the instance belongs to the calling thread.
        return   java.util.concurrent.ThreadLocalRandom.current()
    }

}

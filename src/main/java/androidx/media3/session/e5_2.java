/*
 * Runnable that defers a single-argument call on target: type 0 calls MediaSessionImpl.x, 1
 * releases a SequencedFutureManager, and any other value releases a MediaController.
 */
package androidx.media3.session;

public final class e5_2 implements Runnable {
  // Selects which call run() makes.
  public final int type;
  public final Object target;

  public e5_2(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        MediaSessionImpl.x((MediaSessionImpl) target);
        break;
      case 1:
        ((SequencedFutureManager) target).release();
        break;
      default:
        ((MediaController) target).release();
        break;
    }
  }
}

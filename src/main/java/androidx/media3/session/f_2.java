/*
 * Executor that posts every runnable to the stored Handler, so tasks run later on that handler's
 * thread in the order they were posted; type does not change this.
 */
package androidx.media3.session;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class f_2 implements Executor {
  public final int type;
  public final Handler handler;

  public f_2(Handler handler, int type) {
    this.type = type;
    this.handler = handler;
  }

  @Override
  public final void execute(Runnable runnable) {
    switch (this.type) {
      default:
        handler.post(runnable);
        break;
    }
  }
}

/*
 * Forwards each view click to every handler in the owner's b list, cast to a CopyOnWriteArrayList,
 * whose snapshot iteration tolerates changes made while a click is dispatched.
 */
package app.cast3;

import android.view.View;

import com.google.android.gms.internal.cast.zzy;

import java.util.concurrent.CopyOnWriteArrayList;

/** A click listener that notifies a set of click handlers. */
public final class ClickBroadcaster implements View.OnClickListener {
  public final zzy owner;

  @Override
  public final void onClick(View view) {
    for (ClickHandler clickHandler : (CopyOnWriteArrayList<ClickHandler>) owner.b) {
      clickHandler.handleClick();
    }
  }

  public ClickBroadcaster(zzy owner) {
    this.owner = owner;
  }
}

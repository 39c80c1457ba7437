/*
 * Keeps a back stack list in step with one entry's lifecycle. The entry is added when missing on
 * ON_START, or on any event when retainEntry is set, and it is removed on ON_STOP.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

public final class a_2 implements LifecycleEventObserver {
  public final SnapshotStateList d;

  public final NavBackStackEntry g;

  public final boolean a;

  public a_2(SnapshotStateList backStack, NavBackStackEntry entry,
      boolean retainEntry) {
    this.a = retainEntry;
    this.d = backStack;
    this.g = entry;
  }

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    NavBackStackEntry entry = this.g;
    boolean retainEntry = this.a;
    SnapshotStateList backStack = this.d;
    if (retainEntry && !backStack.contains(entry)) {
      backStack.add(entry);
    }
    if (event == Lifecycle.Event.ON_START && !backStack.contains(entry)) {
      backStack.add(entry);
    }
    // Removal runs after both adds, so with retainEntry set, an ON_STOP event adds a missing entry
    // and then removes it, leaving it absent.
    if (event == Lifecycle.Event.ON_STOP) {
      backStack.remove(entry);
    }
  }
}

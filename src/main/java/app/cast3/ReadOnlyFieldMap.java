package app.cast3;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A {@link BaseFieldMap} that wraps the list values of repeated fields in unmodifiable views
 * before it is made immutable.
 */
public final class ReadOnlyFieldMap extends BaseFieldMap {

  @Override
  public final void makeImmutable() {
    if (!immutable) {
      for (int i = 0; i < getNumArrayEntries(); i++) {
        Map.Entry entry = getArrayEntryAt(i);
        if (((FieldKey) entry.getKey()).isRepeated()) {
          entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
        }
      }
      for (Map.Entry entry : overflowEntries.isEmpty() ? collect.EmptySets.EMPTY : overflowEntries.entrySet()) {
        if (((FieldKey) entry.getKey()).isRepeated()) {
          entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
        }
      }
    }
    super.makeImmutable();
  }

  public ReadOnlyFieldMap(int size) {
    super(size);
  }
}

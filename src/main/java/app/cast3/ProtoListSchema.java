/*
 * List-field strategy that reads ProtobufList objects straight from message memory at an offset,
 * to freeze one or to merge another message's list into it.
 */
package app.cast3;

import java.util.List;

/**
 * Handles lists
 */
public final class ProtoListSchema extends FieldSchema {
    public ProtoListSchema() {

    }

    @Override
    public final void makeImmutableAt(Object schema, long fieldOffset) {
        ProtobufList list = (ProtobufList) UnsafeUtil.getObject(schema, fieldOffset);
        list.makeImmutable();
    }

    @Override
    public final void mergeListAt(Object msg, Object otherMsg, long offset) {
        ProtobufList list = (ProtobufList) UnsafeUtil.getObject(msg, offset);
        List otherList = (ProtobufList) UnsafeUtil.getObject(otherMsg, offset);
        int size = list.size();
        int otherSize = otherList.size();
        // Sizes 2 and 3 append into the first list, after it is copied to capacity 5 if it is not
        // modifiable; if either list is empty, nothing is copied or appended.
        if (size > 0 && otherSize > 0) {
            if (!list.isModifiable()) {
                list = list.mutableCopyWithCapacity(otherSize + size);
            }
            list.addAll(otherList);
        }
        // An empty first list is replaced by the second message's list object itself.
        Object result = size > 0 ? list : otherList;
        UnsafeUtil.putObject(msg, offset, result);
    }

}

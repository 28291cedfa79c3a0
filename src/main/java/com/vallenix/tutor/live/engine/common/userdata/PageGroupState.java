/*
 * Keeps a list of widget states that parse fills from a stream of delimited Notice messages and
 * fromProto fills from a Notice list; both clear the list first, so each read replaces the whole
 * group. serialize writes the list back in the same delimited form and returns the byte count, and
 * updateWidgetState swaps in a newer state for a widget that is already listed.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * User data of type 330: the states of the widgets of the current page group (the widgets that
 * stay on screen while the teacher turns the group's pages). On the wire it is a run of
 * length-delimited Notice messages, one for each widget state.
 */
public class PageGroupState implements IUserData {

    /**
     * Owned and final; getWidgetStateList returns it directly, so changes made through that
     * reference change this object.
     */
    private final List<WidgetState> widgetStateList = new ArrayList<>();

    @Override
    public int getType() {
        return 330;
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        widgetStateList.clear();
        CommonProto.Notice notice;
        // parseDelimitedFrom returns null at a clean end of the stream, which ends the loop; an
        // empty stream leaves the list empty.
        while ((notice = CommonProto.Notice.parseDelimitedFrom(inputStream)) != null) {
            widgetStateList.add(new WidgetState().fromProto(notice));
        }
        return this;
    }

    /** The group's states from the notices that a room's info carries (the same states as user data 330's). */
    public PageGroupState fromProto(List<CommonProto.Notice> notices) {
        widgetStateList.clear();
        for (CommonProto.Notice notice : notices) {
            widgetStateList.add(new WidgetState().fromProto(notice));
        }
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        int size = 0;
        for (WidgetState state : widgetStateList) {
            // Each state is rebuilt into a Notice before it is written.
            CommonProto.Notice notice = state.toBuilder().build();
            notice.writeDelimitedTo(outputStream);
            // Each delimited record costs its varint length prefix plus the message; a 200-byte
            // notice needs a 2-byte prefix and adds 202 to size.
            size += com.google.protobuf.CodedOutputStream.computeRawVarint32Size(notice.getSerializedSize())
                    + notice.getSerializedSize();
        }
        return size;
    }

    public List<WidgetState> getWidgetStateList() {
        return widgetStateList;
    }

    /**
     * Replaces the state of the same widget (same key) with the new one; a widget that is not in
     * this group is not added.
     */
    public void updateWidgetState(WidgetState state) {
        // A null state or a state with no key is ignored and changes nothing.
        if (state == null || state.getWidgetKey() == null) {
            return;
        }
        // Every entry with the key is removed, so duplicates collapse into one, and the new state
        // is appended at the end: [A, B, A'] updated for key A becomes [B, new].
        boolean found = false;
        Iterator<WidgetState> iterator = widgetStateList.iterator();
        while (iterator.hasNext()) {
            WidgetState item = iterator.next();
            if (state.getWidgetKey().equals(item.getWidgetKey())) {
                iterator.remove();
                found = true;
            }
        }
        if (found) {
            widgetStateList.add(state);
        }
    }

    @Override
    public String toString() {
        return "PageGroupState{widgetStateList=" + widgetStateList + "}";
    }
}

/*
 * Keeps fields a message does not recognise as raw bytes grouped by field number. It counts them
 * and writes them back, and clone copies them, so they survive a parse, serialize or clone round
 * trip.
 */
package app.auth;

import java.io.IOException;

/**
 * Base class for messages that keep unknown fields as extensions.
 * @param <M> message type
 */
public abstract class ExtendableMessage<M extends ExtendableMessage<M>> extends BaseMessage {

    /** Unknown fields, can be null. */
    public ExtensionFieldArray extensions;

    public final boolean parseUnknownField(MessageInput input, int tag) throws IOException {
        int startPos = input.getPosition();
        // If the field cannot be skipped, false is returned and nothing is stored.
        if (!input.skipField(tag)) {
            return false;
        }
        // The tag keeps the wire type in its low three bits; tag 26 gives field 3 with wire type
        // 2.
        int fieldNumber = tag >>> 3;

        int endPos = input.getPosition();
        // Takes the raw bytes the skip consumed, from the recorded start to the new position.
        byte[] data = input.getData(startPos, endPos - startPos);

        UnknownField unknownField = new UnknownField(tag, data);

        ExtensionField extension = null;

        if(extensions == null){
            this.extensions = new ExtensionFieldArray();
        } else {
            extension = extensions.get(fieldNumber);
        }

        // Repeated occurrences of one field number share a single ExtensionField.
        if(extension == null) {
            extension = new ExtensionField();
            this.extensions.put(fieldNumber, extension);
        }

        extension.addUnknownField(unknownField);

        return true;
    }

    @Override
    public int computeSize() {
        // Counts only the stored unknown fields, so a message with none reports 0.
        int size = 0;
        if (extensions == null) {
            return size;
        }

        for (int i = 0; i < extensions.size(); i++) {
            ExtensionField field = extensions.dataAt(i);
            size += field.computeSize();
        }

        return size;
    }

    @Override
    public void writeTo(MessageOutput output) throws IOException {
        if (extensions == null) {
            return;
        }

        for (int i = 0; i < extensions.size(); i++) {
            extensions.dataAt(i).writeTo(output);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Calls the base cloneMessage rather than this class's override, because the override
        // calls clone and would loop back here.
        M c = (M)super.cloneMessage();
        MessageCloner.copyUnknownFields(this, c);
        return c;
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return (ExtendableMessage) clone();
    }
}

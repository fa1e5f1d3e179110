/*
 * Finds transcoders for a pair of decoded and transcoded classes in a list of TranscoderEntry
 * records, with both lookups synchronized on the instance. When the target class is already
 * assignable from the decoded class, the lookups answer at once without searching the list.
 */
package media.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList entries;

    public TranscoderRegistry(int kind) {
        // Every kind starts with the same empty list.
        switch (kind) {
            case 1:
                entries = new ArrayList<>();
                return;
            case 2:
                entries = new ArrayList<>();
                return;
            default:
                entries = new ArrayList<>();
                return;
        }
    }

    public synchronized ResourceTranscoder getTranscoder(Class decodedClass, Class transcodedClass) {
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            return ByteBufferTranscoder.INSTANCE;
        }

        // The first match in list order wins. An entry matches when its source class covers
        // decodedClass and its target class is a subtype of transcodedClass. For example, an entry
        // from Bitmap to BitmapDrawable answers a request from Bitmap to Drawable.
        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
            if (entry.sourceClass.isAssignableFrom(decodedClass)
                    && transcodedClass.isAssignableFrom(entry.targetClass)) {
                return entry.transcoder;
            }
        }
        // When nothing matches, the method throws instead of returning null.
        throw new IllegalArgumentException("No transcoder registered to transcode from "
                + decodedClass + " to " + transcodedClass);
    }

    public synchronized ArrayList getTranscoders(Class decodedClass, Class transcodedClass) {
        ArrayList transcoders = new ArrayList<>();
        // The result holds transcodedClass once in the identity case, or once per matching entry
        // otherwise, and it is empty when nothing matches.
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            transcoders.add(transcodedClass);
            return transcoders;
        }
        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
            if (entry.sourceClass.isAssignableFrom(decodedClass)
                    && transcodedClass.isAssignableFrom(entry.targetClass)) {
                transcoders.add(transcodedClass);
            }
        }
        return transcoders;
    }
}

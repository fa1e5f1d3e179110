package media.transcode;

import L0.h_2;

import N0.C_2;

public interface ResourceTranscoder {

    /**
     * An implementation may return its input unchanged, as mode 0 of ByteBufferTranscoder does.
     */
    C_2 transcode(C_2 toTranscode, h_2 options);
}

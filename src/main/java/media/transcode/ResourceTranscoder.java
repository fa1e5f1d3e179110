package media.transcode;

import L0.h_2;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder {

    /**
     * An implementation may return its input unchanged, as mode 0 of ByteBufferTranscoder does.
     */
    Resource transcode(Resource toTranscode, h_2 options);
}

/*
 * Glide transcoder contract, redeclared so that implementations here convert one decoded resource
 * into another resource type.
 */
package media.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder {

    Resource transcode(Resource toTranscode, Options options);
}

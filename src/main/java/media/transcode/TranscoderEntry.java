package media.transcode;

/**
 * One registration of a TranscoderRegistry: the transcoder turns resources of sourceClass into
 * resources of targetClass.
 */
public final class TranscoderEntry {
    public final Class sourceClass;
    public final Class targetClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(Class sourceClass, Class targetClass, ResourceTranscoder transcoder) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.transcoder = transcoder;
    }
}

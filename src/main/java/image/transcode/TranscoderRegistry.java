/*
 * Holds transcoder entries and answers which target class a data class can reach, either directly
 * by assignment or through a registered entry.
 */
package image.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList<TranscoderEntry> transcoders = new ArrayList<>();

    /**
     * For example, dataClass Bitmap and transcodeClass byte[] with one (Bitmap, byte[]) entry
     * gives [byte[]], while String to Object returns [Object] at once. transcodeClass is added
     * once for each matching entry, and an empty list means there is no route.
     */
    public final synchronized ArrayList findTranscodeClasses(Class dataClass, Class transcodeClass) {
        ArrayList result = new ArrayList();
        if (transcodeClass.isAssignableFrom(dataClass)) {
            result.add(transcodeClass);
            return result;
        }

        ArrayList<TranscoderEntry> list = this.transcoders;
        for (TranscoderEntry entry : list) {
            boolean condition = entry.sourceClass.isAssignableFrom(dataClass)
                    && transcodeClass.isAssignableFrom(entry.resourceClass);

            if (condition) {
                result.add(transcodeClass);
            }
        }
        return result;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> resourceClass,
                               ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }
}

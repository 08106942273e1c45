/*
 * Passes a Resource through unchanged: the caller gets back the very object it passed, neither
 * copied nor recycled.
 */
package image.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * 恒等转码器：直接返回原始输入
 */
public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    // 单例常量（因无状态，所有使用方共享）
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Override
    public final Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}

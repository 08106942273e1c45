package image.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * 资源转码器接口
 * 用于将源类型Z转换为目标类型R
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * 将输入资源转换为目标类型资源
     * @param toTranscode 要转码的原始资源
     * @param options 配置选项
     * @return 转码后的资源
     */
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}

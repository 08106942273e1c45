package image.transcode;

import com.bumptech.glide.load.engine.r_2;

import load.LoadOptions;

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
    r_2<R> transcode(r_2<Z> toTranscode, LoadOptions options);
}

/*
 * Single-constant enum; WUYONG has ordinal 0 and no fields.
 */
package com.velviria.alg.huangli.core;

@SuppressWarnings("UnusedDeclaration")
public enum HuangLiFactory$JI_EXT {
    /**
     * 勿用
     */
    WUYONG;
}

/*
 * The declared order gives the ordinals RUZHAI 0, SILI 1 and SIJUE 2.
 */
package com.velviria.alg.huangli.core;

@SuppressWarnings("UnusedDeclaration")
public enum HuangLiFactory$YI_EXT {
    /**
     * 入宅
     */
    RUZHAI,
    /**
     * 四离
     */
    SILI,
    /**
     * 四绝
     */
    SIJUE;
}

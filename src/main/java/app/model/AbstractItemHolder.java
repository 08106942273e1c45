/*
 * Abstract base that exposes a public item list and a deprecated set of integers.
 */
package app.model;

import java.util.HashSet;
import java.util.List;

/**
 * 保存一组元素
 */
public abstract class AbstractItemHolder<T> {

    /** 附加的序号集合 */
    @Deprecated
    public HashSet<Integer> ids;

    public List<T> items;
}

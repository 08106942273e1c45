/*
 * Notified of a selection, given its Selection2 and a fromUser int.
 */
package app.widget;

/**
 * 添加选中事件
 */
public interface SelectionListener {
    void onSelected(Selection2 selection, int fromUser);
}

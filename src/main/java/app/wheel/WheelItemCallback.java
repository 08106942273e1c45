package app.wheel;

/**
 * This is a single-method interface, so a lambda can act as the selection listener.
 */
@FunctionalInterface
public interface WheelItemCallback {

    /**
     * 选择条目后的回调
     *
     * @param position 位置
     */
    void onItemSelected(int position);
}

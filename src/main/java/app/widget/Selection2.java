/*
 * Immutable value carrying a selected index, handed to SelectionListener.onSelected.
 */
package app.widget;

public final class Selection2 {
    public final int index;

    public Selection2(int index) {
        this.index = index;
    }
}

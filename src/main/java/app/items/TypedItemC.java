/*
 * PageTrackTask subclass that only passes its type to the superclass.
 */
package app.items;

import app.tracking.PageTrackTask;

public final class TypedItemC extends PageTrackTask {

    public TypedItemC(int type) {
        super(type);
    }

}

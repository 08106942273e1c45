/*
 * PageTrackTask subclass that only passes its type to the superclass.
 */
package app.items;

import app.tracking.PageTrackTask;

public final class TypedItemF extends PageTrackTask {

    public TypedItemF(int type) {
        super(type);
    }

}

/*
 * PageTrackTask subclass that only passes its type to the superclass.
 */
package app.items;

import app.tracking.PageTrackTask;

public final class TypedItemA extends PageTrackTask {

    public TypedItemA(int type) {
        super(type);
    }

}

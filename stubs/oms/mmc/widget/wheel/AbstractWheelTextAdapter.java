// Stand-in for the MMC SDK's copy of the spinnerwheel library (oms.mmc.widget.wheel): a text
// adapter for WheelVerticalView. Subclasses give the item count and texts.
package oms.mmc.widget.wheel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    protected int textSize = 18;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private final List<Runnable> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /** The text shown at index, as getItemText gives it. */
    public CharSequence getText(int index) {
        return getItemText(index);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Stored but unused here; the library inflates item views from these layouts.
     */
    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    void registerObserver(Runnable observer) {
        observers.add(observer);
    }

    void unregisterObserver(Runnable observer) {
        observers.remove(observer);
    }

    /** Tells the wheels showing this adapter that its items changed. */
    public void notifyDataInvalidatedEvent() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    /**
     * Same as the invalidated event here; the library gives observers a separate changed event.
     */
    public void notifyDataChangedEvent() {
        notifyDataInvalidatedEvent();
    }
}

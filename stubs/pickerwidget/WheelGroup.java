// Stand-in for Android-PickerView's WheelOptions (com.bigkoo.pickerview.view.WheelOptions, named
// pickerwidget.WheelGroup in this tree), not the library itself: the three option wheels, their
// linked item lists and the second wheel's selection listener.
package pickerwidget;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

import app.wheel.WheelItemCallback;

public class WheelGroup<T> {
    public WheelView firstWheel;
    public WheelView secondWheel;
    public WheelView thirdWheel;
    public List<List<T>> secondItems;
    public List<List<List<T>>> thirdItems;
    public WheelItemCallback secondWheelListener;

    /** Linked lists: secondItems.get(i) belongs to firstItems.get(i), thirdItems.get(i).get(j) to its city j. */
    public void setPicker(List<T> firstItems, List<List<T>> secondItems, List<List<List<T>>> thirdItems) {
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
        firstWheel.setAdapter(new ListAdapter<>(firstItems));
        firstWheel.setCurrentItem(0);
        secondWheelListener = position -> {
            if (this.thirdItems == null) return;
            int first = firstWheel.getCurrentItem();
            List<T> items = first < this.thirdItems.size() && this.thirdItems.get(first) != null
                    && position < this.thirdItems.get(first).size() ? this.thirdItems.get(first).get(position) : null;
            thirdWheel.setAdapter(new ListAdapter<>(items));
            thirdWheel.setCurrentItem(Math.min(thirdWheel.getCurrentItem(), Math.max(0, thirdWheel.getItemsCount() - 1)));
        };
        // Always linked here; the library links the wheels only while its linkage option is on.
        firstWheel.onItemSelectedListener = position -> {
            List<T> items = this.secondItems == null || position >= this.secondItems.size() ? null : this.secondItems.get(position);
            secondWheel.setAdapter(new ListAdapter<>(items));
            secondWheel.setCurrentItem(Math.min(secondWheel.getCurrentItem(), Math.max(0, secondWheel.getItemsCount() - 1)));
            secondWheelListener.onItemSelected(secondWheel.getCurrentItem());
        };
        secondWheel.onItemSelectedListener = secondWheelListener;
        firstWheel.onItemSelectedListener.onItemSelected(0);
    }

    public void setCurrentItems(int first, int second, int third) {
        firstWheel.setCurrentItem(first);
        firstWheel.onItemSelectedListener.onItemSelected(first);
        secondWheel.setCurrentItem(second);
        secondWheelListener.onItemSelected(second);
        thirdWheel.setCurrentItem(third);
    }

    public int[] getCurrentItems() {
        return new int[]{firstWheel.getCurrentItem(), secondWheel.getCurrentItem(), thirdWheel.getCurrentItem()};
    }

    static final class ListAdapter<T> implements WheelAdapter<T> {
        private final List<T> items;

        ListAdapter(List<T> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public T getItem(int index) {
            return items == null || index < 0 || index >= items.size() ? null : items.get(index);
        }
    }
}

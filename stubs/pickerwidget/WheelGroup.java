// Stand-in for Android-PickerView's WheelOptions (com.bigkoo.pickerview.view.WheelOptions, named
// pickerwidget.WheelGroup in this tree), not the library itself: the three option wheels, their
// linked item lists and the second wheel's selection listener.
package pickerwidget;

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
}

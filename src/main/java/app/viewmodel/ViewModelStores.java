/*
 * of pairs a lifecycle owner with its ViewModelStore. The owner must also implement
 * ViewModelStoreOwner, or the cast throws.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ViewModelStores {

    public static ViewModelBinding of(LifecycleOwner lifecycleOwner) {
        return new ViewModelBinding(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }

}

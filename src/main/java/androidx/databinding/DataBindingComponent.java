package androidx.databinding;

/**
 * The component the data-binding compiler generates for a build. This app's binding adapters are
 * all static, so it declares no adapter getters; bindings pass it through as a marker.
 */
public interface DataBindingComponent {
}

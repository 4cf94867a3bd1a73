package androidx.databinding;

/**
 * The data-binding compiler generates this interface, with one getter per instance binding
 * adapter. The app has no instance adapters, so it is empty. The runtime refers to it by name.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * What the data binding compiler generates per app; databinding-runtime lacks it.
 */
public interface DataBindingComponent {
}

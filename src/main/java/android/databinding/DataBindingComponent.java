package android.databinding;

/**
 * The app's binding component. The layouts use only static binding adapters, so it declares no
 * getters.
 */
public interface DataBindingComponent {
}

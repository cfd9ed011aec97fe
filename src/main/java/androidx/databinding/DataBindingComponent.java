package androidx.databinding;

/**
 * What the data-binding compiler generates: the component that hands instance binding adapters to
 * the bindings. The app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}

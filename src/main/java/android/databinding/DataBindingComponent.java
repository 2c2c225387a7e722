package android.databinding;

/**
 * The binding adapters of this program are all static, so the component offers no getters.
 */
public interface DataBindingComponent {
}

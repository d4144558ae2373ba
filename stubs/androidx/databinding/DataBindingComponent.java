// Stand-in for androidx.databinding's DataBindingComponent (databinding-runtime is not on Maven Central).
package androidx.databinding;

public interface DataBindingComponent {
}

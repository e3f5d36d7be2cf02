// Stand-in for AndroidX Data Binding's DataBindingComponent: the type of the component passed to
// generated bindings (this app's layouts use no component-provided adapters).
package androidx.databinding;

public interface DataBindingComponent {
}

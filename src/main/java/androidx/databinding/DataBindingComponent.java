// Stands in for the (here empty) component interface AGP's data-binding compiler generates.
package androidx.databinding;

public interface DataBindingComponent {
}

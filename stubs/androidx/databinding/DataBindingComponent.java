// Stand-in for the interface that the data-binding compiler generates for each app (the runtime names it).
package androidx.databinding;

public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent (no registry serves the runtime):
 * handed to each binding as it is created; this app's bindings need nothing from it.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (no registry serves the runtime): holds
 * the layout's root view; executePendingBindings pushes a binding's variables into its views now.
 */
public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    private boolean pendingRebind;

    /**
     * A variable changed: its views follow on the next turn of the root view's message queue,
     * unless executePendingBindings runs first.
     */
    protected void requestRebind() {
        if (!pendingRebind) {
            pendingRebind = true;
            // Here the rebind is posted to the root view's queue. The library instead schedules it
            // on the next Choreographer frame.
            root.post(() -> {
                if (pendingRebind) {
                    executePendingBindings();
                }
            });
        }
    }

    public void executePendingBindings() {
        pendingRebind = false;
        executeBindings();
    }

    /**
     * A binding with variables writes them into its views here.
     */
    protected void executeBindings() {
    }
}

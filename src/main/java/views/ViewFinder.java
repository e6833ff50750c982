/*
 * Every method passes straight to ViewBindings.findChildViewById, so all five names return the
 * same view. That search looks through each child of the root in turn and never matches the root
 * itself.
 */
package views;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/** The view lookups of the binding classes: each finds a view of the root by id, or gives null. */
public final class ViewFinder {
    private ViewFinder() {
    }

    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    @Nullable
    public static <T extends View> T find(View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }

    @Nullable
    public static <T extends View> T findView(View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }

    @Nullable
    public static <T extends View> T findChild(View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }

    /**
     * When no child has the id, this returns null like the others; it does not throw.
     */
    @Nullable
    public static <T extends View> T findRequiredChildView(View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }
}

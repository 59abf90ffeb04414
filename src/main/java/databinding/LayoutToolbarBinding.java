/*
 * Gives typed access to an included toolbar layout whose root view is the Toolbar itself.
 */
package databinding;

import android.view.View;
import android.widget.Toolbar;

/** Binding for layout_toolbar, whose root is the toolbar. */
public class LayoutToolbarBinding {

    public final Toolbar toolbar;

    private LayoutToolbarBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static LayoutToolbarBinding bind(View rootView) {
        // A root that is not a Toolbar throws ClassCastException here.
        return new LayoutToolbarBinding((Toolbar) rootView);
    }
}

/*
 * Holds one view identifier, assigned once in a static initializer.
 */
package app.resources.ids;

public abstract class ViewIds {
    public static int view_tree_disjoint_parent;

    static {
        view_tree_disjoint_parent = 2131364239;
    }
}

/*
 * Lazily sets an activity's layout and binds it by calling the binding class's static bind(View)
 * through reflection.
 */
package delegate

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes

/** On first use, sets the activity's content to the layout and binds it with T's static bind(View). */
inline fun <reified T> ComponentActivity.viewBinding(@LayoutRes layoutId: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        setContentView(layoutId)
        // The first child of android.R.id.content is the root of the layout just set.
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // T needs a public static bind(View); without one, getMethod throws NoSuchMethodException.
        T::class.java.getMethod("bind", View::class.java).invoke(null, root) as T
    }

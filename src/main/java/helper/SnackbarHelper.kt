/*
 * Shows a string resource as a long Snackbar anchored on the given view.
 */
package helper

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {
    fun show(
        context: Context,
        view: View,
        @StringRes message: Int,
    ) {
        Snackbar.make(view, context.getString(message), Snackbar.LENGTH_LONG).show()
    }
}

/*
 * Builds a two-button AlertDialog from plain strings without showing it.
 */
package helper

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

object DialogHelper {
    /**
     * create() leaves the dialog hidden until the caller shows it. Each button runs its listener
     * and then dismisses the dialog.
     */
    fun buildDialog(
        context: Context,
        title: String,
        message: String,
        negativeListener: DialogInterface.OnClickListener,
        negativeText: String,
        positiveListener: DialogInterface.OnClickListener,
        positiveText: String,
    ): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeText, negativeListener)
            .setPositiveButton(positiveText, positiveListener)
            .create()
}

/*
 * Shows a message as a long toast from any Context.
 */
package br.com.velrerix.common.extension

import android.content.Context
import android.widget.Toast

fun Context.showMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

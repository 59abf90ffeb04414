/*
 * A spinner dialog that can only be made through its Builder. The Builder collects cancelability
 * and two string resources, then applies them to the dialog_loading layout.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import br.com.velrerix.R

/** A dialog with a spinner, a title and a subtitle, shown while something loads. */
class LoadingDialog private constructor(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var cancelable = true
        /**
         * 0 means unset, and setText(0) throws Resources.NotFoundException, so setTexts has to be
         * called before build.
         */
        private var titleRes = 0
        private var subtitleRes = 0

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setTexts(
            @StringRes titleRes: Int,
            @StringRes subtitleRes: Int,
        ) = apply {
            this.titleRes = titleRes
            this.subtitleRes = subtitleRes
        }

        fun build() = LoadingDialog(context).apply {
            // The content view is set first, so that findViewById below can find the two text
            // views.
            setContentView(R.layout.dialog_loading)
            setCancelable(cancelable)
            findViewById<TextView>(R.id.txt_title).setText(titleRes)
            findViewById<TextView>(R.id.txt_subtitle).setText(subtitleRes)
        }
    }
}

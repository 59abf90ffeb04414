/*
 * The shared base for screens; its helper installs a platform Toolbar as the action bar with an up
 * arrow.
 */
package br.com.velrerix.presentation.base.activity

import android.widget.Toolbar
import androidx.activity.ComponentActivity

/** The base of the app's screens. */
abstract class BaseActivity : ComponentActivity() {

    /** Makes the toolbar the screen's action bar, with the up arrow. */
    protected fun configureToolbar(toolbar: Toolbar) {
        setActionBar(toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }
}

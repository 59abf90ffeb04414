/*
 * Checks and requests runtime permissions through a launcher registered on each call and
 * unregistered once the request ends, so the activity needs no setup in onCreate. An optional
 * rationale step comes before the request. The answer is sorted into granted, denied or
 * never-ask-again.
 */
package helper

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import permission.RationaleCallback

object PermissionHelper {
    fun storagePermissions() = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    /**
     * Calls [granted] when every permission is held. Otherwise asks for them, after [rationale]
     * when the system says to explain first, and takes the answer itself: [denied] when the
     * user refused, [neverAsk] when the system will not ask again.
     */
    fun requestPermissions(
        activity: ComponentActivity,
        granted: () -> Unit,
        denied: () -> Unit,
        neverAsk: () -> Unit,
        rationale: (RationaleCallback) -> Unit,
        vararg permissions: String,
    ) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            granted()
            return
        }
        // A lambda, so the flag is read again after the answer: true then means a plain refusal,
        // and false means the system will not ask again.
        val shouldExplain = { permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } }
        // lateinit, so the result callback can unregister the launcher that is still being
        // created.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // Registering on the registry directly works at any point in the activity's life, but the
        // launcher must be unregistered by hand. The result callback and the rationale's cancel
        // each do that.
        launcher = activity.activityResultRegistry.register(
            "permissions",
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { results ->
            launcher.unregister()
            when {
                permissions.all { results[it] == true } -> granted()
                shouldExplain() -> denied()
                else -> neverAsk()
            }
        }
        if (shouldExplain()) {
            rationale(
                object : RationaleCallback {
                    override fun confirm() = launcher.launch(arrayOf(*permissions))

                    override fun cancel() {
                        launcher.unregister()
                        denied()
                    }
                },
            )
        } else {
            launcher.launch(arrayOf(*permissions))
        }
    }
}

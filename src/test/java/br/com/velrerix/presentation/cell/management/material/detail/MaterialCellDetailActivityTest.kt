/*
 * Exercises the material detail screen under Robolectric. The screen is launched from a host
 * activity with a material or a URI, and the tests check the title and HTML content and the whole
 * download flow. That flow covers DownloadManager, the loading dialog, the storage permission on
 * older SDKs, and opening the file through a chooser. URI loads go to a local HttpServer stub.
 * tearDown restores the global state that one test changes.
 */
package br.com.velrerix.presentation.cell.management.material.detail

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import br.com.velrerix.R
import br.com.velrerix.presentation.base.activity.BaseSplashActivity
import br.com.velrerix.presentation.cell.management.material.list.MaterialCellUI
import br.com.velrerix.presentation.model.Status
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.nio.file.Path
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.MaterialBackend

@RunWith(RobolectricTestRunner::class)
class MaterialCellDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A set-up host whose startActivity calls are recorded, so open can replay the launch intent
     * into a real activity.
     */
    private val host = Robolectric.buildActivity(BaseSplashActivity::class.java).setup().get()
    private val material = MaterialCellUI(
        "celula-familia", "Estudo: a família", "<p>Leitura de <b>Efésios 5</b></p>", "familia.pdf", "https://files.test/familia.pdf",
    )
    private val downloads = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    private var backend: HttpServer? = null
    /**
     * Saved because one test overrides the static SDK_INT, which would otherwise stay changed for
     * later tests.
     */
    private val sdk = Build.VERSION.SDK_INT

    @After
    fun tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        backend?.stop(0)
        // FileProvider keeps each authority's roots in a static cache, which outlives this test's files dir.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        stopKoin()
    }

    private fun open(launch: (Activity) -> Unit): MaterialCellDetailActivity {
        launch(host)
        // Builds the detail activity from the intent the launch helper started on the host, then
        // idles so that LiveData and posted work settle.
        val activity = Robolectric.buildActivity(MaterialCellDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        return activity
    }

    /**
     * Advances the paused main looper by 100 ms and runs everything that falls due in that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Reads the detail view model from the activity's ViewModelStore; the tests rely on this being
     * the instance the screen observes.
     */
    private fun viewModel(activity: MaterialCellDetailActivity) = ViewModelProvider(activity)[MaterialCellDetailViewModel::class.java]

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString()?.trim())

    private fun download(activity: MaterialCellDetailActivity) {
        activity.findViewById<View>(R.id.btn_download).performClick()
        idle()
    }

    private fun clickRationale(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    /**
     * null when nothing was enqueued; otherwise the request with id requestCount - 1, which the
     * tests treat as the latest.
     */
    private fun enqueued() = shadowOf(downloads).run { if (requestCount == 0) null else getRequest(requestCount - 1L) }

    private fun openedFile(activity: MaterialCellDetailActivity): Uri? =
        shadowOf(activity).nextStartedActivity?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.data

    private fun expectedFile(activity: Activity, name: String) =
        File(activity.getExternalFilesDir("Documents"), "Material_de_Célula/$name")

    @Test
    fun showsTheMaterialThenDownloadsAndOpensItsFile() {
        val activity = open { MaterialCellDetailActivity.launchWithMaterial(it, material, "Norte") }

        assertEquals("Estudo: a família", activity.title)
        assertTrue(texts(activity.window.decorView).contains("Leitura de Efésios 5"))

        download(activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val request = shadowOf(enqueued())
        assertEquals(Uri.parse("https://files.test/familia.pdf"), request.uri)
        assertEquals(Uri.fromFile(expectedFile(activity, "familia.pdf")), request.destination)

        request.status = DownloadManager.STATUS_SUCCESSFUL
        // A full second of looper time, ten times idle(), passes before the dialog and the success
        // text are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isShowing)
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.material_cell_detail_download_file_success)))
        // The file is exposed through FileProvider, so the URI carries the provider authority and
        // the material_de_celula root, not a file path.
        assertEquals(
            "content://br.com.velrerix.projetovidaparaasnacoes.provider/material_de_celula/familia.pdf",
            openedFile(activity).toString(),
        )
    }

    @Test
    fun theCompletionBroadcastAlsoOpensTheFile() {
        val activity = open { MaterialCellDetailActivity.launchWithMaterial(it, material, "Norte") }
        download(activity)
        // The file is written at the destination before the completion broadcast for that download
        // id is sent.
        expectedFile(activity, "familia.pdf").apply { parentFile.mkdirs() }.writeText("%PDF")

        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(enqueued()).id))
        idle()

        assertEquals("familia.pdf", openedFile(activity)?.lastPathSegment)
    }

    @Test
    fun aFailedDownloadClosesTheDialogAndOpensNothing() {
        val activity = open { MaterialCellDetailActivity.launchWithMaterial(it, material, "Norte") }
        download(activity)
        val dialog = ShadowDialog.getLatestDialog()

        shadowOf(enqueued()).status = DownloadManager.STATUS_FAILED
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(enqueued()).id))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(texts(activity.window.decorView).contains(activity.getString(R.string.material_cell_detail_download_file_success)))
    }

    @Test
    fun aFileAlreadyThereOpensAtOnceAndWithNoReaderTheUserIsTold() {
        val activity = open { MaterialCellDetailActivity.launchWithMaterial(it, material, "Norte") }
        // With the file already present, the click opens it directly and enqueues nothing.
        expectedFile(activity, "familia.pdf").apply { parentFile!!.mkdirs() }.writeText("%PDF-1.4")

        download(activity)
        assertNull(enqueued())
        assertEquals("familia.pdf", openedFile(activity)?.lastPathSegment)

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves the intent. The screen reports that as having no PDF reader.
        shadowOf(app).checkActivities(true)
        download(activity)
        assertEquals(activity.getString(R.string.material_cell_detail_download_file_complete_no_pdf_reader), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun belowAndroid13TheStoragePermissionIsAskedFirst() {
        // SDK 32 is below Android 13, where the screen asks for the storage pair before
        // downloading.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        val activity = open { MaterialCellDetailActivity.launchWithMaterial(it, material, "Norte") }
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val packageManager = shadowOf(app.packageManager)
        // Answers the latest request. It first sets what shouldShowRequestPermissionRationale
        // returns, since PermissionHelper reads that flag only after results arrive. It then feeds
        // names and results to the request through Activity's hidden
        // dispatchRequestPermissionsResult.
        fun answer(vararg results: Int, explainAfter: Boolean) {
            val asked = shadowOf(activity).lastRequestedPermission
            permissions.forEach { packageManager.setShouldShowRequestPermissionRationale(it, explainAfter) }
            // The way the system answers, which also ends the request in progress.
            val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
            ReflectionHelpers.callInstanceMethod<Unit>(
                Activity::class.java, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(Int::class.javaPrimitiveType, asked.requestCode), ClassParameter.from(Intent::class.java, answer),
            )
            idle()
        }
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)

        // No permission is held and the rationale flag is still unset, so the first click requests
        // directly. Denial with explainAfter true counts as a plain refusal.
        download(activity)
        answer(*denied, explainAfter = true)
        assertEquals(activity.getString(R.string.request_permission_read_external_storage_denied), ShadowToast.getTextOfLatestToast())

        val firstRequest = shadowOf(activity).lastRequestedPermission
        // The flag is now true, so the click shows the rationale. Its negative button cancels
        // without a new request, so the same request object remains.
        download(activity)
        clickRationale(AlertDialog.BUTTON_NEGATIVE)
        assertSame(firstRequest, shadowOf(activity).lastRequestedPermission)

        download(activity)
        // The positive button launches a fresh request. Denial with the flag now false counts as
        // never-ask-again, and nothing is enqueued.
        clickRationale(AlertDialog.BUTTON_POSITIVE)
        assertNotSame(firstRequest, shadowOf(activity).lastRequestedPermission)
        answer(*denied, explainAfter = false)
        assertEquals(activity.getString(R.string.request_permission_read_external_storage_never_ask), ShadowToast.getTextOfLatestToast())
        assertNull(enqueued())

        // With the flag cleared the click requests directly again. Granting in the shadow and
        // answering granted lets the download through.
        permissions.forEach { packageManager.setShouldShowRequestPermissionRationale(it, false) }
        download(activity)
        shadowOf(app).grantPermissions(*permissions)
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, explainAfter = false)
        assertEquals(Uri.parse("https://files.test/familia.pdf"), shadowOf(enqueued()).uri)
    }

    @Test
    fun backClosesTheScreen() {
        val activity = open { MaterialCellDetailActivity.launchWithMaterial(it, material, "Norte") }

        viewModel(activity).navigate(MaterialCellDetailNavigationOption.BACK)

        assertTrue(activity.isFinishing)
    }

    private fun openFromBackend(name: String): MaterialCellDetailActivity {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        backend = MaterialBackend.start(Path.of("src/test/resources/materials"), 0)
        val uri = "http://127.0.0.1:${backend!!.address.port}/materials/$name"
        val activity = open { MaterialCellDetailActivity.launchWithUri(it, uri, "Sul") }
        // The view model loads on its own thread and posts to the main looper, which runs only
        // when idled. So the loop alternates 20 ms sleeps with idle until the status leaves
        // LOADING or five seconds pass.
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel(activity).material.value?.status == Status.LOADING && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        return activity
    }

    @Test
    fun fromAUriTheMaterialIsLoadedFromTheBackend() {
        val activity = openFromBackend("celula-oracao")

        // Title, content and file URL all come from the stub's JSON for celula-oracao.
        assertEquals("Estudo: a oração", activity.title)
        assertTrue(texts(activity.window.decorView).contains("Orar sem cessar: 1 Tessalonicenses 5."))
        download(activity)
        assertEquals(Uri.parse("https://files.example.org/materiais/oracao.pdf"), shadowOf(enqueued()).uri)
    }

    @Test
    fun anUnknownUriEndsInErrorWithNoContent() {
        val activity = openFromBackend("nao-existe")

        // The failed load leaves ERROR, and the title falls back to one built from the cell name
        // "Sul". With no material, the download button enqueues nothing.
        assertEquals(Status.ERROR, viewModel(activity).material.value?.status)
        assertEquals("Material da célula Sul", activity.title)
        download(activity)
        assertNull(enqueued())
    }
}

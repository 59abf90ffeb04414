/*
 * Shows a cell material's HTML content, downloads its PDF through the system DownloadManager, then
 * opens it in an external viewer. The view model is built from intent extras and supplies the
 * material state and navigation options. observeNavigation turns those options into back
 * navigation, a download start, or closing the loading dialog. startDownload reuses a file already
 * saved under filePattern; otherwise it enqueues a request, registers downloadCompleteReceiver and
 * starts a one-second poll. The receiver and the poll share downloadId, downloadedFilePath and
 * receiverRegistered, and whichever sees completion first opens the file and unregisters, which
 * also stops the poll.
 */
package br.com.velrerix.presentation.cell.management.material.detail

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.colorResource
import androidx.core.content.FileProvider
import br.com.velrerix.R
import br.com.velrerix.common.extension.showMessage
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.cell.management.material.list.MaterialCellUI
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.uids.widgets.web_view.CircularFontFamily
import components.HtmlText
import databinding.MaterialCellDetailActivityBinding
import delegate.viewBinding
import dialog.LoadingDialog
import helper.DialogHelper
import helper.PermissionHelper
import helper.SnackbarHelper
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permission.RationaleCallback

class MaterialCellDetailActivity : BaseActivity() {
    private val binding by viewBinding<MaterialCellDetailActivityBinding>(R.layout.material_cell_detail_activity)
    /**
     * Koin passes these three extras by position. launchWithUri sets no material extra, so the
     * first parameter is null in that case.
     */
    private val viewModel by viewModel<MaterialCellDetailViewModel> {
        parametersOf(
            intent.getParcelableExtra("br.com.velrerix.cell_material"),
            intent.getStringExtra("br.com.velrerix.cell_material_resource_uri"),
            intent.getStringExtra("br.com.velrerix.cell_material_cell_name"),
        )
    }
    private var downloadedFilePath: String = "" // Variável para armazenar o caminho do arquivo baixado
    /**
     * True between registerDownloadReceiver and unregisterDownloadReceiver. It also gates the
     * poll, so clearing it ends the polling loop.
     */
    private var receiverRegistered = false

    /**
     * Built in onCreate by initDownloadDialog. It is shown when a download is enqueued and
     * cancelled when the view model emits a download error or processed option.
     */
    private lateinit var mDownloadingDialog: LoadingDialog

    private lateinit var filePattern: String // Armazena o caminho com um placeholder

    /**
     * Id returned by DownloadManager.enqueue. Both the receiver and the status query match against
     * it.
     */
    private var downloadId: Long = 0L

    /**
     * startProgressPolling sets this and progressRunnable together, and stopProgressPolling clears
     * them together, so removeCallbacks can target the posted runnable.
     */
    private var progressHandler: Handler? = null
    private var progressRunnable: Runnable? = null

    companion object {
        /**
         * Passes the parcelable material as well as its resourceUri and the cell name used in the
         * toolbar title.
         */
        fun launchWithMaterial(
            activity: Activity,
            materialCellUI: MaterialCellUI,
            cellName: String,
        ) {
            val intent = Intent(activity, MaterialCellDetailActivity::class.java).apply {
                putExtra("br.com.velrerix.cell_material", materialCellUI)
                putExtra("br.com.velrerix.cell_material_resource_uri", materialCellUI.resourceUri)
                putExtra("br.com.velrerix.cell_material_cell_name", cellName)
            }
            activity.startActivity(intent)
        }

        fun launchWithUri(
            activity: Activity,
            materialResourceUri: String,
            cellName: String,
        ) {
            val intent = Intent(activity, MaterialCellDetailActivity::class.java).apply {
                putExtra("br.com.velrerix.cell_material_resource_uri", materialResourceUri)
                putExtra("br.com.velrerix.cell_material_cell_name", cellName)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Registered at runtime only while a download is tracked. It compares ids because
     * ACTION_DOWNLOAD_COMPLETE is sent for each finished download, not just this one.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent,
        ) {
            // The -1 default differs from the initial 0, so a broadcast without an id is ignored.
            // A failed download is also broadcast, but leaves no file; the poll then reports it.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // These steps match the success branch of checkDownloadStatus. Either path may run
            // first, and unregistering here also stops the poll.
            if (downloadId == id && File(downloadedFilePath).exists()) {
                SnackbarHelper.show(
                    applicationContext,
                    binding.root,
                    R.string.material_cell_detail_download_file_success,
                )
                val file = File(downloadedFilePath)
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException. The content URI lets the viewer read the file
                // through the grant added in openDownloadedFile.
                val uri = FileProvider.getUriForFile(
                    applicationContext,
                    "br.com.velrerix.projetovidaparaasnacoes.provider",
                    file,
                )
                // Emitting PROCESSED makes observeNavigation cancel the loading dialog.
                viewModel.navigate(MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSED)
                openDownloadedFile(uri)
                stopProgressPolling()
                unregisterDownloadReceiver()
            }
        }
    }

    private fun setupToolbar() {
        binding.layoutToolbar.toolbar.let {
            configureToolbar(it)
            // Uses cellName from the view model. observeTitle replaces this title whenever
            // toolbarTitle emits.
            title = getString(R.string.material_cell_detail_toolbar_title, viewModel.cellName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        binding.executePendingBindings()

        setupToolbar()
        observeNavigation()

        initDownloadDialog()

        observeTitle()

        binding.composeView.setContent {
            RenderContent()
        }

        val storageDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath
        // %s is filled with material.fileName by String.format in startDownload and
        // tryOpenExistingFile; for fileName "guia.pdf" the path ends in
        // /Material_de_Célula/guia.pdf. Both read this field, so it must be set in onCreate before
        // any download can start.
        filePattern = storageDir + "/Material_de_Célula/" + "%s"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering also stops the poll, so no queued tick reaches a destroyed activity. The
        // flag check skips unregisterReceiver when nothing was registered.
        unregisterDownloadReceiver()
    }

    @Composable
    private fun RenderContent() {
        // observeAsState recomposes when material changes. Loading and error states render
        // nothing, and neither does an empty htmlContent.
        val content = viewModel.material.observeAsState()

        content.value?.let {
            if (it.status == Status.SUCCESS && it.data != null) {
                val text = it.data.htmlContent
                if (text.isNotEmpty()) {
                    HtmlText(
                        text,
                        fontFamily = CircularFontFamily.Book,
                        textColor = colorResource(R.color.on_background_variant),
                    )
                }
            }
        }
    }

    private fun observeNavigation() {
        viewModel.navigation.observe(this) { navigationOption ->
            when (navigationOption) {
                MaterialCellDetailNavigationOption.BACK -> {
                    super.onBackPressed()
                }

                MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSING -> {
                    val resource = viewModel.material.value
                    // A download starts only once the material has loaded successfully. In any
                    // other state the option is ignored.
                    if (resource?.status == Status.SUCCESS) {
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                // Do not request Permissions for Tiramisu or higher
                                startDownload()
                            }

                            else -> {
                                // Below Android 13 storage permissions are requested first, and
                                // startDownload runs only as the granted callback.
                                checkPermissionAndStartDownload()
                            }
                        }
                    }
                }

                MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_ERROR,
                MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSED,
                -> {
                    mDownloadingDialog.cancel()
                }

                else -> Unit
            }
        }
    }

    private fun observeTitle() {
        viewModel.toolbarTitle.observe(this) { inputTitle ->
            title = inputTitle
        }
    }

    /**
     * Polling path. It repeats the receiver's success steps on STATUS_SUCCESSFUL, and on
     * STATUS_FAILED closes the dialog and stops. Pending states leave the loop running. An empty
     * cursor does nothing.
     */
    private fun checkDownloadStatus() {
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager.query(query)

        if (cursor.moveToFirst()) {
            val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val status = cursor.getInt(statusIndex)

            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                SnackbarHelper.show(
                    applicationContext,
                    binding.root,
                    R.string.material_cell_detail_download_file_success,
                )
                val file = File(downloadedFilePath)
                val uri = FileProvider.getUriForFile(
                    applicationContext,
                    "br.com.velrerix.projetovidaparaasnacoes.provider",
                    file,
                )
                viewModel.navigate(MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSED)
                openDownloadedFile(uri)
                stopProgressPolling()
                unregisterDownloadReceiver()
            } else if (status == DownloadManager.STATUS_FAILED) {
                viewModel.navigate(MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_ERROR)
                // unregisterDownloadReceiver also stops the poll, which ends the loop. The file is
                // not opened on this path.
                unregisterDownloadReceiver()
            }
        }
        // Closed on every path, including an empty cursor.
        cursor.close()
    }

    private fun checkPermissionAndStartDownload() {
        // Passes this activity's handlers for grant, denial, never-ask and rationale, followed by
        // the storage permissions to request.
        PermissionHelper.requestPermissions(
            this,
            ::startDownload,
            ::showPermissionDenied,
            ::showPermissionNeverAsk,
            ::showPermissionRationale,
            *PermissionHelper.storagePermissions(),
        )
    }

    private fun openDownloadedFile(uri: Uri) {
        try {
            // The type is fixed to application/pdf whatever the file holds, so only viewers
            // registered for PDF are offered.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                // Concede permissão temporária de leitura para o app externo
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // When no activity can handle the intent, the catch below shows a message instead of
            // crashing.
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.material_cell_detail_download_file_complete_open_pdf),
                ),
            )
        } catch (e: ActivityNotFoundException) {
            showMessage(
                this.getString(R.string.material_cell_detail_download_file_complete_no_pdf_reader),
            )
        }
    }

    private fun registerDownloadReceiver() {
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // The flag prevents a second registration when startDownload runs again while a download
        // is pending.
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 an export flag is required for runtime receivers. Not exported
                // keeps other apps from sending to it, while the system's completion broadcast
                // still arrives.
                registerReceiver(downloadCompleteReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(downloadCompleteReceiver, intentFilter)
            }
            receiverRegistered = true
        }
    }

    private fun initDownloadDialog() {
        // Not cancelable, so the user cannot dismiss it. Only a download error or processed option
        // closes it.
        mDownloadingDialog = LoadingDialog.Builder(this)
            .setCancelable(false)
            .setTexts(R.string.material_cell_detail_download_file_loading_title, R.string.material_cell_detail_download_file_loading_subtitle)
            .build()
    }

    private fun showPermissionDenied() {
        showMessage(
            this.getString(R.string.request_permission_read_external_storage_denied),
        )
    }

    private fun showPermissionNeverAsk() {
        showMessage(
            this.getString(R.string.request_permission_read_external_storage_never_ask),
        )
    }

    private fun showPermissionRationale(rationaleCallback: RationaleCallback) {
        // The cancel listener is passed before the no label and the confirm listener before the
        // yes label. Declining aborts the permission request, and accepting resumes it through
        // rationaleCallback.
        DialogHelper.buildDialog(
            this,
            this.getString(R.string.label_confirm),
            this.getString(R.string.request_permission_read_external_storage_rationale),
            { dialog, _ ->
                dialog.dismiss()
                rationaleCallback.cancel()
            },
            this.getString(R.string.label_no),
            { dialog, _ ->
                dialog.dismiss()
                rationaleCallback.confirm()
            },
            this.getString(R.string.label_yes),
        ).show()
    }

    private fun startDownload() {
        // An already downloaded file is opened directly and nothing is enqueued.
        if (!tryOpenExistingFile()) {
            val resource = viewModel.material.value
            // Expects loaded data, since the cast fails if data is null. observeNavigation reaches
            // this only after a SUCCESS status.
            val material = resource?.data as MaterialCellUI
            mDownloadingDialog.show()
            // Stored before enqueue so that the receiver and the poll can find the file once the
            // download completes.
            downloadedFilePath = String.format(filePattern, material.fileName)
            val file = File(downloadedFilePath)
            val request = DownloadManager.Request(Uri.parse(material.fileUrl ?: ""))
                .setTitle("Material de Célula")
                .setDescription("Download")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(Uri.fromFile(file))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            // Overwrites any earlier id, so only the latest enqueued download is tracked.
            downloadId = downloadManager.enqueue(request)

            // Order matters: startProgressPolling returns at once unless the receiver is already
            // registered.
            registerDownloadReceiver()
            startProgressPolling()
        }
    }

    private fun startProgressPolling() {
        // Tied to the receiver flag, so polling runs only while a download is being tracked.
        if (!receiverRegistered) return

        val handler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                // A tick that completes the download still re-posts itself once. The next tick
                // sees the cleared flag and stops, and that is what ends the loop.
                if (receiverRegistered) {
                    checkDownloadStatus()
                    handler.postDelayed(this, 1000L) // Verifica a cada 1 segundo
                }
            }
        }

        handler.post(runnable)
        progressHandler = handler
        progressRunnable = runnable
    }

    private fun stopProgressPolling() {
        // removeCallbacks only drops a pending post. A tick that is already running is not
        // interrupted.
        progressRunnable?.let { runnable ->
            progressHandler?.removeCallbacks(runnable)
        }
        progressHandler = null
        progressRunnable = null
    }

    private fun unregisterDownloadReceiver() {
        if (receiverRegistered) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. The exception is logged and the flag is still cleared.
                unregisterReceiver(downloadCompleteReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            receiverRegistered = false
        }
        // Polling is stopped on every call, even when no receiver was registered.
        stopProgressPolling()
    }

    /**
     * Builds the same path as startDownload. It returns true after opening an existing file and
     * emitting PROCESSED, and returns false with no side effects otherwise.
     */
    private fun tryOpenExistingFile(): Boolean {
        val resource = viewModel.material.value
        val material = resource?.data as MaterialCellUI
        val filePath = String.format(filePattern, material.fileName)
        val file = File(filePath)

        return if (file.exists()) {
            val uri = FileProvider.getUriForFile(
                applicationContext,
                "br.com.velrerix.projetovidaparaasnacoes.provider",
                file,
            )
            viewModel.navigate(MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSED)
            openDownloadedFile(uri)
            true
        } else {
            false
        }
    }
}

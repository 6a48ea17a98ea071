/*
 * Shows an update prompt built from the arguments of show. On the download click it runs
 * startDownload in a coroutine, fills a progress bar and passes the APK to the installer. The job
 * is kept so that dismissing the dialog cancels the download. A forced update hides the cancel
 * button, blocks cancelling and stays open after installing, so the user can download again.
 */
package com.common.updateapp

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.common.core.R
import com.common.core.basic.BasicApp
import com.common.core.basic.view.dialog.BasicDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The update dialog: title, content and a download button that downloads the APK with its progress
 * and hands it to the installer. A forced update can't be cancelled; cancelling another runs the
 * action of [onCancelUpdate].
 */
class AppUpdater : BasicDialog() {

    /**
     * Runs only on cancel (back or the cancel button), not on a plain dismiss; it does nothing
     * until onCancelUpdate sets it.
     */
    private var mCancelAction: () -> Unit = {}
    private var mDownloadJob: Job? = null

    /**
     * Read from the arguments on each access; false when there are none.
     */
    private val isForce: Boolean
        get() = arguments?.getBoolean(TAG_IS_FORCE) ?: false

    override val mLayoutRes: Int
        get() = R.layout.core_dialog_app_update
    /**
     * Derived from isForce; BasicDialog applies these in onViewCreated.
     */
    override val mCancelAble: Boolean
        get() = !isForce
    override val mCanceledOnTouchOutside: Boolean
        get() = false

    /**
     * Returns this so it can be chained onto the dialog that show returns.
     */
    fun onCancelUpdate(action: () -> Unit): AppUpdater {
        mCancelAction = action
        return this
    }

    override fun onHostReady(savedInstanceState: Bundle?) {
        val root = getMRootView() ?: return
        root.findViewById<TextView>(R.id.core_tv_update_title).text = arguments?.getString(TAG_TITLE)
        root.findViewById<TextView>(R.id.core_tv_update_content).text = arguments?.getCharSequence(TAG_CONTENT)
        // In the forced case this also removes the cancel button from the layout.
        root.findViewById<View>(R.id.core_btn_update_cancel).visibility = if (isForce) View.GONE else View.VISIBLE
    }

    override fun observeEvents() {
        val root = getMRootView() ?: return
        // Uses cancel, not dismiss, so onCancel runs the cancel action before the dialog closes.
        root.findViewById<View>(R.id.core_btn_update_cancel).setOnClickListener { dialog?.cancel() }
        root.findViewById<View>(R.id.core_btn_update_download).setOnClickListener { startDownloadJob() }
    }

    private fun startDownloadJob() {
        val root = getMRootView() ?: return
        val downloadButton = root.findViewById<TextView>(R.id.core_btn_update_download)
        val progressView = root.findViewById<ProgressBar>(R.id.core_pb_update_progress)
        val progressText = root.findViewById<TextView>(R.id.core_tv_update_progress)
        val downloadFrom = arguments?.getString(TAG_DOWNLOAD_URL) ?: ""
        // The folder falls back to the external cache dir, and to an empty path if that is
        // unavailable too.
        val downloadTo = arguments?.getString(TAG_DOWNLOAD_TO) ?: context?.externalCacheDir?.absolutePath ?: ""
        // The button stays hidden while the download runs, so the dialog cannot start a second
        // download at the same time.
        downloadButton.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        progressText.visibility = View.VISIBLE
        // Runs on Main so the result can touch views; the job is stored for onDismiss to cancel.
        mDownloadJob = GlobalScope.launch(Dispatchers.Main) {
            val apkFile = startDownload(downloadFrom, downloadTo, arguments?.getBoolean(TAG_IS_RE_DOWNLOAD) ?: false) { progress ->
                progressView.post {
                    progressView.progress = progress
                    progressText.text = "$progress%"
                }
            }
            if (apkFile == null) {
                toast(getString(R.string.core_update_download_failed))
            } else {
                installApk(apkFile)
                if (!isForce) {
                    dismiss()
                    return@launch
                }
            }
            // The download can be started again: after a failure, or when a forced update was not installed.
            downloadButton.setText(R.string.core_update_download_again)
            downloadButton.visibility = View.VISIBLE
        }
    }

    /**
     * Hands the APK to the installer through the app's DownloadApkFileProvider.
     */
    private fun installApk(apkFile: File) {
        val context = BasicApp.applicationContext
        val intent = Intent(Intent.ACTION_VIEW)
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file Uri can't be handed to another app, so the code uses a content
            // Uri from the provider with this authority, plus a read grant.
            val apkUri = FileProvider.getUriForFile(context, context.packageName + ".DownloadApkFileProvider", apkFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mCancelAction.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the download loop, which checks for cancellation between reads.
        mDownloadJob?.cancel()
        super.onDismiss(dialog)
    }

    companion object {
        private const val TAG_DOWNLOAD_URL = "downloadUrl"
        private const val TAG_TITLE = "title"
        private const val TAG_CONTENT = "content"
        private const val TAG_DOWNLOAD_TO = "downloadTo"
        private const val TAG_IS_FORCE = "isForce"
        private const val TAG_IS_RE_DOWNLOAD = "isReDownload"

        /**
         * Shows the dialog. [downloadTo] is the folder for the APK (null: the app's external cache);
         * [isReDownload] downloads again even when the APK is already there.
         */
        fun show(
            fm: FragmentManager,
            downloadUrl: String,
            title: String,
            content: CharSequence,
            downloadTo: String?,
            isForce: Boolean,
            isReDownload: Boolean
        ): AppUpdater {
            val dialog = AppUpdater()
            // Kept in the arguments so they survive the fragment being recreated.
            dialog.arguments = Bundle().apply {
                putString(TAG_DOWNLOAD_URL, downloadUrl)
                putString(TAG_TITLE, title)
                putCharSequence(TAG_CONTENT, content)
                putString(TAG_DOWNLOAD_TO, downloadTo)
                putBoolean(TAG_IS_FORCE, isForce)
                putBoolean(TAG_IS_RE_DOWNLOAD, isReDownload)
            }
            dialog.show(fm)
            return dialog
        }
    }
}

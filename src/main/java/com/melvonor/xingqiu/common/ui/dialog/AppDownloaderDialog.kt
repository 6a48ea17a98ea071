/*
 * Shows a dialog that downloads an APK from a URL passed in its arguments into the app's external
 * cache directory, shows percent progress, then launches the system installer and closes. show()
 * stores the URL and displays the dialog. onHostReady switches the layout into progress mode and
 * starts the coroutine. onDismiss cancels it. If the download fails, a help link is revealed that
 * opens the same URL in another app.
 */
package com.melvonor.xingqiu.common.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.common.core.basic.BasicApp
import com.common.core.basic.view.dialog.BasicDialog
import com.common.core.log.RTLogger
import com.common.updateapp.startDownload
import com.melvonor.xingqiu.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppDownloaderDialog : BasicDialog() {

    /**
     * Holds the running download coroutine so onDismiss can cancel it; it stays null when no
     * download was started.
     */
    private var mDownloadAppJob: Job? = null

    /**
     * Each lazy lookup runs once, and if the root view is null at first access that null is cached
     * for good.
     */
    internal val mProgressTextView by lazy {
        getMRootView()?.findViewById<TextView>(R.id.tv_progress)
    }

    internal val mProgressView by lazy {
        getMRootView()?.findViewById<ProgressBar>(R.id.pb_progress)
    }

    internal val mHelpView by lazy {
        getMRootView()?.findViewById<TextView>(R.id.tv_help)
    }

    override val mLayoutRes: Int
        get() = R.layout.dialog_update_app

    override fun onHostReady(savedInstanceState: Bundle?) {
        mProgressTextView?.isVisible = true
        // Hides the update button so only the progress views show while downloading.
        getMRootView()?.findViewById<TextView>(R.id.tv_update)?.apply {
            this.isGone = true
        }
        mProgressView?.isVisible = true
        // Help text is set now but stays hidden until a download fails.
        mHelpView?.apply {
            this.text = "下载遇到问题？"
            this.setVisibility(View.GONE)
        }
        getMRootView()?.findViewById<TextView>(R.id.tv_title)?.apply {
            this.text = "下载中..."
        }
        startDownloadJob()
    }

    private fun startDownloadJob() {
        // A missing argument or unavailable external cache becomes an empty string, which the
        // check below rejects, so no job starts and only a log line is written.
        val downloadFrom = arguments?.getString(TAG_APK_DOWNLOAD_FROM) ?: ""
        val downloadTo = context?.externalCacheDir?.absolutePath ?: ""
        if (downloadFrom.isNotEmpty() && downloadTo.isNotEmpty()) {
            // GlobalScope does not follow the dialog's lifecycle, which is why onDismiss cancels
            // this job explicitly.
            mDownloadAppJob = GlobalScope.launch(Dispatchers.Main) {
                // Progress is posted to the text view's queue, so both views update on the main
                // thread; a value of 42 sets the bar to 42 and the text to "42%".
                val downloadedApkFile = startDownload(downloadFrom, downloadTo, true) { progress ->
                    mProgressTextView?.post {
                        mProgressView?.progress = progress
                        mProgressTextView?.text = "$progress%"
                    }
                }
                // A null file means the download failed: a toast appears, the help link is
                // revealed, and the dialog stays open.
                if (downloadedApkFile == null) {
                    toast("下载失败了！")
                    mHelpView?.visibility = View.VISIBLE
                } else {
                    // The installer is started before dismiss, and dismiss also cancels this
                    // now-finished job.
                    installApk(downloadedApkFile)
                    dismiss()
                }
            }
        } else {
            d("empty downloadFrom or downloadTo!")
        }
    }

    override fun observeEvents() {
        getMRootView()?.findViewById<ImageView>(R.id.iv_close)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        mHelpView?.apply {
            // Opens the download link in an external app as a fallback
            setOnClickListener {
                // Any exception from startActivity, such as no app handling the URL, is caught and
                // ignored, so the click does nothing.
                val url = arguments?.getString(TAG_APK_DOWNLOAD_FROM) ?: ""
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

    internal fun installApk(downloadedApkFile: File) {
        val applicationContext: Context = BasicApp.getApplicationContext()
        d(">>>  to install apk")
        if (downloadedApkFile.exists()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // From Android N a file URI given to another app is rejected, so a FileProvider
            // content URI with granted permissions is used. The authority must match a declared
            // provider. Older versions pass the raw file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val apkUri: Uri? = FileProvider.getUriForFile(
                    applicationContext,
                    applicationContext.getPackageName() + ".DownloadApkFileProvider",
                    downloadedApkFile
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(
                    Uri.fromFile(downloadedApkFile),
                    "application/vnd.android.package-archive"
                )
            }
            startActivity(intent)
        } else {
            d("install failed: no apk file exist!")
        }
    }

    private fun d(log: String) {
        RTLogger.d("DownloadAppDialog", log)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancels an unfinished download so a dismissed dialog no longer updates views or launches
        // the installer.
        mDownloadAppJob?.cancel()
        super.onDismiss(dialog)
    }

    companion object {

        private const val TAG_APK_DOWNLOAD_FROM = "downloadFrom"

        /**
         * The URL goes into arguments so it survives fragment recreation and is read again by both
         * the download and the help link.
         */
        fun show(fragmentManager: FragmentManager, downloadFrom: String): AppDownloaderDialog {
            val dialog = AppDownloaderDialog()
            val bundle = Bundle()
            bundle.putString(TAG_APK_DOWNLOAD_FROM, downloadFrom)
            dialog.arguments = bundle
            dialog.show(fragmentManager)
            return dialog
        }
    }
}

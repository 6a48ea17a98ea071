/*
 * Shows a chooser dialog for picking a picture from the gallery or taking one with the camera,
 * turns the result into a local file path and passes it to a replaceable callback. onHostReady
 * wires the three buttons. openGallery and openCamera start external activities under their own
 * request codes, and onActivityResult resolves the returned image through the MediaStore DATA
 * column or the prepared file, runs mSelectedPictureAction, then closes the dialog. openCamera
 * stores mImageUri and mPictureFile so the later result can find the photo. doOnSelectedPicture
 * and doOnUploadSucceed both assign the same callback, so whichever is called last wins, and it
 * must be set before a result arrives.
 */
package com.melvonor.xingqiu.project.dialog

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.common.core.basic.BasicApp
import com.common.core.basic.view.dialog.BasicDialog
import com.common.core.log.RandomStringProvider
import com.permissionx.guolindev.PermissionX
import com.melvonor.xingqiu.R
import com.melvonor.xingqiu.project.AliOSSUploadResponse
import com.melvonor.xingqiu.project.syncUploadHeadToAliOSS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import java.io.File

class PictureSelectorDialog : BasicDialog() {

    /**
     * Output target given to the camera, read again in onActivityResult to locate the photo or
     * delete its empty row.
     */
    private var mImageUri: Uri? = null
    /**
     * Only set below Android Q; there onActivityResult takes the photo path straight from this
     * file.
     */
    private var mPictureFile: File? = null
    private var onDialog: OnDialog? = null
    override val mLayoutRes = R.layout.dialog_picture_selector
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private val mTakePhotoRequestCode = 101
    private val mOpenGalleryRequestCode = 102

    /**
     * No-op by default, so a picked picture is dropped until doOnSelectedPicture or
     * doOnUploadSucceed replaces it.
     */
    private var mSelectedPictureAction: ((selectedPictureLocalPath: String) -> Unit) = {
    } // 获取到选择的图片后的逻辑，可以根据需要重写

    companion object {
        /**
         * Returns the shown dialog so the caller can attach setOnDialog and a callback afterwards.
         */
        fun show(fm: FragmentManager): PictureSelectorDialog {
            val dialog = PictureSelectorDialog()
            dialog.show(fm)
            return dialog
        }
    }

    override fun onHostReady(savedInstanceState: Bundle?) {
        view!!.findViewById<TextView>(R.id.tv_upload_from_gallery).setOnClickListener {
            openGallery()
        }
        view!!.findViewById<TextView>(R.id.tv_take_photo).setOnClickListener {
            // The camera opens only once CAMERA is granted; on denial nothing happens and the
            // dialog stays open.
            PermissionX.init(this).permissions(Manifest.permission.CAMERA).request { allGranted, _, _ ->
                if (allGranted) {
                    openCamera()
                }
            }
        }
        view!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 相机
     */
    internal fun openCamera() {
        val context = context ?: return
        // Q and above write the photo into a new MediaStore row; older versions write a file under
        // the app's external cache.
        val isAndroidQOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        val takePicIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without an app that handles the capture intent, a toast is shown instead of launching.
        if (takePicIntent.resolveActivity(context.packageManager) != null) {
            val imageUri = if (isAndroidQOrHigher) {
                val values = ContentValues()
                // An empty ContentValues creates a new image row and yields its Uri; a null result
                // makes the method return at the null check below.
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                val picturesDir = File(BasicApp.applicationContext.externalCacheDir, "take_photo")
                try {
                    if (!picturesDir.exists()) {
                        picturesDir.mkdirs()
                    }
                } catch (e: Exception) {
                    // 目录创建失败时忽略
                }
                // For example "1700000000000-<random>.jpg", so each capture gets its own file.
                val fileName = "${System.currentTimeMillis()}" + "-" + RandomStringProvider().provide() + ".jpg"
                mPictureFile = File(picturesDir, fileName)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".CommonCoreProvider", // 与清单文件中的authorities名字一致，否则报错
                        mPictureFile!!
                    )
                } else {
                    Uri.fromFile(mPictureFile)
                }
            }
            // If no Uri could be made, nothing is launched and mImageUri keeps its earlier value.
            imageUri ?: return
            mImageUri = imageUri
            takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // Lets the camera app write into the Uri it was given.
            takePicIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(takePicIntent, mTakePhotoRequestCode)
        } else {
            toast("当前系统没有可用相机")
        }
    }

    /**
     * 跳转到系统相册以选择图片
     */
    private fun openGallery() {
        val context = context ?: return
        // Below Q the pick goes through ACTION_PICK, wrapped in a chooser and limited to local
        // images from N on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val picturesDir = File(BasicApp.applicationContext.externalCacheDir, "take_photo")
            try {
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs()
                }
            } catch (e: Exception) {
                // 目录创建失败时忽略
            }
            val fileName = "${System.currentTimeMillis()}" + "-" + RandomStringProvider().provide() + ".jpg"
            val pictureFile = File(picturesDir, fileName)

            //适配7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".CommonCoreProvider", // 与清单文件中的authorities名字一致，否则报错
                    pictureFile
                )
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true) // 限制只能选择本地的
                intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                startActivityForResult(
                    Intent.createChooser(intent, "选择图片"),
                    mOpenGalleryRequestCode
                )
            } else {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                startActivityForResult(intent, mOpenGalleryRequestCode)
            }
        } else {
            // Q and above pick straight from the MediaStore image collection.
            val galleryIntent = Intent(Intent.ACTION_PICK)
            galleryIntent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            startActivityForResult(galleryIntent, mOpenGalleryRequestCode)
        }
    }

    /**
     * 设置进度条显示和隐藏
     */
    fun setOnDialog(onDialog: OnDialog?) {
        this.onDialog = onDialog
    }

    /**
     * 上传完成的操作，要等上传完成后才关闭进度条
     */
    fun doOnUploadSucceed(action: (selectedPictureLocalPath: String, aliOSSPath: String) -> Unit) {
        // Wraps the caller's action: the picked path is compressed and uploaded on IO, and the
        // outcome is handled back on the main thread.
        mSelectedPictureAction = {
            GlobalScope.launch(Dispatchers.Main) {
                val response = withContext(Dispatchers.IO) {
                    try {
                        // 使用鲁班压缩库压缩图片
                        val compressedFiles = Luban.with(BasicApp.applicationContext).load(File(it)).get()
                        val compressedFile = compressedFiles[0]
                        compressedFile.syncUploadHeadToAliOSS()
                    } catch (e: Exception) {
                        // Any compression or upload exception becomes a response with a non-empty
                        // errorMessage, which the check below treats as failure.
                        AliOSSUploadResponse(errorMessage = "compress failed: $e")
                    }
                }
                // A non-empty errorMessage, a failed compression among them, counts as failure; the
                // progress is dismissed on both branches so it never stays up.
                if (response.errorMessage.isNotEmpty()) { // 上传失败了
                    toast("上传失败！")
                    onDialog?.dismissProgress()
                } else {
                    // The action gets the original local path, not the compressed copy, along with
                    // the uploaded path.
                    action(it, response.aliOssPath)
                    onDialog?.dismissProgress()
                }
            }
        }
    }

    /**
     * 选择图片的操作
     */
    fun doOnSelectedPicture(action: (selectedPictureLocalPath: String) -> Unit) {
        // Overrides any upload wrapper set earlier by doOnUploadSucceed.
        mSelectedPictureAction = action
    }

    /**
     * Android Q上获取图片的真实路径
     */
    private fun getAndroidQOrHighFile(uri: Uri): File {
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = context?.contentResolver?.query(uri, filePathColumn, null, null, null)
        var filePath = ""
        if (cursor == null) {
            filePath = uri.path ?: ""
        } else {
            try {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                cursor.moveToFirst()
                filePath = cursor.getString(columnIndex)
            } catch (e: IllegalArgumentException) {
                // 没有该列时使用空路径
            } finally {
                cursor.close()
            }
        }
        return File(filePath)
    }

    /**
     * Handles both launched activities and always dismisses the dialog at the end, whether or not
     * a picture was found.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stays empty when nothing could be resolved, and an empty path means the callback is not
        // run.
        var path = ""
        if (requestCode == mOpenGalleryRequestCode) {
            // A cancelled pick returns no data, so this block is skipped and only the dismiss
            // runs.
            data?.data?.let { uri ->
                val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
                val cursor = context?.contentResolver?.query(uri, filePathColumn, null, null, null)
                if (cursor == null) {
                    // Without a cursor the Uri's own path stands in for the file path.
                    path = uri.path ?: ""
                } else {
                    try {
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                        cursor.moveToFirst()
                        path = cursor.getString(columnIndex)
                    } catch (e: IllegalArgumentException) {
                        // 没有该列时使用空路径
                    } finally {
                        cursor.close()
                    }
                }
                val fileOrigin = File(path)
                // The progress is shown before the selected-picture action runs, because
                // doOnUploadSucceed only dismisses it once the upload finishes or fails; with
                // doOnSelectedPicture nothing here dismisses it. As in the camera branch, an empty
                // path, for example when the DATA column is missing, skips both.
                if (path.isNotEmpty()) {
                    onDialog?.showProgress() // 先显示进度条，上传完毕后才关闭进度条
                    mSelectedPictureAction(fileOrigin.path)
                }
            }
        } else if (requestCode == mTakePhotoRequestCode) {
            // Null when the camera was never launched, so a stray result does nothing.
            mImageUri?.let { imageUri ->
                // A cancelled camera took no photo: the row made for it goes, and nothing is reported.
                if (resultCode != Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Removes the MediaStore row inserted in openCamera; below Q no row was
                        // made.
                        context?.contentResolver?.delete(imageUri, null, null)
                    }
                    return@let
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
                    val cursor = context?.contentResolver?.query(imageUri, filePathColumn, null, null, null)
                    if (cursor == null) {
                        path = imageUri.path ?: ""
                    } else {
                        try {
                            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                            cursor.moveToFirst()
                            path = cursor.getString(columnIndex)
                        } catch (e: IllegalArgumentException) {
                            // 没有该列时使用空路径
                        } finally {
                            cursor.close()
                        }
                    }
                    // The DATA column gives an absolute file path; File(...).path returns it as
                    // the string passed on.
                    path = File(path).path
                } else {
                    // Below Q the photo was written to the file prepared in openCamera.
                    path = mPictureFile?.path ?: ""
                }
                if (path.isNotEmpty()) {
                    mSelectedPictureAction(path)
                }
            }
        }
        // Runs after every result, including cancelled ones and unknown request codes.
        dismiss()
    }

    private fun saveImageToGallery(context: Context, imageUri: Uri) {
    }

    /**
     * Implemented by the host to show and hide a progress indicator around the upload.
     */
    interface OnDialog {
        fun showProgress()

        fun dismissProgress()
    }
}

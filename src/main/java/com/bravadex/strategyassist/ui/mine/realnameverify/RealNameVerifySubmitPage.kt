/*
 * Lets the user enter a name and an ID number, add photos of the front and back of an ID card,
 * upload each photo to Qiniu storage and then submit all four values to the server. A Qiniu upload
 * token is requested in onCreate and kept in qiNiuToken. Every image source (the system photo
 * picker, a fallback ACTION_PICK or GET_CONTENT intent, or the camera writing to a FileProvider
 * file) ends in uploadImageByQiNiu, whose success callback stores the public URL in idCardFrontUrl
 * or idCardBackUrl. currentImageType, set when a side is tapped, tells the dialog, permission,
 * camera and upload steps which side they are filling. checkParameter submits only once both URLs
 * are set, then opens the completion page and finishes.
 */
package com.bravadex.strategyassist.ui.mine.realnameverify

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.king.keyboard.KingKeyboard
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.bumptech.glide.request.RequestOptions
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.qiniu.QiNiuTokenInfoResult
import com.bravadex.strategyassist.databinding.ActivityRealnameVerifySubmitBinding
import com.bravadex.strategyassist.ui.common.data.CommonViewModel
import com.bravadex.strategyassist.ui.mine.data.MineViewModel
import com.bravadex.strategyassist.utils.LogDebug
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.image.imageloader.ImageLoaderUtils
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.dialog.ChoosePicBottomDialog
import java.io.File
import java.util.Locale

class RealNameVerifySubmitPage : StrategyAssistBaseActivity() {

    private var mDataBinding: ActivityRealnameVerifySubmitBinding? = null

    private var kingKeyboard: KingKeyboard? = null

    private var mineViewModel: MineViewModel? = null

    private var commonViewModel: CommonViewModel? = null

    /**
     * Upload credential; stays null until a response with code "2000" arrives, and
     * uploadImageByQiNiu requests it again when it is still null.
     */
    private var qiNiuToken: QiNiuTokenInfoResult? = null
    /**
     * Public URLs of uploaded photos (host + path + key); both must be non-empty before
     * checkParameter sends the request.
     */
    private var idCardFrontUrl: String? = null
    private var idCardBackUrl: String? = null

    /**
     * "1" means the front side and "0" the back; the value held when an upload completes decides
     * which URL field and image view receive the result.
     */
    private var currentImageType: String = "1"

    /** 相机拍照的临时文件和 URI */
    private var photoFile: File? = null
    /**
     * Kept as fields because the TakePicture callback reports only a success flag, so the target
     * URI must be remembered here; cleanupEmptyPhoto resets both.
     */
    private var photoFileUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_realname_verify_submit)

        setImmersionBarWhite(this)

        // Both view models are built directly by the factory instead of through
        // ViewModelProvider(this), so they are not kept in the activity's ViewModelStore and each
        // activity instance gets new ones.
        commonViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(CommonViewModel::class.java)
        mineViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(MineViewModel::class.java)
        initView()
        // Fetched quietly at start, with no dialog and no error toast, so that a later upload
        // usually finds a token ready.
        getQiNiuTokenInfo(false, false);
    }

    /**
     * Sends the user token with module "realname" and observes the returned LiveData; only code
     * "2000" replaces qiNiuToken. When isShowProgressDialog is true, a dialog wraps the request
     * and failures are toasted; when it is false, failures are silently ignored.
     */
    private fun getQiNiuTokenInfo(isShowProgressDialog: Boolean, isInvalid: Boolean) {
        if (isShowProgressDialog) showProgressDialog()
        val params = HashMap<String, Any>()
        params["token"] = BaseAppApplication.getUserToken()
        params["module"] = "realname"// realname - 实名认证上传图片
        commonViewModel?.getQiNiuTokenInfo(params)?.observe(this, Observer { qiNiuTokenInfoResult ->
            if (isShowProgressDialog) dismissProgressDialog()
            if (isFinishing) return@Observer
            if ("2000" == qiNiuTokenInfoResult?.code) {
                qiNiuToken = qiNiuTokenInfoResult
            } else {
                if (isShowProgressDialog) {
                    // A local error code of "-000002" gets a fixed retry-later toast; any other
                    // failure shows the server's message.
                    if ("-000002" == qiNiuTokenInfoResult?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(qiNiuTokenInfoResult?.message)
                    }
                }
            }
        })
    }

    private fun initView() {
        val titleBackImageView = findViewById<AppCompatImageView?>(R.id.titleBackImageView)
        titleBackImageView?.setOnClickListener { finish() }

        val titleCenterTextView = findViewById<AppCompatTextView?>(R.id.titleCenterTextView)
        titleCenterTextView?.text = "实名认证"

        // The custom keyboard attaches to keyboardParent and is registered only on the ID number
        // field; its onResume and onDestroy hooks are called from this activity's lifecycle.
        kingKeyboard = KingKeyboard(this, mDataBinding?.keyboardParent)
        mDataBinding?.identityCardClearEditText?.let {
            kingKeyboard?.register(it, 772)
        }

        // The tags passed here ("1" front, "0" back) are the values that end up in
        // currentImageType.
        mDataBinding?.theFrontImageLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                chooseImageCheck("1")
            }
        })
        mDataBinding?.theBackImageLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                chooseImageCheck("0")
            }
        })
        mDataBinding?.bottomSubmitLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                checkParameter()
            }
        })
    }

    /**
     * Validates in order and stops at the first failure with a toast: name present, ID present, ID
     * length at least 18, front URL, back URL. For example, a 15-character ID fails the third
     * check, while any length of 18 or more passes it.
     */
    private fun checkParameter() {
        val nameClearEditText = mDataBinding?.nameClearEditText
        val checkedText = if ((mDataBinding != null && nameClearEditText != null)) nameClearEditText?.checkedText else null
        val identityCardClearEditText = mDataBinding?.identityCardClearEditText
        val checkedText2 = identityCardClearEditText?.checkedText
        if (TextUtils.isEmpty(checkedText)) {
            ToastUtils.show("请输入您的真实姓名")
            return
        }
        if (TextUtils.isEmpty(checkedText2)) {
            ToastUtils.show("请输入您的身份证")
            return
        }
        if (!TextUtils.isEmpty(checkedText2) && checkedText2!!.length < 18) {
            ToastUtils.show("请输入正确的身份证")
            return
        }
        if (TextUtils.isEmpty(idCardFrontUrl)) {
            ToastUtils.show("请上传身份证人像面照片")
            return
        }
        if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtils.show("请上传身份证身份证国徽面照片")
            return
        }

        val params = HashMap<String, Any>()
        params["token"] = BaseAppApplication.getUserToken()
        // These assertions hold because every check above returns early on a null or empty value.
        params["realname"] = checkedText!!
        params["idcard"] = checkedText2!!
        params["idcard_zm"] = idCardFrontUrl!!
        params["idcard_fm"] = idCardBackUrl!!
        showProgressDialog()
        mineViewModel?.getSubmitRealNameResult(params)?.observe(this, Observer { submitRealNameResult ->
            if (isFinishing) return@Observer
            // Dismissal is posted 300 ms later on contentLayout; on code "2000" the completion
            // page opens and this activity finishes.
            mDataBinding?.contentLayout?.postDelayed({
                dismissProgressDialog()
            }, 300)
            if ("2000" == submitRealNameResult?.code) {
                NavigationUtil.navigation(this, null, RealNameVerifySubmitOverPage::class.java, false)
                finish()
            } else {
                if ("-000002" == submitRealNameResult?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(submitRealNameResult?.message)
                }
            }
        })
    }

    private fun chooseImageCheck(type: String) {
        // Only logs whether the system photo picker exists; the choice between the picker and the
        // fallback intent is made later, in pickUpPhotosActionCheck.
        LogDebug.logger("PickVisualMedia.isPhotoPickerAvailable: ${ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)}")
        // 相机权限在真正 launch 前才动态申请 (CAMERA 是危险权限)
        requestImagePermission(type)
    }


    /**
     * 弹出选择框：拍照或从相册选取
     */
    private fun requestImagePermission(type: String) {
        // Stored before the dialog opens, so the picker, camera and upload callbacks that follow
        // all know which side they serve.
        currentImageType = type
        val dialog = ChoosePicBottomDialog(this)
        // The dialog is dismissed before either flow is launched.
        dialog.setOnTakePhotosClickListener { dialog.dismiss(); takePhotosAction() }
        dialog.setOnOpenPhotosClickListener { dialog.dismiss(); pickUpPhotosActionCheck() }
        dialog.show()
    }
    private fun pickUpPhotosActionCheck() {
        // 从相册选取
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            pickUpPhotosAction()
        } else {
            pickSingleImageLowVersion(this)
        }
    }

    /**
     * Tries ACTION_PICK on the external images collection first, then ACTION_GET_CONTENT for
     * openable images. resolveActivity decides which one has a handler; if neither does, a toast
     * says no picker was found. Results arrive in legacyPickLauncher.
     */
    fun pickSingleImageLowVersion(ctx: Context) {
        // 兜底 Intent（有些 ROM 对 PICK 支持有限）
        val pick = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        when {
            pick.resolveActivity(ctx.packageManager) != null -> legacyPickLauncher.launch(pick)
            getContentIntent.resolveActivity(ctx.packageManager) != null -> legacyPickLauncher.launch(getContentIntent)
            else -> ToastUtils.show("未找到可用的图片选择器")
        }
    }


    private fun pickUpPhotosAction() {
        try {
            // A launch exception is only logged, so the screen stays unchanged and the user sees
            // no message.
            pickImageLauncher.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
        } catch (e: Exception) {
            LogDebug.logger("pickImage launch error: ${e.message}")
        }
    }

    /**
     * 检查相机权限，有权限直接拍，没有则申请
     * 申请结果由 cameraPermissionLauncher 回调处理
     */
    private fun takePhotosAction() {
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            launchCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * 启动系统相机拍照
     * 1. 在应用私有 Pictures 目录创建一个临时 jpg 文件
     * 2. 用 FileProvider 生成 URI
     * 3. 通过 TakePicture 契约启动相机，返回后上传
     */
    private fun launchCamera() {
        try {
            // Each shot gets a new file whose name encodes the side and the time in milliseconds,
            // such as takePhoto_back_<millis>.jpg.
            photoFile = createPhotoFile()
            // getUriForFile throws if this authority has no FileProvider covering the chosen
            // directory; the catch below then only logs the error and the camera is not opened.
            val authority = "${packageName}.fileprovider.UmengFileProvider"
            val uri = FileProvider.getUriForFile(this, authority, photoFile!!)
            photoFileUri = uri
            LogDebug.logger("launchCamera uri=$uri file=${photoFile!!.absolutePath}")
            takePictureLauncher.launch(photoFileUri!!)
        } catch (e: Exception) {
            LogDebug.logger("launchCamera error: ${e.message}")
            e.printStackTrace()
        }
    }

    private fun createPhotoFile(): File {
        // Falls back to a Pictures folder inside internal storage when getExternalFilesDir returns
        // null.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(filesDir, Environment.DIRECTORY_PICTURES)
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        val timestamp = System.currentTimeMillis()
        val side = if (currentImageType == "1") "front" else "back"
        val fileName = String.format(Locale.getDefault(), "takePhoto_%s_%d.jpg", side, timestamp)
        return File(storageDir, fileName)
    }

    /** 相机若未返回有效图片（用户取消/失败），清理临时文件避免泄漏 */
    private fun cleanupEmptyPhoto() {
        try {
            photoFile?.let {
                // Deletes the file only if it exists and is empty; the finally block clears both
                // fields even if deletion throws.
                if (it.exists() && it.length() == 0L) it.delete()
            }
        } catch (e: Exception) {
            LogDebug.logger("cleanupEmptyPhoto error: ${e.message}")
        } finally {
            photoFile = null
            photoFileUri = null
        }
    }

    private fun handlePickUpPhotos(uri: Uri) {
        try {
            // Asks to keep read access to the URI; URIs without a persistable grant make this
            // throw, which is logged and ignored so the upload still goes ahead.
            contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        } catch (e: Exception) {
            LogDebug.logger("takePersistableUriPermission fail: ${e.message}")
        }
        uploadImageByQiNiu(uri)
    }

    /**
     * Activity Result API - PickVisualMedia
     * Android 13+ 无需 READ_MEDIA_IMAGES 权限即可通过系统选择器选取单张图片。
     */
    private val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null) {
                // Registered as a property initializer, so it exists before the activity starts,
                // as registerForActivityResult requires. A null URI means the picker was closed
                // without a choice, and that is only logged.
                LogDebug.logger("pickImage cancel: type=$currentImageType")
                return@registerForActivityResult
            }
            handlePickUpPhotos(uri)
        }

    /**
     * 兼容老设备/ROM 的选择入口
     */
    private val legacyPickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK with a data URI leads to an upload; a cancel or an empty result
                // does nothing.
                val uri = result.data?.data
                uri?.let { handlePickUpPhotos(it) }
            }
        }

    /**
     * Activity Result API - TakePicture
     * 系统相机拍照，写入到 photoFileUri 指向的 FileProvider 文件
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
            LogDebug.logger("takePicture success: $success uri=$photoFileUri")
            // On success the camera has written into the FileProvider file, so that content URI is
            // uploaded directly; on cancel or failure the empty file is removed.
            if (success) {
                photoFileUri?.let { uploadImageByQiNiu(it) }
            } else {
                cleanupEmptyPhoto()
            }
        }

    /**
     * Activity Result API - RequestPermission
     * 相机权限只有在用户点「拍摄照片」时才弹出
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            LogDebug.logger("camera permission granted: $granted")
            // When permission is granted the camera opens at once; a denial shows an information
            // dialog and does not ask again.
            if (granted) {
                launchCamera()
            } else {
                AlertDialog.Builder(this)
                    .setTitle("权限被拒绝")
                    .setMessage("拍照需要相机权限，请到系统设置中开启后再试")
                    .setPositiveButton("确定", null)
                    .show()
            }
        }

    override fun onResume() {
        super.onResume()
        kingKeyboard?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        kingKeyboard?.onDestroy()
    }

    /**
     * 七牛云上传
     */
    private fun uploadImageByQiNiu(fileUri: Uri) {
        try {
            val token = qiNiuToken
            // Without a token the upload is dropped rather than queued: a visible token request
            // starts, and the user has to choose the image again once it arrives.
            if (token == null) {
                LogDebug.logger("qiNiuToken is null, re-fetching...")
                getQiNiuTokenInfo(true, false)
                ToastUtils.show("获取上传凭证中，请稍后重试")
                return
            }
            showProgressDialog()

            // Uses HTTPS and v2 resumable upload with up to three concurrent tasks; a new
            // UploadManager is built for every upload.
            val config = Configuration.Builder()
                .useHttps(true)
                .useConcurrentResumeUpload(true)
                .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2)
                .concurrentTaskCount(3)
                .buildV2()

            val uploadManager = UploadManager(config)
            val side = if (currentImageType == "1") "front" else "back"
            // The key looks like realname_front_<millis>.jpg and is appended to token.info.path;
            // with a path of "id/", the stored key becomes "id/realname_front_<millis>.jpg".
            val key = "realname_" + side + "_" + System.currentTimeMillis() + ".jpg"
            val filePath = token.info?.path + key

            // Reads straight from the content URI through contentResolver; the completion callback
            // ignores the key and the response body and checks only info.isOK.
            uploadManager.put(fileUri, contentResolver, filePath, token.info?.token,
                { _, info, _ ->
                    dismissProgressDialog()
                    if (info != null && info.isOK) {
                        // The public URL is the host followed by the same key; for example, host
                        // "h/" and key "id/k.jpg" give "h/id/k.jpg".
                        val netUrl = token.info?.host + filePath
                        if (!TextUtils.isEmpty(netUrl)) {
                            showSelectedImageUrl(netUrl!!)
                        }
                    } else {
                        ToastUtils.show("上传失败,请稍后再试！")
                    }
                }, null)
        } catch (e: Exception) {
            // Any exception thrown before the callback closes the dialog without telling the user.
            dismissProgressDialog()
            e.printStackTrace()
        }
    }

    private fun showSelectedImageUrl(netUrl: String) {
        val options1: RequestOptions = RequestOptions().centerCrop()
        // Stores the URL for the side in currentImageType and shows it center-cropped; a type
        // other than "1" or "0" changes nothing.
        if (currentImageType == "1") {
            idCardFrontUrl = netUrl
            ImageLoaderUtils.loadImage(netUrl, options1, this, mDataBinding?.theFrontImageView)
        } else if (currentImageType == "0") {
            idCardBackUrl = netUrl
            ImageLoaderUtils.loadImage(netUrl, options1, this, mDataBinding?.theBackImageView)
        }
    }

}

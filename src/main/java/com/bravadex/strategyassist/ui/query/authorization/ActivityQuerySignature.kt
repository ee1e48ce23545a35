/*
 * Lets the user draw a signature, saves it as a PNG file and uploads it to Qiniu cloud storage,
 * then hands the public address back to the calling screen. An upload token is fetched quietly in
 * onCreate and kept in qiNiuToken, which the upload step reads. On confirm, the drawing is written
 * to a new file, turned into a Uri and uploaded with that token. On success the address is built
 * from the token's host and path, returned as the activity result, and the screen closes.
 */
package com.bravadex.strategyassist.ui.query.authorization

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.qiniu.QiNiuTokenInfoResult
import com.bravadex.strategyassist.databinding.ActivityQuerySignatureBinding
import com.bravadex.strategyassist.ui.common.data.CommonViewModel
import com.bravadex.strategyassist.utils.image.FileUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import java.io.File
import java.util.HashMap

class ActivityQuerySignature : StrategyAssistBaseActivity() {

    private var mDataBinding: ActivityQuerySignatureBinding? = null

    /**
     * Built straight from the factory's create, so each onCreate gets a new instance that is not
     * kept in the activity's ViewModel store.
     */
    private var commonViewModel: CommonViewModel? = null

    //上传的 七牛云 token
    private var qiNiuToken: QiNiuTokenInfoResult? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_query_signature)
        setImmersionBarBlackColor111111(this)

        commonViewModel =
            ViewModelProvider.AndroidViewModelFactory(application).create(CommonViewModel::class.java)

        initView()

        // Silent prefetch: no dialog is shown, and because error toasts are gated on the same
        // flag, a failure here is never reported to the user.
        getQiNiuTokenInfo(isShowProgressDialog = false, isInvalid = false)
    }

    private fun initView() {
        mDataBinding?.backImage?.setOnClickListener {
            finish()
        }

        //设置画笔背景颜色为 白色
        mDataBinding?.paintView?.setBackColor(Color.WHITE)
        //设置画笔宽度 5个像素
        mDataBinding?.paintView?.setPaintWidth(5)
        //设置画笔颜色 黑色
        mDataBinding?.paintView?.setPenColor(Color.BLACK)
        mDataBinding?.paintView?.clear()

        // Reset clears the drawing and then reapplies the same white background, 5-pixel width and
        // black pen used at startup.
        mDataBinding?.resetTextView?.setOnClickListener {
            mDataBinding?.paintView?.clear()
            //设置画笔背景颜色为 白色
            mDataBinding?.paintView?.setBackColor(Color.WHITE)
            //设置画笔宽度 5个像素
            mDataBinding?.paintView?.setPaintWidth(5)
            //设置画笔颜色 黑色
            mDataBinding?.paintView?.setPenColor(Color.BLACK)
        }

        mDataBinding?.confirmTextView?.setOnClickListener {
            // The paint view's touched flag is true only once the user has drawn something, so a
            // blank pad gets the "please sign" prompt instead.
            if (mDataBinding?.paintView?.touched == true) {
                // Any exception from naming, saving or starting the upload is reported to the
                // user with a message.
                try {
                    val pngFileNameCurrentTimeMillis =
                        FileUtil.createPngFileNameCurrentTimeMillisCheck()
                    // An empty name stops the confirm quietly, with no message shown.
                    if (TextUtils.isEmpty(pngFileNameCurrentTimeMillis)) {
                        return@setOnClickListener
                    }

                    val pngPathFile =
                        FileUtil.createImageFileCheckPng(pngFileNameCurrentTimeMillis)
                    // If no file could be created, nothing is saved or uploaded and the user sees
                    // no message.
                    if (pngPathFile != null) {
                        mDataBinding?.paintView?.save(
                            pngPathFile,
                            false,
                            0
                        )

                        upLoadPic(pngPathFile)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show("上传失败,请稍后再试！")
                }
            } else {
                ToastUtils.show("请签名!")
            }
        }
    }

    private fun upLoadPic(pngPathFile: File?) {
        pngPathFile?.let {
            // A plain file Uri is tried first; only if that throws does it fall back to a
            // FileProvider Uri, whose authority must match a provider declared for this package.
            var fileUri = try {
                Uri.fromFile(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (fileUri == null) {
                fileUri = FileProvider.getUriForFile(
                    this@ActivityQuerySignature,
                    packageName + ".appfileprovider", it
                )
            }
            uploadImageByQiNiu(fileUri!!)
        }
    }

    private fun getQiNiuTokenInfo(isShowProgressDialog: Boolean, isInvalid: Boolean) {
        if (isShowProgressDialog) {
            showProgressDialog()
        }
        // The request carries the logged-in user's token and the module "spic".
        val tempMap = HashMap<String, String?>()
        tempMap["token"] = BaseAppApplication.getUserToken()
        tempMap["module"] = "spic"
        commonViewModel?.getQiNiuTokenInfo(tempMap)?.observe(this) {
            if (isShowProgressDialog) {
                dismissProgressDialog()
            }
            // Results that arrive after the activity has started finishing are dropped.
            if (isFinishing) {
                return@observe
            }
            // "2000" marks success and stores the whole result for later uploads. Other codes show
            // a toast only on a user-triggered fetch, and the local code "-000002" gets a generic
            // server message in place of the server's text.
            if ("2000" == it?.code) {
                qiNiuToken = it
            } else {
                if (isShowProgressDialog) {
                    if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    private fun uploadImageByQiNiu(fileUri: Uri) {
        // With no token yet, a visible fetch is started and this upload is abandoned. The user
        // must tap confirm again once the token has arrived.
        if (qiNiuToken?.info?.token == null) {
            getQiNiuTokenInfo(isShowProgressDialog = true, isInvalid = false)
            return
        }
        try {
            showProgressDialog()

            //七牛云配置基本参数,并发上传数量,是否使用https
            val configuration = Configuration.Builder()
                .useHttps(true) //是否使用https上传域名
                .useConcurrentResumeUpload(true) //使用分片并发上传
                .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2)
                .concurrentTaskCount(3)
                .buildV2()
            val uploadManager = UploadManager(configuration)
            //文件名
            val fileName = "android_signature_" + System.currentTimeMillis() + ".jpg"
            //存储空间名称/方案/文件名
            val filePath = qiNiuToken?.info?.path + fileName
            uploadManager.put(
                fileUri,
                contentResolver,
                filePath,
                qiNiuToken?.info?.token,
                UpCompletionHandler { _, info, _ ->
                    //上传完成回调
                    dismissProgressDialog()
                    if (info?.isOK == true) {
                        // The public address is the token's host joined to the same key that was
                        // uploaded.
                        val resultPath = qiNiuToken?.info?.host + filePath
                        if (!TextUtils.isEmpty(resultPath)) {
                            setUploadResultInfo(resultPath)
                        }
                    } else {
                        ToastUtils.show("上传失败,请稍后再试！")
                    }
                },
                null
            )
        } catch (e: Exception) {
            // An exception while setting up the upload only closes the dialog, with no message to
            // the user.
            dismissProgressDialog()
            e.printStackTrace()
        }
    }

    /**
     * The caller reads the uploaded address from the "KEY_PNG_RESULT_PATH" extra of a RESULT_OK
     * result, and this screen then closes.
     */
    private fun setUploadResultInfo(resultPath: String?) {
        if (!TextUtils.isEmpty(resultPath)) {
            val intent = Intent()
            intent.putExtra("KEY_PNG_RESULT_PATH", resultPath)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}

/*
 * Builds the "mine" tab: it inflates a data-bound layout, wires each row to a page, a dialog, an
 * event or a network request, and shows the user's avatar, display name and real-name badge.
 * Requests go through MineViewModel and QueryViewModel, which are created in onCreate. Their
 * LiveData is observed with the view lifecycle owner, so results arrive only while the view
 * exists. Each request shows the progress dialog, then branches on the result's code: "2000" is
 * treated as success, errorCodeLocal "-000002" shows a fixed server-busy toast, and anything else
 * toasts the server message. The EventBus registration made in onCreate is released in onDestroy.
 */
package com.bravadex.strategyassist.ui.mine

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseFragment
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.mine.CustomerServiceInfoResult
import com.bravadex.strategyassist.been.mine.UserInfoResult
import com.bravadex.strategyassist.been.query.ProductShareContentResult
import com.bravadex.strategyassist.databinding.FragmentMineBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.mine.data.MineViewModel
import com.bravadex.strategyassist.ui.mine.dialog.ShareAffirmDialog
import com.bravadex.strategyassist.ui.mine.realnameverify.RealNameVerifySubmitPage
import com.bravadex.strategyassist.ui.mine.realnameverify.ShowRealNameVerifyResultPage
import com.bravadex.strategyassist.ui.mine.setting.AboutUsPage
import com.bravadex.strategyassist.ui.mine.setting.LogoutExplainPage
import com.bravadex.strategyassist.ui.mine.setting.SettingPage
import com.bravadex.strategyassist.ui.mine.view.ShowCustomerServiceDialog
import com.bravadex.strategyassist.utils.ConstantValue
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.image.imageloader.ImageLoaderUtils
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类描    述：我的
 */

class MineFragment constructor() : StrategyAssistBaseFragment() {

    /**
     * Set in onCreateView and read everywhere else through safe calls, so any UI update made
     * before inflation is silently skipped.
     */
    private var mDataBinding: FragmentMineBinding? = null
    /**
     * AndroidViewModelFactory.create builds a new instance each time it is called. These view
     * models therefore belong to this fragment object and are not taken from a ViewModelStore.
     */
    private var mineViewModel: MineViewModel? = null
    private var queryViewModel: QueryViewModel? = null
    /**
     * Created on the first share tap and then reused, so its click listener is attached only once.
     */
    private var shareAffirmDialog: ShareAffirmDialog? = null

    /**
     * Avatar loads show the same mipmap both while loading and on failure. A missing or broken
     * headimgurl therefore still shows the default picture.
     */
    private val userHeaderOptions: RequestOptions =
        RequestOptions().placeholder(R.mipmap.icon_txmr).diskCacheStrategy(
            DiskCacheStrategy.AUTOMATIC
        ).error(R.mipmap.icon_txmr)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View models must exist before onCreateView, because initView and onResume call into them
        // through safe calls.
        mineViewModel = ViewModelProvider.AndroidViewModelFactory(mActivity.application)
            .create(MineViewModel::class.java)
        queryViewModel =
            ViewModelProvider.AndroidViewModelFactory(mActivity.application).create(
                QueryViewModel::class.java
            )
        // Paired with unregisterEventBus in onDestroy, so the subscription lasts for the whole
        // fragment lifetime and not only while the view exists.
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the test layout follows the current value of
        // ConstantValue.IS_DEBUG.
        if (ConstantValue.IS_DEBUG) {
            mDataBinding?.testLayout?.visibility = View.VISIBLE
        } else {
            mDataBinding?.testLayout?.visibility = View.GONE
        }
        // The user info is reloaded with the progress dialog each time the tab resumes, so
        // returning from the setting or verification pages refreshes the name and badge.
        getUserCenterInfo(true)
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with an inflater built from mContext rather than the one passed in, attaching
        // nothing to the container.
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_mine, container, false
        )
        // Listeners must be wired after the binding exists, because initView works only through
        // mDataBinding.
        initView()
        return mDataBinding?.root
    }

    /**
     * 初始化页面
     */
    private fun initView() {
        mDataBinding?.titleCenterTextView?.text = "我的"
        // 添加下拉刷新监听器
        mDataBinding?.refreshLayout?.setOnRefreshListener {
            // 下拉刷新页面
            // 获取用户中心页面信息
            getUserCenterInfo(false)
        }
        mDataBinding?.aboutUsLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                openAboutUsPage()
            }
        })
        mDataBinding?.settingLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                openSettingPage()
            }
        })
        mDataBinding?.realNameLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                checkRealNameStatus()
            }
        })
        mDataBinding?.customerServiceLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                getCustomerServiceInfo()
            }
        })
        mDataBinding?.queryLogLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The fragment itself does nothing with this message in onMessageEvent. The key
                // string must match whatever subscriber switches to the query log tab.
                val msg = EventBusMsg("KEY_CLICK_QUERY_LOG_TAB")
                EventBus.getDefault().post(msg)
            }
        })
        mDataBinding?.deleteAccountLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                openLogoutPage()
            }
        })
        mDataBinding?.shareAppLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                startShareApp()
            }
        })
    }

    /**
     * 开始分享APP操作
     */
    private fun startShareApp() {
        // Confirming in the dialog closes it before fetching the share content, so the progress
        // dialog is not stacked on top of it.
        if (shareAffirmDialog == null) {
            shareAffirmDialog = ShareAffirmDialog(mContext)
            shareAffirmDialog?.setShareClickListener {
                shareAffirmDialog?.dismiss()
                getShareContent()
            }
        }
        // The isShowing check keeps a second tap from calling show again on a dialog that is
        // already visible.
        if (shareAffirmDialog != null && !shareAffirmDialog!!.isShowing) {
            shareAffirmDialog?.show()
        }
    }

    /**
     * 获取分享内容信息
     */
    private fun getShareContent() {
        // 显示加载
        showProgressDialog()
        // The token may be null if no user is logged in. goods_id and type are fixed values sent
        // with every share request.
        val params = HashMap<String, String?>()
        params["token"] = BaseAppApplication.getUserToken()
        params["goods_id"] = "7"
        params["type"] = "query"
        val viewModel = queryViewModel
        viewModel?.getProductShareContentResult(params)
            ?.observe(viewLifecycleOwner) { result: ProductShareContentResult? ->
                if (this.isAdded) {
                    // 延迟300毫秒隐藏加载
                    mDataBinding?.contentLayout?.postDelayed({ dismissProgressDialog() }, 300)
                    // Any exception thrown while building or starting the share is caught and
                    // printed, so a malformed share payload cannot crash the fragment.
                    if ("2000" == result?.code) {
                        try {
                            startShareContent(result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if ("-000002" == result?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(result?.message)
                    }
                }
            }
    }

    /**
     * 开始分享内容
     */
    private fun startShareContent(result: ProductShareContentResult?) {
        // 按分享方式分别处理：1-文本分享 2-图片分享 3-网页分享
        if ("1" == result?.info?.share_way) {
            // Text share: an empty or null content falls back to the fixed app text, and the
            // result is sent to the WEIXIN_CIRCLE platform.
            val textContent = if (TextUtils.isEmpty(result?.info?.content)) "质策" else {
                result?.info?.content
            }
            ShareAction(mActivity).setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) {
                }

                override fun onResult(share_media: SHARE_MEDIA?) {
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                }
            })
                .withText(textContent)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                .share()
        } else if ("2" == result?.info?.share_way) {
            // The first image is used only if the list is non-empty and that first entry is itself
            // non-empty. For example, ["", "b.png"] gives "", because later entries are never
            // checked.
            val imageUrl: String? = if ((!result?.info?.images.isNullOrEmpty()) &&
                (!TextUtils.isEmpty(result?.info?.images?.get(0)))
            ) {
                result?.info?.images?.get(0)
            } else {
                ""
            }
            // The thumb is used only when no image was chosen. For example, images null and thumb
            // "t.png" gives "t.png". If both are empty, the image share is built from an empty
            // URL.
            val shareImageUrl: String? = if (TextUtils.isEmpty(imageUrl) &&
                (!TextUtils.isEmpty(result?.info?.thumb))
            ) {
                result?.info?.thumb
            } else {
                imageUrl
            }
            // 图片分享
            val image = UMImage(mActivity, shareImageUrl)//网络图片
            // The local logo serves as the preview thumbnail, while the chosen network image is
            // the shared media.
            image.setThumb(UMImage(mActivity, R.mipmap.img_logo))
            image.compressStyle = UMImage.CompressStyle.QUALITY //质量压缩
            image.compressFormat = Bitmap.CompressFormat.PNG //压缩格式设置
            ShareAction(mActivity).setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) {
                }

                override fun onResult(share_media: SHARE_MEDIA?) {
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                }
            })
                .withText("质策").withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                .share()
        } else if ("3" == result?.info?.share_way) {
            // Web share needs a non-empty url; otherwise nothing is shared and no message is
            // shown. share_way values other than "1", "2" or "3" are also ignored.
            if (!TextUtils.isEmpty(result?.info?.url)) {
                // 网页分享
                val web = UMWeb(result?.info?.url)
                if (!TextUtils.isEmpty(result?.info?.title)) {
                    web.setTitle(result?.info?.title)//标题
                } else {
                    web.setTitle("质策")
                }

                val imageUrl: String? = if ((!result?.info?.images.isNullOrEmpty()) &&
                    (!TextUtils.isEmpty(result?.info?.images?.get(0)))
                ) {
                    result?.info?.images?.get(0)
                } else {
                    ""
                }

                val shareImageUrl: String? = if (TextUtils.isEmpty(imageUrl) &&
                    (!TextUtils.isEmpty(result?.info?.thumb))
                ) {
                    result?.info?.thumb
                } else {
                    imageUrl
                }
                // The thumbnail uses the same images-then-thumb selection as the image share. If
                // both are empty, it falls back to the bundled logo instead of an empty URL.
                val thumb: UMImage = if (!TextUtils.isEmpty(shareImageUrl)) {
                    //网络图片
                    UMImage(mActivity, shareImageUrl)
                } else {
                    //本地图片
                    UMImage(mActivity, R.mipmap.img_logo)
                }
                //压缩格式设置
                thumb.compressFormat = Bitmap.CompressFormat.PNG
                web.setThumb(thumb) //缩略图
                // Title and description each fall back to the fixed app text when empty, so the
                // web card never shows a blank title or description.
                if (!TextUtils.isEmpty(result?.info?.content)) {
                    web.setDescription(result?.info?.content)//描述
                } else {
                    web.setDescription("质策")
                }
                ShareAction(mActivity).setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA?) {
                    }

                    override fun onResult(share_media: SHARE_MEDIA?) {
                    }

                    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?) {
                    }
                })
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                    .share()
            }
        }
    }

    /**
     * 打开注销说明页面
     */
    private fun openLogoutPage() {
        NavigationUtil.navigation(mContext, null, LogoutExplainPage::class.java, false)
    }

    /**
     *  检查用户实名认证状态
     */
    private fun checkRealNameStatus() {
        // 显示加载
        showProgressDialog()
        // On success, any non-empty realname status leads to the result page, whatever its value.
        // An empty or null status opens the submit page instead.
        mineViewModel?.getRealNameDetailInfo()?.observe(
            viewLifecycleOwner
        ) { result ->
            if (this.isAdded) {
                // 延迟300毫秒隐藏加载
                mDataBinding?.contentLayout?.postDelayed({ dismissProgressDialog() }, 300)
                if ("2000" == result?.code) {
                    if (!TextUtils.isEmpty(result?.info?.status)) {
                        NavigationUtil.navigation(
                            mContext,
                            null,
                            ShowRealNameVerifyResultPage::class.java,
                            false
                        )
                    } else {
                        NavigationUtil.navigation(
                            mContext,
                            null,
                            RealNameVerifySubmitPage::class.java,
                            false
                        )
                    }
                } else if ("-000002" == result?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(result?.message)
                }
            }
        }
    }

    /**
     * 获取用户中心信息
     */
    private fun getUserCenterInfo(isShowProgressDialog: Boolean) {
        // The flag controls both showing and hiding the progress dialog. A pull-to-refresh (false)
        // never shows one, so it must not dismiss one either.
        if (isShowProgressDialog) {
            // 显示加载
            showProgressDialog()
        }
        val params = HashMap<String, String?>()
        params["token"] = BaseAppApplication.getUserToken()
        mineViewModel?.getUserInfo(params)?.observe(
            viewLifecycleOwner
        ) { result ->
            if (this.isAdded) {
                if (isShowProgressDialog) {
                    // 延迟300毫秒隐藏加载
                    mDataBinding?.contentLayout?.postDelayed({ dismissProgressDialog() }, 300)
                }
                // Ends the pull-to-refresh animation whatever the result code, so a failed request
                // does not leave the indicator spinning.
                if (mDataBinding?.refreshLayout?.isRefreshing == true) {
                    mDataBinding?.refreshLayout?.finishRefresh()
                }
                if ("2000" == result?.code) {
                    setUserInfo(result)
                } else if ("-000002" == result?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(result?.message)
                }
            }
        }
    }

    /**
     * 设置用户信息
     */
    private fun setUserInfo(result: UserInfoResult?) {
        // 加载用户头像
        ImageLoaderUtils.loadImageZoom(
            result?.info?.user_info?.headimgurl,
            userHeaderOptions, mContext, mDataBinding?.userHeadImageView
        )
        // Name precedence: the masked phone stored by the application comes first. Next comes the
        // response phone, masked by getLoggedOnDimPhone. The nickname is used last. For example,
        // with nothing stored, phone present and masking returning empty, the nickname is shown.
        val dimPhone = BaseAppApplication.getLoggedOnDimPhone()
        if (!TextUtils.isEmpty(dimPhone)) {
            setAppCompatTextViewTextValue(mDataBinding?.userNameTextView, dimPhone)
        } else if (!TextUtils.isEmpty(result?.info?.user_info?.phone)) {
            // The one-argument overload masks the phone from the response. If it returns empty,
            // the code falls through to the nickname.
            val maskedPhoneOfResult = BaseAppApplication.getLoggedOnDimPhone(result?.info?.user_info?.phone)
            if (!TextUtils.isEmpty(maskedPhoneOfResult)) {
                setAppCompatTextViewTextValue(mDataBinding?.userNameTextView, maskedPhoneOfResult)
            } else {
                setAppCompatTextViewTextValue(
                    mDataBinding?.userNameTextView,
                    result?.info?.user_info?.nickname
                )
            }
        } else {
            setAppCompatTextViewTextValue(
                mDataBinding?.userNameTextView,
                result?.info?.user_info?.nickname
            )
        }
        // The badge is shown on every successful load and is hidden by nothing in this fragment.
        mDataBinding?.authenticationLayout?.visibility = View.VISIBLE
        // Only status "1" counts as verified. Any other value, including null, shows the
        // unverified icon, text and grey color.
        if ("1" == result?.info?.realname_info?.status) {
            mDataBinding?.authenticationImageView?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    mContext!!,
                    R.mipmap.icon_rz
                )
            )
            setAppCompatTextViewTextValue(
                mDataBinding?.authenticationTextView,
                "已认证"
            )
            mDataBinding?.authenticationTextView?.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.blueColour3260EC
                )
            )
        } else {
            // status 不为1 说明未实名
            mDataBinding?.authenticationImageView?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    mContext!!, R.mipmap.icon_rznul
                )
            )
            setAppCompatTextViewTextValue(
                mDataBinding?.authenticationTextView,
                "未认证"
            )
            mDataBinding?.authenticationTextView?.setTextColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.greyColour999999
                )
            )
        }
    }

    /**
     * 打开关于我们页面
     */
    private fun openAboutUsPage() {
        NavigationUtil.navigation(mContext, null, AboutUsPage::class.java, false)
    }

    /**
     * 打开设置页面
     */
    private fun openSettingPage() {
        NavigationUtil.navigation(mContext, null, SettingPage::class.java, false)
    }

    /**
     * 获取客户服务信息
     */
    private fun getCustomerServiceInfo() {
        // 显示加载
        showProgressDialog()
        // This observer hides the dialog at once and does not check isAdded, unlike the other
        // requests in this class.
        mineViewModel?.getCustomerServiceInfoResult()?.observe(
            viewLifecycleOwner
        ) { result ->
            dismissProgressDialog()
            if ("2000" == result?.code) {
                // Only result.info reaches the dialog. A success result with null info shows
                // nothing, because showCustomerService then sees an empty image.
                showCustomerService(result?.info)
            } else if ("-000002" == result?.errorCodeLocal) {
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(result?.message)
            }
        }
    }

    /**
     * 展示客服
     */
    private fun showCustomerService(showInfo: CustomerServiceInfoResult.InfoBean?) {
        // The dialog is shown only when an image URL is present. Text without an image shows
        // nothing and gives no feedback to the user.
        if (!TextUtils.isEmpty(showInfo?.image)) {
            // A new dialog is built on each successful request. Its exit listener only dismisses
            // that same instance.
            val dialog = ShowCustomerServiceDialog(mContext)
            dialog.setShowContent(showInfo?.text)
            dialog.setShowImageUrl(showInfo?.image)
            dialog.setExitAppClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * 接收EventBus消息（当前不做处理）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg?) {

    }
}

/*
 * A payment sheet pinned to the bottom of the screen: it reads a PayHolder from the launching
 * intent, loads the channel list, lets the user pick a channel, requests an order, and opens
 * H5PayWebViewPage with the returned pay URL. onCreate runs initView, which fills the price and
 * loads channels; the submit button then leads through checkParameters, getWechatH5OrderInfo and
 * wechatH5PayAction. merchKey and payWay are set by changePayType or checkPayTypeCheckedJustOne
 * and read by checkParameters. nid is set from the order response and read by checkPayState. A
 * "H5_PAY_SUCCEED" EventBus message leads to delayFinish, which posts "PAY_CHECKED_SUCCEED" and
 * closes the page; registration in onCreate is paired with unregistration in onDestroy.
 */
package com.bravadex.strategyassist.ui.pay

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.pay.PayHolder
import com.bravadex.strategyassist.been.pay.PaymentConfigItem
import com.bravadex.strategyassist.been.query.UnifiedOrderInfoResult
import com.bravadex.strategyassist.databinding.ActivityPayviewBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.pay.adapter.PayTypeConfigAdapter
import com.bravadex.strategyassist.utils.DpAndPxUtils
import com.bravadex.strategyassist.utils.LogDebug
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.layoutmanager.RecyclerViewLinearlayoutManager
import org.greenrobot.eventbus.EventBus

/**
 *描述：支付页面
 */
class PayViewPage : StrategyAssistBaseActivity() {

    private var mDataBinding: ActivityPayviewBinding? = null
    private var payHolder: PayHolder? = null
    /**
     * Empty or null means no channel is chosen, and checkParameters then stops with a toast
     * instead of ordering.
     */
    private var merchKey: String? = ""                                          // 支付渠道
    private var payWay: String? = ""                                            // 支付方式
    /**
     * Order id taken from a "2000" order response; it is cleared before each new order request so
     * an older id is not reused.
     */
    private var nid: String? = ""
    private var queryViewModel: QueryViewModel? = null

    /**
     * 标识是否打开微信支付
     */
    private var mIsOpenedWX = false

    /**
     * Time of the last accepted submit tap; it starts at 0, so the first tap always passes the 600
     * ms check.
     */
    private var keyTimeClickPay: Long = 0                                       // 拉起支付的时间戳

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays; if adding
            // the flag throws, the error is ignored and the page still opens.
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: Exception) {
        }
        setImmersionBarWhite(this)

        // Calling the factory's create directly gives a fresh QueryViewModel that is not kept in
        // the activity's ViewModelStore, so it does not survive a configuration change.
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(QueryViewModel::class.java)

        // initView sets the content view, so it has to run before anything that reads
        // mDataBinding.
        initView()
        //调整Dialog的位置
        setWindowLocation()

        registerEventBus()

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // BaseAppActivity has stored the new intent, so getPayInfo reads the new extras.
        getPayInfo()
    }

    /**
     * payHolder is only replaced when the bundle holds a PayHolder under "payParametersInfo";
     * otherwise the earlier value stays. An empty price leaves the price text as it was.
     */
    private fun getPayInfo() {
        if (intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY") != null && getBundleExtraSerializableExtra(intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY"), "payParametersInfo", PayHolder::class.java) != null) {
            payHolder = getBundleExtraSerializableExtra(intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY"), "payParametersInfo", PayHolder::class.java)
        }
        if (!TextUtils.isEmpty(payHolder?.price)) {
            mDataBinding?.priceTextView?.text = payHolder?.price
        }
    }


    private fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_payview)

        mDataBinding?.finishImageView?.setOnClickListener {
            finish()
        }

        // Runs after setContentView so priceTextView exists when the price is written.
        getPayInfo()

        mDataBinding?.submitButton?.setOnClickListener {
            LogDebug.d("submitButton_1")
            // Taps less than 600 ms apart are ignored; for example, taps at t=1000 and t=1400 give
            // 400 < 600, so the second one is dropped.
            if (System.currentTimeMillis() - keyTimeClickPay >= 600) {
                LogDebug.d("submitButton_2")
                // The button is disabled before checkParameters, so it stays disabled for 2.5 s
                // even when the check fails with no channel selected.
                postDelayedEnabled()
                keyTimeClickPay = System.currentTimeMillis()
                checkParameters()
            }
        }

        payTypeConfigAdapter = PayTypeConfigAdapter(this)
        // The position argument is unused; a click only changes the selected channel.
        payTypeConfigAdapter?.setOnItemClickCallBack { clickItem, position ->
            changePayType(clickItem)
        }
        mDataBinding?.payTypeRecyclerView?.adapter = payTypeConfigAdapter
        val mLayoutManger = RecyclerViewLinearlayoutManager(this)
        mLayoutManger.orientation = LinearLayoutManager.VERTICAL                    // 设置线性布局管理器方向
        mDataBinding?.payTypeRecyclerView?.layoutManager = mLayoutManger

        // The channel request is made after the adapter is attached, so the result has a list to
        // fill.
        getPaymentConfigResult()
    }

    /**
     * 切换支付方式
     */
    private fun changePayType(clickItem: PaymentConfigItem?) {
        // Every item's flag is cleared before the clicked item is marked, leaving one selected
        // item. merchKey and payWay come from the clicked item even when its merch is empty, in
        // which case submitting only shows the toast.
        try {
            val selectPayType = clickItem
            if (payTypeConfigAdapter != null) {
                if (payTypeConfigAdapter?.items != null && payTypeConfigAdapter?.items!!.isNotEmpty()) {
                    payTypeConfigAdapter?.items?.forEach {
                        it?.setDefaultX(false)
                    }
                }
            }
            merchKey = selectPayType?.channel?.merch
            payWay = selectPayType?.channel?.plan_way
            selectPayType?.setDefaultX(true)
            payTypeConfigAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 支付渠道配置信息
     */
    private fun getPaymentConfigResult() {
        val spMaps = HashMap<String, String>()
        spMaps["token"] = BaseAppApplication.getUserToken()

        // This observer is tied to the activity's lifecycle; the method is only called from
        // initView, so only one such observer is added.
        queryViewModel?.getPlanConfigResult(spMaps)?.observe(this@PayViewPage) { result ->
            if (isFinishing) return@observe
            val configs = ArrayList<PaymentConfigItem>()

            // 微信
            val wxPlan = result?.info?.wxplan
            // Only the wxplan entry is checked, so the list has at most one item. It is added only
            // when status is "1" and merch is not empty.
            if (wxPlan != null) {
                if (("1" == result?.info?.wxplan?.status)) {
                    val app_wx_wechat_merch = result?.info?.wxplan?.channel?.merch
                    if (!TextUtils.isEmpty(app_wx_wechat_merch)) {
                        val app_wx_wechat_merch_flag = result?.info?.wxplan?.defaultX
                        if (("1" == app_wx_wechat_merch_flag)) {
                            result?.info?.wxplan?.setDefaultX(true)
                        }
                        configs.add(result?.info?.wxplan!!)
                    }
                }
            }

            // Submitting an empty list clears old entries when no channel qualifies.
            if (configs.isNotEmpty()) {
                payTypeConfigAdapter?.submitList(configs)
            } else {
                payTypeConfigAdapter?.submitList(ArrayList())
            }

            // 设置动态高度
            checkPayTypeLayoutHeight()
            // 默认被选中的一项
            checkPayTypeCheckedJustOne()
        }
    }

    /**
     * 设置支付Recycler总高度,少于两项自动匹配，两项及以上固定总高度
     */
    private fun checkPayTypeLayoutHeight() {
        // Two or more items get a fixed 105 dp height so the list scrolls instead of growing; zero
        // or one item wraps its content.
        if (payTypeConfigAdapter?.items != null && payTypeConfigAdapter?.items!!.isNotEmpty()) {
            if (payTypeConfigAdapter?.items?.size!! >= 2) {                         //  两项及以上，固定高度
                changePayTypeRecyclerViewHeight(true)
            } else {                                                                //  少于两项，自动高度
                changePayTypeRecyclerViewHeight(false)
            }
        } else {
            changePayTypeRecyclerViewHeight(false)
        }
    }

    /**
     * 修改高度
     */
    private fun changePayTypeRecyclerViewHeight(isChange: Boolean) {
        try {
            val params = mDataBinding?.payTypeRecyclerView?.layoutParams
            if (params != null) {
                if (isChange) {
                    params.height = DpAndPxUtils.dp2pxInt(this, 105f)
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Setting layoutParams again makes the RecyclerView lay out with the new height.
                mDataBinding?.payTypeRecyclerView?.layoutParams = params
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 按默认标识设置选中项，取第一个默认项的支付渠道和支付方式
     */
    private fun checkPayTypeCheckedJustOne() {
        try {
            // Every item flagged "1" stays marked, but only the first one supplies merchKey and
            // payWay. If that first item has an empty merch, the earlier selection is kept rather
            // than falling through to a later item.
            var item: PaymentConfigItem? = null                                                         // 选中哪一个payType
            if (payTypeConfigAdapter != null) {
                if (payTypeConfigAdapter?.items != null && payTypeConfigAdapter?.items!!.isNotEmpty()) {
                    payTypeConfigAdapter?.items?.forEach {

                        if (("1" == it?.defaultX)) {
                            it?.setDefaultX(true)
                            if (item == null) {
                                item = it
                            }
                        } else {
                            it?.setDefaultX(false)
                        }
                    }

                }
            }
            if (item != null) {
                if (!TextUtils.isEmpty(item?.channel?.merch)) {
                    merchKey = item?.channel?.merch
                    payWay = item?.channel?.plan_way
                }
            }
            payTypeConfigAdapter?.notifyDataSetChanged()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示支付方式RecyclerView
     */
    private var payTypeConfigAdapter: PayTypeConfigAdapter? = null

    /**
     * 提交后禁用按钮，2.5秒后才能再次点击
     */
    private fun postDelayedEnabled() {
        try {
            setPayClickEnabled(false)
            // The delayed re-enable is skipped once the page is finishing.
            mDataBinding?.submitButton?.postDelayed({
                if (!isFinishing) {
                    setPayClickEnabled(true)
                }
            }, 2500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置提交订单可用性
     */
    private fun setPayClickEnabled(isEnabled: Boolean) {
        try {
            // Enabled, focusable and clickable are switched together so the button cannot be used
            // while disabled.
            mDataBinding?.submitButton?.isEnabled = isEnabled
            mDataBinding?.submitButton?.isFocusable = isEnabled
            mDataBinding?.submitButton?.isClickable = isEnabled
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkParameters() {
        if (TextUtils.isEmpty(merchKey)) {
            ToastUtils.show("请选择支付方式！")
            return
        }
        // The chosen channel values are written into the holder's own parameter map. If payHolder
        // or its map is null, nothing is written and the order request below returns without
        // sending.
        payHolder?.parameters?.put("plan_way", payWay)                                                          // 应用内选择的支付方式
        payHolder?.parameters?.put("merch", merchKey)                                                           // 应用内选择的支付渠道
        payHolder?.parameters?.put("plan_scene", "android_app")                                                    // 渠道类型，固定值
        if (!TextUtils.isEmpty(merchKey)) {
            // nid is reset before ordering, so a failed request leaves no old order id behind.
            nid = ""                                                                                        // 重置
            getWechatH5OrderInfo(payHolder?.parameters)                                                             // 获取微信H5订单，进行拉起
        }
    }

    /**
     * 获取微信H5支付订单
     */
    private fun getWechatH5OrderInfo(parameters: HashMap<String, String>?) {
        // A null or empty map sends no request and shows no progress dialog.
        if (parameters == null || parameters.isEmpty()) return
        // The dialog is dismissed in the observer once the result arrives; each submit observes a
        // new request.
        showProgressDialog()
        queryViewModel?.getPlanUnifiedResult(parameters!!)?.observe(this) { result ->
            if (isFinishing) return@observe

            dismissProgressDialog()
            // Only code "2000" stores the nid and opens payment. An errorCodeLocal of "-000002"
            // shows a fixed message; any other failure shows the server's message.
            if ("2000" == result?.code) {
                nid = result?.info?.nid
                wechatH5PayAction(result?.info)
            } else {
                if ("-000002" == result?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(result?.message)
                }
            }
        }
    }

    /**
     * Nothing opens unless both nid and planurl are non-empty; the progress dialog has already
     * been dismissed by then.
     */
    private fun wechatH5PayAction(info: UnifiedOrderInfoResult.InfoBean?) {
        if (!TextUtils.isEmpty(info?.nid)) {
            val app_wx_wechat_url = info?.plan_info?.planurl                                                     // 订单回调中的微信URL
            if (!TextUtils.isEmpty(app_wx_wechat_url)) {
                val h5PayIntent = Intent(this, H5PayWebViewPage::class.java)
                // The pay-type extra is always "wx_wechat", whatever merchKey holds.
                h5PayIntent.putExtra("keyselectedpaytype", "wx_wechat")                                   // 当前选中的支付方式和支付渠道
                h5PayIntent.putExtra("keypayurl", app_wx_wechat_url)
                h5PayIntent.putExtra("keypayid", info?.nid)
                val app_wx_wechat_referer = info?.plan_info?.safe_host                                          // 主要用在微信
                if (!TextUtils.isEmpty(app_wx_wechat_referer)) {
                    // The referer extra is only added when safe_host is not empty.
                    h5PayIntent.putExtra("keypayurlreferer", info?.plan_info?.safe_host)
                }
                startActivity(h5PayIntent)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // 打开微信支付后
        if (mIsOpenedWX) {
            // The flag is reset before checking, so later returns to the page do not query the
            // order state again.
            mIsOpenedWX = false

            checkPayState()
        }
    }

    /**
     * 调整Dialog的位置
     */
    private fun setWindowLocation() {
        try {

            val window = window
            if (window != null) {//设置内容显示在对话框底部。
                // With bottom gravity, full width and wrapped height, the page looks like a bottom
                // sheet; onTouchEvent closes it when the user taps outside.
                window.setGravity(Gravity.BOTTOM)
                val params = window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params
            }
        } catch (e: Exception) {
        }
    }

    // ---------------------EventBus----------------------

    override fun onMessageEvent(msg: EventBusMsg?) {
        super.onMessageEvent(msg)
        // Messages that arrive while the page is finishing are ignored.
        if (isFinishing) return

        // Only "H5_PAY_SUCCEED" with a non-empty nid ends the flow. The nid comes from the
        // message, not from this page's nid field.
        if ("H5_PAY_SUCCEED" == msg?.message) {                                                                     // 拉起H5支付成功
            if (!TextUtils.isEmpty(msg?.nid))                                                                       // 网络回调中的订单号
                delayFinish(msg?.nid)
        }
    }

    /**
     * 通知支付成功并延迟关闭页面
     */
    private fun delayFinish(nid: String?) {
        try {
            if (!TextUtils.isEmpty(nid)) {
                showProgressDialog()
                // payFrom, payTime and goodsId are copied only when they are not empty, so
                // listeners may receive them unset.
                val finishMsg = EventBusMsg("PAY_CHECKED_SUCCEED")
                if (!TextUtils.isEmpty(payHolder?.payFrom)) {
                    finishMsg.payFrom = payHolder?.payFrom
                }
                if (!TextUtils.isEmpty(payHolder?.payTime)) {
                    finishMsg.payTime = payHolder?.payTime
                }
                if (!TextUtils.isEmpty(payHolder?.goodsId)) {
                    finishMsg.id = payHolder?.goodsId
                }
                finishMsg.nid = nid
                EventBus.getDefault().post(finishMsg)

                // Waits 500 ms after posting before it dismisses the dialog and closes the page.
                mDataBinding?.contentLayout?.postDelayed({
                    if (!isFinishing) {
                        dismissProgressDialog()
                        finish()
                    }
                }, 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 验证支付状态
     */
    private fun checkPayState() {
        // The order state is queried 300 ms after resuming.
        mDataBinding?.contentLayout?.postDelayed({
            if (TextUtils.isEmpty(nid)) {
                finish()
            }
            showProgressDialog()

            val saveMap = HashMap<String, String?>()
            saveMap["token"] = BaseAppApplication.getUserToken()
            saveMap["nid"] = nid

            // The order state is looked up by the user token and the stored nid.
            queryViewModel?.getOrderPayState(saveMap)?.observe(this@PayViewPage) { result ->
                dismissProgressDialog()

                // The dialog is dismissed before the finishing check, so it is closed even when
                // the result is ignored.
                if (isFinishing) return@observe

                // With "2000", a toast shows the server message, or "支付成功" when there is none, and
                // the page closes 500 ms after the event is posted.
                if ("2000" == result?.code) {

                    if (!TextUtils.isEmpty(result?.message)) {
                        ToastUtils.show("" + result?.message)
                    } else {
                        ToastUtils.show("支付成功")
                    }

                    // Unlike delayFinish, this message sets payFrom even when it is empty and
                    // carries no id.
                    val finishMsg = EventBusMsg("PAY_CHECKED_SUCCEED")
                    finishMsg.payFrom = payHolder?.payFrom
                    finishMsg.nid = nid
                    if (payHolder != null && !TextUtils.isEmpty(payHolder?.payTime)) {
                        finishMsg.payTime = payHolder?.payTime
                    }
                    EventBus.getDefault().post(finishMsg)

                    mDataBinding?.contentLayout?.postDelayed({
                        if (!isFinishing) {
                            finish()
                        }
                    }, 500)
                } else {
                    // Failures use the same messages as the order request: a fixed text for
                    // "-000002", otherwise the server's message.
                    if ("-000002" == result?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(result?.message)
                    }
                }
            }
        }, 300)
    }

    /**
     * This runs for touches that no view consumed. An ACTION_UP outside contentLayout's hit rect
     * closes the page; for example, with the rect's top at 800 px, a release at y=300 finishes the
     * activity.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            val rect = Rect()
            val x = event.x.toInt()
            val y = event.y.toInt()
            // getHitRect gives the rectangle in the parent's coordinates, and the event's x and y
            // are compared against it directly.
            mDataBinding?.contentLayout?.getHitRect(rect)
            if (!rect.contains(x, y)) {
                if (!isFinishing) {
                    finish()
                }
            }
        }
        return super.onTouchEvent(event)
    }
}

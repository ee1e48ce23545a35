/*
 * Builds the home screen: it loads one home-page result through QueryViewModel and spreads it over
 * a notice banner, two product lists and a law-menu grid. onCreateView inflates the binding and
 * initView wires adapters, click listeners and layout managers before the first load, which runs
 * at once and again on each pull-to-refresh. Each load's observer ends the refresh and progress
 * dialog, then either fills the sections or shows a toast. Product clicks open query pages through
 * NavigationUtil, notice clicks open NoticeDetailsPage, and law-menu clicks are posted to EventBus
 * instead of navigating.
 */
package com.bravadex.strategyassist.ui.homepage

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseFragment
import com.bravadex.strategyassist.been.homepage.HomePageInfoResult
import com.bravadex.strategyassist.been.homesummary.HomeSummaryInfoResult
import com.bravadex.strategyassist.been.lawinfo.LawInfoMenuItem
import com.bravadex.strategyassist.been.lawinfo.LawInfoMenuResult
import com.bravadex.strategyassist.been.notice.NoticeListInfoResult
import com.bravadex.strategyassist.been.notice.NoticeListItemInfo
import com.bravadex.strategyassist.been.query.ProductsListInfoResult
import com.bravadex.strategyassist.been.query.ProductsListItemInfo
import com.bravadex.strategyassist.databinding.FragmentStrategyAssistBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.homepage.adapter.LawMenuListAdapter
import com.bravadex.strategyassist.ui.homepage.adapter.NoticeListBannerAdapter
import com.bravadex.strategyassist.ui.homepage.adapter.ProductsListCompanyAdapter
import com.bravadex.strategyassist.ui.homepage.adapter.ProductsListPersonalAdapter
import com.bravadex.strategyassist.ui.homepage.notice.NoticeDetailsPage
import com.bravadex.strategyassist.ui.query.function.companyjudgmentdebtorinfo.CompanyJudgmentDebtorInfoQueryPage
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.CompanyTaxInvoiceInfoQueryPage
import com.bravadex.strategyassist.ui.query.function.judgmentdebtorinfo.JudgmentDebtorInfoQueryPage
import com.bravadex.strategyassist.ui.query.function.litigationrelated.LitigationRelatedQueryPage
import com.bravadex.strategyassist.ui.query.function.multipleassociateddata.MultipleAssociatedDataQueryPage
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.image.imageloader.ImageLoaderUtils
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.layoutmanager.GridSpacingItemDecoration
import com.bravadex.strategyassist.widget.layoutmanager.RecyclerViewLinearlayoutManager
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StrategyAssistFragment : StrategyAssistBaseFragment() {
    /**
     * Stays null until onCreateView runs; every view access below goes through ?. so a call made
     * before inflation does nothing instead of throwing.
     */
    private var mDataBinding: FragmentStrategyAssistBinding? = null
    private var productsListPersonalAdapter: ProductsListPersonalAdapter? = null
    private var productsListCompanyAdapter : ProductsListCompanyAdapter? = null
    private var lawMenuListAdapter : LawMenuListAdapter? = null
    /**
     * Set once in onCreate; getHomePageInfoResult depends on it, so loading before onCreate would
     * observe nothing.
     */
    private var queryViewModel: QueryViewModel? = null
    private var noticeListBannerAdapter: NoticeListBannerAdapter? = null

    /**
     * The gray shape is shown both while the image loads and when it fails; AUTOMATIC lets Glide
     * choose what to keep in its disk cache.
     */
    private val homeSummaryImageOptions: RequestOptions = RequestOptions().placeholder(R.drawable.shape_gray_view).diskCacheStrategy(
        DiskCacheStrategy.AUTOMATIC).error(R.drawable.shape_gray_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling create() on the factory builds a new QueryViewModel each time onCreate runs; it
        // is not fetched from a ViewModelStore.
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(mActivity.application).create(
            QueryViewModel::class.java)
        // Registration here is paired with the unregister in onDestroy, so the subscription lasts
        // for the whole fragment lifetime, not just while the view exists.
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself;
        // initView must follow so adapters exist before the first result arrives.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_strategy_assist, container, false)
        initView()
        return mDataBinding?.root
    }

    private fun initView() {
        // A pull-to-refresh reruns the full home-page load; the observer in getHomePageInfoResult
        // is what stops the refresh animation.
        mDataBinding?.refreshLayout?.setOnRefreshListener {
            getHomePageInfoResult()
        }

        lawMenuListAdapter = LawMenuListAdapter(mContext)
        lawMenuListAdapter?.setOnListClickItemListener(object : LawMenuListAdapter.OnListClickItemListener{
            override fun onItemClickBack(listItem: LawInfoMenuItem?, position: Int) {
                clickLawMenuItem(listItem)
            }
        })
        // Law menu items sit in two columns.
        val gridLayoutManager = GridLayoutManager(mContext,2)
        mDataBinding?.lawInfoRecyclerView?.adapter = lawMenuListAdapter
        mDataBinding?.lawInfoRecyclerView?.layoutManager = gridLayoutManager
        // Half the spacing goes on the RecyclerView's own padding, with clipToPadding off so items
        // can still scroll into it; for example, a 30px dimension gives 15px padding on every side
        // (integer division, so 31px also gives 15px).
        val dividerSpace = resources.getDimensionPixelSize(R.dimen.size_10dp)
        mDataBinding?.lawInfoRecyclerView?.setPadding(dividerSpace/2, dividerSpace/2, dividerSpace/2, dividerSpace/2)
        mDataBinding?.lawInfoRecyclerView?.clipToPadding = false
        mDataBinding?.lawInfoRecyclerView?.addItemDecoration(GridSpacingItemDecoration(dividerSpace))

        productsListPersonalAdapter = ProductsListPersonalAdapter(mContext)
        productsListPersonalAdapter?.setOnListClickItemListener(object : ProductsListPersonalAdapter.OnListClickItemListener{
            override fun onItemClickBack(listItem: ProductsListItemInfo?, position: Int) {
                clickProductsListItem(listItem)
            }
        })
        // Personal products sit in three columns.
        val personalGridLayoutManager = GridLayoutManager(mContext,3)
        mDataBinding?.productPersonalRecyclerView?.adapter = productsListPersonalAdapter
        mDataBinding?.productPersonalRecyclerView?.layoutManager = personalGridLayoutManager
        mDataBinding?.productPersonalRecyclerView?.let { recyclerView ->
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            val dividerSpace = recyclerView.resources.getDimensionPixelSize(R.dimen.size_10dp)
            recyclerView.setPadding(dividerSpace/2, dividerSpace/2, dividerSpace/2, dividerSpace/2)
            recyclerView.clipToPadding = false
            recyclerView.addItemDecoration(GridSpacingItemDecoration(dividerSpace))
        }

        productsListCompanyAdapter = ProductsListCompanyAdapter(mContext)
        productsListCompanyAdapter?.setOnListClickItemListener(object : ProductsListCompanyAdapter.OnListClickItemListener{
            override fun onItemClickBack(listItem: ProductsListItemInfo?, position: Int) {
                clickProductsListItem(listItem)
            }
        })
        val recyclerViewLinearlayoutManager = RecyclerViewLinearlayoutManager(mContext)
        mDataBinding?.productCompanyRecyclerView?.adapter = productsListCompanyAdapter
        mDataBinding?.productCompanyRecyclerView?.layoutManager = recyclerViewLinearlayoutManager
        // The banner is tied to the view lifecycle before any data is loaded into it.
        setNoticeBannerBannerLifecycle()
        // Starts the first load as soon as the view is built.
        getHomePageInfoResult()
    }

    /**
     * Maps a product id to its query page: "1" multiple associated data, "2" judgment debtor, "3"
     * and "4" litigation, "5" company judgment debtor, "6" company tax invoice; any other id, or a
     * null item, does nothing. Every page gets the item's id as KEY_ID and its name as KEY_TITLE.
     */
    private fun clickProductsListItem(listItem: ProductsListItemInfo?) {
        if ("1" == listItem?.id) {
            if (!TextUtils.isEmpty(listItem?.id)) {
                val bundle = Bundle()
                bundle.putString("KEY_ID", listItem?.id)
                bundle.putString("KEY_TITLE", listItem?.name)
                NavigationUtil.navigation(mContext, bundle, MultipleAssociatedDataQueryPage::class.java,false)
            }
        } else if("2" == listItem?.id) {
            if (!TextUtils.isEmpty(listItem?.id)) {
                val bundle = Bundle()
                bundle.putString("KEY_ID", listItem?.id)
                bundle.putString("KEY_TITLE", listItem?.name)
                NavigationUtil.navigation(mContext, bundle, JudgmentDebtorInfoQueryPage::class.java,false)
            }
        } else if("3" == listItem?.id || "4" == listItem?.id) {
            if (!TextUtils.isEmpty(listItem?.id)) {
                val bundle = Bundle()
                bundle.putString("KEY_ID", listItem?.id)
                bundle.putString("KEY_TITLE", listItem?.name)
                NavigationUtil.navigation(mContext, bundle, LitigationRelatedQueryPage::class.java,false)
            }
        }else if("5" == listItem?.id) {
            if (!TextUtils.isEmpty(listItem?.id)) {
                val bundle = Bundle()
                bundle.putString("KEY_ID", listItem?.id)
                bundle.putString("KEY_TITLE", listItem?.name)
                NavigationUtil.navigation(mContext, bundle, CompanyJudgmentDebtorInfoQueryPage::class.java,false)
            }
        } else if("6" == listItem?.id) {
            if (!TextUtils.isEmpty(listItem?.id)) {
                val bundle = Bundle()
                bundle.putString("KEY_ID", listItem?.id)
                bundle.putString("KEY_TITLE", listItem?.name)
                NavigationUtil.navigation(mContext, bundle, CompanyTaxInvoiceInfoQueryPage::class.java,false)
            }
        }
    }

    /**
     * The click is not handled here; an EventBusMsg tagged KEY_CLICK_LAW_MENU_ITEM carrying the
     * item's keyId is posted on the default bus for subscribers to act on. Items with an empty
     * keyId post nothing.
     */
    private fun clickLawMenuItem(listItem: LawInfoMenuItem?) {
        if (!TextUtils.isEmpty(listItem?.keyId)) {
            val eventBusMsg = EventBusMsg("KEY_CLICK_LAW_MENU_ITEM")
            eventBusMsg.id = listItem?.keyId
            EventBus.getDefault().post(eventBusMsg)
        }
    }

    /**
     * Shows the progress dialog, then observes the view model's LiveData with viewLifecycleOwner,
     * so the observer is removed when the view is destroyed.
     */
    private fun getHomePageInfoResult() {
        showProgressDialog()
        queryViewModel?.getHomePageInfoResult()?.observe(viewLifecycleOwner, Observer {
            // A result can arrive after the fragment has been detached; isAdded skips the UI work
            // in that case.
            if (isAdded) {
                mDataBinding?.refreshLayout?.let { refreshLayout ->
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh()
                    }
                }
                // The dialog is dismissed 300 ms after the result rather than at once; posting on
                // contentLayout means nothing is posted if the binding is null.
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                // Only code "2000" counts as success. Otherwise errorCodeLocal "-000002" shows a
                // fixed server-busy message, and any other failure shows the result's own message.
                if ("2000" == it?.code) {
                    setHomePageInfo(it)
                } else {
                    if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        })
    }


    /**
     * Fills the banner, the products and then the law menu; a null result passes null to each
     * setter, which hides that section.
     */
    private fun setHomePageInfo(result: HomePageInfoResult?) {
        setNoticeListInfo(result?.noticeListInfo)
        setProductsListInfo(result?.productsListInfo)
        setLawInfoMenu(result?.lawInfoMenuInfo)
    }

    /**
     * The menu arrives as a map from key to item. Entries with an empty key, a null item or an
     * empty name are dropped, and each kept item has its keyId overwritten with its map key before
     * going to the adapter.
     */
    private fun setLawInfoMenu(lawInfoMenuInfo: LawInfoMenuResult?) {
        if (lawInfoMenuInfo != null && lawInfoMenuInfo.info != null && lawInfoMenuInfo.info!!.isNotEmpty()) {
            val listItems = ArrayList<LawInfoMenuItem>()
            lawInfoMenuInfo?.info?.let {
                // Example: {"a": {name "Civil"}, "": {name "X"}, "b": {name ""}} keeps only the
                // first entry, which gets keyId "a"; list order follows the map's iteration order.
                it.forEach { (key, item) ->
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(item?.name)) {
                        item?.let {
                            it.keyId = key
                            listItems.add(it)
                        }
                    }
                }
            }
            // An empty list is still submitted before hiding, so the adapter never keeps items
            // from an earlier load.
            if (listItems.isNotEmpty()) {
                lawMenuListAdapter?.submitList(listItems)
                mDataBinding?.lawInfoRecyclerView?.let { lawInfoRecyclerView ->
                    lawInfoRecyclerView.visibility = View.VISIBLE
                }
            } else {
                lawMenuListAdapter?.submitList(ArrayList())
                mDataBinding?.lawInfoRecyclerView?.let { lawInfoRecyclerView ->
                    lawInfoRecyclerView.visibility = View.GONE
                }
            }
        } else {
            lawMenuListAdapter?.submitList(ArrayList())
            mDataBinding?.lawInfoRecyclerView?.let { lawInfoRecyclerView ->
                lawInfoRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Splits the product list into personal and company groups, then shows or hides each group
     * independently; a null or empty result hides both and clears both adapters.
     */
    private fun setProductsListInfo(productsListInfo: ProductsListInfoResult?) {
        if (productsListInfo != null && productsListInfo.info != null && productsListInfo.info!!.isNotEmpty()) {
            val personalItems = ArrayList<ProductsListItemInfo>()
            val companyItems = ArrayList<ProductsListItemInfo>()
            productsListInfo?.info?.let {
                it.forEach { item ->
                    item?.let {
                        // Only belong "1" is personal; any other value, including null, puts the
                        // item in the company group. Null items are skipped.
                        if (TextUtils.equals("1", item.belong)) {
                            personalItems.add(item)
                        } else {
                            companyItems.add(item)
                        }
                    }
                }
            }
            // The personal group toggles just its RecyclerView, while the company group below
            // toggles the whole productCompanyLayout around its list.
            if (personalItems.isNotEmpty()) {
                mDataBinding?.productPersonalRecyclerView?.let { productPersonalRecyclerView ->
                    productPersonalRecyclerView.visibility = View.VISIBLE
                }
                productsListPersonalAdapter?.submitList(personalItems)
            } else {
                mDataBinding?.productPersonalRecyclerView?.let { productPersonalRecyclerView ->
                    productPersonalRecyclerView.visibility = View.GONE
                }
                productsListPersonalAdapter?.submitList(ArrayList())
            }
            if (companyItems.isNotEmpty()) {
                mDataBinding?.productCompanyLayout?.let { productCompanyLayout ->
                    productCompanyLayout.visibility = View.VISIBLE
                }
                productsListCompanyAdapter?.submitList(companyItems)
            } else {
                mDataBinding?.productCompanyLayout?.let { productCompanyLayout ->
                    productCompanyLayout.visibility = View.GONE
                }
                productsListCompanyAdapter?.submitList(ArrayList())
            }
        } else {
            mDataBinding?.productPersonalRecyclerView?.let { productPersonalRecyclerView ->
                productPersonalRecyclerView.visibility = View.GONE
            }
            productsListPersonalAdapter?.submitList(ArrayList())
            mDataBinding?.productCompanyLayout?.let { productCompanyLayout ->
                productCompanyLayout.visibility = View.GONE
            }
            productsListCompanyAdapter?.submitList(ArrayList())
        }
    }

    /**
     * A null result, a null info list and an empty info list all lead to the empty banner.
     */
    private fun setNoticeListInfo(noticeListInfo: NoticeListInfoResult?) {
        if (noticeListInfo != null && noticeListInfo.info != null && noticeListInfo.info!!.isNotEmpty()) {
            settNoticeListBannerInfo(noticeListInfo)
        } else {
            setEmptyNoticeListBanner()
        }
    }

    /**
     * Makes the banner visible and sets its indicator and adapter according to the notice count;
     * any exception thrown while configuring it is caught and printed, leaving the banner as it
     * was.
     */
    private fun settNoticeListBannerInfo(result: NoticeListInfoResult?) {
        try {
            if (result != null && result.info != null && result.info!!.isNotEmpty()) {
                mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                    noticeListBanner.visibility = View.VISIBLE
                }
                // With one notice the indicator is removed, since a single-page indicator has
                // nothing to show, and auto-loop is still switched on.
                if (result.info!!.size == 1) {
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.removeIndicator()
                    }
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.isAutoLoop(true)
                    }
                    // A single notice is doubled so the banner still has something to loop through
                    result.info?.addAll(result.info!!)
                } else {
                    // For two or more notices a rectangle indicator is configured: segments 10dp
                    // wide, the selected one 12dp, 2dp tall, 10dp apart with a 1dp radius, centred
                    // with a bottom margin of 20.
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.setIndicator(RectangleIndicator(mContext))
                    }
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.setIndicatorNormalWidth(BannerUtils.dp2px(10f))
                    }
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.setIndicatorSelectedWidth(BannerUtils.dp2px(12f))
                    }
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.setIndicatorHeight(BannerUtils.dp2px(2f))
                    }
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 20))
                    }
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.setIndicatorSpace(BannerUtils.dp2px(10f))
                    }
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.setIndicatorRadius(BannerUtils.dp2px(1f))
                    }
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    }
                    mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                        noticeListBanner.isAutoLoop(true)
                    }
                }
                // A new adapter is built on every load around result.info itself, which for a
                // single notice now holds the doubled list.
                noticeListBannerAdapter = NoticeListBannerAdapter(result.info,mContext)
                // Null items are ignored; any other clicked notice opens its detail page.
                noticeListBannerAdapter?.setOnItemClickCallBack { listItem ->
                    listItem?.let {
                        openNoticeDetail(it)
                    }
                }
                mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                    noticeListBanner.setAdapter(noticeListBannerAdapter!!)
                }
            } else {
                setEmptyNoticeListBanner()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens NoticeDetailsPage only when the notice has a non-empty id; the id itself is not
     * passed, and title and content are added only when non-empty.
     */
    private fun openNoticeDetail(listItem: NoticeListItemInfo?) {
        if (!TextUtils.isEmpty(listItem?.id)) {
            val bundle = Bundle()
            if (!TextUtils.isEmpty(listItem?.title)) {
                bundle.putString("KEY_TITLE", listItem?.title)
            }
            if (!TextUtils.isEmpty(listItem?.content)) {
                bundle.putString("KEY_CONTENT", listItem?.content)
            }
            // KEY_DATA is written twice: it ends up holding updated_at when that is non-empty,
            // otherwise created_at, and is left out when both are empty.
            if (!TextUtils.isEmpty(listItem?.created_at)) {
                bundle.putString("KEY_DATA", listItem?.created_at)
            }
            if (!TextUtils.isEmpty(listItem?.updated_at)) {
                bundle.putString("KEY_DATA", listItem?.updated_at)
            }
            NavigationUtil.navigation(mContext, bundle, NoticeDetailsPage::class.java,false)
        }
    }

    /**
     * Hides the banner and swaps in an adapter over a new empty list, with no indicator and
     * auto-loop off; exceptions are caught and printed like in the filled case.
     */
    private fun setEmptyNoticeListBanner() {
        try {
            mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                noticeListBanner.visibility = View.GONE
            }
            noticeListBannerAdapter = NoticeListBannerAdapter(ArrayList<NoticeListItemInfo>(),mContext)
            mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                noticeListBanner.setAdapter(noticeListBannerAdapter!!)
            }
            mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                noticeListBanner.removeIndicator()
            }
            mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                noticeListBanner.isAutoLoop(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses viewLifecycleOwner, so the banner follows the view's lifecycle instead of the
     * fragment's; any exception from attaching is caught and printed.
     */
    private fun setNoticeBannerBannerLifecycle() {
        try {
            mDataBinding?.noticeListBanner?.let { noticeListBanner ->
                noticeListBanner.addBannerLifecycleObserver(viewLifecycleOwner)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setHomeSummaryInfo(homeSummaryInfo: HomeSummaryInfoResult?) {
        var image = homeSummaryInfo?.info?.image
        if (!TextUtils.isEmpty(image)) {
            mDataBinding?.homeSummaryLayout?.let { homeSummaryLayout ->
                homeSummaryLayout.visibility = View.VISIBLE
            }
            ImageLoaderUtils.loadImage(image,homeSummaryImageOptions,mContext,mDataBinding?.homeSummaryImageView)
        } else {
            mDataBinding?.homeSummaryLayout?.let { homeSummaryLayout ->
                homeSummaryLayout.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg){
    }

}

/*
 * Shows a grid of authors that the user narrows by picking an entry in a side list (all,
 * favourites, famous names or a dynasty) or by typing in a search box, and lets users reorder or
 * remove favourites. Data arrives from the presenter in a fixed chain. requestData asks for all
 * authors. When signed in, that reply asks for the favourite names, and the favourites reply asks
 * for the dynasty list; when signed out, the first reply asks for the dynasty list directly. So
 * mData and mFavData are filled before DynastyAdapter.setNewInstance builds the first grid.
 * DynastyAdapter.handleItemClick filters mData into ContentAdapter and adds letter title rows to
 * long lists, while the search box fills a second ContentAdapter. Favourite edits go to the server
 * through edit_sure, and EventBus events for sign-in, sign-out, tab changes and column changes
 * re-run parts of this flow.
 */
package com.galvator.mbsf.fragment

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.listener2.AuthorLongClickListener
import app.listener2.AuthorRefreshListener
import app.listener2.CursorVisibleFunction
import app.listener2.FavClickListener
import app.listener2.ZuoPinHintRunnable
import app.util.ColumnUtils
import app.util.KeyboardUtils
import app.util.RecyclerLayouts
import app.util.ScreenUtils
import app.util.TooltipFactory
import app.util.ToastUtils
import app.worker.KeyboardConfig
import app.worker.KeyboardVisibilityListener

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvator.mbsf.MainApplication
import com.galvator.mbsf.R
import com.galvator.mbsf.activity.ZitieZuopingListActivity
import com.galvator.mbsf.adapter.MyQuickAdapter
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl
import com.galvator.mbsf.base.IBaseView
import com.galvator.mbsf.base.MyBaseFragment
import com.galvator.mbsf.bean.AuthorBean
import com.galvator.mbsf.bean.Bus_LoginOut
import com.galvator.mbsf.bean.Bus_LoginSucces
import com.galvator.mbsf.bean.Bus_TabChange
import com.galvator.mbsf.bean.Bus_ZuoPinItem
import com.galvator.mbsf.bean.ResponseData
import com.galvator.mbsf.widget.FastIndexView
import com.galvator.mbsf.widget.FixGridLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xujiaji.happybubble.BubbleLayout

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Collections
import java.util.Locale

class ZuoPinAuthorFragment : MyBaseFragment<IBaseView<Any>, ZuoPinPagePresenterImpl>(), IBaseView<Any> {

    /**
     * Category list. Its mPos is the selected entry and decides which tab rules the other methods
     * apply: 0 is all, 1 is favourites, 2 is famous names, and higher values are dynasties.
     */
    private var mDynastyAdapter: DynastyAdapter = DynastyAdapter()
    /**
     * Main author grid. When signed in on the favourites tab, it holds the favourite authors found
     * in mData, in mFavData order, with no title rows.
     */
    private var mContentAdapter: ContentAdapter = ContentAdapter()
    /**
     * Search results grid, shown in fl_search_view while the box has text. It shares
     * ContentAdapter, so taps and long presses behave as in the main grid.
     */
    private var mFiltersAdapter: ContentAdapter = ContentAdapter()
    private lateinit var mGridLayoutManager: GridLayoutManager
    /**
     * Every author from the last author_all reply, sorted with Collections.sort. Filters and
     * search read it and set hasFaved on its beans in place.
     */
    private val mData: MutableList<AuthorBean> = mutableListOf()
    /**
     * Favourite author names in server order. edit_sure replaces them locally before the server
     * answers.
     */
    private val mFavData: MutableList<String> = mutableListOf()
    /**
     * Outside listener that is told when favourite editing starts and finishes and when rows move
     * or swap. While it is null, these events are dropped.
     */
    private var mItemPositionListener: OnItemPositionListener? = null
    /**
     * Registered on mRefreshLayout, although initView turns pull-to-refresh off.
     */
    private val mRefreshListener: com.scwang.smart.refresh.layout.listener.OnRefreshListener = AuthorRefreshListener(this)

    @BindView(R.id.fastIndexView)
    lateinit var fastIndexView: FastIndexView

    @BindView(R.id.fl_search_view)
    lateinit var fl_search_view: View

    @BindView(R.id.mEditText)
    lateinit var mEditText: EditText

    @BindView(R.id.iv_delete_key)
    lateinit var iv_delete_key: View

    @BindView(R.id.ll_content)
    lateinit var ll_content: View

    @BindView(R.id.mRefreshLayout)
    lateinit var mRefreshLayout: SmartRefreshLayout

    @BindView(R.id.rv_content)
    lateinit var rv_content: RecyclerView

    @BindView(R.id.rv_dynasty)
    lateinit var rv_dynasty: RecyclerView

    @BindView(R.id.rv_filters)
    lateinit var rv_filters: RecyclerView

    @BindView(R.id.tv_nodata)
    lateinit var tv_nodata: View

    /**
     * Set in initView, and handleItemClick reads it, so initView must have run before a category
     * is picked.
     */
    private lateinit var helper: ItemTouchHelper

    /**
     * Kept so onDestroyView can remove the keyboard listener from the activity's decor view, which
     * outlives this fragment's views.
     */
    private var mLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun setOnItemPositionListener(onItemPositionListener: OnItemPositionListener) {
        mItemPositionListener = onItemPositionListener
    }

    /**
     * Each grid gets its layout manager before its adapter, because
     * ContentAdapter.onAttachedToRecyclerView casts the layout manager to FixGridLayoutManager to
     * install its span lookup.
     */
    override fun initView(view: View) {
        initEditText()
        RecyclerLayouts.attachVerticalList(activity, rv_dynasty)
        mGridLayoutManager = RecyclerLayouts.attachFixedGrid(activity, rv_content, ColumnUtils.getColumnCount(activity))
        RecyclerLayouts.attachFixedGrid(activity, rv_filters, ColumnUtils.getColumnCount(activity))
        rv_dynasty.adapter = mDynastyAdapter
        rv_content.adapter = mContentAdapter
        rv_filters.adapter = mFiltersAdapter
        // An index pick scrolls rv_content so that the first row whose name equals the picked
        // entry sits at the top. The letter title rows built in handleItemClick display their
        // letter through name. With no match, the scroll stays where it is.
        fastIndexView.setListener {
            for (i in 0 until mContentAdapter.mData.size) {
                if (it == mContentAdapter.mData[i].name) {
                    mGridLayoutManager.scrollToPositionWithOffset(i, 0)
                    break
                }
            }
        }
        // The helper has no effect until handleItemClick attaches it, which it does only on the
        // favourites tab.
        helper = ItemTouchHelper(DragSwipeCallback(mContentAdapter, activity))
        mRefreshLayout.run {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnRefreshListener(mRefreshListener)
            // While favourites are in edit mode, a touch on the refresh layout leaves edit mode
            // and is consumed; any other touch passes on.
            setOnTouchListener { _, _ ->
                if (mDynastyAdapter.mPos == 1 && mContentAdapter.isFavLongClick) {
                    edit_cancel()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun loadDataSuccess(data: Any?) {
        if (data is ResponseData<*>) {
            val flag = data.flag
            val o = data.data
            // dylist is the last reply in the chain, so setNewInstance builds the grid from an
            // already filled mData and mFavData.
            if (flag == "dylist") {
                mDynastyAdapter.setNewInstance(o as MutableList<String>?)
            } else if (flag == "author_all") {
                // When signed in, favourites are fetched before the category list; when signed
                // out, the category list is fetched at once.
                if (MainApplication.instance.isLogin()) {
                    presenter.author_favlist()
                } else {
                    presenter.dylist(false)
                }
                mData.clear()
                mData.addAll(o as List<AuthorBean>)
                Collections.sort(mData)
            } else if (flag == "author_favlist") {
                presenter.dylist(false)
                mFavData.clear()
                mFavData.addAll(o as List<String>)
            } else if (flag == "fav_update") {
                // fav_update answers an edit_sure upload, so the favourite list is fetched again
                // to make mFavData match the server.
                presenter.author_favlist_update()
            } else if (flag == "author_favlist_update") {
                mFavData.clear()
                mFavData.addAll(o as List<String>)
            }
            // Runs after every flag, dylist included, so it overrides the empty-view state that
            // handleItemClick just set. On favourites, the empty view shows with 70 dp padding
            // when there are no favourites; on other tabs it is hidden.
            if (mDynastyAdapter.mPos == 1) {
                set_tv_nodata_state(
                    if (mFavData.size > 0) View.GONE else View.VISIBLE,
                    70
                )
            } else {
                set_tv_nodata_state(View.GONE, 0)
            }
        }
    }

    /**
     * Closes the search overlay and restores the current tab's empty-view state with the same rule
     * as loadDataSuccess.
     */
    private fun cleanInput() {
        fl_search_view.visibility = View.GONE
        iv_delete_key.visibility = View.GONE
        mFiltersAdapter.setNewData(null)
        KeyboardUtils.hideKeyboard(activity)
        if (mDynastyAdapter.mPos == 1) {
            set_tv_nodata_state(
                if (mFavData.size > 0) View.GONE else View.VISIBLE,
                70
            )
        } else {
            set_tv_nodata_state(View.GONE, 0)
        }
    }

    @OnClick(R.id.iv_delete_key)
    fun onIvDeleteKeyClicked() {
        // Clearing the text fires afterTextChanged with empty text, which calls cleanInput.
        mEditText.setText("")
    }

    private fun initEditText() {
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

            override fun onTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            // Returns early until the author list has arrived, and text typed before then is not
            // filtered again when the data comes in.
            override fun afterTextChanged(ss: Editable?) {
                if (mData.size == 0) {
                    return
                }
                if (ss != null && ss.isNotEmpty()) {
                    fl_search_view.visibility = View.VISIBLE
                    val list = mutableListOf<AuthorBean>()
                    // Names are matched against the lowercase text, and initials against both
                    // cases. For input " w ", str is "w" and str2 is "W". Text made only of spaces
                    // trims to an empty string, which every name contains, so all authors are
                    // listed.
                    val str = ss.toString().trim().lowercase(Locale.getDefault())
                    val str2 = ss.toString().trim().uppercase(Locale.getDefault())
                    for (bean in mData) {
                        if (bean.name.contains(str) ||
                            bean.first.contains(str) ||
                            bean.first.contains(str2)
                        ) {
                            // hasFaved is written on the shared bean in mData, so main grid rows
                            // for the same author show the change on their next bind.
                            bean.hasFaved = mFavData.contains(bean.name)
                            list.add(bean)
                        }
                    }
                    iv_delete_key.visibility = View.VISIBLE
                    // Unlike the tab views, which use 70 dp padding, the search empty view uses
                    // none.
                    set_tv_nodata_state(
                        if (list.size > 0) View.GONE else View.VISIBLE,
                        0
                    )
                    mFiltersAdapter.setNewData(list)
                } else {
                    cleanInput()
                }
            }

        })
        // The listener is added to the activity's decor view, so it runs on every layout pass of
        // the whole window, not only this fragment's. The Rect and IntRef are handed to it as
        // fresh mutable holders.
        val keyboardConfig = KeyboardConfig()
        val activity = activity
        val onChange = CursorVisibleFunction(this)
        val decorView: View = activity.window.decorView
        val dialogMaxHeight = Rect()
        val windowHeightLast = Ref.IntRef()
        val layoutListener = KeyboardVisibilityListener(
            decorView,
            dialogMaxHeight,
            windowHeightLast,
            keyboardConfig,
            onChange
        )
        mLayoutListener = layoutListener
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun disimissProgress() {
        closeProgressDialog()
    }

    /**
     * Leaves favourites edit mode. A full rebind hides every delete icon, and then the outside
     * listener is told that editing finished.
     */
    fun edit_cancel() {
        mContentAdapter.isFavLongClick = false
        mContentAdapter.notifyDataSetChanged()
        mItemPositionListener?.onFinish()
    }

    /**
     * Uploads the grid's current names, in display order, as the new favourite list. mFavData is
     * replaced at once, so later filters match before fav_update returns.
     */
    fun edit_sure() {
        val list = mutableListOf<String>()
        for (data in mContentAdapter.mData) {
            list.add(data.name)
        }
        presenter.author_fav_update(list)
        mFavData.clear()
        mFavData.addAll(list)
    }

    override fun getLayoutRes(): Int {
        // Subscribers below receive events from this point until onDestroy unregisters.
        EventBus.getDefault().register(this)
        return R.layout.zuopin_author_fragment
    }

    override fun getPresenter(): ZuoPinPagePresenterImpl {
        return ZuoPinPagePresenterImpl()
    }

    override fun loadDataError(message: String?) {
        ToastUtils.showToast(activity, message)
        // The empty view is for an empty grid: a refused request (收藏作者 signed out) leaves the
        // rows shown.
        if (mContentAdapter.itemCount == 0) set_tv_nodata_state(View.VISIBLE, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs the column-change handler so the grid is rebuilt with the column count for the new
        // configuration.
        onShowMessageEvent(Bus_ZuoPinItem())
    }

    override fun onDestroyView() {
        // Removes the decor view listener added in initEditText; otherwise it would keep running
        // against the views of a destroyed fragment view.
        mLayoutListener?.let { activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        mLayoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMessageEvent(out: Bus_LoginOut?) {
        // Favourite data is cleared on every tab; the favourites tab is also emptied.
        mFavData.clear()
        if (mDynastyAdapter.mPos == 1) {
            mContentAdapter.setNewData(null)
            set_tv_nodata_state(View.VISIBLE, 70)
        } else {
            // On other tabs the rows stay, but every bean loses its favourite mark and both grids
            // rebind to hide the icon.
            for (bean in mData) bean.hasFaved = false
            mContentAdapter.notifyDataSetChanged()
            mFiltersAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMessageEvent(out: Bus_LoginSucces?) {
        // Restarts the author_all chain, now signed in, so favourites are fetched before the
        // category list.
        requestData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMessageEvent(tabChange: Bus_TabChange?) {
        tabChange?.let {
            // Only a change to position 1 acts, and it opens the favourites entry.
            if (it.pos == 1) {
                jumpToPosition(1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMessageEvent(out: Bus_ZuoPinItem?) {
        // Fresh fixed grid with the current column count. Setting the adapter again makes
        // onAttachedToRecyclerView install the span lookup on this new layout manager.
        mGridLayoutManager = RecyclerLayouts.attachFixedGrid(activity, rv_content, ColumnUtils.getColumnCount(activity))
        rv_content.adapter = mContentAdapter
    }

    override fun requestData() {
        super.requestData()
        // The author_all reply goes on to trigger the favourites and category requests.
        presenter.author_all(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            // setUserVisibleHint can arrive before the views are bound, so the isInitialized check
            // keeps an unbound lateinit field from being read.
            if (this::mEditText.isInitialized) {
                mEditText.post(ZuoPinHintRunnable(this))
            }
        }
    }

    override fun showProgress() {
        showProgressDialog("")
    }

    /**
     * Stores the request in the shared position. If the category list is already loaded, entry 1
     * is selected now and the request is cleared; otherwise setNewInstance applies it when the
     * list arrives.
     */
    private fun jumpToPosition(pos: Int) {
        position = pos
        if (mDynastyAdapter.data.size > 0) {
            mDynastyAdapter.dynastyItemClick(1)
            position = -1
        }
    }

    /**
     * Builds the favourites grid in mFavData order and marks each found bean as faved. Names with
     * no author in mData are skipped, and break keeps only the first match. For example, mFavData
     * [B, A] with mData [A, B, C] gives [B, A].
     */
    private fun processFavData(filterData: MutableList<AuthorBean>) {
        for (favData in mFavData) {
            for (avgData in mData) {
                if (favData == avgData.name) {
                    avgData.hasFaved = true
                    filterData.add(avgData)
                    break
                }
            }
        }
    }

    /**
     * Holder for author cells, with its views looked up once at creation.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val contentView: View = itemView.findViewById(R.id.content)
        val countView: TextView = itemView.findViewById(R.id.count)
        val favIcon: View = itemView.findViewById(R.id.fav_icon)
        val deleteIcon: View = itemView.findViewById(R.id.delete_icon)
    }

    /**
     * Holder for the full-width letter title rows.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
    }

    /**
     * Category list: three fixed entries followed by the dynasties from the server.
     */
    inner class DynastyAdapter : MyQuickAdapter<String>(R.layout.item_text) {

        /**
         * Only dynastyItemClick and setNewInstance change the selection.
         */
        var mPos = 0
            private set

        init {
            // Tapping the entry that is already selected does nothing, so its grid is not rebuilt.
            setOnItemClickListener { _, _, position ->
                if (mPos != position) {
                    dynastyItemClick(position)
                }
            }
        }

        /**
         * Selects pos, rebinds every row so that only it is highlighted, and rebuilds the grid for
         * its title.
         */
        fun dynastyItemClick(pos: Int) {
            mPos = pos
            notifyDataSetChanged()
            handleItemClick(getItem(mPos))
        }

        /**
         * Rebuilds rv_content for a category title, compared against ALL, FAC and HOT and
         * otherwise treated as a dynasty name. Each branch refreshes hasFaved on the beans it
         * keeps.
         */
        fun handleItemClick(category: String) {
            KeyboardUtils.hideKeyboard(activity)
            ll_content.setBackgroundResource(R.drawable.selector_bg_ffffff)
            set_tv_nodata_state(View.GONE, 0)
            // Any category change leaves favourites edit mode.
            mContentAdapter.isFavLongClick = false
            //设置拖拽
            helper.attachToRecyclerView(if (mPos == 1) rv_content else null)
            val filterData: MutableList<AuthorBean> = ArrayList()
            if (category == ALL) {
                for (bean in mData) {
                    // The all entry leaves out authors with these three dynasty values.
                    if (bean.dynasty == "当代" || bean.dynasty == "日本" || bean.dynasty == "朝鲜") {
                        continue
                    }
                    bean.hasFaved = mFavData.contains(bean.name)
                    filterData.add(bean)
                }
            } else if (category == FAC) {
                //收藏
                if (MainApplication.instance.isLogin()) {
                    processFavData(filterData)
                } else {
                    // The grid is emptied and the favourites request is still sent; if it fails,
                    // loadDataError shows the empty view over the empty grid.
                    mContentAdapter.setNewData(null)
                    presenter.author_favlist()
                }
            } else if (category == HOT) {
                //名家
                for (bean in mData) {
                    // hi == 1 marks the authors listed under HOT.
                    if (bean.hi == 1) {
                        bean.hasFaved = mFavData.contains(bean.name)
                        filterData.add(bean)
                    }
                }
            } else {
                for (bean in mData) {
                    if (category == bean.dynasty) {
                        bean.hasFaved = mFavData.contains(bean.name)
                        filterData.add(bean)
                    }
                }
            }
            // At 90 or more rows outside the favourites tab, a title row is inserted before each
            // run of equal first characters, and the index string is built from them. For example,
            // initials a, a, b give [A, a1, a2, B, b1] and index "AB". Authors with an empty first
            // are dropped from the grid here.
            if (filterData.size >= MAX_SIZE && mPos != 1) {
                fastIndexView.visibility = View.VISIBLE
                val result: MutableList<AuthorBean> = mutableListOf()
                val sb = StringBuilder()
                // Starts as a space, so the first author opens a new group unless its first
                // character is itself a space.
                var lastC = ' '
                for (bean in filterData) {
                    if (bean.first.isEmpty()) {
                        continue
                    }
                    val c = bean.first[0]
                    // Groups are consecutive runs compared case-sensitively. So "a" after "A", or
                    // a letter split by other letters, starts another title and adds another index
                    // letter.
                    if (c == lastC) {
                        result.add(bean)
                    } else {
                        lastC = c
                        val s = lastC.toString().uppercase(Locale.getDefault())
                        sb.append(s)
                        result.add(AuthorBean.newInstance(s, VIEW_TYPE_TITLE))
                        result.add(bean)
                    }
                }
                filterData.clear()
                filterData.addAll(result)
                fastIndexView.setIndexName(sb.toString())
            } else {
                fastIndexView.visibility = View.GONE
            }
            mContentAdapter.setNewData(filterData)
            set_tv_nodata_state(
                if (filterData.size > 0) View.GONE else View.VISIBLE,
                70
            )
        }

        /**
         * The row at mPos gets the filled background and white text; every other row gets the
         * light background and grey text.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            val itemView = holder.getView<TextView>(R.id.itemView)
            itemView.text = item
            if (holder.layoutPosition == mPos) {
                holder.setBackgroundResource(R.id.itemView, R.drawable.selector_bg_6970bb)
                itemView.setTextColor(ContextCompat.getColor(activity, R.color.white))

            } else {
                holder.setBackgroundColor(R.id.itemView, ContextCompat.getColor(activity, R.color.cl_FAFAFA))
                itemView.setTextColor(ContextCompat.getColor(activity, R.color.cl_666666))
            }
        }

        /**
         * Prepends in reverse so the list reads ALL, FAC, HOT and then the dynasties, giving the
         * indices 0, 1 and 2 that the mPos checks rely on. For example, [d1, d2] becomes [ALL,
         * FAC, HOT, d1, d2]. The passed list itself is changed.
         */
        override fun setNewInstance(data: MutableList<String>?) {
            data?.let {
                it.add(0, HOT)
                it.add(0, FAC)
                it.add(0, ALL)
            }
            // BRVAH's setNewData hands on to setNewInstance, so the list goes to the super method.
            super.setNewInstance(data)
            // A pending jump from jumpToPosition overrides the current selection; it is used once
            // and then cleared.
            if (position != -1) {
                mPos = position
            }
            handleItemClick(getItem(mPos))
            position = -1
        }

        private fun setRecyclerViewAnimation(recyclerView: RecyclerView) {
            val mAnimation = AnimationUtils.loadAnimation(activity, R.anim.layout_anim_slide_right_to_left)
            val animationController = LayoutAnimationController(mAnimation)
            animationController.order = LayoutAnimationController.ORDER_NORMAL
            animationController.delay = 0.2f
            recyclerView.layoutAnimation = animationController
        }
    }

    /**
     * Grid adapter for author cells and letter title rows. It is also the OnItemPositionListener
     * that edits its own list and forwards drag events outward.
     */
    inner class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnItemPositionListener {

        @JvmField
        val owner: ZuoPinAuthorFragment = this@ZuoPinAuthorFragment

        /**
         * Favourites edit mode. Delete icons show, a tap removes a favourite, and long presses
         * report onStart.
         */
        var isFavLongClick: Boolean = false
        val mData: MutableList<AuthorBean> = mutableListOf()

        /**
         * Opens a bubble over the long-pressed cell with a single toggle text. FavClickListener
         * receives the adapter, the tooltip, the bean and its row to act on a tap.
         */
        private fun showAuthorFavState(view: View, bean: AuthorBean, i: Int) {
            val mBubbleLayout = BubbleLayout(activity).apply {
                setLookLength(ScreenUtils.dpToPx(11))
                setLookWidth(ScreenUtils.dpToPx(20))
                // The pointer sits 40 dp in when MainApplication.instance.isPad is true, and 34 dp
                // otherwise.
                setLookPosition(ScreenUtils.dpToPx(if (MainApplication.instance.isPad) 40 else 34))
                setBubbleRadius(ScreenUtils.dpToPx(6))
                setBubbleColor(ContextCompat.getColor(activity, R.color.cl_2B2B2B))
                setArrowDownLeftRadius(0)
                setArrowDownRightRadius(0)
                setArrowTopLeftRadius(0)
                setArrowTopRightRadius(0)
            }
            val touchView = TextView(activity).apply {
                text = if (bean.hasFaved) "取消收藏" else "收藏作者"
                setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (bean.hasFaved) R.color.cl_FF6464 else R.color.white
                    )
                )
                textSize = 14f
                setPadding(ScreenUtils.dpToPx(4), 0, ScreenUtils.dpToPx(4), 0)
                setBackgroundColor(ContextCompat.getColor(activity, R.color.cl_96A5E5))
            }
            mBubbleLayout.removeAllViews()
            mBubbleLayout.addView(touchView)
            TooltipFactory.createTooltip(mBubbleLayout, -2, -2, false).also {
                it.offsetYIfTop(ScreenUtils.dpToPx(-4))
                it.bgColor(ContextCompat.getColor(activity, R.color.cl_FAFAFA))
                it.borderWidth(0)
                it.shadow(false)
                it.arrow(false)
                it.show(view)
            }.also {
                touchView.setOnClickListener(FavClickListener(this, it, bean, i))
            }
        }

        /**
         * On favourites, the first long press turns on edit mode with one full rebind, and every
         * press reports onStart; on other tabs the bubble opens. Returning true consumes the
         * press, so no click follows it.
         */
        fun onItemLongClick(bean: AuthorBean, i: Int, view: View): Boolean {
            if (mDynastyAdapter.mPos == 1) {
                if (!isFavLongClick) {
                    isFavLongClick = true
                    notifyDataSetChanged()
                }
                mItemPositionListener?.onStart()
            } else {
                showAuthorFavState(view, bean, i)
            }
            return true
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val bean = mData[i]
            if (bean.itemType == VIEW_TYPE_TITLE) {
                val titleHolder = holder as TitleViewHolder
                titleHolder.titleView.text = bean.name
            } else {
                val itemHolder = holder as ItemViewHolder
                var info: String
                // On the all tab, or while the search overlay is visible, rows show name·dynasty
                // at 11sp; other tabs show only the name at 12sp. Rows rebound in either grid
                // follow this rule.
                if (mDynastyAdapter.mPos == 0 || fl_search_view.visibility == View.VISIBLE) {
                    info = "${bean.name}·${bean.dynasty}"
                    itemHolder.nameView.textSize = 11f
                } else {
                    info = bean.name
                    itemHolder.nameView.textSize = 12f
                }
                itemHolder.nameView.text = info
                // Authors with hi == 1 get white text on every tab except favourites and HOT.
                itemHolder.nameView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (bean.hi == 1 && mDynastyAdapter.mPos != 1 && mDynastyAdapter.mPos != 2) R.color.white
                        else R.color.cl_333333
                    )
                )
                // The count shows only when it is above 1, but its text is set either way.
                itemHolder.countView.visibility = if (bean.zpnum > 1) View.VISIBLE else View.GONE
                itemHolder.countView.text = bean.zpnum.toString()
                itemHolder.countView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (bean.hi == 1 && mDynastyAdapter.mPos != 1 && mDynastyAdapter.mPos != 2) R.color.white
                        else R.color.cl_333333
                    )
                )
                // Hidden on the favourites tab, where every row is a favourite.
                itemHolder.favIcon.visibility = if (bean.hasFaved && mDynastyAdapter.mPos != 1) View.VISIBLE else View.GONE
                itemHolder.deleteIcon.visibility = if (isFavLongClick) View.VISIBLE else View.GONE
                // The listener keeps the i from bind time, which is why the removal below also
                // rebinds the later rows.
                itemHolder.contentView.setOnLongClickListener(AuthorLongClickListener(this, bean, i))
                itemHolder.contentView.setOnClickListener {
                    if (mDynastyAdapter.mPos == 1 && isFavLongClick) {
                        // An edit-mode tap removes the author, and notifyItemRangeChanged rebinds
                        // the rows after it so their stored positions move down by one. For
                        // example, removing row 2 of 5 leaves 4 rows and rebinds rows 2 and 3.
                        // edit_sure then uploads the new list.
                        mData.remove(bean)
                        notifyItemRemoved(i)
                        notifyItemRangeChanged(i, mData.size - i)
                        edit_sure()
                    } else {
                        // Outside edit mode, a tap opens the work list for this author with type
                        // 1, using the name for both the name and title extras.
                        startActivity(
                            Intent(
                                activity,
                                ZitieZuopingListActivity::class.java
                            ).apply {
                                putExtra("type", 1)
                                putExtra("name", bean.name)
                                putExtra("title", bean.name)
                            }
                        )
                    }

                }
            }
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun getItemViewType(i: Int): Int {
            return mData[i].itemType
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            // Assumes a FixGridLayoutManager is already set, which initView and the column-change
            // handler ensure by attaching the grid before the adapter.
            val layoutManager = recyclerView.layoutManager as FixGridLayoutManager
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                // Title rows take the full span so each letter starts its own line. With 4
                // columns, a title takes 4 spans and an author takes 1.
                override fun getSpanSize(position: Int): Int {
                    return when (mData[position].itemType) {
                        VIEW_TYPE_TITLE -> layoutManager.spanCount
                        else -> 1
                    }
                }

            }
        }

        override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
            // View type 1 is a title row; any other type is an author cell.
            return if (i == VIEW_TYPE_TITLE) {
                TitleViewHolder(LayoutInflater.from(activity).inflate(R.layout.zuopin_title_item, group, false))
            } else {
                ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.zuopin_author_item, group, false))
            }
        }

        override fun onFinish() {
            mItemPositionListener?.onFinish()
        }

        /**
         * Forwards the event first, then drops the row. No favourites upload is sent here.
         */
        override fun onItemMoved(position: Int) {
            mItemPositionListener?.onItemMoved(position)
            mData.removeAt(position)
            notifyItemRemoved(position)
        }

        /**
         * Moves the bean to toPosition and uploads the whole list with edit_sure after every swap
         * call, not only when the drag ends.
         */
        override fun onItemSwap(fromPosition: Int, toPosition: Int) {
            mItemPositionListener?.onItemSwap(fromPosition, toPosition)
            val bean = mData[fromPosition]
            mData.removeAt(fromPosition)
            mData.add(toPosition, bean)
            notifyItemMoved(fromPosition, toPosition)
            edit_sure()
        }

        override fun onStart() {
            mItemPositionListener?.onStart()
        }

        override fun onUpdate(fromPosition: Int, toPosition: Int) {
            mItemPositionListener?.onUpdate(fromPosition, toPosition)
        }

        /**
         * Replaces the contents with the given elements, where null leaves the list empty, then
         * rebinds everything.
         */
        fun setNewData(data: MutableList<AuthorBean>?) {
            mData.clear()
            data?.let {
                mData.addAll(it)
            }
            notifyDataSetChanged()
        }

    }

    /**
     * The padding is a left padding of paddingTop dp. It is applied only when the view is shown or
     * the padding is positive, so hiding with 0 keeps the earlier padding: (GONE, 0) keeps an
     * earlier 70 dp, while (VISIBLE, 0) resets it to 0.
     */
    private fun set_tv_nodata_state(tvNodataState: Int, paddingTop: Int) {
        tv_nodata.visibility = tvNodataState
        if (tvNodataState == View.VISIBLE || paddingTop > 0) {
            tv_nodata.setPadding(ScreenUtils.dpToPx(paddingTop), 0, 0, 0)
        }
    }

    companion object {

        /**
         * At or above this count, grids outside the favourites tab get letter title rows and the
         * fast index.
         */
        private const val MAX_SIZE: Int = 90
        /**
         * These fixed entries are prepended to the category list at indices 0, 1 and 2, and
         * handleItemClick compares titles against them by value.
         */
        private const val ALL: String = "全部"
        private const val FAC: String = "收藏"
        private const val HOT: String = "名家"
        /**
         * itemType of title rows, both in the beans built by AuthorBean.newInstance and in the
         * view types.
         */
        private const val VIEW_TYPE_TITLE = 1

        /**
         * Pending category index shared by every instance, with -1 meaning none. jumpToPosition
         * sets it and setNewInstance consumes it.
         */
        @JvmField
        var position: Int = -1

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        @JvmStatic
        fun newInstance(): ZuoPinAuthorFragment {
            val fragment = ZuoPinAuthorFragment()
            fragment.arguments = Bundle()
            return fragment
        }

    }

}

/*
 * Connects a SmartRefreshLayout's pull-to-refresh and load-more gestures to caller-supplied
 * loading callbacks, and puts the loaded results into a BaseQuickAdapter while tracking a page
 * index and whether another page exists. Two styles share the same idea: the outer class, wired by
 * its constructors or setters, and the nested Builder, which keeps its own copy of the state and
 * also checks the network first. A gesture runs a handler that resets or keeps the page index,
 * calls loadData on a callback, then closes the header or footer. The caller later hands results
 * back through a bind method, which replaces or appends adapter rows, updates the next-page flag
 * and page index, and sets the footer's no-more-data state. isPageLoading chooses between the
 * paged callback and the single-object callback.
 */
package com.fendaria.lib.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.constant.Constant;
import com.fendaria.lib.utils.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p>描述：封装下拉刷新和上拉加载</p>
 * 1、分页界面使用 {@link PageLoadCallback}<br/>
 * 2、非分页界面使用 {@link ObjectLoadCallback}<br/>
 *
 * @param <T> 数据类型
 */
public class SmartRefreshUtils<T> {
    /**
     * Static, so every instance shares one value; bindData falls back to it, and a zero value is
     * restored to Constant.PAGE_MAX_NUM before use.
     */
    public static int PageSize = Constant.PAGE_MAX_NUM;

    /**
     * Held weakly so this helper does not keep the Context reachable on its own.
     */
    private WeakReference<Context> contextRef; // 上下文

    public SmartRefreshLayout mSmartFresh;//界面控件SmartRefreshLayout
    public BaseQuickAdapter mBaseAdapter;//列表adapter
    public ObjectLoadCallback objectLoadCallback;//数据加载
    public PageLoadCallback mPageLoadCallback;//数据加载
    /**
     * One-based page index: refresh resets it to 1, and bindData appends rows when it is above 1
     * and replaces them otherwise.
     */
    public int mIndexPage = 1;
    /**
     * Set by the gesture handlers only, true for a pull-to-refresh and false for a load-more; the
     * bind methods do not change it.
     */
    public boolean isRefresh = true;
    /**
     * Recomputed by bindData from the page size; while paging, a false value makes load-more close
     * the footer in the no-more-data state instead of requesting another page.
     */
    public boolean isNextPage = true;
    public boolean isFirstLoad = true;//判断是否是第一次加载,判断showEmpty还是LoadMoreWithNoMoreData
    public boolean isLoadMore = true;//列表是否可以加载更多
    /**
     * Read when a gesture fires and when bindData runs, so changing it needs no rewiring of the
     * listeners.
     */
    public boolean isPageLoading = true;//true:分页；false：一次请求完，非分页
    /**
     * When set and another page is expected, bindData moves mIndexPage to Constant.PAGE_MAX_NUM
     * instead of adding one.
     */
    public boolean isStep = false;//分步加载
    public Builder builder;

    // 下拉刷新、上拉加载更多 监听
    public void setSmartRefreshLayout() {
        // With no layout there is nothing to attach to, so calls made before setSmartFresh do
        // nothing; setObjectLoadCallback calls this again.
        if (mSmartFresh == null) return;
        mSmartFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                if (objectLoadCallback != null) {
                    objectLoadCallback.loadData();
                }
                // The header is closed as soon as loadData returns, and the no-more-data flag is
                // cleared so load-more works again after a refresh.
                mSmartFresh.finishRefresh();
                mSmartFresh.setNoMoreData(false);
            }
        });
// 设置是否启用上拉加载更多(默认启用)
        mSmartFresh.setEnableLoadMore(isLoadMore);
        mSmartFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Load-more stops in the no-more-data state when isNextPage is false; otherwise it
                // asks objectLoadCallback again, and mIndexPage is not changed on this path.
                if (!isNextPage) {
                    mSmartFresh.finishLoadMoreWithNoMoreData();
                } else {
                    if (objectLoadCallback != null) {
                        objectLoadCallback.loadData();
                    }
                    mSmartFresh.finishLoadMore();
                }
            }
        });
    }

    //设置FOOTER样式
    public static void setSmartRefreshFooterStyle(SmartRefreshLayout smartRefreshLayout) {
        // Static and independent of any instance state; a null layout is ignored.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
            smartRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        }
    }

    /**
     * 下拉刷新、上拉加载更多 监听
     */
    public void setSmartRefreshLayoutPage() {
        // Paged wiring used by every public constructor; unlike setSmartRefreshLayout it also sets
        // auto load-more from the same isLoadMore flag and sends both gestures through refreshData
        // and loadMoreData.
        if (mSmartFresh == null) return;
        mSmartFresh.setEnableLoadMore(isLoadMore); //设置是否启用上拉加载更多(默认启用)
        mSmartFresh.setEnableAutoLoadMore(isLoadMore);
        // The lambdas read the fields when a gesture fires, so later calls to setPageLoading or
        // setNextPage take effect, but a later setLoadMore does not reach the layout until this
        // method runs again.
        mSmartFresh.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        mSmartFresh.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));
    }

    /**
     * 刷新数据
     */
    private void refreshData(RefreshLayout refreshLayout) {
        isRefresh = true;
        if (isPageLoading) {
            // Refresh restarts at page 1 before the callback runs, so the bindData that follows
            // replaces the adapter rows instead of appending to them.
            mIndexPage = 1;
            if (mPageLoadCallback != null) {
                mPageLoadCallback.loadData();
            }
        } else {
            if (objectLoadCallback != null) {
                objectLoadCallback.loadData();
            }
        }
        // Closed right after the callback returns; clearing no-more-data lets the footer load
        // again after an earlier last page.
        mSmartFresh.finishRefresh();
        mSmartFresh.setNoMoreData(false);
    }

    /**
     * 加载更多
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        isRefresh = false;
        // In non-paged mode the else branch runs but calls no callback, so load-more only closes
        // the footer.
        if (isPageLoading && !isNextPage) {
            mSmartFresh.finishLoadMoreWithNoMoreData();
        } else {
            if (isPageLoading) {
                if (mPageLoadCallback != null) {
                    mPageLoadCallback.loadData();
                }
            }
            mSmartFresh.finishLoadMore();
        }
    }

    /**
     * 设置刷新控件的监听（非分页）
     */
    public void create() {
        // Installs the non-paged listeners, which overwrite the paged listeners the constructors
        // set up.
        setSmartRefreshLayout();
    }

    /**
     * 获取BaseQuickAdapter
     *
     * @return BaseQuickAdapter
     */
    public BaseQuickAdapter getBaseAdapter() {
        return mBaseAdapter;
    }

    /**
     * 获取当前页索引线
     *
     * @return mIndexPage
     */
    public int getIndexPage() {
        return mIndexPage;
    }

    /**
     * 设置当前页索引线
     * <p>
     * 1,当设置mIndex的值为1,此时列表会清空数据，显示空界面
     *
     * @param mIndexPage 索引线
     */
    public SmartRefreshUtils<T> setIndexPage(int mIndexPage) {
        // Any int is accepted; because bindData appends whenever the index is above 1, setting 1
        // makes the next bind replace all rows.
        this.mIndexPage = mIndexPage;
        return this;
    }

    /**
     * 设置当前页面数
     * <p>
     * 用于刷新重置列表界面的初始化
     *
     * @return SmartRefreshUtils
     */
    public SmartRefreshUtils<T> resetPageNum() {
        // Makes the next bindData replace the adapter rows instead of appending to them.
        this.mIndexPage = 1;
        return this;
    }

    /**
     * 获取SmartRefreshLayout
     *
     * @return SmartRefreshLayout
     */
    public SmartRefreshLayout getSmartFresh() {
        return mSmartFresh;
    }

    /**
     * 设置SmartRefreshLayout
     *
     * @param smartFresh SmartRefreshLayout
     */
    public SmartRefreshUtils<T> setSmartFresh(SmartRefreshLayout smartFresh) {
        this.mSmartFresh = smartFresh;
        return this;
    }

    /**
     * 判断是否是第一个页面
     *
     * @return 是否第一页
     */
    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    /**
     * 设置是否是第一个页面
     *
     * @param firstLoad 是否第一页
     */
    public SmartRefreshUtils<T> setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
        return this;
    }

    /**
     * 设置上拉加载更多
     * SmartRefreshLayout.setEnableLoadMore()
     */
    public SmartRefreshUtils setLoadMore(boolean isLoadMore) {
        // Only stored; it reaches the layout the next time setSmartRefreshLayout or
        // setSmartRefreshLayoutPage runs.
        this.isLoadMore = isLoadMore;
        return this;
    }

    /**
     * 判断是否有下一页
     *
     * @return 是否下一页
     */
    public boolean isNextPage() {
        return isNextPage;
    }

    /**
     * 设置是否有下一页
     *
     * @param nextPage 是否下一页
     */
    public SmartRefreshUtils<T> setNextPage(boolean nextPage) {
        isNextPage = nextPage;
        return this;
    }

    /**
     * 判断当前是否为刷新数据
     *
     * @return 是否刷新
     */
    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * 设置当前是否为刷新数据
     *
     * @param refresh 是否刷新
     */
    public SmartRefreshUtils<T> setRefresh(boolean refresh) {
        isRefresh = refresh;
        return this;
    }

    /**
     * 设置BaseQuickAdapter
     *
     * @param adapter BaseQuickAdapter
     */
    public SmartRefreshUtils<T> setBaseAdapter(BaseQuickAdapter adapter) {
        this.mBaseAdapter = adapter;
        return this;
    }

    /**
     * Builder与本对象进行绑定
     *
     * @param builder Builder
     */
    public SmartRefreshUtils<T> setBuilder(Builder builder) {
        this.builder = builder;
        return this;
    }

    /**
     * 设置PageLoadCallback
     *
     * @param pageLoadCallback PageLoadCallback
     */
    public SmartRefreshUtils<T> setPageLoadCallback(PageLoadCallback pageLoadCallback) {
        this.mPageLoadCallback = pageLoadCallback;
        return this;
    }

    /**
     * 设置ObjectLoadCallback
     *
     * @param objectLoadCallback ObjectLoadCallback
     */
    public SmartRefreshUtils<T> setObjectLoadCallback(ObjectLoadCallback objectLoadCallback) {
        this.objectLoadCallback = objectLoadCallback;
        // Rewires the layout at once with the non-paged listeners, replacing the paged ones a
        // constructor installed; with no layout set yet this does nothing.
        setSmartRefreshLayout();
        return this;
    }

    /**
     * 设置数据页面是否是加载
     * 1、true:分页；2、false：一次请求完，非分页
     *
     * @param pageLoading 1、true:分页；2、false：一次请求完
     */
    public SmartRefreshUtils<T> setPageLoading(boolean pageLoading) {
        // Read at gesture time by refreshData and loadMoreData and by bindData, so it takes effect
        // without rewiring.
        this.isPageLoading = pageLoading;
        return this;
    }

    /**
     * 设置上下文
     *
     * @param mContext 上下文
     */
    public SmartRefreshUtils<T> setContext(Context mContext) {
        contextRef = new WeakReference<>(mContext);
        return this;
    }

    /**
     * Alternative to the outer class that keeps its own paging state and callbacks, installs
     * listeners in create() and binds results with bindDataList or bindDataDetail; its T is
     * separate from the outer class's T.
     */
    public static class Builder<T> {
        /**
         * Static, so setPageSize changes it for every Builder at once; bindDataList restores a
         * zero value to Constant.PAGE_MAX_NUM.
         */
        public static int PAGE_SIZE = Constant.PAGE_MAX_NUM;
        public WeakReference<Context> mWRFContext; // 上下文
        public SmartRefreshLayout mSmartFresh;//界面控件SmartRefreshLayout
        public BaseQuickAdapter mBaseAdapter;//列表adapter
        public ObjectLoadCallback objectLoadCallback;//数据加载
        public PageLoadCallback pageLoadCallback;//分页数据加载接口；
        /**
         * 设置 下拉刷新是否可用true-默认；false-不可用；
         */
        public boolean isSmartFreshEnable = true;
        /**
         * Passed to the layout's setEnabled in initSmartFresh.
         */
        public boolean isEnable = true;// 是否启用刷新控件(默认启用)
        public boolean isAutoFresh = true;
        public boolean isPageLoading = true;//true:分页；false：一次请求完，非分页
        public boolean isLoadMore = true;//列表是否可以加载更多
        /**
         * Combined with isLoadMore in initSmartFresh, so both must be true for auto load-more.
         */
        public boolean isAutoLoadMore = true;//列表是否可以AutoLoadMore加载更多
        /**
         * bindDataList and bindDataDetail set it true after an empty result and false after a
         * non-empty one.
         */
        public boolean isFirstLoading = true;

        public boolean isStep;//分步加载

        /**
         * Refresh resets it to getDefaultIndexPage(), and bindDataList compares it with that value
         * to choose between append and replace.
         */
        public int mIndexPage = 1;
        public boolean isNextPage = true;
        public boolean isRefresh = true;

        /**
         * 列表数据为空时，是否可以上拉加载更多
         */
        public boolean isNoDataLoadMore = true;

        public int getPageSize() {
            return PAGE_SIZE;
        }

        /**
         * 设置每页条数
         *
         * @param pageSize pageSize
         */
        public Builder setPageSize(int pageSize) {
            // Writes the static field, so the new size applies to every Builder instance.
            PAGE_SIZE = pageSize;
            return this;
        }

        public int getIndexPage() {
            return mIndexPage;
        }

        /**
         * 设置当前页索引数
         * <p>
         * 1,当设置mIndex的值为1,此时列表会清空数据，显示空界面
         *
         * @param indexPage 索引数
         */
        public Builder setIndexPage(int indexPage) {
            this.mIndexPage = indexPage;
            return this;
        }

        /**
         * 默认设置当前页索引——默认页数；
         */
        public Builder setDefaultIndexPage() {
            this.mIndexPage = getDefaultIndexPage();
            return this;
        }

        /**
         * Single source of the first page number: refresh, setDefaultIndexPage and the
         * append-or-replace test in bindDataList all use it, so changing it moves all three
         * together.
         */
        public int getDefaultIndexPage() {
            return 1;
        }

        /**
         * 设置WeakReferenceContext
         *
         * @param WRFContext WeakReference<Context>
         */
        public Builder setWRFContext(WeakReference<Context> WRFContext) {
            this.mWRFContext = WRFContext;
            return this;
        }


        /**
         * 是否是整个页面加载
         * <p>
         * 整个页面加载，不需要进行分页的回传
         *
         * @param pageLoading true 分页/false不分页
         */
        public Builder setPageLoading(boolean pageLoading) {
            this.isPageLoading = pageLoading;
            return this;
        }

        /**
         * 设置SmartRefreshLayout
         *
         * @param mSmartFresh SmartRefreshLayout
         */
        public Builder setSmartFresh(SmartRefreshLayout mSmartFresh) {
            this.mSmartFresh = mSmartFresh;
            return this;
        }

        /**
         * 设置BaseQuickAdapter
         *
         * @param adapter BaseQuickAdapter
         */
        public Builder setBaseAdapter(BaseQuickAdapter adapter) {
            this.mBaseAdapter = adapter;
            return this;
        }

        /**
         * 设置ObjectLoadCallback
         *
         * @param objectLoadCallback ObjectLoadCallback
         */
        public Builder setObjectLoadCallback(ObjectLoadCallback objectLoadCallback) {
            this.objectLoadCallback = objectLoadCallback;
            return this;
        }

        /**
         * 设置PageLoadCallback
         *
         * @param pageLoadCallback PageLoadCallback
         */
        public Builder setPageLoadCallback(PageLoadCallback pageLoadCallback) {
            this.pageLoadCallback = pageLoadCallback;
            return this;
        }

        /**
         * 设置 下拉刷新是否可用true-默认；false-不可用；
         */
        public Builder setSmartFreshEnable(boolean enable) {
            isSmartFreshEnable = enable;
            return this;
        }

        /**
         * 设置 是否自动刷新
         */
        public Builder setAutoFresh(boolean autoFresh) {
            isAutoFresh = autoFresh;
            return this;
        }

        /**
         * 设置 是否可用下拉刷新能力
         */
        public Builder setEnable(boolean enable) {
            isEnable = enable;
            return this;
        }

        /**
         * 设置 是否可用自动上拉加载更多
         */
        public Builder setAutoLoadMore(boolean autoLoadMore) {
            isAutoLoadMore = autoLoadMore;
            return this;
        }

        /**
         * 设置 是否首次加载
         */
        public Builder setFirstLoading(boolean firstLoading) {
            isFirstLoading = firstLoading;
            return this;
        }

        /**
         * 设置 下一页是否有数据
         */
        public Builder setNextPage(boolean nextPage) {
            isNextPage = nextPage;
            return this;
        }

        /**
         * 设置 是否启用上拉加载更多
         */
        public Builder setLoadMore(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
            return this;
        }

        /**
         * 设置 列表数据为空时，是否可以上拉加载更多
         */
        public Builder setNoDataLoadMore(boolean noDataLoadMore) {
            isNoDataLoadMore = noDataLoadMore;
            return this;
        }

        public Builder setStep(boolean step) {
            isStep = step;
            return this;
        }

        /**
         * 初始化刷新控件及监听，返回本 Builder
         */
        public Builder<T> create() {
            // The listeners installed by initSmartFresh call this Builder's handlers, so paging
            // state during refresh and load-more lives in the Builder, which is returned.
            initSmartFresh();
            return this;
        }

        /**
         * 初始化刷新控件及监听
         */
        private void initSmartFresh() {
            // Logged before the null check, so a missing layout still shows up in the log.
            LogUtils.d("initSmartFresh() called---mSmartFresh---" + mSmartFresh);
            // Without a layout no listeners are installed; create() still returns this Builder.
            if (mSmartFresh == null) return;
            mSmartFresh.setEnabled(isEnable); // 设置是否启用下拉刷新功能（true默认 ）
            mSmartFresh.setEnableLoadMore(isLoadMore); //设置是否启用上拉加载更多(默认启用)
            // Auto load-more is on only if both flags are true, so setAutoLoadMore(false) turns it
            // off even while isLoadMore is true.
            mSmartFresh.setEnableAutoLoadMore(isLoadMore && isAutoLoadMore);
            // Like the outer class, the handlers read the fields when a gesture fires, so setters
            // called after create() affect them, except the enable flags, which are applied only
            // here.
            mSmartFresh.setOnRefreshListener(refreshLayout -> handleRefresh(refreshLayout));
            mSmartFresh.setOnLoadMoreListener(refreshLayout -> handleLoadMore(refreshLayout));
        }

        private void handleRefresh(RefreshLayout refreshLayout) {
            // 网络状态检查
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort("网络未连接，请检查后重试");
                // When offline the header is closed and no callback runs, so isRefresh and
                // mIndexPage keep their previous values.
                refreshLayout.finishRefresh();
                return;
            }
            isRefresh = true;
            if (isPageLoading) {
                // The page index goes back to the default before pageLoadCallback runs, so the
                // following bindDataList replaces rows instead of appending to them.
                mIndexPage = getDefaultIndexPage();
                if (pageLoadCallback != null) {
                    pageLoadCallback.loadData();
                }
            } else {
                if (objectLoadCallback != null) {
                    objectLoadCallback.loadData();
                }
            }
            // Closed right after the callback returns, and no-more-data is cleared so load-more is
            // possible again after a refresh.
            mSmartFresh.finishRefresh();
            mSmartFresh.setNoMoreData(false);
        }


        /**
         * 上拉加载更多
         *
         * @param refreshLayout refreshLayout
         */
        private void handleLoadMore(RefreshLayout refreshLayout) {
            // 网络状态检查
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort("网络未连接，请检查后重试");
                // The same offline rule applies to load-more: the footer closes, and no flag or
                // index changes.
                refreshLayout.finishLoadMore();
                return;
            }
            isRefresh = false;
            mSmartFresh.finishRefresh();
            // In non-paged mode the else branch runs without calling a callback, so load-more only
            // closes the footer.
            if (isPageLoading && !isNextPage) {
                mSmartFresh.finishLoadMoreWithNoMoreData();
            } else {
                if (isPageLoading) {
                    if (pageLoadCallback != null) {
                        pageLoadCallback.loadData();
                    }
                }
                mSmartFresh.finishLoadMore();
            }
        }


        /**
         * 绑定单个对象数据
         *
         * @param data 数据
         */
        public void bindDataDetail(T data) {
            // An empty object, as judged by EmptyUtils.isEmpty, marks the state as first-load
            // again and shows the empty view; the adapter and isNextPage are left untouched.
            if (EmptyUtils.isEmpty(data)) {
                isFirstLoading = true;
                if (objectLoadCallback != null) {
                    objectLoadCallback.showListEmpty();
                }
                return;
            }
            isFirstLoading = false;
            if (objectLoadCallback != null) {
                objectLoadCallback.bindData(data);
            }
        }

        /**
         * 绑定列表数据
         *
         * @param data     数据
         * @param pageSize 每页条数
         */
        public void bindDataList(List<T> data, int pageSize) {
            if (PAGE_SIZE == 0) {
                PAGE_SIZE = Constant.PAGE_MAX_NUM;
            }
            // An empty list clears isNextPage and shows the empty view; the adapter keeps its
            // current rows and the footer state is not updated on this path.
            if (EmptyUtils.isEmpty(data)) {
                isFirstLoading = true;
                isNextPage = false;
                if (pageLoadCallback != null) {
                    pageLoadCallback.showListEmpty();
                }
                return;
            }
            isFirstLoading = false;
            if (pageLoadCallback != null) {
                // Receives the size of this batch only, and runs before the adapter check, so it
                // fires even when no adapter is set.
                pageLoadCallback.showFreshData(data.size());
            }
            // Without an adapter the method stops here: mIndexPage, isNextPage, the footer and the
            // bindData callback are all left as they were.
            if (mBaseAdapter == null) {
                LogUtils.d("bindData:--mBaseAdapter--为null");
                return;
            }
            if (isPageLoading) {
                // The default page replaces every row, and later pages are appended: with
                // mIndexPage 1 this calls setNewData, with 2 it calls addData.
                if (mIndexPage > getDefaultIndexPage()) {
                    mBaseAdapter.addData(data);
                } else {
                    mBaseAdapter.setNewData(data);
                }

                isNextPage = mBaseAdapter.getData().size() < pageSize;
            } else {
                mBaseAdapter.setNewData(data);
            }

            if (isPageLoading) {
                if (isNextPage) {
                    if (isStep) {
                        mIndexPage = Constant.PAGE_MAX_NUM;
                    } else {
                        mIndexPage++;
                    }
                }
            }
            // 根据是否有下一页设置没有更多数据状态
            mSmartFresh.setNoMoreData(!isNextPage);

            // Runs last, after the adapter, flags and page index are updated, so the callback sees
            // the new state.
            if (pageLoadCallback != null) {
                pageLoadCallback.bindData(data, pageSize);
            }
        }
    }

    /**
     * Hidden; instances come only from the public constructors, which always wire the paged
     * listeners.
     */
    private SmartRefreshUtils() {
    }

    /**
     * @param mContext     上下文
     * @param mSmartFresh  SmartRefreshLayout控件
     * @param mBaseAdapter 适配器控制
     * @param mC           回调接口
     */
    public SmartRefreshUtils(Context mContext, SmartRefreshLayout mSmartFresh, BaseQuickAdapter mBaseAdapter, PageLoadCallback mC) {
        // Every public constructor ends here and installs the paged listeners at once with the
        // default flags, so isLoadMore or isPageLoading changed later must be followed by
        // setSmartRefreshLayoutPage for the enable state to change.
        contextRef = new WeakReference<>(mContext);
        this.mSmartFresh = mSmartFresh;
        this.mBaseAdapter = mBaseAdapter;
        this.mPageLoadCallback = mC;
        setSmartRefreshLayoutPage();
    }

    /**
     * @param mContext     上下文
     * @param mSmartFresh  SmartRefreshLayout控件
     * @param mBaseAdapter 适配器控制
     */
    public SmartRefreshUtils(Context mContext, SmartRefreshLayout mSmartFresh, BaseQuickAdapter mBaseAdapter) {
        // Leaves mPageLoadCallback null, so refresh and load-more run without loading until
        // setPageLoadCallback is called.
        this(mContext, mSmartFresh, mBaseAdapter, null);
    }

    /**
     * @param mContext    上下文
     * @param mSmartFresh SmartRefreshLayout控件
     */
    public SmartRefreshUtils(Context mContext, SmartRefreshLayout mSmartFresh) {
        // Leaves both the adapter and the paged callback null.
        this(mContext, mSmartFresh, null);
    }

    // 数据加载后
    public void bindData(List<T> data) {
        // The shared static size is restored from Constant.PAGE_MAX_NUM if something set it to
        // zero.
        if (PageSize == 0) {
            PageSize = Constant.PAGE_MAX_NUM;
        }
        isLoadMore = false;
        bindData(data, PageSize);
    }

    // 绑定单个对象数据
    public void bindObjectData(T data) {
        // An empty object, as judged by EmptyUtils.isEmpty, resets isFirstLoad and shows the empty
        // view; the adapter, paging fields and footer are left untouched.
        if (EmptyUtils.isEmpty(data)) {
            isFirstLoad = true;
            if (objectLoadCallback != null) {
                objectLoadCallback.showListEmpty();
            }
            return;
        }
        isFirstLoad = false;
        if (objectLoadCallback != null) {
            objectLoadCallback.bindData(data);
        }
    }

    // 数据加载后
    public void bindData(List<T> data, int pageSize) {
        if (PageSize == 0) {
            PageSize = Constant.PAGE_MAX_NUM;
        }
        // Unlike Builder.bindDataList, an empty list leaves isNextPage and the footer unchanged,
        // so load-more may still ask for another page.
        if (EmptyUtils.isEmpty(data)) {
            isFirstLoad = true;
            if (mPageLoadCallback != null) {
                mPageLoadCallback.showListEmpty();
            }
            return;
        }
        isFirstLoad = false;
        if (mPageLoadCallback != null) {
            // Receives only this batch's size, before the adapter check, so it fires even without
            // an adapter.
            mPageLoadCallback.showFreshData(data.size());
        }
        if (mBaseAdapter == null) {
            LogUtils.d("bindData:--mBaseAdapter--为null");
            return;
        }
        if (isPageLoading) {
            // After a refresh the index is 1, so rows are replaced; once page 1 came back full the
            // index is 2, so the next batch is appended.
            if (mIndexPage > 1) {
                mBaseAdapter.addData(data);
            } else {
                mBaseAdapter.setNewData(data);
            }
            // A full page means more may follow: with pageSize 20, a batch of 20 sets isNextPage
            // true and a batch of 15 sets it false.
            isNextPage = data.size() >= pageSize;
        } else {
            mBaseAdapter.setNewData(data);
        }

        if (isPageLoading) {
            // The index only moves when another page is expected: page 1 full gives index 2, while
            // after a short page it stays put and the next load-more stops in the no-more-data
            // branch.
            if (isNextPage) {
                if (isStep) {
                    mIndexPage = Constant.PAGE_MAX_NUM;
                } else {
                    mIndexPage++;
                }
            }
        }
        if (mSmartFresh != null) {
            // The footer is put into the no-more-data state when there is no next page.
            mSmartFresh.setNoMoreData(!isNextPage);
        }
        // Called last, so the callback sees the updated mIndexPage and isNextPage.
        if (mPageLoadCallback != null) {
            mPageLoadCallback.bindData(data, pageSize);
        }
    }

    /**
     * 1、分页回调接口
     * 使用分页界面必须实现
     */
    public interface PageLoadCallback<T> {
        //加载数据
        void loadData();

        //在数据列表为空的时候显示界面
        void showListEmpty();

        /**
         * 显示获取到的数据数量
         */
        void showFreshData(int number);

        /**
         * 加载刷新数据
         */
        void bindData(List<T> data, int PageSize);

    }

    /**
     * 非分页请求回调创建接口
     */
    public interface ObjectLoadCallback<T> {
        /**
         * 加载数据
         */
        void loadData();

        /**
         * 数据为空时调用——展示
         */
        void showListEmpty();

        /**
         * 展示数据
         */
        void bindData(T data);
    }

}

/*
 * Loads pages of platform notices and marks each one read or unread from copies stored locally
 * with LitePal, matched by noticeId. Loading is shown on subscribe only while the view reports its
 * first load. Results, empty pages and errors go to setPlatformNotices, showEmpty and onError.
 * markItemTypes is a separate helper that tags each notice by whether its publish time is later
 * than the one before.
 */
package com.fendaria.lovepettalk.mvp.present;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lovepettalk.bean.NoticeListBean;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.model.NoticeModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 宠物通知列表
 */
public class PetNoticeListPresent extends BasePresenter<NoticeContract.PetNoticeListView, NoticeModel> {

    @Override
    public void initRepository() {
        mModel = new NoticeModel(getView());
    }

    public void requestPlatformNoticeList(int page, int pageSize){
        ((NoticeModel)mModel).requestPetNoticeList(page, pageSize)
                .doOnSubscribe(disposable -> showLoadingIfFirst(disposable))
                .subscribe(new BaseObserver<NoticeListBean>(NoticeListBean.class) {
                    @Override
                    public void doNextList(int page, int total, List<NoticeListBean> list) {
                        super.doNextList(page, total, list);
                        if(EmptyUtils.isEmpty(list)){
                            getView().showEmpty();
                        }else {
                            //LitePal判断是否已读
                            try {
                                // All stored notices are read once per page and compared in a
                                // nested loop, so the cost is page size times stored count. If
                                // several stored rows share a noticeId, the last one's isRead
                                // wins. Notices with no stored row keep the isRead they were
                                // parsed with.
                                List<NoticeListBean> noticeListBeanList = LitePal.findAll(NoticeListBean.class);
                                for(NoticeListBean noticeListBean : list){
                                    if(noticeListBeanList!=null){
                                        for (NoticeListBean noticeListBean1 : noticeListBeanList){
                                            if(TextUtils.equals(noticeListBean.noticeId,noticeListBean1.noticeId)){
                                                noticeListBean.isRead = noticeListBean1.isRead;
                                            }
                                        }
                                    }
                                }
                                getView().setPlatformNotices(page, list);
                            }catch (Exception e){
                                e.printStackTrace();
                                // A database or matching failure replaces the whole page with the
                                // empty view instead of showing unmarked notices.
                                getView().showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        getView().onError(code, message);
                    }
                });

    }

    /**
     * Builds a new list holding the same bean objects, so the input beans are changed too. The
     * first item is always type 1. For times 10:00, 09:00, 11:00 the types are 1, 2, 1, and an
     * equal time gives 2.
     */
    private List<NoticeListBean> markItemTypes(List<NoticeListBean> list) {
        List<NoticeListBean> itemList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NoticeListBean bean = list.get(i);
            if (i == 0) {
                bean.itemType = 1;
            } else {
                NoticeListBean lastBean = list.get(i - 1);
                long millis = TimeUtils.string2Millis(bean.publishTime, CommonUtil.getSimpleDateFormat());
                long millis1 = TimeUtils.string2Millis(lastBean.publishTime, CommonUtil.getSimpleDateFormat());
                // 比前一条时间晚时标记为类型1,否则为类型2
                if (millis > millis1) {
                    bean.itemType = 1;
                } else {
                    bean.itemType = 2;
                }
            }
            itemList.add(bean);
        }
        return itemList;
    }

    private void showLoadingIfFirst(Disposable disposable) throws Exception {
        // Only the first load shows the loading indicator, so later pages load without it.
        if (getView().isFirstLoadind()) {
            getView().showLoading();
        }
    }
}

/*
 * Search view that receives the available search options and, separately, matching goods with the
 * total page count used for paging.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.SearchGoodsBean;
import com.fendaria.lovepettalk.bean.SearchOptionBean;

import java.util.List;

public interface GoodSearchContract {

    interface GoodSearchView extends BaseView {

        void showSearchOptions(SearchOptionBean searchOptionBean);

        void showMarketSearch(int totalPage, List<SearchGoodsBean> searchGoodsBeanList);

    }
}

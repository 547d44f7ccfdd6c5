/*
 * Holds one page of recommended goods: the items in list, plus pageNum, pageSize and total, all
 * public fields.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;
import java.util.List;

public class HomeGoodsBean implements Serializable {
    public List<RecomGoodsBean> list;
    public int pageNum;
    public int pageSize;
    public int total;
}

/*
 * One-method callback that receives a ShareBean with the details to share.
 */
package com.fendaria.lovepettalk.listeners;

import com.fendaria.lovepettalk.bean.ShareBean;

/**
 * des 通用的监听器
 */
public interface ShareListener {
     void setShareInfo(ShareBean shareBean);

}

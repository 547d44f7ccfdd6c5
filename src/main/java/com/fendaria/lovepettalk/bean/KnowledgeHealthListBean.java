/*
 * Groups KnowledgeHealthBean entries under one title. The list reference is stored and returned as
 * given, so changes made through it by one holder show up for every other holder.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class KnowledgeHealthListBean {

    private List<KnowledgeHealthBean> recommendList;
    private String title;

    public List<KnowledgeHealthBean> getRecommendList() {
        return recommendList;
    }

    public String getTitle() {
        return title;
    }

    public void setRecommendList(List<KnowledgeHealthBean> recommendList) {
        this.recommendList = recommendList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

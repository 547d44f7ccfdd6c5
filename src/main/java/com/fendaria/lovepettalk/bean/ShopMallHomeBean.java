/*
 * Bundles the sections of the shop mall home page: a pet-hobby data block, brand recommendations,
 * banner and picture-text ads, dog and cat goods lists and hot-selling goods. Because the class is
 * Serializable it can be written whole, but only if every non-null nested object is serializable
 * as well. Otherwise Java serialization throws NotSerializableException when it reaches such an
 * object.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class ShopMallHomeBean implements Serializable {

    // 宠物爱好列表
    private VajraDataBean mallVajraBean;

    // 品牌推荐
    private BrandDataBean mallBrandRecoInfoBean;

    // banner广告类
    private AdsBean bannerBean;

    // 图文广告
    private AdsBean graphBean;

    // 狗商品列表
    private ShopMallHomeGoodsBean dogBean;

    // 猫商品列表
    private ShopMallHomeGoodsBean catBean;

    // 热销商品
    private ShopMallHomeGoodsBean hotgoodBean;

    public VajraDataBean getMallVajraBean() {
        return this.mallVajraBean;
    }

    public BrandDataBean getMallBrandRecoInfoBean() {
        return this.mallBrandRecoInfoBean;
    }

    /**
     * bannerBean and graphBean share the AdsBean type. Only the field an object is stored in tells
     * the two sections apart.
     */
    public AdsBean getBannerBean() {
        return this.bannerBean;
    }

    /**
     * The dog, cat and hot-selling sections all use ShopMallHomeGoodsBean, each holding a total
     * and a list, so the same reading code serves all three.
     */
    public ShopMallHomeGoodsBean getDogBean() {
        return this.dogBean;
    }

    public ShopMallHomeGoodsBean getCatBean() {
        return this.catBean;
    }

    public AdsBean getGraphBean() {
        return this.graphBean;
    }

    public ShopMallHomeGoodsBean getHotgoodBean() {
        return this.hotgoodBean;
    }

    public void setMallVajraBean(VajraDataBean mallVajraBean) {
        this.mallVajraBean = mallVajraBean;
    }

    public void setMallBrandRecoInfoBean(BrandDataBean mallBrandRecoInfoBean) {
        this.mallBrandRecoInfoBean = mallBrandRecoInfoBean;
    }

    public void setBannerBean(AdsBean bannerBean) {
        this.bannerBean = bannerBean;
    }

    public void setDogBean(ShopMallHomeGoodsBean dogBean) {
        this.dogBean = dogBean;
    }

    public void setCatBean(ShopMallHomeGoodsBean catBean) {
        this.catBean = catBean;
    }

    public void setGraphBean(AdsBean graphBean) {
        this.graphBean = graphBean;
    }

    public void setHotgoodBean(ShopMallHomeGoodsBean hotgoodBean) {
        this.hotgoodBean = hotgoodBean;
    }

    /**
     * Prints each section through its own toString. A nested type without an override shows only
     * its class name and hash, and an unset section prints as null.
     */
    @Override
    public String toString() {
        return "ShopMallHomeBean{" +
                "mallVajraBean=" + mallVajraBean +
                ", mallBrandRecoInfoBean=" + mallBrandRecoInfoBean +
                ", bannerBean=" + bannerBean +
                ", graphBean=" + graphBean +
                ", dogBean=" + dogBean +
                ", catBean=" + catBean +
                ", hotgoodBean=" + hotgoodBean +
                '}';
    }

}

/*
 * One cart line, holding the goods, item and supplier ids, the item name, spec text, image
 * reference, status, quantity, price and a selected marker. All fields are private with plain
 * accessors and no checks, so nothing here keeps quantity positive or works out totals.
 */
package com.fendaria.lovepettalk.bean;

public class CartGoodsBean {
    private String goodsId;
    private String supplierId;
    private String goodsItemId;
    private String goodsItemName;
    private String spec;
    private String goodsImageUrl;
    private int originalPrice;//原价
    /**
     * No line total is stored, so callers multiply; for example, originalPrice 1500 times quantity
     * 2 gives 3000, in the same unit as the price.
     */
    private int quantity;
    private String status;
    /**
     * An int, not a boolean, so callers compare it against numeric values; it starts at 0.
     */
    private int selected;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public String getGoodsItemId() {
        return goodsItemId;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSelected() {
        return selected;
    }

    public String getSpec() {
        return spec;
    }

    public String getStatus() {
        return status;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public void setGoodsItemId(String goodsItemId) {
        this.goodsItemId = goodsItemId;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}

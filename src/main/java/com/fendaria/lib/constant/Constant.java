package com.fendaria.lib.constant;

/**
 * 基础库常量
 */
public final class Constant {

    /**
     * 列表分页的默认每页条数
     */
    public static final int PAGE_MAX_NUM = 18;

    private Constant() {
    }
}

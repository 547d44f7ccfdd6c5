package com.fendaria.lib.base.mvp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * MVP 反射 标签 (presenter层标签)
 *   标签类型 (TYPE)
 *   生命周期阶段 (RUNTIME)
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    /**
     * Each listed class is created through its no-argument constructor and stored under its
     * canonical name.
     */
    Class<?>[] presenter() default {};
}

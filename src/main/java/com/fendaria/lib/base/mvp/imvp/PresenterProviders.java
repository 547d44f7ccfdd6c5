/*
 * Builds presenters for an Activity or Fragment by reflection and injects them into its fields.
 * The constructor records the host and its class. createPresenters then instantiates each class
 * listed in the host's @CreatePresenter annotation and stores it under its canonical name.
 * injectPresenterFields then assigns a stored instance to each field whose first declared
 * annotation is @PresenterVariable, matching by the field type's canonical name. PresenterDispatch
 * iterates the resulting store.
 */
package com.fendaria.lib.base.mvp.imvp;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 基础工具类 (Presenter 反射注入工具)
 *  获取BasePresenter对象 (由注解绑定)
 */
public class PresenterProviders {
    private Activity activity;
    private Fragment fragment;

    private Class<?> hostClass;
    private PresenterStore presenterStore = new PresenterStore();

    public static PresenterProviders inject(Activity activity) {
        return new PresenterProviders(activity, null);
    }
    public static PresenterProviders inject(Fragment fragment) {
        return new PresenterProviders(null, fragment);
    }

    public PresenterProviders(Activity activity, Fragment fragment) {
        if (activity != null) {
            this.activity = activity; hostClass = activity.getClass();
        }
        // If both arguments are non-null, the fragment's class becomes hostClass, but fields are
        // later set on the activity. If both are null, hostClass stays null and createPresenters
        // throws a NullPointerException.
        if (fragment != null) {
            this.fragment = fragment; hostClass = fragment.getClass();
        }
        createPresenters().injectPresenterFields();
    }

    //    <P extends BasePresenter> 限定 Presenter 类型
    private <P extends BasePresenter> PresenterProviders createPresenters() {
        CreatePresenter annotation = hostClass.getAnnotation(CreatePresenter.class);
        if (annotation != null) {
            Class<?>[] presenterClases = annotation.presenter();
            for (Class<?> presenterClass : presenterClases) {
                String canonicalName = presenterClass.getCanonicalName(); //获取 presenter 类地址
                try {
                    // newInstance needs an accessible no-argument constructor. Any failure is
                    // printed, and that presenter is left out of the store, so fields of its type
                    // stay unset.
                    presenterStore.put(canonicalName, (P)presenterClass.newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }
    private <P extends BasePresenter> PresenterProviders injectPresenterFields() {
        // 获取 Class 文件所有属性
        Field[] declaredFields = hostClass.getDeclaredFields();
        for (Field field : declaredFields) {
            //获取注解内容 第一个条件满足就为 presenter 内容
            Annotation[] annotations = field.getDeclaredAnnotations();
            // Only index 0 of the field's declared annotations is checked. getDeclaredFields
            // covers the host class's own fields, not inherited ones. Matching uses the exact
            // declared type, so a field typed as a supertype of the presenter finds nothing.
            if (annotations.length >= 1 && annotations[0] instanceof PresenterVariable) {
                String canonicalName = field.getType().getCanonicalName(); //presenter_type
                BasePresenter point = presenterStore.get(canonicalName);
                if (point != null) {
                    field.setAccessible(true);//设置标志位,压制Java对私有成员变量的访问检查
                    try {
                        field.set(activity != null ? activity : fragment, point);// 对变量赋值
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return this;
    }

    public PresenterStore getPresenterStore() {
        return presenterStore;
    }
}

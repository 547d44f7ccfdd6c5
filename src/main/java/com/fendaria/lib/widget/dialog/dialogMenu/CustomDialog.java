/*
 * Bottom-anchored dialog that shows a title, a list of CustomItem entries in a RecyclerView and a
 * cancel button. The constructor inflates the layout and looks up its views, so the other methods
 * can be called right after construction. Items arrive either directly through populateItems or
 * from a menu resource through inflateMenu, which converts menu entries and then delegates to
 * populateItems. layoutType and orientation are read when the RecyclerView is built and are also
 * pushed into an existing adapter; both default to 0, which means LINEAR and horizontal.
 */
package com.fendaria.lib.widget.dialog.dialogMenu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lib.R;

import app.ui.menu.DialogMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 *  describe：适配器弹窗对话框Dialog
 * </pre>
 */
public class CustomDialog extends Dialog {

    /**
     * Null until populateItems runs; setItemClickListener relies on it being set.
     */
    private DialogMenuAdapter adapter;
    private LinearLayout backgroundView;
    private LinearLayout containerView;
    private int layoutType;
    private int orientation;
    private TextView cancelView;
    private TextView titleView;

    public CustomDialog(Context context) {
        super(context, R.style.CustomBottomDialog);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The views looked up below come from this layout, so it has to be set before any
        // findViewById call.
        setContentView(R.layout.bottom_dialog);
        // 这里可以作一些外部属性的设置
        setCancelable(true); // 确保这个设置为true，不然点返回键监听不到
        setCanceledOnTouchOutside(true); // 触摸屏幕或者物理按键其他部分关闭弹框
        // getWindow() can return null, hence the guard; the window is pinned to the bottom, full
        // width and as tall as its content.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        backgroundView = findViewById(R.id.background);
        titleView = findViewById(R.id.title);
        containerView = findViewById(R.id.container);
        cancelView = findViewById(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 填充视图
     */
    public void populateItems(List<CustomItem> items, OnItemClickListener itemClickListener) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The adapter is given the same layoutType and orientation that choose the layout manager
        // below.
        adapter = new DialogMenuAdapter(getContext(), items, layoutType, orientation);
        adapter.setOnItemClickListener(itemClickListener);
        RecyclerView.LayoutManager layoutManager;
        if (layoutType == LINEAR) {
            layoutManager = new LinearLayoutManager(getContext(), orientation, false);
        } else if (layoutType == GRID) {
            // Fixed span count of 5: a vertical grid gets 5 columns, a horizontal grid 5 rows.
            layoutManager = new GridLayoutManager(getContext(), 5, orientation, false);
        } else {
            layoutManager = new LinearLayoutManager(getContext(), orientation, false);
        }
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Each call adds another RecyclerView to the container, and adapter then refers to the
        // newest one.
        containerView.addView(recyclerView);
    }

    /**
     * 根据 menuId 填充视图
     */
    @SuppressLint("RestrictedApi")
    public void inflateMenu(int menu, OnItemClickListener itemClickListener) {
        MenuInflater menuInflater = new SupportMenuInflater(getContext());
        MenuBuilder menuBuilder = new MenuBuilder(getContext());
        // MenuBuilder serves only as a Menu container to collect the inflated entries; the
        // RestrictedApi lint warning is suppressed for it.
        menuInflater.inflate(menu, menuBuilder);
        List<CustomItem> items = new ArrayList<>();
        for (int i = 0; i < menuBuilder.size(); i++) {
            MenuItem item = menuBuilder.getItem(i);
            // The title is turned into a String with toString, so each menu entry needs a title;
            // the icon is passed through as is.
            CustomItem customItem = new CustomItem(item.getItemId(), item.getTitle().toString(),
                    item.getIcon());
            items.add(customItem);
        }
        populateItems(items, itemClickListener);
    }

    /**
     * 设置背景
     */
    public void background(int resId) {
        backgroundView.setBackgroundResource(resId);
    }

    /**
     * 设置item的点击事件
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        // Needs populateItems or inflateMenu to have run, since adapter is only created there.
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * 设置布局样式
     */
    public void layout(int layoutType) {
        this.layoutType = layoutType;
        // Before items exist the value is only stored for populateItems; afterwards the adapter is
        // updated but the RecyclerView keeps its old layout manager.
        if (adapter != null) {
            adapter.setLayoutMode(layoutType);
        }
    }

    /**
     * 设置布局方向
     */
    public void orientation(int orientation) {
        this.orientation = orientation;
        if (adapter != null) {
            adapter.setOrientation(orientation);
        }
    }

    /**
     * 设置底部取消按钮
     */
    public void setCancel(boolean isShowCancel, String content) {
        // content is applied only when the button is shown; GONE also removes the space it took.
        if (isShowCancel) {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(content);
        } else {
            cancelView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题
     */
    public void title(@StringRes int textRes) {
        title(getContext().getString(textRes));
    }

    /**
     * 设置标题
     */
    public void title(String text) {
        // The title view is made visible only here, so without a title call it keeps the
        // visibility the layout gives it.
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * 线性布局
     */
    public static final int LINEAR = 0;
    /**
     * 网格布局
     */
    public static final int GRID = 1;
}

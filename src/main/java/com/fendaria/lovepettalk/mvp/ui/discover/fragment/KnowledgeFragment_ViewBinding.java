/*
 * Binds a KnowledgeFragment's view fields to views found under a given root view, and sends clicks
 * from five views to the fragment's single onClick. The constructor looks up each view by id with
 * Butter Knife's Utils and casts it to the field's type. It also keeps the five clickable views in
 * its own fields, so unbind can detach their listeners. unbind nulls every fragment field and then
 * clears those listeners; a cleared target marks the binding as finished, so a second unbind
 * fails.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lib.widget.ycbanner.banner.view.BannerView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private KnowledgeFragment target;

  /**
   * The five View fields below exist only so unbind can reach the clickable views. health_iv_more
   * and more_knowledge_tv have no field on the fragment, so these are their only references.
   */
  private View stvSearchView;

  private View healthTvView;

  private View searchView;

  private View healthIvMoreView;

  private View moreKnowledgeTvView;

  @UiThread
  public KnowledgeFragment_ViewBinding(final KnowledgeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method; it is only used in the
    // error message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.stv_search, "field 'stvSearch' and method 'onClick'");
    target.stvSearch = Utils.castView(view, R.id.stv_search, "field 'stvSearch'", ImageView.class);
    stvSearchView = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners forward to the same target.onClick, so the fragment must tell the
        // sources apart by v.getId().
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a missing view or a view of
    // another class fails here instead of leaving the field null.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'statusView'", MultipleStatusView.class);
    target.recycle_jin_gang = Utils.findRequiredViewAsType(source, R.id.recycle_jin_gang, "field 'recycle_jin_gang'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.health_tv, "field 'health_tv' and method 'onClick'");
    target.health_tv = Utils.castView(view, R.id.health_tv, "field 'health_tv'", TextView.class);
    healthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycle_health = Utils.findRequiredViewAsType(source, R.id.recycle_health, "field 'recycle_health'", RecyclerView.class);
    target.group_health = Utils.findRequiredViewAsType(source, R.id.group_health, "field 'group_health'", Group.class);
    target.recycle_pet = Utils.findRequiredViewAsType(source, R.id.recycle_pet, "field 'recycle_pet'", RecyclerView.class);
    target.group_pet = Utils.findRequiredViewAsType(source, R.id.group_pet, "field 'group_pet'", Group.class);
    target.recycle_classics = Utils.findRequiredViewAsType(source, R.id.recycle_classics, "field 'recycle_classics'", RecyclerView.class);
    target.group_classics = Utils.findRequiredViewAsType(source, R.id.group_classics, "field 'group_classics'", Group.class);
    target.recycle_life = Utils.findRequiredViewAsType(source, R.id.recycle_life, "field 'recycle_life'", RecyclerView.class);
    target.group_life = Utils.findRequiredViewAsType(source, R.id.group_life, "field 'group_life'", Group.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", BannerView.class);
    target.pet_tv = Utils.findRequiredViewAsType(source, R.id.pet_tv, "field 'pet_tv'", TextView.class);
    target.classics_tv = Utils.findRequiredViewAsType(source, R.id.classics_tv, "field 'classics_tv'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", SuperTextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // Only the click is bound for this view; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.health_iv_more, "method 'onClick'");
    healthIvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_knowledge_tv, "method 'onClick'");
    moreKnowledgeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeFragment target = this.target;
    // A second unbind throws instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as released from this point
    // on.
    this.target = null;

    target.stvSearch = null;
    target.nestedScrollView = null;
    target.refreshLayout = null;
    target.statusView = null;
    target.recycle_jin_gang = null;
    target.health_tv = null;
    target.recycle_health = null;
    target.group_health = null;
    target.recycle_pet = null;
    target.group_pet = null;
    target.recycle_classics = null;
    target.group_classics = null;
    target.recycle_life = null;
    target.group_life = null;
    target.banner_view = null;
    target.pet_tv = null;
    target.classics_tv = null;
    target.ll_top = null;
    target.search = null;
    target.title_tv = null;

    // Removing the listeners matters because each anonymous listener captures the fragment; a view
    // that stays alive would otherwise keep the fragment reachable.
    stvSearchView.setOnClickListener(null);
    stvSearchView = null;
    healthTvView.setOnClickListener(null);
    healthTvView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    healthIvMoreView.setOnClickListener(null);
    healthIvMoreView = null;
    moreKnowledgeTvView.setOnClickListener(null);
    moreKnowledgeTvView = null;
  }
}

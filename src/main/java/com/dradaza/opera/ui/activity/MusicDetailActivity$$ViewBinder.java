/*
 * Connects the music detail screen's views to the activity's fields and click handling. bind first
 * lets the parent binder fill its own fields. It then looks up each id in source, casts the view
 * to the field's type and stores it on the target, and on six ids it attaches a listener that
 * forwards the click to target.onClick. unbind clears the same fields after the parent has cleared
 * its own. bind must run after the layout is inflated, because every lookup is required.
 */
package com.dradaza.opera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradaza.opera.R;

public class MusicDetailActivity$$ViewBinder<T extends MusicDetailActivity>
  extends NewsDetailBaseActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);
    // findRequiredView fails with an error that names the field when the id is missing from the
    // layout, so a renamed or removed id shows up at bind time rather than as a later null.
    target.webView = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'webView'"), R.id.tv_content, "field 'webView'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvBowerNum = finder.castView(finder.findRequiredView(source, R.id.tv_bower_num, "field 'tvBowerNum'"), R.id.tv_bower_num, "field 'tvBowerNum'");
    target.total = finder.castView(finder.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'");
    target.current = finder.castView(finder.findRequiredView(source, R.id.current, "field 'current'"), R.id.current, "field 'current'");
    // One lookup serves both the field and its listener. The description names both, so a missing
    // id reports both uses.
    View view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    // DebouncingOnClickListener ignores a second click that arrives while an earlier one is still
    // being handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.ivBg = finder.castView(finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'"), R.id.iv_bg, "field 'ivBg'");
    target.iv_image_music = finder.castView(finder.findRequiredView(source, R.id.iv_image_music, "field 'iv_image_music'"), R.id.iv_image_music, "field 'iv_image_music'");
    target.iv_music_aa = finder.castView(finder.findRequiredView(source, R.id.iv_music_aa, "field 'iv_music_aa'"), R.id.iv_music_aa, "field 'iv_music_aa'");
    // The start view is both stored and clickable, like iv_image, and reuses the same local
    // variable.
    view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.bottom_seek_progress = finder.castView(finder.findRequiredView(source, R.id.bottom_seek_progress, "field 'bottom_seek_progress'"), R.id.bottom_seek_progress, "field 'bottom_seek_progress'");
    // These two panels are declared as plain View, so they are stored without a cast.
    target.llt_comment_sss = finder.findRequiredView(source, R.id.llt_comment_sss, "field 'llt_comment_sss'");
    target.llt_webview_sss = finder.findRequiredView(source, R.id.llt_webview_sss, "field 'llt_webview_sss'");
    target.mFlContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
    ((View)finder.findRequiredView(source, R.id.v_c, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // v_c, iv_pinglun, v_c1 and iv_detail have no field; their views are fetched only to attach
      // a listener, and all of them route to the same onClick, which switches on the view id.
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.iv_pinglun, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.v_c1, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.iv_detail, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }
  
  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    target.webView = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvBowerNum = null;
    target.total = null;
    target.current = null;
    target.ivImage = null;
    target.ivBg = null;
    target.iv_image_music = null;
    target.iv_music_aa = null;
    target.start = null;
    target.bottom_seek_progress = null;
    target.llt_comment_sss = null;
    target.llt_webview_sss = null;
    target.mFlContent = null;
  }
}

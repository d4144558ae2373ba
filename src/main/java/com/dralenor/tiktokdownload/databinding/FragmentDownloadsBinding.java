/*
 * Holds the downloads screen's views: the list in rvVideos, the floating delete button, and the
 * bindings of the included loader and empty-state layouts. Both include bindings are final and
 * non-null, so callers always reach each include's root through contentLoaderL and contentEmptyL.
 * inflate builds the layout detached, with the default binding component, ready for a fragment to
 * return as its view.
 */
package com.dralenor.tiktokdownload.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenor.tiktokdownload.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unused")
public abstract class FragmentDownloadsBinding extends ViewDataBinding {
  @NonNull
  public final ContentEmptyBinding contentEmptyL;

  @NonNull
  public final ContentLoaderBinding contentLoaderL;

  @NonNull
  public final FloatingActionButton fabDeleteVideos;

  @NonNull
  public final RecyclerView rvVideos;

  protected FragmentDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentEmptyBinding contentEmptyL, ContentLoaderBinding contentLoaderL, FloatingActionButton
      fabDeleteVideos, RecyclerView rvVideos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEmptyL = contentEmptyL;
    this.contentLoaderL = contentLoaderL;
    this.fabDeleteVideos = fabDeleteVideos;
    this.rvVideos = rvVideos;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDownloadsBinding>inflateInternal(inflater, R.layout.fragment_downloads, null, false, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Turns inflated views of this module's three data-binding layouts into their binding classes.
 * getDataBinder maps the app layout id to a local number through layoutIds, checks the root view's
 * tag and builds the matching binding. collectDependencies names the mappers of the base adapters
 * library and of two other modules, which are asked for layouts not listed here.
 */
package com.sj.heartlandx.service;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.layout.ActivityBrowserBindingImpl;
import app.ui.layout.BinderCommonTagBindingImpl;
import app.ui.layout.DialogMessageBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the service module: its three data-binding layouts, found by layout id and checked
 * against the root's layout tag. Other layouts give null, so the merged mapper asks the rest.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these.
   */
  private static final int LAYOUT_SERVICEACTIVITYBROWSER = 1;

  private static final int LAYOUT_SERVICEBINDERCOMMONTAG = 2;

  private static final int LAYOUT_SERVICEDIALOGMESSAGE = 3;

  /**
   * Filled once in the static block; this class only reads it afterwards.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.service_activity_browser, LAYOUT_SERVICEACTIVITYBROWSER);
    layoutIds.put(R.layout.service_binder_common_tag, LAYOUT_SERVICEBINDERCOMMONTAG);
    layoutIds.put(R.layout.service_dialog_message, LAYOUT_SERVICEDIALOGMESSAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.service_dialog_message gives 3; an unknown layout id gives 0 and ends
    // in null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Data-binding layouts tag their root as layout/<name>_0, so no tag means the view was not
      // inflated from one.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_SERVICEACTIVITYBROWSER: {
          // The id and the tag must agree; a view from another layout passed with this id throws,
          // naming the tag it received.
          if ("layout/service_activity_browser_0".equals(tag)) {
            return new ActivityBrowserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for service_activity_browser is invalid. Received: " + tag);
        }
        case LAYOUT_SERVICEBINDERCOMMONTAG: {
          if ("layout/service_binder_common_tag_0".equals(tag)) {
            return new BinderCommonTagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for service_binder_common_tag is invalid. Received: " + tag);
        }
        case LAYOUT_SERVICEDIALOGMESSAGE: {
          if ("layout/service_dialog_message_0".equals(tag)) {
            return new DialogMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for service_dialog_message is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This overload serves layouts with several roots. There are none here, so it returns null
    // after the tag check, and an empty array returns before views[0] is read.
    if (views.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // New mapper instances are made on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velviria.app.binding.DataBinderMapperImpl());
    result.add(new com.velviria.app.core.DataBinderMapperImpl());
    return result;
  }

  // No layout of this module is bound by tag alone, and no BR names are kept.
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}

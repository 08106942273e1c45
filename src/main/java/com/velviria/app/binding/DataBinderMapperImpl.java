package com.velviria.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends e_2; its own layout table is empty, so only the four mappers listed in a() matter.
 */
public class DataBinderMapperImpl extends e_2 {
  public static final SparseIntArray layoutIds;

  static {
    // Left empty, so get() returns 0 for every layoutId: the tag checks in b and c never throw and
    // both methods always return null.
    layoutIds = new SparseIntArray(0);
  }

  @Override
  public List<e_2> a() {
    // Capacity 4 matches the four mappers added below, in this fixed order.
    ArrayList<e_2> result = new ArrayList<e_2>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velviria.app.core.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
    return result;
  }

  @Override
  public n_2 b(f_2 bindingComponent, View view, int layoutId) {
    if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public n_2 c(f_2 bindingComponent, View[] views, int layoutId) {
    if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}

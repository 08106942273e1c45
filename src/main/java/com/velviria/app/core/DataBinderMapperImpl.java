package com.velviria.app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends e_2 {
  public static final SparseIntArray layoutIds;

  static {
    // Empty, so get() yields 0 for any layoutId; b and c therefore never throw and always return
    // null.
    layoutIds = new SparseIntArray(0);
  }

  @Override
  public List<e_2> a() {
    // Capacity 1 for the single base-adapters mapper added below.
    ArrayList<e_2> result = new ArrayList<e_2>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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

/*
 * Data-binding mapper for this module that produces no bindings of its own: both getDataBinder
 * methods either throw or return null. The mapper mainly lists two dependency mappers for the
 * data-binding framework to search. idFlags starts empty, so a lookup finds a positive flag only
 * if an entry is added to it.
 */
package com.velviria.feature.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray idFlags = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int idFlag) {
        // SparseIntArray.get returns 0 for an unknown key, so the tag check runs only for ids
        // stored with a positive value. After the check, the method still returns null.
        int flag = idFlags.get(idFlag);
        if (flag > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        } return null;
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View views[], int idFlag) {
        // An empty array returns null before views[0] is read, which avoids an index error.
        if (views.length == 0) {
            return null;
        }
        int flag = idFlags.get(idFlag);

        if (flag > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        } return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Hands back the base-adapters mapper and the app.core mapper, in that order, so layouts
        // from those modules can still be bound.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velviria.app.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Knows no BR ids, so every id maps to null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Knows no layout tags, so every tag gives 0.
        return 0;
    }
}

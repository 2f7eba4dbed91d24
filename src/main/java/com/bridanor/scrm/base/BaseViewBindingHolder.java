package com.bridanor.scrm.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewHolder holding the row binding; its item view is the binding's root.
 */
public class BaseViewBindingHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {

    private final V viewBinding;

    public BaseViewBindingHolder(@NonNull V viewBinding) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }

    public V getViewBinding() {
        return viewBinding;
    }
}

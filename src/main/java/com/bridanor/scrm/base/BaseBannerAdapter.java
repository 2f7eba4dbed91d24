/*
 * Banner adapter base that works like BaseAdapter: each page's ViewBinding is inflated by
 * reflection from the second type argument and bound through onBindViewHolders. The item count
 * comes from the list given to the banner library, while binding reads items from mList, so both
 * have to describe the same data. Every page root is forced to fill its parent.
 */
package com.bridanor.scrm.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.utils.AntiShakeUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseBannerAdapter<T, V extends ViewBinding> extends
        BannerAdapter<T, BaseViewBindingHolder<V>> {
    public List<T> mList;

    public BaseBannerAdapter(List<T> list) {
        // The library gets the list exactly as passed, even when null. Binding here
        // goes through mList, which is never null.
        super(list);
        this.mList = list;
        if (list == null) {
            this.mList = new ArrayList<>();
        }
    }

    @Override
    public BaseViewBindingHolder<V> onCreateHolder(ViewGroup parent, int viewType) {
        return new BaseViewBindingHolder<>(Objects.requireNonNull(getBinding(parent.getContext())));
    }

    @Override
    public void onBindView(BaseViewBindingHolder<V> holder, T data, int position, int size) {
        // MATCH_PARENT in both directions replaces the inflated layout's own params, so each page
        // fills the banner.
        holder.getViewBinding().getRoot().setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onBindViewHolders(holder.getViewBinding(), mList.get(position), position);
    }

    public abstract void onBindViewHolders(V viewBinding, T t, int position);

    @Override
    public int getItemCount() {
        // Defers to the library's count, which is based on the list passed to super, not on mList.
        return super.getItemCount();
    }

    private V getBinding(Context context) {
        // Index 1 picks V, the same lookup as in BaseAdapter.getBinding.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) type;
            try {
                //通过反射获取bind中的inflate方法
                Class<?> clazz = AntiShakeUtils.getRawType(pType.getActualTypeArguments()[1]);
                Method method = clazz.getMethod("inflate", LayoutInflater.class);
                //返回示例
                return (V) method.invoke(null, LayoutInflater.from(context));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

}

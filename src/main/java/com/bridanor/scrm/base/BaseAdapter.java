/*
 * RecyclerView adapter base that inflates each row's ViewBinding by reflection from the subclass's
 * second type argument. It hands onBindViewHolders the binding, the item at that position and the
 * position itself. The item list is kept as given, or replaced by an empty list when null, and
 * getItemCount reads its size.
 */
package com.bridanor.scrm.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.utils.AntiShakeUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseAdapter<T, V extends ViewBinding> extends
        RecyclerView.Adapter<BaseViewBindingHolder<V>> {

    /**
     * Held by reference, so outside edits show up only after a notify call.
     */
    public List<T> mList;

    public BaseAdapter(List<T> list) {
        this.mList = list;
        if (list == null) {
            this.mList = new ArrayList<>();
        }
    }

    @Override
    public BaseViewBindingHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        // requireNonNull turns a failed reflective inflate into an exception here rather than a
        // holder with no binding.
        return new BaseViewBindingHolder<>(Objects.requireNonNull(getBinding(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(BaseViewBindingHolder<V> holder, int position) {
        onBindViewHolders(holder.getViewBinding(), mList.get(position), position);
    }

    public abstract void onBindViewHolders(V viewBinding, T t, int position);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private V getBinding(Context context) {
        // Index 1 is V: for Foo extends BaseAdapter<Item, ItemFooBinding> this gives
        // ItemFooBinding. A non-parameterized direct superclass gives null.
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

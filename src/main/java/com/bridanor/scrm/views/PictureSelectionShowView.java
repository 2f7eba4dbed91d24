/*
 * A RecyclerView grid that shows image paths or http(s) URLs and can end with a "raise"
 * placeholder cell that opens the Matisse picker once permissions are granted. The view and its
 * adapter share the same photoList instance, so each change to it is followed by
 * notifyDataSetChanged to redraw the grid. Picked images arrive only when the host activity
 * forwards its result to onActivityResult with request code 1000. Tapping a photo opens
 * ImagePagerActivity, and the delete icon removes an entry after a confirmation dialog. compress
 * separates remote URLs from local files, compresses the local files and returns both lists
 * through CompressCallBack.
 */
package com.bridanor.scrm.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.compress.Compress;
import com.bridanor.scrm.compress.OnCompressListener;
import com.bridanor.scrm.databinding.ItemLayoutPickerPhotoBinding;
import com.bridanor.scrm.ui.activity.common.ImagePagerActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.FilesUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.noober.background.drawable.DrawableCreator;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tendcloud.dot.DotOnclickListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

public class PictureSelectionShowView extends RecyclerView {

    private BaseActivity activity;
    /**
     * Sentinel entry for the add cell; whenever it is present it is the last element, which the
     * click handler and the image index passed to the pager both rely on.
     */
    private final String RAISE = "raise";//占位图片
    private ArrayList<String> photoList;
    private MyRecyclerAdapter photoAdapter;
    /**
     * Caps the total list size, placeholder included: with the default 10, the list holds either 9
     * photos plus the placeholder or 10 photos and no placeholder.
     */
    private int maxSize = 10;//最多选择的图片数量
    private boolean isNeeded = false;//是否必传
    private boolean isOnlyShow = false;//是否只是展示用,不能删除图片
    /**
     * Removes the tapped entry. If the list was full (no trailing placeholder and size equals
     * maxSize), one slot becomes free, so the placeholder is appended again in edit mode. Example
     * with maxSize 3: [a,b,c] and delete at 1 gives [a,c,raise]. Otherwise the placeholder is
     * already there, or the view is display-only, so the entry is simply removed.
     */
    DeleteCallBack deleteCallback = new DeleteCallBack() {
        @Override
        public void callBack(int position) {
            // 列表已满且没有占位图时，删除后补回占位图
            if (!RAISE.equals(photoList.get(photoList.size() - 1)) && photoList.size() == maxSize) {
                photoList.remove(position);
                if (!isOnlyShow)
                    photoList.add(RAISE);
            } else {
                photoList.remove(position);
            }
            photoAdapter.notifyDataSetChanged();
        }
    };

    public PictureSelectionShowView(Context context) {
        super(context);
        init(context, null);
    }

    public PictureSelectionShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PictureSelectionShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void init(Context context, AttributeSet attrs) {
        int spanCount = 4;
        int itemPadding = 0;
        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PictureSelectionShowView);
            // Styleable values are read by index: 0 isNeeded, 1 isOnlyShow, 2 maxSize, 3
            // itemPadding, 4 spanCount. These indices must match the attribute order declared in
            // the PictureSelectionShowView styleable.
            spanCount = obtainStyledAttributes.getInt(4, 4);
            maxSize = obtainStyledAttributes.getInt(2, 10);
            itemPadding = obtainStyledAttributes.getInt(3, 0);
            isNeeded = obtainStyledAttributes.getBoolean(0, false);
            isOnlyShow = obtainStyledAttributes.getBoolean(1, false);
            obtainStyledAttributes.recycle();
        }
        photoList = new ArrayList<>();
        // The context must be a BaseActivity, or this cast throws; the activity is later used for
        // permissions, loading dialogs, passing values and navigation.
        this.activity = (BaseActivity) context;
        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // Scrolling is switched off through the custom layout manager's flag.
        layoutManager.setScrollEnabled(false);
        setLayoutManager(layoutManager);
        addItemDecoration(new GridSpacingItemDecoration(spanCount, itemPadding, false));
        // Only editable views get the add cell; display-only views list photos alone.
        if (!isOnlyShow)
            photoList.add(RAISE);
        // The adapter holds the same list object, not a copy, so every change made through
        // photoList is what it renders.
        photoAdapter = new MyRecyclerAdapter(photoList, deleteCallback);
        setAdapter(photoAdapter);
    }

    class MyRecyclerAdapter extends Adapter<MyRecyclerAdapter.MyViewHolder> {
        private ArrayList<String> list;
        private DeleteCallBack deleteCallback;

        MyRecyclerAdapter(ArrayList<String> list, DeleteCallBack deleteCallBack) {
            this.list = list;
            this.deleteCallback = deleteCallBack;
        }

        class MyViewHolder extends ViewHolder {
            private ImageView ivPhoto;
            private ImageView v_delete;

            MyViewHolder(ItemLayoutPickerPhotoBinding binding) {
                super(binding.getRoot());
                ivPhoto = binding.ivPhoto;
                v_delete = binding.vDelete;
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemLayoutPickerPhotoBinding binding = ItemLayoutPickerPhotoBinding.inflate(LayoutInflater.from(activity));
            return new MyViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // dimension pads the placeholder icon inside its cell; width is both the stroke
            // thickness and the padding around real photos.
            int dimension = (int) activity.getResources().getDimension(R.dimen.dp_28);
            int width = (int) activity.getResources().getDimension(R.dimen.dp_1);
            Drawable drawable = new DrawableCreator.Builder()
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.color_miaobian))
                    .setStrokeWidth(width)
                    .build();
            holder.ivPhoto.setBackground(drawable);
            if (RAISE.equals(list.get(position))) {//添加的图片占位图
                holder.ivPhoto.setPadding(dimension, dimension, dimension, dimension);
                Glide.with(activity).load(R.drawable.img_add_photo).into(holder.ivPhoto);
                holder.v_delete.setVisibility(GONE);
            } else {//已添加的图片
                if (!isOnlyShow)
                    holder.v_delete.setVisibility(VISIBLE);
                else
                    holder.v_delete.setVisibility(GONE);
                Uri uri;
                // Strings that start with http: or https: are loaded as remote URIs. Anything else
                // is treated as a local file path and turned into a URI by FilesUtils.
                if (list.get(position).startsWith("http:") || list.get(position).startsWith("https:")) {
                    uri = Uri.parse(list.get(position));
                } else {
                    uri = FilesUtils.getUriForFile(activity, new File(list.get(position)));
                }
                holder.ivPhoto.setPadding(width, width, width, width);
                ViewsUtils.loadRoundImg(holder.ivPhoto, uri, R.drawable.img_placeholder, R.drawable.img_placeholder1, 0, false);
            }

            // position is captured at bind time; it stays correct only because every list change
            // calls notifyDataSetChanged, which rebinds all cells.
            holder.ivPhoto.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                // Only the trailing placeholder opens the picker; every other cell opens the
                // full-screen pager.
                if (position == list.size() - 1 && RAISE.equals(list.get(position))) {
                    new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        openPicker();
                                    } else {
                                        DialogUtils.toastLong("无法获取权限，请在设置中授权");
                                    }
                                }
                            });
                } else {
                    // The copy drops the placeholder, which is always last, so each photo keeps
                    // the same index and image_index points at the tapped photo.
                    ArrayList<String> big_urls = new ArrayList<>(list);
                    big_urls.remove(RAISE);
                    activity.setValue("isUri", true);
                    activity.setValue("image_urls", big_urls);
                    activity.setValue("image_index", position);
                    activity.skipActivity(ImagePagerActivity.class);
                }
            }));

            holder.v_delete.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                // Deletion happens only after the right-hand button is pressed; cancel or an
                // outside touch leaves the list unchanged.
                BaseAlertDialog.with().init(activity).setOnlyTitle("确定删除？").isCanceledOnTouchOutside(true).setLeftButton("取消", R.color.color_9, null).setRightButton("确定", v1 -> {
                    deleteCallback.callBack(position);
                }).build();
            }));
        }

        /**
         * The picker may return up to maxSize images no matter how many are already listed;
         * onActivityResult trims any overflow. Request code 1000 must match the check there.
         */
        final void openPicker() {
            Matisse.from(activity)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(false, AppUtils.getAppMetaStringData(activity, "authorities", "")))
                    .maxSelectable(maxSize)
                    .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Matisse_Dracula)
                    .imageEngine(new GlideEngine())
                    .showPreview(true)
                    .forResult(1000);
        }
    }

    /**
     * The placeholder is removed first so new paths are appended after the existing photos. Paths
     * are then added until the list reaches maxSize, which triggers a toast, and empty entries are
     * skipped. Example with maxSize 4, list [a,raise] and 4 picked: the result is [a,p1,p2,p3], a
     * toast is shown and no placeholder is added back.
     */
    public void onActivityResult(int requestCode, Intent data) {
        if (data == null)
            return;
        if (requestCode == 1000) {
            List<String> result = Matisse.obtainPathResult(data);
            if (result != null) {
                photoList.remove(RAISE);
                for (int i = 0; i < result.size(); i++) {
                    if (photoList.size() == maxSize) {
                        DialogUtils.toastLong("最多选择" + maxSize + "张图片");
                        break;
                    }
                    if (!TextUtils.isNullString(result.get(i)))
                        photoList.add(result.get(i));
                }
                if (photoList.size() < maxSize && !isOnlyShow)
                    photoList.add(RAISE);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    public void isNeeded(boolean isNeeded) {
        this.isNeeded = isNeeded;
    }

    /**
     * Only later checks use the new limit; the current list is not trimmed and the placeholder is
     * not added or removed.
     */
    public void setMaxSize(int max) {
        maxSize = max;
    }

    /**
     * Replaces all entries with urls, which are not cut to maxSize; the add cell is appended only
     * while there is room and the view is editable.
     */
    public void setExistUrls(List<String> urls) {
        photoList.clear();
        photoList.addAll(urls);
        if (photoList.size() < maxSize && !isOnlyShow)
            photoList.add(RAISE);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Validation: if images are required and none are present, a toast is shown and callBack is
     * never called. If none are present and images are optional, callBack gets null for both
     * lists. The loading dialog is shown only when at least one image exists, and each completion
     * path dismisses it before calling callBack.
     */
    public void compress(CompressCallBack callBack) {
        ArrayList<String> existUrls = new ArrayList<>();
        ArrayList<File> newFiles = new ArrayList<>();
        ArrayList<String> selected = new ArrayList<>(photoList);
        selected.remove(RAISE);
        if (isNeeded && selected.size() < 1) {
            DialogUtils.toastLong("请添加图片");
            return;
        }
        if (selected.size() < 1) {
            callBack.callBack(null, null);
            return;
        }
        activity.showLoading("图片处理中...");
        for (String path : selected) {
            if (path.startsWith("http:") || path.startsWith("https:"))
                existUrls.add(path);
        }
        // What remains are local paths only, so selected.size() is the number of compression
        // results to wait for.
        selected.removeAll(existUrls);
        if (selected.isEmpty()) {
            activity.dismissLoading(o -> callBack.callBack(existUrls, newFiles));
            return;
        }
        for (String path : selected) {
            File file = new File(path);
            LogUtils.wtf("oldFileSize-----" + FilesUtils.getFormatSize(file.length()));
            // Each local file gets its own Compress job and is passed as a URI from FilesUtils,
            // not as a raw path.
            Compress.with(activity)
                    .load(Collections.singletonList(FilesUtils.getUriForFile(activity, file)))// 传入要压缩的图片列表
                    .ignoreBy(1024)// 小于该大小的图片不压缩
                    .setTargetDir(FilesUtils.getSHPath())// 设置压缩后文件存储位置
                    .filter(path1 -> !TextUtils.isNullString(path1) && !(path1.toLowerCase().endsWith(".gif")))//设置压缩条件回调
                    .setCompressListener(new OnCompressListener() {//设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtils.wtf("newFileSize-----" + FilesUtils.getFormatSize(file.length()));
                            newFiles.add(file);
                            // Completion is detected by counting results rather than tracking
                            // jobs, so newFiles is in the order the callbacks arrive, which may
                            // differ from the selection order.
                            if (newFiles.size() == selected.size()) {
                                activity.dismissLoading(o -> callBack.callBack(existUrls, newFiles));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩失败时使用原文件
                            newFiles.add(file);
                            if (newFiles.size() == selected.size()) {
                                activity.dismissLoading(o -> callBack.callBack(existUrls, newFiles));
                            }
                        }
                    }).launch();
        }
    }

    //回调接口
    public interface CompressCallBack {
        /**
         * existUrls holds remote URLs passed through unchanged, and newFiles holds compressed or
         * original local files; both are null when no image was selected.
         */
        void callBack(ArrayList<String> existUrls, ArrayList<File> newFiles);
    }

    /**
     * Receives the adapter position captured when the cell was bound.
     */
    interface DeleteCallBack {
        void callBack(int position);
    }
}

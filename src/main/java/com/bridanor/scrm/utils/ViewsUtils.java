/*
 * Static helpers that the app's screens call to show and hide the soft keyboard, load images
 * through Glide, filter and shorten text, build small views, open dial, SMS, date and address
 * pickers, and control a WebView JavaScript bridge. The class has no fields, so each call works
 * only on the views, entities and activity passed in. The image loaders lead into a few full
 * overloads; these pair the main request with rounded or circular requests for the placeholder and
 * error images, so those images already have the final shape. The shorter overloads fill in the
 * error image and the cache choice. The pickers seed their selection from the target view's text
 * or the region entity's stored positions, and on confirm they write the choice back into the view
 * and, for regions, into the entity.
 */
package com.bridanor.scrm.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ItemLayoutTextImageBinding;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.common.ProvincesEntity;
import com.bridanor.scrm.entity.marketing.TextImageEntity;
import com.bridanor.scrm.interfaces.OnFreshListener;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.bridanor.scrm.views.GlideCircleTransform;
import com.bridanor.scrm.views.GlideRoundTransform;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 集合常用View
 */
public class ViewsUtils {
    /**
     * 显示软键盘
     *
     * @param activity 上下文
     * @param editText 输入框
     */
    public static void showSoftInput(Context activity, final EditText editText) {
        // Both focus flags are set before requestFocus, because a view that cannot take focus in
        // touch mode refuses the request and the keyboard would then have no target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 makes this an explicit show request rather than an implicit one.
        imm.showSoftInput(editText, 0);
    }

    /**
     * 关闭软键盘
     *
     * @param context 上下文
     * @param view    输入框
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns without doing anything when the service, the view or its window token is
        // missing. A view that is not attached to a window has no token, and
        // hideSoftInputFromWindow needs one.
        if (inputMethodManager == null || view == null || view.getWindowToken() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImg(ImageView ivImage, String url, int placeholder, float corners) {
        // Uses the placeholder as the error image too, and bypasses both caches.
        loadRoundImg(ivImage, url, placeholder, placeholder, corners, true);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImg(ImageView ivImage, String url, int placeholder, float corners, boolean isClearCache) {
        // Same as above, but the caller chooses whether the caches are bypassed.
        loadRoundImg(ivImage, url, placeholder, placeholder, corners, isClearCache);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImg(ImageView ivImage, String url, int placeholder, int error, float corners, boolean isClearCache) {
        // Rounds all four corners (isAll true).
        loadRoundImg(ivImage, url, placeholder, error, corners, true, isClearCache);
    }

    /**
     * 加载圆角图片
     *
     * @param ivImage     图片视图
     * @param url         图片地址
     * @param placeholder 占位符
     * @param error       加载失败时
     * @param corners     圆角
     * @param isAll       是否全部圆角
     * @param isClearCache 是否清除缓存
     */
    public static void loadRoundImg(ImageView ivImage, String url, int placeholder, int error, float corners, boolean isAll, boolean isClearCache) {
        // Logs the missing context and returns without starting a Glide request.
        if (ivImage.getContext() == null) {
            LogUtils.wtf("图片上下文异常");
            return;
        }
        // A null url becomes an empty string, so the request always gets a String model and a null
        // url follows the same path as a blank one.
        if (url == null) {
            url = "";
        }
        // With isClearCache true, both the memory and the disk cache are bypassed, so every call
        // fetches again. The thumbnail and error requests use the same rounding, so the placeholder and the
        // error image take the final shape.
        Glide.with(ivImage.getContext()).load(url)
                .skipMemoryCache(isClearCache)
                .diskCacheStrategy(isClearCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                //占位
                .apply(new RequestOptions().placeholder(placeholder).error(error)
                        .transform(new GlideRoundTransform(ivImage.getContext(), corners, isAll))
                ).thumbnail(loadTransform(ivImage.getContext(), placeholder, corners, isAll, isClearCache))
                .error(loadTransform(ivImage.getContext(), error, corners, isAll, isClearCache))
                .into(ivImage);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImg(ImageView ivImage, Uri uri, int placeholder, float corners, boolean isClearCache) {
        // Uri version: the placeholder doubles as the error image.
        loadRoundImg(ivImage, uri, placeholder, placeholder, corners, isClearCache);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImg(ImageView ivImage, Uri uri, int placeholder, float corners) {
        // Uri version with the placeholder as the error image and both caches bypassed.
        loadRoundImg(ivImage, uri, placeholder, placeholder, corners, true);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImg(ImageView ivImage, Uri uri, int placeholder, int error, float corners, boolean isClearCache) {
        // A null uri loads the error drawable's resource id as the model, so the error image is
        // shown in place of the missing image. This version uses the two-argument rounding
        // transform for the main image.
        Glide.with(ivImage.getContext()).load(uri == null ? error : uri)
                .skipMemoryCache(isClearCache)
                .diskCacheStrategy(isClearCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                //占位
                .apply(new RequestOptions().placeholder(placeholder).error(error)
                        .transform(new GlideRoundTransform(ivImage.getContext(), corners))
                ).thumbnail(loadTransform(ivImage.getContext(), placeholder, corners, isClearCache))
                .thumbnail(loadTransform(ivImage.getContext(), error, corners, isClearCache))
                .into(ivImage);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImg(ImageView ivImage, String url, int placeholder, boolean isCleanCache) {
        // Circular version: the placeholder doubles as the error image, and the caller chooses the
        // cache behavior.
        loadCircleImg(ivImage, url, placeholder, placeholder, isCleanCache);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImg(ImageView ivImage, String url, int placeholder) {
        // Circular version with the placeholder as the error image and both caches bypassed.
        loadCircleImg(ivImage, url, placeholder, placeholder, true);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImg(ImageView ivImage, String url, int placeholder, int error, boolean isCleanCache) {
        // A null url becomes an empty string, as in the rounded loader.
        if (url == null) {
            url = "";
        }
        // Uses the same circle transform for the main image and for the placeholder and error
        // requests from loadTransform, so every stage is drawn as a circle.
        Glide.with(ivImage.getContext()).load(url)
                .skipMemoryCache(isCleanCache)
                .diskCacheStrategy(isCleanCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .apply(new RequestOptions().placeholder(placeholder).error(error)
                        .transform(new GlideCircleTransform(ivImage.getContext()))
                ).thumbnail(loadTransform(ivImage.getContext(), placeholder, isCleanCache)).thumbnail(loadTransform(ivImage.getContext(), error, isCleanCache)).into(ivImage);
    }

    /**
     * 圆角占位图请求
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int placeholder, float corners, boolean isClearCache) {
        // Defaults to rounding all corners.
        return loadTransform(context, placeholder, corners, true, isClearCache);
    }

    /**
     * 圆角占位图请求
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int placeholder, float corners, boolean isAll, boolean isClearCache) {
        // Builds a separate Glide request that loads a drawable resource id and rounds it with the
        // same corners and isAll as the main image. The loaders pass it as a thumbnail or error
        // request, so that image matches the final shape.
        return Glide.with(context).load(placeholder)
                .skipMemoryCache(isClearCache)
                .diskCacheStrategy(isClearCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(context, corners, isAll))
                );
    }

    /**
     * 圆形占位图请求
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int placeholder, boolean isClearCache) {
        // Circular counterpart of the rounded placeholder request, using the same cache switch as
        // the main load.
        return Glide.with(context).load(placeholder)
                .skipMemoryCache(isClearCache)
                .diskCacheStrategy(isClearCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .apply(new RequestOptions()
                        .transform(new GlideCircleTransform(context))
                );
    }

    /***
     * 判断华为使隐藏软件盘
     * @param context 上下文
     * @param editText 输入框
     */
    public static void ifHuaweiHideSoftInput(Context context, EditText editText) {
        // Acts only when the manufacturer string equals "HUAWEI" (ignoring case) and the API level
        // is 27 or higher. On every other device the call does nothing.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= 27) {
            ViewsUtils.hideSoftInput(context, editText);
        }
    }

    /**
     * 清除焦点
     *
     * @param editText 输入框
     */
    public static void clearFocus(final EditText editText) {
        // Same device condition as ifHuaweiHideSoftInput; on other devices the field keeps its
        // focus.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= 27) {
            editText.clearFocus();
        }
    }

    /**
     * 判断超出输入框最大值
     *
     * @param string    要输入的字段
     * @param maxLength 最大值
     * @return 是否超出
     */
    public static boolean editTextBeyondMaxLength(String string, int maxLength) {
        // The comparison is strict, so a string exactly maxLength long is not beyond the limit:
        // "abc" with 3 gives false, "abcd" gives true. Length counts UTF-16 units, and a null
        // string throws.
        return string.length() > maxLength;
    }

    /**
     * 输入框输入法过滤
     *
     * @param editText 要过滤的输入框
     */
    public static void setEditTextInputFilter(EditText editText) {
        // setFilters replaces the field's whole filter array, so any filter set earlier, such as a
        // maxLength from XML, is dropped.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            Pattern pattern = Pattern.compile("[0-9a-zA-Z|\u4e00-\u9fa5]+");
            Matcher matcher = pattern.matcher(source.toString());
            // matches() tests the whole inserted chunk, so pasting "ab!" rejects all three
            // characters, not only the '!'. A deletion passes an empty source, which fails the "+"
            // pattern; the returned "" equals that empty replacement, so deletions still go
            // through.
            if (!matcher.matches()) {
                return "";
            }
            // Returning null keeps the source exactly as typed.
            return null;
        }});
    }

    /**
     * 设置TextView的过滤
     *
     * @param editText 要过滤的TextView
     * @param text     过滤的文字
     */
    public static void setTextViewFilter(TextView editText, String text) {
        // The length cap depends on the mix: text with both Chinese and Latin letters or digits
        // keeps 8 characters, Chinese only keeps 6, and letters or digits only keep 12, with "..."
        // added after the cut. For example, "客户ABC123456" (11 chars, mixed) becomes "客户ABC123..."
        // (8 chars plus "...").
        if (isContainChinese(text) && isContainLetter(text)) {
            if (text.length() > 8) {
                editText.setText(text.substring(0, 8) + "...");
            } else {
                editText.setText(text);
            }
        } else {
            // Text with neither kind of character, such as "!!!" or "", matches no branch, so the
            // view keeps whatever text it had before.
            if (isContainChinese(text)) {
                if (text.length() > 6) {
                    editText.setText(text.substring(0, 6) + "...");
                } else {
                    editText.setText(text);
                }
            } else if (isContainLetter(text)) {
                if (text.length() > 12) {
                    editText.setText(text.substring(0, 12) + "...");
                } else {
                    editText.setText(text);
                }
            }
        }
    }

    /**
     * 判断是否内容包含中文
     *
     * @param value 输入的字符串
     * @return 是否包含中文
     */
    public static boolean isContainChinese(String value) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(value);
        return matcher.find();
    }

    /**
     * 判断是否内容包含字母
     *
     * @param value 输入的内容
     * @return 是否包含字母
     */
    public static boolean isContainLetter(String value) {
        // Despite the name, digits also count: "2024" returns true.
        Pattern pattern = Pattern.compile("[0-9a-zA-Z]");
        Matcher matcher = pattern.matcher(value);
        return matcher.find();
    }

    /***
     * 获取图文View信息
     * @param context 上下文
     * @param data 数据
     * @return 视图
     */
    public static View getTextImageItemView(BaseActivity context, TextImageEntity.ItemEntity data, OnFreshListener freshListener) {
        // The caller must attach the returned root view; the binding is inflated without a parent.
        ItemLayoutTextImageBinding binding = ItemLayoutTextImageBinding.inflate(LayoutInflater.from(context));
        String image = data.getPhoto_url();
        // Uses the default overload, so the cover is rounded with radius 6, shares the placeholder
        // as its error image, and always bypasses the caches.
        loadRoundImg(binding.ivImage, image, R.drawable.img_placeholder, 6);
        binding.tvContent.setText(TextUtils.stringIfNull(data.getTitle()));
        binding.tvTime.setText(TextUtils.stringIfNull(data.getCreated_date()));
        String str = context.getString(R.string.string_has_promote_count, data.getPromote_num());
        // The count is formatted into the string resource first, then the result is parsed as
        // HTML, so any markup in the resource is rendered.
        binding.tvCount.setText(Html.fromHtml(str));
        binding.tvShare.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // Taps rejected by AntiShakeUtils are dropped before the QR path is built.
            if (AntiShakeUtils.isInvalidClick(v)) return;
            AppUtils.getQRPath(context, data);
        }));
        // The promote button is hidden, but its listener is still set, so making it visible again
        // restores the action.
        binding.tvPromote.setVisibility(View.GONE);
        binding.tvPromote.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            //传送地址至web页面,改变地址
            String url = AppUtils.getH5Url("posterShare?") + "&type=imageText&id=" + data.getText_id();
            // The URL is stored under "baseUrl" on the activity before the web screen starts, so
            // it must be set before skipActivityForResult.
            context.setValue("baseUrl", url);
            // When WebViewActivity returns a result, the list is asked to refresh with true.
            context.skipActivityForResult(context, WebViewActivity.class, (requestCode, intent) -> freshListener.onPageFresh(true));
        }));
        //正文跳转界面
        String url = AppUtils.getH5Url("imageTextDetail?") + "&id=" + data.getText_id();
        // The detail URL is built once when the item is created and is captured by this listener.
        // Later changes to data's id do not affect it.
        binding.llClickContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            //传送地址至web页面
            context.setValue("baseUrl", url);
            context.skipActivity(WebViewActivity.class);
        }));
        return binding.getRoot();
    }

    /***
     * 将网络图片地址转bitmap
     * @param context 上下文
     * @param urlPath 地址
     */
    private static void getBitmapFromGlide(Context context, String urlPath, RequestListener<Bitmap> listener, boolean isCleanCache) {
        // submit() runs the load in the background and the returned future is discarded, so the
        // bitmap or failure arrives only through the listener. The image is requested at its
        // original size.
        Glide.with(context).asBitmap().skipMemoryCache(isCleanCache)
                .diskCacheStrategy(isCleanCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .load(urlPath).listener(listener).submit();
    }

    /***
     * 将网络图片地址转bitmap
     * @param context 上下文
     * @param urlPath 地址
     */
    private static void getBitmapFromGlide(Context context, String urlPath, int width, int height, RequestListener<Bitmap> listener, boolean isCleanCache) {
        // override scales the decoded bitmap to width by height before the listener receives it.
        Glide.with(context).asBitmap().skipMemoryCache(isCleanCache)
                .diskCacheStrategy(isCleanCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .override(width, height)
                .load(urlPath).listener(listener).submit();
    }

    /***
     * 将网络图片地址转bitmap
     * @param context 上下文
     * @param urlPath 地址
     */
    static void getBitmapFromGlide(Context context, String urlPath, RequestListener<Bitmap> listener) {
        // Clears Glide's memory cache before the load, but this request may still read and write
        // caches (isCleanCache false).
        Glide.get(context).clearMemory();
        getBitmapFromGlide(context, urlPath, listener, false);
    }

    /***
     * 将网络图片地址转bitmap
     * @param context 上下文
     * @param urlPath 地址
     */
    static void getBitmapFromGlide(BaseActivity context, String urlPath, int width, int height, RequestListener<Bitmap> listener) {
        // This sized version always bypasses both caches.
        getBitmapFromGlide(context, urlPath, width, height, listener, true);
    }

    /**
     * 提示框,拨打电话
     *
     * @param context     基类
     * @param phoneNumber 电话号码
     */
    public static void callPhoneNumber(BaseActivity context, String phoneNumber) {
        // A null or empty number shows a toast instead of the dialog.
        if (TextUtils.isNullString(phoneNumber)) {
            DialogUtils.toastLong("无效的电话号码");
        } else {
            //拨打电话
            BaseAlertDialog.with().init(context).setOnlyTitle(phoneNumber).isCanceledOnTouchOutside(true).
                    setLeftButton("取消", R.color.color_9, null).setRightButton("呼叫", view -> {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            }).build();
        }
    }

    /**
     * 提示框,拨打电话
     *
     * @param context     基类
     * @param phoneNumber 电话号码
     * @param freshListener  刷新接口
     */
    public static void callPhoneNumber(BaseActivity context, String phoneNumber, OnFreshListener freshListener) {
        if (TextUtils.isNullString(phoneNumber)) {
            DialogUtils.toastLong("无效的电话号码");
        } else {
            //拨打电话
            BaseAlertDialog.with().init(context).setOnlyTitle(phoneNumber).isCanceledOnTouchOutside(true).
                    setLeftButton("取消", R.color.color_9, null).setRightButton("呼叫", view -> {
                // The refresh callback runs before the dialer starts. freshListener must be
                // non-null by the time the user taps call.
                freshListener.onPageFresh(true);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            }).build();
        }
    }

    /**
     * 提示框,发送短信
     *
     * @param context     基类
     * @param phoneNumber 电话号码
     */
    public static void sendPhoneMessage(BaseActivity context, String phoneNumber) {
        if (TextUtils.isNullString(phoneNumber)) {
            DialogUtils.toastLong("无效的电话号码");
        } else {
            //发送短信
            BaseAlertDialog.with().init(context).setOnlyTitle("调起系统发送短信？").isCanceledOnTouchOutside(true).
                    setLeftButton("取消", R.color.color_9, null).setRightButton("确定", view -> {
                // The "smsto:" scheme opens a messaging app with the number as recipient; no
                // message text is set.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                context.startActivity(intent);
            }).build();
        }
    }

    /**
     * 控制字符串中数字的颜色
     *
     * @param content 字符串
     */
    public static SpannableStringBuilder setTextNumColor(BaseActivity context, String content) {
        // Each ASCII digit gets its own one-character span: "共12人" gets spans on '1' and '2'.
        // Full-width digits are left uncolored. EXCLUSIVE_EXCLUSIVE keeps text inserted next to a
        // digit uncolored, and a null content throws.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content);
        for (int i = 0; i < content.length(); i++) {
            //判断内容为数字时
            if (content.charAt(i) >= '0' && content.charAt(i) <= '9') {
                spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_toast)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableBuilder;
    }

    /***
     * 获取 itemViewHolder 中的 布局Id
     * @return 布局id
     */
    public static LinkedHashMap<Object, Integer> getItemViewsId() {
        // The map keeps insertion order; it currently holds only the key "no_data" for the
        // empty-state layout.
        LinkedHashMap<Object, Integer> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("no_data", R.layout.layout_no_data);
        return linkedHashMap;
    }

    /**
     * 判断软键盘是否弹出状态
     *
     * @param mActivity 当前页面
     * @return 是否处于软键盘弹出状态
     */
    public static boolean isSoftShowing(BaseActivity mActivity) {
        //获取根视图的高度
        int screenHeight = mActivity.getWindow().getDecorView().getHeight();
        // The keyboard counts as shown when the visible frame's bottom plus the soft-button bar
        // height is less than two-thirds of the decor view height. Example: decor 2400, bar 0,
        // keyboard leaves bottom at 1400; 2400*2/3 = 1600 > 1400, so the result is true. Before
        // layout the decor height is 0, and the result is false.
        Rect rect = new Rect();
        //获取View可见区域的bottom
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //若满足此等式，则认为当前的软键盘显示中
        return screenHeight * 2 / 3 > rect.bottom + getSoftButtonsBarHeight(mActivity);
    }

    /**
     * Gets the soft-button bar height as real display height minus usable height. For example,
     * real 2400 and usable 2280 give 120; when the heights are equal or usable is larger, it
     * returns 0.
     */
    private static int getSoftButtonsBarHeight(BaseActivity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /***
     * view生成将bitmap
     * @param view 要转换的view
     * @return bitmap
     */
    public static Bitmap createBitmapFromView(View view) {
        // Returns null for a null view. For a view that has not been laid out, width or height is
        // 0, and createBitmap throws.
        if (view == null) {
            return null;
        }
        //利用bitmap生成画布
        Bitmap bitmap =
                Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the negative scroll offset puts the currently visible content at the
        // bitmap's origin; otherwise a scrolled view would be drawn offset.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        //把view中的内容绘制在画布上
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 限制对应数量的字符长度并在超出部分显示省略号
     * @param str 需处理的字符串
     * @param limitLength 需要截取的数量
     * @return 添加过省略号的字符串
     */
    public static String limitStringLength(String str, int limitLength) {
        // Null or empty input is returned unchanged. Otherwise anything longer than limitLength is
        // cut and "..." is added: "abcdef" with 4 gives "abcd...", which is seven characters, so
        // the result can exceed the limit by 3.
        if (!android.text.TextUtils.isEmpty(str) && str.length() > limitLength) {
            return str.substring(0, limitLength) + "...";
        }
        return str;
    }

    /**
     * 返回一个标签TextView
     * @param context 上下文
     * @param entity 其他视图设置
     * @return 标签
     */
    public static TextView labelTextView(Context context, LabelsEntity entity) {
        // getDimension returns pixels; the cast to int truncates any fraction.
        int btnPadding = (int) context.getResources().getDimension(R.dimen.dp_8);
        TextView textView = new TextView(context);
        textView.setText(TextUtils.stringIfNull(entity.getLabelName()));
        // The entity's color fields are color resource ids, resolved through ContextCompat, so a
        // raw ARGB value there would fail to resolve.
        textView.setTextColor(ContextCompat.getColor(context, entity.getTextColor()));
        textView.setGravity(Gravity.CENTER);
        // setTextSize(float) takes the value in sp.
        textView.setTextSize(entity.getTextSize());
        textView.setPadding(btnPadding, 0, btnPadding, 0);
        // The background is a shape with the entity's corner radius, stroke and fill. The stroke
        // and fill colors are also resource ids.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(entity.getCorners())
                .setStrokeWidth(entity.getStrokeWidth())
                .setStrokeColor(ContextCompat.getColor(context, entity.getStrokeColor()))
                .setSolidColor(ContextCompat.getColor(context, entity.getBgColor()))
                .build();
        textView.setBackground(drawable);
        return textView;
    }

    /**
     * 日期选择器
     * @param context 基类
     * @param textView 目标视图
     * @param isToday false时可选范围是1930年至今天,true时是今年起一百年
     */
    public static void datePicker(final BaseActivity context, final TextImageView textView, boolean isToday) {
        // Date-only version: the time columns are hidden.
        datePicker(context, textView, false, isToday);
    }

    /**
     * 日期选择器
     * @param context 基类
     * @param textView 目标视图
     * @param isTime 是否包含时间,false时间选择不可见,true时间为时分
     * @param isToday false时可选范围是1930年至今天,true时是今年起一百年
     */
    public static void datePicker(final BaseActivity context, final TextImageView textView, boolean isTime, boolean isToday) {
        //年份最小值、月份最小值、日期最小值、小时最小值、分钟最小值、秒钟最小值
        int[] starts = new int[]{1930, 1, 1, 0, 0, 0},
                //年份最大值、月份最大值、日期最大值、小时最大值、分钟最大值、秒钟最大值
                ends = DateUtils.getOneDate(0);
        // With isToday the range starts on January 1 of the current year (starts keeps month 1,
        // day 1) and ends in the same month and day a hundred years later. Without it the range
        // runs from 1930-01-01 up to getOneDate(0).
        if (isToday) {
            starts[0] = ends[0];
            ends[0] = ends[0] + 100;
        }
        //获取选中的时间
        int[] selectedInt = DateUtils.getOneDate(0);
        // The initial selection is getOneDate(0). A non-empty view text is parsed with the
        // date-time or date-only pattern that matches isTime.
        if (!android.text.TextUtils.isEmpty(textView.getText().toString())) {
            try {
                Date date = DateUtils.formatDate(textView.getText().toString(), isTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                selectedInt[0] = calendar.get(Calendar.YEAR);
                // Calendar months are zero-based, so +1 gives the 1 to 12 month the picker uses.
                selectedInt[1] = calendar.get(Calendar.MONTH) + 1;
                selectedInt[2] = calendar.get(Calendar.DAY_OF_MONTH);
                if (isTime) {
                    selectedInt[3] = calendar.get(Calendar.HOUR_OF_DAY);
                    selectedInt[4] = calendar.get(Calendar.MINUTE);
                } else {
                    // Date-only text has no time part, so hour and minute are zeroed rather than
                    // keeping the current time.
                    selectedInt[3] = 0;
                    selectedInt[4] = 0;
                }
                selectedInt[5] = 0;
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }
        // The confirm callback writes the formatted value back into textView. The next open parses
        // it with the pattern above, so the two formats must agree, or the picker reopens at the
        // default date.
        PickerUtils.getDefaultDatePickerView(context, starts, ends, selectedInt, isTime,
                (year, month, day, hour, minute, second, view) -> {
                    String monthString = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, day, hour, minute, isTime, "-");
                    textView.setText(monthString);
                });
    }

    /**
     * 日期选择器
     * @param context 基类
     * @param textView 目标视图
     * @param nowHouseUp 起始日期偏移
     * @param nowTimeUp 截止日期偏移,-10000时截止为一百年后
     */
    public static void datePicker(final BaseActivity context, final TextImageView textView, int nowHouseUp, int nowTimeUp) {
        //年份最大值、月份最大值、日期最大值、小时最大值、分钟最大值、秒钟最大值
        int[] ends = DateUtils.getOneDate(0);
        //根据nowTimeUp，确定结束日期
        if (nowTimeUp == -10000) {
            // -10000 is the sentinel for an end date a hundred years ahead; in this branch the
            // start and end offsets are not compared.
            ends[0] = ends[0] + 100;
        } else {
            // If the end offset is before the start offset, the method returns without showing a
            // picker and gives no message.
            ends = DateUtils.getOneDate(nowTimeUp);
            //校验日期范围
            if (nowTimeUp < nowHouseUp) return;
        }
        //年份最小值、月份最小值、日期最小值、小时最小值、分钟最小值、秒钟最小值
        int[] starts = DateUtils.getOneDate(nowHouseUp);
        //获取选中的时间
        int[] selectedInt = DateUtils.getOneDate(0);
        // Existing text is always parsed with the date-time pattern here, so text that has only a
        // date fails and the selection falls back to getOneDate(0).
        if (!android.text.TextUtils.isEmpty(textView.getText().toString())) {
            try {
                Date date = DateUtils.formatDate(textView.getText().toString(), "yyyy-MM-dd HH:mm");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                selectedInt[0] = calendar.get(Calendar.YEAR);
                selectedInt[1] = calendar.get(Calendar.MONTH) + 1;
                selectedInt[2] = calendar.get(Calendar.DAY_OF_MONTH);
                selectedInt[3] = calendar.get(Calendar.HOUR_OF_DAY);
                selectedInt[4] = calendar.get(Calendar.MINUTE);
                selectedInt[5] = 0;
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }
        // The time columns are always shown, matching the date-time pattern used for parsing.
        PickerUtils.getDefaultDatePickerView(context, starts, ends, selectedInt, true,
                (year, month, day, hour, minute, second, view) ->
                        textView.setText(com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, day, hour, minute, true, "-")));
    }

    /***
     * 数据添加view
     * @return view
     */
    public static LinearLayout itemView(BaseActivity context, String str1, String str2) {
        // A new LinearLayout is horizontal, so the label and the value sit side by side.
        LinearLayout itemView = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 6dp margin above and below separates stacked rows.
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp_6);
        layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_6);
        itemView.setLayoutParams(layoutParams);

        TextView textView1 = new TextView(context);
        textView1.setText(TextUtils.stringIfNull(str1));
        // The dimension comes back in pixels and setTextSize expects sp, so px2sp converts it
        // back.
        textView1.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_14)));
        textView1.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        textView1.setMaxLines(3);
        // setSingleLine comes after setMaxLines, so the label is held to one line ending in an
        // ellipsis.
        textView1.setSingleLine(true);
        textView1.setEllipsize(android.text.TextUtils.TruncateAt.END);
        itemView.addView(textView1);
        TextView textView2 = new TextView(context);
        textView2.setText(TextUtils.stringIfNull(str2));
        textView2.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_14)));
        textView2.setTextColor(ContextCompat.getColor(context, R.color.color_2f));
        textView2.setMaxLines(3);
        // The value may take up to three lines before it ends in an ellipsis.
        textView2.setEllipsize(android.text.TextUtils.TruncateAt.END);
        itemView.addView(textView2);
        return itemView;
    }

    /**
     * 是否包含评级
     *
     * @param grade 输入的评级
     * @return true 为包含H,A,B,C,D,N
     */
    public static boolean isContainHABCDN(String grade) {
        // Null or empty grades are false.
        if (TextUtils.isNullString(grade)) return false;
        // The check is a case-sensitive substring test: "AB" and "N+" are true, while "a" and "E"
        // are false.
        return grade.contains("H") || grade.contains("A") || grade.contains("B") || grade.contains("C") || grade.contains("D") || grade.contains("N");
    }

    /**
     * 是否为N级
     *
     * @param grade 输入的评级
     * @return true 为包含N
     */
    public static boolean isLevelN(String grade) {
        return isLevelX(grade, "N");
    }

    /**
     * 是否包含指定评级
     *
     * @param grade 输入的评级
     * @param levelX 输入的基准评级
     * @return true 为包含levelX
     */
    public static boolean isLevelX(String grade, String levelX) {
        // Null or empty grades are false.
        if (TextUtils.isNullString(grade)) return false;
        // The check is a substring test, so "HN" counts as level N and as level H.
        if (grade.contains(levelX)) return true;
        return false;
    }

    /**
     * 设置View的底色
     * @param context 基类
     * @param colorString 需要设置颜色色值字符串，需用“#”作为前缀
     */
    public static LinearLayout setViewColor(BaseActivity context, String colorString) {
        LinearLayout line = new LinearLayout(context);
        // Height 0 with weight 1 makes the strip fill its share of space in a vertical
        // LinearLayout parent.
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // 0 marks "no color": an unparsable string leaves it at 0 and no background is set.
        // "#00000000" also parses to 0, so a fully transparent color is skipped as well.
        int color = 0;
        try {
            color = Color.parseColor(colorString);
        } catch (Exception e) {
        }
        if(color != 0) line.setBackgroundColor(color);
        return line;
    }

    public static void showProvincesPicker(BaseActivity context, final ProvincesEntity.IdNameListEntity regions, final TextImageView addressView) {
        try {
            // The name and ID lists are parallel and indexed by the same positions. The stored
            // positions preselect the last choice when the picker reopens.
            PickerUtils.getTripleEntryPicker(context, regions.getProvinceList(), regions.getCityList(),
                    regions.getAreaList(), "选择地址",
                    regions.getPosition1(), regions.getPosition2(), regions.getPosition3(), false,
                    (options1, option2, options3, options11, option22, options33, v) -> {
                        //将实体赋值
                        regions.setSelectProvinceName(regions.getProvinceList().get(options1));
                        regions.setSelectProvinceID(regions.getProvinceIDList().get(options1));
                        regions.setPosition1(options1);
                        // The city is updated only when the chosen province has a city list;
                        // otherwise the previous city name, ID and position stay in the entity.
                        if (regions.getCityList().get(options1) != null) {
                            regions.setSelectCityName(regions.getCityList().get(options1).get(option2));
                            regions.setSelectCityID(regions.getCityIDList().get(options1).get(option2));
                            regions.setPosition2(option2);
                        }
                        // The area is updated only when both the province and the city have area
                        // lists, so the stale-value rule above applies here too.
                        if (regions.getAreaList().get(options1) != null && regions.getAreaList().get(options1).get(option2) != null) {
                            regions.setSelectAreaName(regions.getAreaList().get(options1).get(option2).get(options3));
                            regions.setSelectAreaID(regions.getAreaIDList().get(options1).get(option2).get(options3));
                            regions.setPosition3(options3);
                        }
                        // The display name joins the three names with no separator, so any name
                        // not updated by the checks above carries over.
                        regions.setShowName(regions.getSelectProvinceName() + regions.getSelectCityName() + regions.getSelectAreaName());
                        addressView.setText(regions.getShowName());
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building the picker are caught here; the confirm
            // callback runs later, outside this try.
            LogUtils.wtf(e.getMessage());
        }
    }

    public static void showTwoProvincesPicker(BaseActivity context, final ProvincesEntity.IdNameListEntity regions, final TextImageView addressView, final TextImageView dependentView) {
        try {
            // Two-level version: it stores the province and city and their positions, but not the
            // area.
            PickerUtils.getDoubleEntryPicker(context, "选择地址", regions.getProvinceList(), regions.getCityList(),
                    regions.getPosition1(), regions.getPosition2(), false,
                    (options1, option2, options11, option22, options33, option3, v) -> {
                        //将实体赋值
                        regions.setSelectProvinceName(regions.getProvinceList().get(options1));
                        regions.setSelectProvinceID(regions.getProvinceIDList().get(options1));
                        regions.setPosition1(options1);
                        // As in the three-level picker, a province without a city list keeps the
                        // previous city values.
                        if (regions.getCityList().get(options1) != null) {
                            regions.setSelectCityName(regions.getCityList().get(options1).get(option2));
                            regions.setSelectCityID(regions.getCityIDList().get(options1).get(option2));
                            regions.setPosition2(option2);
                        }
                        regions.setShowName(regions.getSelectProvinceName() + regions.getSelectCityName());
                        addressView.setText(regions.getShowName());
                        // The dependent view is cleared because its earlier value belonged to the
                        // old province and city.
                        dependentView.setText("");
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building the picker are logged; the callback runs
            // later, outside this try.
            LogUtils.wtf(e.getMessage());
        }
    }

    /**
     * Offers a web screen's page-data bridge as "android" only to pages on the host of its start
     * page, and takes it away before a page on any other host loads.
     */
    public static void setWebBridge(WebView webView, Object bridge, String baseUrl, String target) {
        // A null url gives a null host, and so does a url without an authority, such as
        // "about:blank".
        String baseHost = baseUrl != null ? Uri.parse(baseUrl).getHost() : null;
        String host = target != null ? Uri.parse(target).getHost() : null;
        // Hosts are compared ignoring case; a null target host never matches, so the bridge is
        // removed. A null bridge also removes the bridge.
        if (baseHost != null && baseHost.equalsIgnoreCase(host) && bridge != null) {
            // Page scripts see the bridge object under the global name "android".
            webView.addJavascriptInterface(bridge, "android");
        } else {
            // Removing when no bridge was added does nothing. Both calls apply to the next page
            // load, so this must run before the target page starts loading.
            webView.removeJavascriptInterface("android");
        }
    }
}

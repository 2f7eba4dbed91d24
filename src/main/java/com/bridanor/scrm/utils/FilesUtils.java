/*
 * Manages the app's storage and image handling on Android. It finds the app-specific external
 * downloads directory, measures and deletes it together with the cache directory, and formats byte
 * counts for display. The image helpers save a Glide-loaded bitmap into the shared MediaStore
 * images collection after a permission request, shrink a bitmap toward a JPEG size budget, and
 * crop uniform borders. getUriForFile and getImageContentUri turn a File or path into a shareable
 * Uri. They choose between a MediaStore content Uri, a FileProvider Uri and a plain file Uri by
 * API level and by where the file lives.
 */
package com.bridanor.scrm.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * 文件存储位置
 */
public class FilesUtils {
    /**
     * 获取存储的外部存储空间的文件系统目录
     *
     * @return File对象
     */
    public static File getSHFile() {
        // Returns null when external storage is unavailable; the methods below treat that as an
        // absent directory.
        return BaseApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * 获取存储的外部存储空间的文件系统目录路径
     *
     * @return 路径
     */
    public static String getSHPath() {
        File file = getSHFile();
        String path = "";
        // The trailing separator lets callers append a file name directly; with no directory the
        // result is the empty string.
        if (file != null) path = file.getAbsolutePath() + File.separator;
        return path;
    }

    /**
     * 获取缓存大小
     *
     * @param context
     * @return
     */
    public static String getTotalCacheSize(Context context) {
        // Both directories are measured and summed before formatting, so the figure covers what
        // clearAllCache removes.
        long cacheSize = getFolderSize(context.getCacheDir());
        long shSize = getFolderSize(getSHFile());
        return getFormatSize(cacheSize + shSize);
    }

    /**
     * 清除所有缓存数据
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        // deleteDir removes the directories themselves as well as their contents, and it stops at
        // the first entry that cannot be deleted.
        deleteDir(context.getCacheDir());
        deleteDir(getSHFile());
        // Only Glide's in-memory cache is cleared here, and Glide requires this call on the main
        // thread.
        Glide.get(context).clearMemory();// 清除内存缓存
    }

    /**
     * 清除文件夹下文件
     *
     * @param dir
     *
     * @return
     */
    public static boolean deleteDir(File dir) {
        // Works depth first, deleting every child before its directory, because File.delete fails
        // on a non-empty directory; a plain file skips the loop and is deleted by the final line.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // list() returns null on an I/O error; the empty array then lets the method fall
            // through to deleting the directory itself.
            if (children == null) children = new String[0];
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        // A null input yields false instead of throwing.
        return dir != null && dir.delete();
    }

    /**
     * 获取文件夹大小
     *
     * @param dir
     *
     * @return
     */
    private static long getFolderSize(File dir) {
        long size = 0;
        try {
            // A null dir throws here and is caught, giving 0. listFiles also returns null for
            // paths it cannot read, which count as 0.
            File[] files = dir.listFiles();
            if (files == null) files = new File[0];
            for (File file : files) {
                if (file.isDirectory()) {
                    // Recurses into subdirectories so nested files are counted; sizes are file
                    // lengths, not disk blocks used.
                    size += getFolderSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * getFormatSize:格式化单位 文件大小
     *
     * @param size
     *
     * @return 字符串
     */
    public static String getFormatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit whose value is below 1024,
        // rounding half up to two decimals. For example, 1536 bytes gives kiloByte 1.5, so
        // "1.50KB", and 3145728 bytes gives "3.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Anything under 1024 bytes, including 0, is shown as "0K" rather than as a byte
            // count.
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the decimal the double prints as, not its exact
            // binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Shows the loading indicator, loads the image at path through ViewsUtils, and on success
     * writes it as a JPEG into MediaStore; each path through the listener ends in dismissLoading
     * with a toast.
     */
    public static void saveBitmapToAlbum(BaseActivity activity, String path) {
        activity.showLoading();
        ViewsUtils.getBitmapFromGlide(activity, path, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A one-element Observable observed on AndroidSchedulers.mainThread moves the UI
                // work onto the main thread, whatever thread invoked this callback.
                Observable.just(Long.valueOf(1)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> activity.dismissLoading(tag -> DialogUtils.toastLong("图片下载失败，请重试")));
                // Returning false lets Glide go on and deliver the result to the target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Requests phone-state and storage permissions together; saving goes ahead only
                // when all are granted, otherwise the settings hint is shown.
                PermissionUtils.getNeededPermission(activity.getRxPermissions(), granted -> {
                    Observable.just(Long.valueOf(1)).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(tick -> activity.dismissLoading(tag -> {
                                if (granted) {
                                    // The millisecond timestamp keeps successive saves apart by
                                    // display name.
                                    String fileName = "share_" + System.currentTimeMillis();
                                    try {
                                        ContentResolver resolver = activity.getContentResolver();
                                        ContentValues values = new ContentValues();
                                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                                        // RELATIVE_PATH exists only from API 29, so earlier
                                        // versions leave the location to MediaStore.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                                        }
                                        // insert can return null; then nothing is written and no
                                        // toast is shown.
                                        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                        if (uri != null) {
                                            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                                                if (outputStream != null) {
                                                    // Quality 100 keeps the JPEG as close to the loaded
                                                    // bitmap as the format allows.
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                                    outputStream.close();
                                                    DialogUtils.toastLong("保存成功");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception from insert, openOutputStream or compress
                                        // lands here and shows the failure toast.
                                        LogUtils.wtf(e.getMessage());
                                        DialogUtils.toastLong("保存失败");
                                    }
                                } else {
                                    DialogUtils.toastLong("无法获取权限，请在设置中授权");
                                }
                            }));
                });
                return false;
            }
        });
    }

    /**
     * 图片比例缩放
     * maxSize 最大大小(KB)
     */
    public static Bitmap imageZoom(Bitmap bitmap, double maxSize) {
        // Measures the bitmap as a quality-100 JPEG in memory. The same instance is returned when
        // it is within maxSize (KB).
        // 将bitmap放至数组中，意在获得bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // 将字节换成KB
        double mid = b.length / 1024.0;
        // 判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
        if (mid > maxSize) {
            // 获取bitmap大小 是允许最大大小的多少倍
            double i = mid / maxSize;
            // 缩放图片 此处用到平方根 将宽带和高度压缩掉对应的平方根倍
            // （保持尺寸压缩掉对应的平方根倍数后更接近目标大小）
            double width = bitmap.getWidth() / Math.sqrt(i);
            // Dividing both sides by the square root of the ratio shrinks the pixel count by the
            // ratio itself. For example, mid 400 KB with maxSize 100 gives i = 4, so a 1000x800
            // bitmap becomes 500x400, a quarter of the pixels.
            double height = bitmap.getHeight() / Math.sqrt(i);
            // Scaling happens in a single pass and the result is not measured again; JPEG size
            // does not track pixel count exactly, so the result can still be above maxSize.
            bitmap = zoomImage(bitmap, width, height);
        }
        // Returns the same instance when no scaling was needed, otherwise a new bitmap; the input
        // bitmap is not recycled.
        return bitmap;
    }

    /**
     * @param source 位图
     * @param newWidth 新的宽
     * @param newHeight 新的高
     * @return bitMap
     * @Description: 缩放图片
     */
    public static Bitmap zoomImage(Bitmap source, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = source.getWidth();
        // Dimensions are held as floats so the scale divisions below are not integer divisions.
        float height = source.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Each axis gets its own factor, so the aspect ratio changes when newWidth and newHeight
        // are not in the source's proportion.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Draws the whole source area through the matrix, so the output size is the source size
        // times the scale, with filtering on for smoother resampling.
        return Bitmap.createBitmap(source, 0, 0, (int) width,
                (int) height, matrix, true);
    }

    /**
     * 去除图片边空
     *
     * @param bitmap 原图片
     * @param left 左边缘空出多少 若不需要增加空白，则传入负数
     * @param right 右边缘空出多少
     * @param top 上边缘空出多少
     * @param bottom 下边缘空出多少
     * @param color 视为空白的颜色
     * @return
     */
    public static Bitmap clearBlank(Bitmap bitmap, int left, int right, int top, int bottom, int color) {
        // Finds the first row or column from each side holding any pixel not exactly equal to
        // color; the ARGB comparison has no tolerance. If every pixel equals color, all bounds
        // stay 0 and the result is cut from the top-left corner.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int cropTop = 0;
        int cropBottom = 0;
        int cropLeft = 0;
        int cropRight = 0;

        // One row buffer is reused for every scan of the top and bottom edges.
        int[] pixels = new int[width];
        // 确定保留图片上边边界
        for (int y = 0; y < height; y++) {
            // With stride width and a height of 1, getPixels copies exactly row y into the buffer.
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            boolean flag = false;
            for (int pixel : pixels) {
                if (pixel != color) {
                    cropTop = y;
                    flag = true;
                    break;
                }
            }
            if (flag) {
                break;
            }
        }
        // 确定保留图片下边边界
        for (int y = height - 1; y >= 0; y--) {
            // Scans upward from the last row; the first row holding content gives the inclusive
            // bottom edge.
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            boolean flag = false;
            for (int pixel : pixels) {
                if (pixel != color) {
                    cropBottom = y;
                    flag = true;
                    break;
                }
            }
            if (flag) {
                break;
            }
        }
        // Column scans need a buffer of height entries; with stride 1 and width 1, getPixels
        // copies column x from top to bottom.
        pixels = new int[height];
        // 确定左边边界
        for (int x = 0; x < width; x++) {
            bitmap.getPixels(pixels, 0, 1, x, 0, 1, height);
            boolean flag = false;
            for (int pixel : pixels) {
                if (pixel != color) {
                    cropLeft = x;
                    flag = true;
                    break;
                }
            }
            if (flag) {
                break;
            }
        }
        // 确定右边边界
        for (int x = width - 1; x > 0; x--) {
            bitmap.getPixels(pixels, 0, 1, x, 0, 1, height);
            boolean flag = false;
            for (int pixel : pixels) {
                if (pixel != color) {
                    cropRight = x;
                    flag = true;
                    break;
                }
            }
            if (flag) {
                break;
            }
        }
        // Negative margins are clamped to 0, so a margin never cuts into content.
        left = Math.max(left, 0);
        top = Math.max(top, 0);
        right = Math.max(right, 0);
        bottom = Math.max(bottom, 0);
        // The found edges are inclusive, hence the +1 on the right and bottom. For example, width
        // 100 with content in columns 10 to 89 and left and right margins of 5 gives cropLeft 5
        // and cropRight min(95, 100) = 95, a width of 90.
        cropLeft = Math.max(cropLeft - left, 0);
        cropTop = Math.max(cropTop - top, 0);
        cropRight = Math.min(cropRight + 1 + right, width);
        cropBottom = Math.min(cropBottom + 1 + bottom, height);
        // The clamping to 0 and to width and height keeps margins inside the original bitmap; no
        // padding is added beyond its edges.
        return Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropRight - cropLeft, cropBottom - cropTop);
    }

    /**
     * 获取文件的 Uri
     *
     * @param context
     * @param file
     * @return
     */
    public static Uri getUriForFile(Context context, File file) {
        // Checks explicitly, so a null argument fails here with a bare NullPointerException.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        // On API 29 and later, files outside the app's downloads directory are looked up in
        // MediaStore. When getSHPath returns the empty string, contains is always true and this
        // branch is skipped.
        if (!file.getPath().contains(getSHPath()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = getImageContentUri(context, file.getPath());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android 7.0要获取一个uri 就必须使用FileProvider
            uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getApplicationInfo().packageName + ".fileprovider", file);
        } else {
            // Below API 24 a plain file Uri is returned.
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 将照片路径转换成URI
     *
     * @param context
     * @param imagePath
     * @return
     */
    public static Uri getImageContentUri(Context context, String imagePath) {
        // Matches the image by its DATA column, which holds the file path, and asks only for the
        // row id.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{imagePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // _ID is in the projection, so getColumnIndex finds it.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            // The row id is appended to the external images collection Uri; row 42, for instance,
            // becomes that base followed by /42.
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            // With no MediaStore row, an existing file falls back to a FileProvider or file Uri,
            // and a missing file returns null. The authority packageName + ".fileprovider" has to
            // match a declared FileProvider, otherwise FileProvider.getUriForFile throws.
            if (new File(imagePath).exists()) {
                //android 7.0及以上使用FileProvider
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    return FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".fileprovider", new File(imagePath));
                else
                    return Uri.fromFile(new File(imagePath));
            } else
                return null;
        }
    }
}

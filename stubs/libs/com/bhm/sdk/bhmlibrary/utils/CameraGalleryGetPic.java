// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.bhm.sdk.bhmlibrary.interfaces.PictureCall;
import com.bhm.sdk.bhmlibrary.result.ActivityResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture from the camera or the gallery, with isCrop centre-cropped to the setScale ratio
 * and scaled to that size, and saves it under setPicPath in the chosen format. The result comes
 * back through ActivityResult, so the activity need not forward onActivityResult. The PictureCall
 * gets the saved file's path, or "" when no picture came back.
 */
public class CameraGalleryGetPic {

    public static final Bitmap.CompressFormat FORMAT_PNG = Bitmap.CompressFormat.PNG;

    private final Activity activity;
    private final String picPath;
    private final Bitmap.CompressFormat format;
    private final boolean crop;
    private final int scaleWidth;
    private final int scaleHeight;

    private CameraGalleryGetPic(Builder builder) {
        activity = builder.activity;
        picPath = builder.picPath;
        format = builder.format;
        crop = builder.crop;
        scaleWidth = builder.scaleWidth;
        scaleHeight = builder.scaleHeight;
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public void cameraGetPic(PictureCall call) {
        new File(picPath).mkdirs();
        File photo = new File(picPath, "camera_" + System.currentTimeMillis() + ".jpg");
        Uri output = fileUri(photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        new ActivityResult(activity).startForResult(intent, (resultCode, data) -> {
            Bitmap bitmap = null;
            if (resultCode == Activity.RESULT_OK) {
                if (output != null) {
                    bitmap = BitmapFactory.decodeFile(photo.getPath());
                } else if (data != null && data.getExtras() != null) {
                    // Without a file to write to, the camera returns a small preview bitmap.
                    Bundle extras = data.getExtras();
                    bitmap = (Bitmap) extras.get("data");
                }
            }
            photo.delete();
            call.call(save(bitmap));
        });
    }

    public void galleryGetPic(PictureCall call) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        new ActivityResult(activity).startForResult(intent, (resultCode, data) -> {
            Bitmap bitmap = null;
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
            }
            call.call(save(bitmap));
        });
    }

    /**
     * A content uri for the camera to write into, from this app's FileProvider; null when the app
     * declares none that covers the file.
     */
    private Uri fileUri(File file) {
        try {
            ProviderInfo[] providers = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo provider : providers) {
                    if (provider.name.endsWith("FileProvider")) {
                        return FileProvider.getUriForFile(activity, provider.authority, file);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private String save(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        if (crop && scaleWidth > 0 && scaleHeight > 0) {
            float ratio = (float) scaleWidth / scaleHeight;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if ((float) width / height > ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
        }
        new File(picPath).mkdirs();
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(picPath, "pic_" + System.currentTimeMillis() + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        } catch (Exception e) {
            return "";
        }
        return file.getPath();
    }

    public static class Builder {
        private final Activity activity;
        private String picPath;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private boolean crop;
        private int scaleWidth;
        private int scaleHeight;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Folder the pictures are saved in.
         */
        public Builder setPicPath(String picPath) {
            this.picPath = picPath;
            return this;
        }

        public Builder setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /**
         * Centre-crop the picture to the setScale width:height ratio.
         */
        public Builder isCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        /**
         * Size in px a cropped picture is scaled to.
         */
        public Builder setScale(int width, int height) {
            this.scaleWidth = width;
            this.scaleHeight = height;
            return this;
        }

        public CameraGalleryGetPic build() {
            return new CameraGalleryGetPic(this);
        }
    }
}

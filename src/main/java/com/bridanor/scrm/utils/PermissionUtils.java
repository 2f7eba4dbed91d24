/*
 * Requests runtime permission groups through RxPermissions and hands the consumer a single
 * Boolean, which is true only when every requested permission is granted.
 */
package com.bridanor.scrm.utils;

import android.Manifest;
import android.os.Build;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 获取权限
 */
public class PermissionUtils {
    /**
     * 获取存储权限
     */
    public static void getStoragePermission(RxPermissions rxPermissions, Consumer<Boolean> consumer) {
        // On API 29 and later no storage permission is requested; the consumer is called with true
        // at once, and any exception it throws is printed and swallowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(consumer);
        } else {
            try {
                consumer.accept(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取需要权限
     */
    public static void getNeededPermission(RxPermissions rxPermissions, Consumer<Boolean> consumer) {
        // FilesUtils.saveBitmapToAlbum relies on this request, so a denied phone-state permission
        // also stops images from being saved.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(consumer);
    }

    /**
     * 获取相机权限
     */
    public static void getCameraPermission(RxPermissions rxPermissions, Consumer<Boolean> consumer) {
        // Both VIBRATE and CAMERA must be granted for the consumer to receive true.
        rxPermissions.request(Manifest.permission.VIBRATE, Manifest.permission.CAMERA).subscribe(consumer);
    }

    /**
     * 获取通讯录权限
     */
    public static void getContactsPermission(RxPermissions rxPermissions, Consumer<Boolean> consumer) {
        rxPermissions.request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS).subscribe(consumer);
    }
}

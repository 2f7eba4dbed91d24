// Stand-in for com.zhihu.android:matisse (not served by any registry here): only the members this app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks images with the system picker (see SelectionCreator.forResult) and reads the picked images
 * from the result intent.
 */
public final class Matisse {
    private static Context appContext;
    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        appContext = fragment.requireContext().getApplicationContext();
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    @SuppressWarnings("deprecation")
    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The picked images' Uris (one or, with multiple selection, several). */
    public static List<Uri> obtainResult(Intent data) {
        // Unlike Matisse, which reads the result extras of its own gallery screen, this stub reads
        // the system picker's ClipData, or else its single data Uri; a null intent gives an empty
        // list.
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** File paths of the picked images; content: Uris are copied to files in the cache folder. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        // Unlike Matisse, which returns the paths its gallery stored in the result, this stub
        // copies each Uri that is not a file Uri into a new cache file, using the context saved by
        // the last from call, and skips any Uri it cannot copy.
        for (Uri uri : obtainResult(data)) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
                paths.add(uri.getPath());
            } else {
                String path = copyToCache(uri, paths.size());
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    private static String copyToCache(Uri uri, int index) {
        ContentResolver resolver = appContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index
                + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

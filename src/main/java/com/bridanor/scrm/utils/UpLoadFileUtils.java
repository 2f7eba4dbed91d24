/*
 * Uploads one or more files in two steps: for each file it asks the app host for a signed upload
 * target, can compress the file, then sends the file body to the signed URL with the returned ACL
 * and a content-type header. Outcomes are gathered on one shared instance. fileUrlMap maps each
 * original file name to host + "/" + suggest_file, and finishedCount and failedCount tally
 * results. onFileDone calls the caller's callback when the finished count reaches the list size,
 * passing the map if nothing failed and null otherwise. Starting a batch clears this shared state,
 * so one batch's callback should run before the next batch begins.
 */
package com.bridanor.scrm.utils;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.RxConfig;
import com.bhm.sdk.rxlibrary.rxjava.callback.RxUpLoadCallBack;
import com.bhm.sdk.rxlibrary.utils.ResultException;
import com.bhm.sdk.rxlibrary.utils.RxLoadingDialog;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.compress.Compress;
import com.bridanor.scrm.compress.OnCompressListener;
import com.bridanor.scrm.interfaces.CallBack;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UpLoadFileUtils {
    /**
     * Created eagerly when the class loads, so getInstance hands out this same object.
     */
    private static UpLoadFileUtils upLoadFileUtils = new UpLoadFileUtils();
    /**
     * Keys are always the original file name, even when a compressed copy is the file actually
     * sent.
     */
    private HashMap<String, String> fileUrlMap = new HashMap<>();
    /**
     * Both counters are reset to 0 at the start of each batch in getUpLoadUrls.
     */
    private int finishedCount = 0;
    private int failedCount = 0;

    private UpLoadFileUtils() {
    }

    /**
     * Synchronized on the instance so increments coming from several request callbacks do not
     * interleave. For example, with 3 files and one failure, the third call leaves finishedCount 3
     * and failedCount 1, so the callback receives null. On success it receives the shared map
     * itself, which the next batch clears.
     */
    private synchronized void onFileDone(boolean success, int fileSize, CallBack callBack) {
        finishedCount++;
        if (!success) {
            failedCount++;
        }
        // The equality test fires the callback once, on the last of fileSize results. An empty
        // list issues no requests, so the callback never runs.
        if (finishedCount == fileSize) {
            callBack.callBack(failedCount == 0 ? fileUrlMap : null);
        }
    }

    public static UpLoadFileUtils getInstance() {
        if (upLoadFileUtils == null) {
            upLoadFileUtils = new UpLoadFileUtils();
        }
        return upLoadFileUtils;
    }

    /**
     * Wraps the file in a one-element list, so the callback fires after this single upload.
     */
    public void getUpLoadUrls(BaseActivity activity, File file, boolean isCompress, CallBack callBack) {
        List<File> list = new ArrayList<>();
        list.add(file);
        getUpLoadUrls(activity, list, isCompress, callBack);
    }

    public void getUpLoadUrls(BaseActivity activity, List<File> list, boolean isCompress, CallBack callBack) {
        // Shared state is reset before any request is issued, so that callbacks from this batch
        // count from zero.
        fileUrlMap.clear();
        finishedCount = 0;
        failedCount = 0;
        for (File file : list) {
            // Each file gets its own RxBuilder. Its OkHttp client comes from an HttpInterceptor
            // built on a separate bound builder.
            RxBuilder rx = RxBuilder.newBuilder(activity)
                    .setDialogAttribute(false, false, false)
                    .setIsDefaultToast(false, activity.getRxManager())
                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                    .bindRx();
            rx.setCallBack(rx
                            .createApi(HttpApi.class, AppUtils.getHost())
                            .getUpLoadUrl("image", "android/" + UserInfoUtils.getUid() + "_" + file.getName()),
                    new HttpCallBack<HttpResponse<JsonObject>>(activity) {
                        @Override
                        public void onSuccess(HttpResponse<JsonObject> jsonObjectHttpResponse) {
                            super.onSuccess(jsonObjectHttpResponse);
                            // With a null response or no data, the file counts as failed.
                            if (jsonObjectHttpResponse != null && jsonObjectHttpResponse.getData() != null) {
                                // The signed-target data is passed on as a JSON string. The
                                // compress path uploads later, from the compressor's listener.
                                if (isCompress) {
                                    // list.size() is passed along as the count of finished files
                                    // needed before the callback runs.
                                    compressFile(activity, jsonObjectHttpResponse.getData().toString(), file, list.size(), callBack);
                                } else {
                                    // Without compression the original file is sent, keyed by its
                                    // own name.
                                    upLoadFile(activity, jsonObjectHttpResponse.getData().toString(), file, file.getName(), list.size(), callBack);
                                }
                            } else {
                                onFileDone(false, list.size(), callBack);
                            }
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            super.onFail(throwable);
                            // A failed signing request still counts as a finished file, so the
                            // batch can complete.
                            onFileDone(false, list.size(), callBack);
                        }
                    });
        }
    }


    /**
     * 文件压缩上传
     */
    private synchronized void compressFile(BaseActivity activity, String entity, File oldFile, int fileSize, CallBack callBack) {
        // Logs the original size so it can be compared with the compressed size logged in
        // onSuccess.
        LogUtils.wtf("oldFileSize-----" + FilesUtils.getFormatSize(oldFile.length()));
        // Compresses the file through its content URI into the SH directory. The filter drops null
        // or empty paths and paths ending in ".gif" in any letter case.
        Compress.with(activity)
                .load(Collections.singletonList(FilesUtils.getUriForFile(activity, oldFile)))
                .ignoreBy(1024)
                .setTargetDir(FilesUtils.getSHPath())
                .filter(path -> !(TextUtils.isNullString(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File newFile) {
                        LogUtils.wtf("newFileSize-----" + FilesUtils.getFormatSize(newFile.length()));
                        // Uploads the compressed file but keys the result by the original name, so
                        // callers can find their own file.
                        upLoadFile(activity, entity, newFile, oldFile.getName(), fileSize, callBack);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When compression fails, the original file is uploaded instead, so this
                        // file still gets a result.
                        upLoadFile(activity, entity, oldFile, oldFile.getName(), fileSize, callBack);
                    }
                }).launch();
    }

    /**
     * entity is the signed-target JSON. It must hold signedUrl, host, suggest_file and
     * signedHeaders.x-amz-acl. A missing field or a parse error is logged and counted as a failed
     * file.
     */
    private synchronized void upLoadFile(BaseActivity activity, String entity, File file, String oldFileName, int fileSize, CallBack callBack) {
        file.getName();
        try {
            ObjectMapper mapper = SingleMethodUtils.getInstance().getObjectMapper();
            // The signed-target string is parsed once into a tree, and each field is then read
            // from a Map rebuilt from that tree.
            JsonNode jsonNode = mapper.readTree(entity);
            // findPath returns the first "signedHeaders" node at any depth; the ACL is read from
            // that node.
            JsonNode jsonNode1 = jsonNode.findPath("signedHeaders");
            String signedUrl = mapper.readValue("" + jsonNode, new TypeReference<Map<String, Object>>() {
            }).get("signedUrl").toString();
            String host = mapper.readValue("" + jsonNode, new TypeReference<Map<String, Object>>() {
            }).get("host").toString();
            String suggest_file = mapper.readValue("" + jsonNode, new TypeReference<Map<String, Object>>() {
            }).get("suggest_file").toString();

            String acl = mapper.readValue("" + jsonNode1, new TypeReference<Map<String, Object>>() {
            }).get("x-amz-acl").toString();

            // The content type is looked up from the uploaded file's name through the JDK
            // file-name map. The same lookup fills the header below.
            RequestBody body = RequestBody.create(MediaType.parse("" + URLConnection.getFileNameMap().getContentTypeFor(file.getName())), file);

            // These two headers become the global default headers for the upload request.
            HashMap<String, String> map = new HashMap<>();
            map.put("x-amz-acl", acl);
            map.put("Content-Type", "" + URLConnection.getFileNameMap().getContentTypeFor(file.getName()));
            // Building this RxConfig changes the library's global defaults, including the headers.
            // Every outcome below, including the catch block, therefore calls
            // AppUtils.initRequestHeader afterwards.
            RxConfig.newBuilder()
                    .setRxLoadingDialog(RxLoadingDialog.getDefaultDialog())
                    .setDialogAttribute(true, false, true)
                    .setDelaysProcessLimitTime(500)
                    .setDefaultHeader(map)
                    .isLogOutPut(false)
                    .build();
            // Unlike the signing request, this builder sets no custom OkHttp client.
            RxBuilder rx = RxBuilder.newBuilder(activity)
                    .setDialogAttribute(false, false, false)
                    .setIsDefaultToast(false, activity.getRxManager())
                    .bindRx();

            // The API is created with an RxUpLoadCallBack, and the body is sent to the full signed
            // URL.
            rx.setCallBack(rx
                            .createApi(HttpApi.class, AppUtils.getHost(), new RxUpLoadCallBack())
                            .upLoadFile(signedUrl, body),
                    new HttpCallBack<ResponseBody>(activity) {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            super.onSuccess(responseBody);
                            AppUtils.initRequestHeader(activity);
                            // The public URL is host + "/" + suggest_file. Keys are file names, so
                            // two files with the same name share one entry.
                            fileUrlMap.put(oldFileName, host + "/" + suggest_file);
                            onFileDone(true, fileSize, callBack);
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            super.onFail(throwable);
                            AppUtils.initRequestHeader(activity);
                            // A ResultException carrying code 200 is counted as a successful
                            // upload, and the URL is stored just as in onSuccess.
                            if (throwable instanceof ResultException) {
                                if (((ResultException) throwable).getCode() == 200) {
                                    fileUrlMap.put(oldFileName, host + "/" + suggest_file);
                                    onFileDone(true, fileSize, callBack);
                                } else {
                                    // A failed file adds nothing to the map. Once every file has
                                    // finished, null is passed to the callback.
                                    onFileDone(false, fileSize, callBack);
                                }
                            } else {
                                // Any other throwable counts as a failed file.
                                onFileDone(false, fileSize, callBack);
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached on a JSON parse error, a missing field, or an error while building the
            // request. The file is counted as failed so the batch can still finish.
            LogUtils.wtf(e.getMessage());
            AppUtils.initRequestHeader(activity);
            onFileDone(false, fileSize, callBack);
        }
    }
}

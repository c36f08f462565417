/*
 * Manages MV downloads. It finds a URL for an MVEntity, either from its snippet cache field or
 * from a Retrofit request, starts the download through org.c.a.i, and keeps a URL-keyed map of
 * DownloadedEntity records that mirrors rows in DBManager. Listeners built in the constructor post
 * progress events, send completed tasks to org.c.a.i.a with a name from buildFileName and a
 * RenameCallback, and schedule retries through RetryRunnable and the shared handler. State changes
 * go out on the event bus as LogoutEvent, MVSelectEvent, DownloadEvent and DownloadProgressEvent.
 * The constructor injects remoteConfig, configures the downloader, hands over the listeners and
 * loads the stored records before any lookup can work.
 */
package com.lanvevan.app.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.DownloadItem;
import com.lanvevan.app.entity.mv.DownloadedEntity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.DownloadEvent;
import com.lanvevan.app.event.DownloadProgressEvent;
import com.lanvevan.app.event.LogoutEvent;
import com.lanvevan.app.event.MVSelectEvent;
import com.lanvevan.app.event.TimeEvent;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.retrofit.MVRequestInterface;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.FileUtils;
import com.lanvevan.app.utils.NetworkUtils;
import com.lanvevan.app.utils.ObjectCopier;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.c.a.e_2;
import org.c.a.g_2;

/**
 * 功能描述:mv下载的主要功能封装业务;
 * 1.下载基础，配置，清除等操作；
 * 2.封装下载的事件通知，监听等相关功能；
 * 3.下载任务的增、删等操作
 */

public class MVDownloadPresenter {

    public static final String TAG = MVDownloadPresenter.class.getSimpleName();

    /**
     * Delay in milliseconds before a failed URL is passed to startDownload again. RetryRunnable
     * hands it to Handler.postDelayed.
     */
    private static int RETRY_DELAY = 5000;

    /**
     * These are requested with request code 1, the same code that allGranted checks for.
     */
    private static String[] STORAGE_PERMISSIONS =
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Menu id given to the MV copy made when a network download is queued. markDownloaded switches
     * it to MENU_ID_LOCAL once the file is saved.
     */
    public static final Long MENU_ID_DOWNLOAD = -1L;
    /**
     * Menu id for MV copies whose file is on disk. It is set when a download finishes, or right
     * away when the file is copied from the media cache.
     */
    public static final Long MENU_ID_LOCAL = -2L;

    /**
     * Holds the MV whose download was blocked because storage permission was missing. It is set
     * before the permission check and reset to null once permission is present.
     */
    public MVEntity requestingEntity;

    /**
     * Result of getDownloadState. IDLE means there is no record, or the record's file has
     * vanished. DOWNLOADING means there is a record not yet marked downloaded.
     */
    public static enum DownloadState {
        IDLE, DOWNLOADING, DOWNLOADED,
    }

    public Context context;
    private Retrofit retrofit;
    private DBManager dbManager;
    private PreferenceHelper settings;

    /**
     * Injected in the constructor. buildFileName reads a remote flag from it, so it must be set
     * before any task completes.
     */
    @Inject
    ConfigPresenter remoteConfig;

    /**
     * Becomes true only when configuration ran with storage permission granted. Until then, every
     * startDownload call runs the configuration again.
     */
    private boolean configured = false;
    /**
     * Last URL given to startDownload. It is cleared only after the URL has been passed on, so it
     * stays set while the downloader is unconfigured.
     */
    private String pendingUrl;
    private org.c.a.g.e downloadListener;
    private org.c.a.g.d_2 statusListener;
    private org.c.a.g.a_2 deleteListener;
    public boolean started = false;
    /**
     * Created on the thread that builds the presenter, so retries posted by RetryRunnable run
     * startDownload on that thread's looper.
     */
    Handler handler = new Handler();
    /**
     * Failure count per URL, kept by the failure listener. Entries are dropped in removeDownloads.
     */
    public Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * In-memory records keyed by download URL. They are filled from the database at construction,
     * by addDownloadTask and by the cache copy, and they stop the same URL from being queued
     * twice.
     */
    public Map<String, DownloadedEntity> downloadedEntities = new HashMap<>();

    public MVDownloadPresenter(Context context, Retrofit retrofit, DBManager dbManager, PreferenceHelper settings) {
        this.context = context;
        this.retrofit = retrofit;
        this.dbManager = dbManager;
        this.settings = settings;
        // Injection must come before configureDownloader and before any listener can reach
        // buildFileName, which uses remoteConfig.
        MainApplication application = (MainApplication) (context.getApplicationContext());
        application.appComponent.inject(this);
        // Registration lets onDownloadEvent receive TimeEvent posts.
        EventBusHelper.getInstance().register(this);
        configureDownloader();
        downloadListener = new org.c.a.g.a.a_2() {

            @Override
            public void a(e_2 task, int count) {
                Log.d(TAG, "onTaskSplitBlockCompleted: ");
            }

            @Override
            public void a(e_2 task) {
                Log.d(TAG, "onTaskPrepare: ");
            }

            @Override
            public void b(e_2 task) {
                Log.d(TAG, "onTaskStart: ");
            }

            @Override
            public void c(e_2 task) {
                Log.d(TAG, "onTaskRunning: ");
            }

            @Override
            public void a(e_2 task, float percent, long speedBytes) {
                Log.d(TAG, "onTaskProgress: percent:" + percent + "   speed: " + speedBytes);
                // Progress is forwarded only for URLs that have a record, because the event
                // carries the DownloadedEntity.
                String url = task.c();
                if (downloadedEntities.containsKey(url)) {
                    EventBusHelper.getInstance().post(
                            new DownloadProgressEvent(downloadedEntities.get(url), task));
                }
            }

            @Override
            public void d(e_2 task) {
                Log.d(TAG, "onTaskRemoved: ");
            }

            @Override
            public void e(e_2 task) {
                Log.d(TAG, "onTaskComplete: ");
                FirebaseStatistics.logAction("download_complete");
                String url = task.c();
                Log.d(TAG, "saveFileInfo: before change name url=" + url + " path=" + task.k());
                // The record's key id leads to the MV copy made by copyAsDownloadMv. Without a
                // record or that MV, nothing more happens and the record is never marked
                // downloaded.
                if (downloadedEntities.containsKey(url)) {
                    MVEntity mvEntity = dbManager.getMVEntityByKeyId(downloadedEntities.get(url).getMvEntityKeyId());
                    if (mvEntity != null) {
                        // RenameCallback marks the record downloaded in both of its methods, so
                        // completion is recorded whichever of them is called.
                        org.c.a.i.a(url, buildFileName(mvEntity, task), true, new RenameCallback(MVDownloadPresenter.this,url));
                    }
                }
            }

            @Override
            public void a(String url, e_2 task, org.c.a.g.e.a_2 failCause) {
                Log.d(TAG, "onFileDownloadStatusFailed: ");
                // failCode is compared with library constants below only for logging and
                // statistics. No branch changes state or stops the retry that follows.
                String failCode = failCause.c;
                String failMsg = failCause.d;
                //分析错误的原因，用于测试中排查问题
                if (org.c.a.g.e.a_2.h.equals(failCode)) {
                    FirebaseStatistics.logAction("download_fail_url_illegal");
                    Log.d(TAG, "onFileDownloadStatusFailed: 错误原因：url illegal, url:" + url);
                } else if (org.c.a.g.e.a_2.o.equals(failCode)) {
                    FirebaseStatistics.logAction("download_fail_storage_space_is_full");
                    Log.d(TAG, "onFileDownloadStatusFailed: 错误原因：storage space is full, url:" + url);

                } else if (org.c.a.g.e.a_2.e.equals(failCode)) {
                    FirebaseStatistics.logAction("download_fail_network_denied");
                    Log.d(TAG, "onFileDownloadStatusFailed: 错误原因：network permission denied, url:" + url);

                } else if (org.c.a.g.e.a_2.f.equals(failCode)) {
                    FirebaseStatistics.logAction("download_fail_network_timeout");
                    Log.d(TAG, "onFileDownloadStatusFailed: 错误原因：network timeout , url:" + url);

                } else if (org.c.a.g.e.a_2.k.equals(failCode)) {
                    Log.d(TAG, "onFileDownloadStatusFailed: 错误原因：response status error , url:" + url);

                } else if (org.c.a.g.b_2.a_2.j.equals(failCode)) {
                    Log.d(TAG, "onFileDownloadStatusFailed: 错误原因：local file not found , url:" + url);

                } else if (org.c.a.g.c_2.a_2.j.equals(failCode)) {
                    Log.d(TAG, "onFileDownloadStatusFailed: 错误原因：ftp task command failed , url:" + url);

                } else {
                    Log.d(TAG, "onFileDownloadStatusFailed:" + failCode);
                }

                Throwable failCause2 = failCause.getCause();
                String failMsg2 = failCause.getMessage();
                Log.d(TAG, "onFileDownloadStatusFailed: failCause:" + failCause2 + "   failMsg:" + failMsg2);
                /*
                下载失败后的重试逻辑：
                重试次数超过20次就置为失败，否则将重试次数+1并延迟后重新下载
                 */
                int retryTime;
                // Worked count: the first failure stores 1 and each later one adds 1. Only when
                // the stored count is already 21, on the 22nd failure, is the record marked
                // failed, so a URL is retried at most 21 times.
                if (retryCounts.containsKey(url)) {
                    retryTime = retryCounts.get(url);
                    if (retryTime > 20) {
                        Log.d(TAG, "downLoadFail: url = " + url);
                        DownloadedEntity downloadedEntity = downloadedEntities.get(url);
                        // A URL with no record gets no failed flag and no event, and it is not
                        // retried again.
                        if(downloadedEntity == null){
                            return;
                        }
                        downloadedEntity.setFailed(true);
                        // Stores the failed flag in the database. The count stays at 21, so any
                        // later failure of the same URL goes straight to this branch.
                        dbManager.insertDownloadEntity(downloadedEntity);
                        FirebaseStatistics.logAction("download_fail_after_retries");
                        EventBusHelper.getInstance().post(new DownloadEvent(DownloadEvent.DownloadState.Fail, downloadedEntities.get(url)));
                        return;
                    }
                    retryCounts.put(url, retryTime + 1);
                } else {
                    retryCounts.put(url, 1);
                }

                Log.d(TAG, "delayDownload: url=" + url);
                // RetryRunnable posts to handler with RETRY_DELAY, so startDownload runs again
                // 5000 ms later on the handler's thread.
                new Thread(new RetryRunnable(MVDownloadPresenter.this,url,RETRY_DELAY)).start();
            }

        };
        org.c.a.i.a(downloadListener);

        //下载状态监听
        statusListener = new org.c.a.g.d_2() {
            @Override
            public void a(e_2 task) {
                Log.d(TAG, "onTaskStatus: ");
            }

            @Override
            public void a(e_2 task, org.c.a.g.d_2.b_2 targetFileError) {
                Log.d(TAG, "onTaskDownloadFileNameChanged: ");
            }

            @Override
            public void b(e_2 task) {
                Log.d(TAG, "onLinkTaskTryConnection: ");
            }
        };
        org.c.a.i.a(statusListener);

        // Not handed to the library here. removeDownloads passes it along with each deletion, and
        // only its c method records a statistic.
        deleteListener = new org.c.a.g.a_2() {
            @Override
            public void a() {
                Log.d(TAG, "onTasksDeleteSuccess: ");
            }

            @Override
            public void b() {
                Log.d(TAG, "onTasksDeleteNeedless: ");
            }

            @Override
            public void c() {
                FirebaseStatistics.logAction("download_fail_to_delete_file");
                Log.d(TAG, "onTasksDeleteFailed: ");
            }
        };

        // Records must be loaded first, because checkDownloadStates walks this map and drops
        // records whose downloaded file is no longer readable.
        loadDownloadedEntities();
        checkDownloadStates();
    }


    /*
    在开始下载之前配置好Download的配置，请一定要先注意权限申请问题，不然无法下载文件到SD卡；
    没有存储权限时不会标记为已配置，下载前会再次配置.
     */
    private void configureDownloader() {
        // Returns early only after a configuration that ran with storage permission. Otherwise the
        // whole builder is set up and applied again.
        if (configured) {
            return;
        }

        g_2.a_2 downloadConfigureBuilder =
                new g_2.a_2(context);

        // 初始化配置
        String path = getDownloadDir();
        // An empty path leaves the builder's directory unset. Otherwise the directory is created
        // when missing, and the path is set on the builder whatever mkdirs returns.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                g_2.c();
                StringBuilder sb = new StringBuilder();
                sb.append("configFileDownloadDir 要设置的文件下载保存目录：");
                sb.append(path);
                sb.append(" 还不存在，需要创建！");
                if (file.mkdirs()) {
                    g_2.c();
                    sb = new StringBuilder();
                    sb.append("configFileDownloadDir 要设置的文件下载保存目录：");
                    sb.append(path);
                    sb.append(" 创建成功！");
                } else {
                    g_2.c();
                    sb = new StringBuilder();
                    sb.append("configFileDownloadDir 要设置的文件下载保存目录：");
                    sb.append(path);
                    sb.append(" 创建失败！");
                }
            } else {
                g_2.c();
                StringBuilder sb = new StringBuilder();
                sb.append("configFileDownloadDir 要设置的文件下载保存目录：");
                sb.append(path);
                sb.append(" 已存在，不需要创建！");
            }
            downloadConfigureBuilder.b = path;
        }

        downloadConfigureBuilder.c = 3;
        downloadConfigureBuilder.c(5);

        downloadConfigureBuilder.d = true;
        org.c.a.a.e.a(downloadConfigureBuilder.d);

        downloadConfigureBuilder.d(25000);

        // Applied on every call, even without permission, so a later call with permission applies
        // the configuration once more.
        org.c.a.i.a(new g_2(
                downloadConfigureBuilder, (byte) 0
        ));


        if (hasStoragePermission(context)) {
            configured = true;
        }
    }


    /**
     * Passes url to org.c.a.i.b once the downloader is configured. A null or empty url does
     * nothing, and without storage permission the url is only kept in pendingUrl.
     */
    public void startDownload(String url) {
        Log.d(TAG, "download: url=" + url);
        if (url == null || url.isEmpty()) return;
        pendingUrl = url;
        if (!configured) {
            configureDownloader();
        }
        if (configured) {
            org.c.a.i.b(url);
            pendingUrl = null;
        }
    }


    //下载mv
    public final boolean downloadMv(MVEntity mvEntity) {
        // Uses the activity found by reflection for the permission request. When no activity is
        // found, permission is not requested and false is returned.
        return requestMp3Url(mvEntity, getTopActivity());
    }


    //申请存储权限，然后拿到下载地址开始下载
    public final boolean requestMp3Url(final MVEntity mvEntity,  Activity activity) {
        // Returns false when there is no network or no storage permission. It returns true once a
        // download or cache copy is set up, or once the URL request has been sent. The network
        // reply arrives later, so true does not mean a task exists.
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(context);
        Log.d(TAG, "requestMp3Url network:" + hasNetwork);
        if (!hasNetwork) {
            Toast.makeText(context, R.string.mv_search_network_error,
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        Log.d(TAG, "requestMp3Url: id=" + mvEntity.getId());
        requestingEntity = mvEntity;

        //没有读写权限先申请权限
        if (!hasStoragePermission(context)) {
            if (activity != null) {
                if (activity != null
                        && ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 matches the check in allGranted.
                    ActivityCompat.requestPermissions(activity,
                            STORAGE_PERMISSIONS, 1);
                }
            }
            // Nothing is queued here without permission. The download is only set up by a later
            // call once permission is granted.
            return false;
        }
        requestingEntity = null;

        //点击下载图标时，先看看本地是否有缓存文件，有就直接copy到mv目录
        if (mvEntity.getSnippet() != null) {
            String url0 = mvEntity.getSnippet().getCache();
            // Only MVs with a non-empty snippet cache URL take the cache branches, and both of
            // those branches return true.
            if (StringUtils.isNotEmpty(url0)) {
                //1.这里使用缓存目录
                String cache = com.vincan.medialoader.c_2.a(context).a(url0);
                // When the string returned for url0 starts with "file", the file from b(url0) is
                // copied into the download directory under the URL's file name and recorded as
                // already downloaded.
                if (StringUtils.isNotEmpty(cache) && cache.startsWith("file")) {
                    File fileCache = com.vincan.medialoader.c_2.a(context).b(url0);
                    String name = FileUtils.getFileName(url0);
                    String path2 = getDownloadDir() + File.separator + name;
                    FileUtils.copyFile(fileCache, path2);
                    // An already-recorded URL has its file copied again but gets no new record and
                    // no events.
                    if (!downloadedEntities.containsKey(url0)) {
                        if (url0 != null && !url0.isEmpty()) {
                            DownloadedEntity downloadedEntity = new DownloadedEntity();
                            // copyAsDownloadMv inserts the copy with MENU_ID_DOWNLOAD. It is then
                            // switched to MENU_ID_LOCAL and updated, because the file is already
                            // in place.
                            MVEntity mvEntity2 = copyAsDownloadMv(mvEntity);
                            mvEntity2.setMenuId(MENU_ID_LOCAL);
                            dbManager.update(mvEntity2);
                            downloadedEntity.setUrl(url0);
                            downloadedEntity.setMvEntityKeyId(mvEntity2.getKeyId());
                            downloadedEntity.setDownloaded(true);
                            downloadedEntity.setFailed(false);
                            downloadedEntity.setMvEntityId(mvEntity2.getId());
                            downloadedEntity.setFilePath(path2);
                            dbManager.insertDownloadEntity(downloadedEntity);
                            downloadedEntities.put(url0, downloadedEntity);
                            EventBusHelper.getInstance().post(new LogoutEvent());
                            EventBusHelper.getInstance().post(new MVSelectEvent(mvEntity2));
                            EventBusHelper.getInstance().post(new DownloadEvent(DownloadEvent.DownloadState.Downloading, downloadedEntity));
                            EventBusHelper.getInstance().post(new DownloadProgressEvent(downloadedEntity, org.c.a.i.a(downloadedEntity.getUrl())));
                            // The Completed events follow the immediate Downloading events 3000 ms
                            // later.
                            EventBusHelper.getInstance().postDelayed(new DownloadEvent(DownloadEvent.DownloadState.Completed, downloadedEntity), 3000L);
                            EventBusHelper.getInstance().postDelayed(new DownloadProgressEvent(downloadedEntity, org.c.a.i.a(downloadedEntity.getUrl())), 3000L);
                        }
                    }
                } else {
                    //2.缓存目录没有该文件，执行文件下载
                    startDownload(url0);
                    // Same steps as the network reply below: start the URL, then add a record
                    // linking it to a new MV copy.
                    addDownloadTask(url0, mvEntity);
                }

                return true;
            }
        }

        //3.没有缓存地址的话，就先请求下载地址再下载文件
        retrofit.create(MVRequestInterface.class)
                .getMP3Url(mvEntity.getId(), ConfigPresenter.getCacheKey()).
                enqueue(new Callback<CommonResponse<DownloadItem>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<DownloadItem>> call, Response<CommonResponse<DownloadItem>> response) {
                        Log.d(TAG, "onResponse:  code=" + response.raw().code());
                        // A download starts only on HTTP 200 with a body status of 200, non-null
                        // data and a non-empty URL. Any other reply, and onFailure, just returns
                        // or logs, with no message to the user.
                        if (response.raw().code() == 200) {
                            if (response.body() == null || response.body().getStatus() != 200 || response.body().getData() == null) {
                                return;
                            }
                            String url = response.body().getData().getUrl();
                            Log.d(TAG, "requestMp3Url: " + url);
                            if (url == null || url.isEmpty()) return;
                            startDownload(url);
                            addDownloadTask(url, mvEntity);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<DownloadItem>> call, Throwable t) {
                        Log.d(TAG, "onFailure: ");
                    }
                });
        return true;
    }

    /**
     * 是否有写外部存储的权限
     */
    public static boolean hasStoragePermission(Context context) {
        int permission = ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取top-Activity，用于需要传递给库Activity的场合
     *
     * @return 目前正在显示的Activity
     */
    public static Activity getTopActivity() {
        // Reads the framework's private ActivityThread.mActivities by reflection and returns the
        // activity of the first record whose paused field is false. Map order decides the winner
        // when several records are not paused. Returns null when no record matches or one of the
        // five caught reflection exceptions occurs.
        Activity activity = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * Copies the properties into a new MVEntity, clears keyId and sets MENU_ID_DOWNLOAD before
     * insertDownloadMv. Callers link the DownloadedEntity to the copy's key id, not the
     * original's.
     */
    private MVEntity copyAsDownloadMv(MVEntity entity) {
        MVEntity result = new MVEntity();
        ObjectCopier.copyProperties(entity, result);
        result.setKeyId(null);
        result.setMenuId(MENU_ID_DOWNLOAD);
        dbManager.insertDownloadMv(result);
        return result;
    }

    /**
     * Adds at most one record per URL: a known URL returns before any database write. The new
     * record starts not downloaded and not failed, has no file path and points at a fresh MV copy.
     * The events that follow announce the download to subscribers.
     */
    public final void addDownloadTask(String url, MVEntity mvEntity) {
        if (downloadedEntities.containsKey(url)) {
            return;
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        DownloadedEntity downloadedEntity = new DownloadedEntity();
        MVEntity mvEntity2 = copyAsDownloadMv(mvEntity);
        downloadedEntity.setUrl(url);
        downloadedEntity.setMvEntityKeyId(mvEntity2.getKeyId());
        downloadedEntity.setDownloaded(false);
        downloadedEntity.setFailed(false);
        downloadedEntity.setMvEntityId(mvEntity2.getId());
        dbManager.insertDownloadEntity(downloadedEntity);
        downloadedEntities.put(url, downloadedEntity);
        EventBusHelper.getInstance().post(new LogoutEvent());
        EventBusHelper.getInstance().post(new MVSelectEvent(mvEntity2));
        EventBusHelper.getInstance().post(new DownloadEvent(DownloadEvent.DownloadState.Downloading, downloadedEntity));
        EventBusHelper.getInstance().post(new DownloadProgressEvent(downloadedEntity, org.c.a.i.a(downloadedEntity.getUrl())));
    }

    /**
     * Looks the record up in the database by task.c(), not in the map, stores task.k() as its file
     * path, marks it downloaded, then moves its MV copy to MENU_ID_LOCAL. Returns null when no
     * record exists or its MV key id is negative; in the negative case the record is still
     * updated.
     */
    public DownloadedEntity markDownloaded(e_2 task) {
        String url = task.c();
        DownloadedEntity entity = dbManager.getDownloadedEntityByUrl(url);
        if (entity != null) {
            entity.setFilePath(task.k());
            entity.setDownloaded(true);
            dbManager.update(entity);
            long keyId = entity.getMvEntityKeyId();
            if (keyId >= 0) {
                MVEntity mvEntity = dbManager.getMVEntityByKeyId(keyId);
                if (mvEntity != null) {
                    mvEntity.setMenuId(MENU_ID_LOCAL);
                    dbManager.update(mvEntity);
                }
                return entity;
            }
        }
        return null;
    }

    private void loadDownloadedEntities() {
        // Fills only an empty map. Records that share a URL collapse into the last one read.
        if (downloadedEntities.size() <= 0) {
            List<DownloadedEntity> list = dbManager.getDownloadedEntity();
            if (list != null && list.size() > 0) {
                for (DownloadedEntity item : list) {
                    downloadedEntities.put(item.getUrl(), item);
                }
            }
        }
    }

    public final String getFilePathByMvId(String mvId) {
        // Returns the path of the first matching record in HashMap order. It returns null when
        // nothing matches, or when the match has no path yet.
        for (DownloadedEntity entity : downloadedEntities.values()) {
            if (entity.getMvEntityId().equals(mvId)) {
                return entity.getFilePath();
            }
        }
        return null;
    }

    /**
     * Matches records by MV key id and passes the first match's URL to org.c.a.i.a. Returns null
     * when no record has that key id.
     */
    public final e_2 getTaskByKeyId(long keyId) {
        for (DownloadedEntity entity : downloadedEntities.values()) {
            if (entity.getMvEntityKeyId() == keyId) {
                return org.c.a.i.a(entity.getUrl());
            }
        }
        return null;
    }

    @com.squareup.otto.Subscribe
    public void onDownloadEvent(TimeEvent timeEvent) {
        // timeEvent.time is used as an MV key id. A matching task with a record triggers the same
        // DownloadProgressEvent the progress listener posts.
        e_2 task = getTaskByKeyId(timeEvent.time);
        if (task != null) {
            String url = task.c();
            if (downloadedEntities.containsKey(url)) {
                EventBusHelper.getInstance().post(
                        new DownloadProgressEvent(downloadedEntities.get(url), task));
            }
        }
    }

    /**
     * The first record with this MV id decides the result. Downloaded with a readable file gives
     * DOWNLOADED. Downloaded with the file gone removes the record and gives IDLE. Not yet
     * downloaded gives DOWNLOADING, even when the record is marked failed.
     */
    public final DownloadState getDownloadState(String mvId) {
        for (DownloadedEntity entity : downloadedEntities.values()) {
            if (!entity.getMvEntityId().equals(mvId)) {
                continue;
            }
            if (entity.getDownloaded()) {
                if (FileUtils.isReadableFile(entity.getFilePath()))
                    return DownloadState.DOWNLOADED;
                //已下载的文件不存在了，移除该下载记录
                Log.d(TAG, "getDownloadState: remove " + entity.getFilePath());
                MVEntity ent =
                        dbManager.getMVEntityByKeyId(entity.getMvEntityKeyId());
                if (ent != null) {
                    // removeDownloads changes downloadedEntities, so the method returns right
                    // after it and does not continue the iteration.
                    removeDownloads(new ArrayList<MVEntity>(){{add(ent);}});
                }
                return DownloadState.IDLE;
            } else {
                return DownloadState.DOWNLOADING;
            }
        }
        return DownloadState.IDLE;
    }

    /**
     * Returns the first record in HashMap order whose MV id matches, or null.
     */
    public final DownloadedEntity findByMvId(String mvId) {
        for (DownloadedEntity entity : downloadedEntities.values()) {
            if (entity.getMvEntityId().equals(mvId)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 删除下载MV
     */
    public final void removeDownloads(List<MVEntity> mvEntities) {
        // For each MV this deletes the MV row, passes the URL and deleteListener to org.c.a.i.a,
        // forgets the retry count, and removes the record from both the database and the map. The
        // loop ends at the first MV that has no record, so MVs after it in the list are not
        // handled.
        for (MVEntity mvEntity : mvEntities) {
            DownloadedEntity downloadedEntity = findByMvId(mvEntity.getId());
            if (downloadedEntity == null) break;

            dbManager.deleteMV(mvEntity);
            String url = downloadedEntity.getUrl();
            org.c.a.i.a(url, true, deleteListener);
            retryCounts.keySet().remove(url);
            Log.d(TAG, "remove Download: " + downloadedEntity.getFilePath());

            dbManager.delete(downloadedEntity);
            if (downloadedEntities.containsKey(url)) {
                downloadedEntities.keySet().remove(url);
            }
            EventBusHelper.getInstance().post(new LogoutEvent());
        }
    }

    private void checkDownloadStates() {
        // The ids are collected first because getDownloadState may remove records. Removing from
        // the map while iterating its values would throw ConcurrentModificationException.
        List<String> mvIds = new ArrayList<String>();
        for (DownloadedEntity entity : downloadedEntities.values()) {
            mvIds.add(entity.getMvEntityId());
        }
        for (String mvId : mvIds) {
            getDownloadState(mvId);
        }
    }


    /**
     * The extension comes from task.i(). With a snippet and the remote flag on, the title plus
     * extension is tried in the folder task.h(), and a suffix is added while that file is
     * readable. For example, if Song.mp3 exists, Song_1.mp3 is tried next, then Song_2.mp3,
     * stopping at Song_10.mp3. The result is passed through sanitizeFileName.
     */
    private String buildFileName(MVEntity entity, e_2 task) {
        String ext = FileUtils.getFileExtension(task.i());
        String newFileName;
        if (entity.getSnippet() != null
                && remoteConfig.remoteConfig.c("bool_make_mp3_filename_readable", "configns:firebase")) {
            String name = entity.getSnippet().getTitle();
            String path = task.h() + File.separator + name + ext;
            Log.d(TAG, "getDownloadFileName: new path : " + path);
            String baseName = name;
            int count = 0;
            //后面再看能不能找到重名时递增索引的文件名，最多找10个
            while (count < 10 && FileUtils.isReadableFile(path)) {
                count++;
                name = baseName + "_" + count;
                path = task.h() + File.separator + name + ext;
                Log.d(TAG, "getDownloadFileName: new path : " + path);
            }
            newFileName = name + ext;
        } else {
            // Keeps the library's file name with its extension, e.g. "abc.mp4" with ".mp4" gives
            // "abc.mp4".
            String rawName = task.i();
            String baseName =
                    rawName.substring(0, rawName.length() - ext.length());
            newFileName = baseName + ext;
        }

        //clean name
        return FileUtils.sanitizeFileName(newFileName);
    }


    /**
     * Request codes other than 1 count as granted, and so does an empty result array. Otherwise
     * every result must be PERMISSION_GRANTED.
     */
    public static boolean allGranted(int requestCode, int[] grantResults) {
        if (requestCode != 1) {
            return true;
        }


        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fixed folder AAMusicFM under the external storage root. configureDownloader creates it, and
     * the cache copy writes into it.
     */
    private static String getDownloadDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "AAMusicFM";
    }
}

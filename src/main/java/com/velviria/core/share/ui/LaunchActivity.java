/*
 * Shows a launch image whose address arrives in the starting intent, then closes itself after a
 * number of seconds also taken from the intent. onCreate starts a background download of that
 * image into the image cache folder, and at once decodes whatever copy of it the folder already
 * holds. Both places build the cache file name the same way, so the two must change together. When
 * the activity finishes, it closes the callbacks registered in CloseableRegistry. The Back key is
 * swallowed, so the timer or a tap on the image ends the page.
 */
package com.velviria.core.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import app.cache.image.ImageCache;

import com.velviria.core.launch.R;
import com.velviria.core.share.util.LaunchMobEventUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;
import java.util.Set;

import launch.FinishLaunchRunnable;
import launch.LaunchImageClickListener;

import app.registry.CloseableRegistry;

public class LaunchActivity extends Activity
{
    public ImageView launchImage;

    @Override
    public void finish()
    {
        super.finish();
        // 通知所有已登记的回调
        for (Map.Entry entry : (Set<Map.Entry>) CloseableRegistry.getInstance().callbacks.entrySet())
        {
            // super.finish() has already run by the time these callbacks are closed. Each non-null
            // entry's value is cast to CloseableRegistry.Callback before close() is called on it.
            if (entry != null)
            {
                ((CloseableRegistry.Callback) entry.getValue()).close();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CloseableRegistry.getInstance();
        Intent intent = getIntent();
        // imgUrl must be present in the intent: both the file-name step below and downloadToCache
        // call replace on it, so a null would throw there.
        final String imgUrl = intent.getStringExtra("img_url");

        setContentView(R.layout.mmc_launch_guide_layout);
        launchImage = (ImageView) this.findViewById(R.id.mmc_launch_img_main);

        // Records the launch-image display as a Umeng analytics event, using the message of
        // SHOW_LAUNCH_IMAGE as its label.
        MobclickAgent.onEvent(getApplicationContext(), "mmc_launch_page", LaunchMobEventUtil.Event.SHOW_LAUNCH_IMAGE.getMsg());

        // 用户点击着屏图进入指定页面
        int action = intent.getIntExtra("action", 0);
        // action falls back to 0 when the extra is absent, and actionContent may be null. Both are
        // passed unchanged to LaunchImageClickListener below.
        String actionContent = intent.getStringExtra("actioncontent");

        // cache.context is set before anything else runs, because downloadToCache and the path
        // lookup below both read it to find the cache folder.
        ImageCache cache = new ImageCache();
        cache.context = getApplicationContext();
        try
        {
            // Runs the download on AsyncTask's shared pool so the UI thread never waits on the
            // network. If the task can't be submitted, the exception is dropped and the page shows
            // only an already-cached copy.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> downloadToCache(cache, imgUrl));

        }
        catch (Exception e)
        {
            // 后台任务启动失败时忽略
        }
        // 由图片地址生成缓存文件名
        String keyUrl = imgUrl.replace("/", "_").replace(":", "&");
        String path = new File(ImageCache.getImageCacheDir(cache.context), keyUrl).getAbsolutePath();
        // The download runs concurrently, so on a first launch the file is usually missing yet.
        // decodeFile then returns null and the ImageView stays empty.
        launchImage.setImageBitmap(BitmapFactory.decodeFile(path));

        // 着屏图的点击事件
        launchImage.setOnClickListener(new LaunchImageClickListener(this, action, actionContent));

        // show_time is in seconds and defaults to 0. A value of 3 posts the finish runnable 3000
        // ms later; 0 posts it with no delay.
        int showTime = intent.getIntExtra("show_time", 0);
        // Posts no finish runnable if the activity is already finishing.
        if (!isFinishing())
        {
            // showTime秒后执行
            new Handler().postDelayed(new FinishLaunchRunnable(LaunchActivity.this), showTime * 1000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 屏蔽Back键
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back never reaches super.onKeyDown, so the default back handling doesn't start
                // and the page stays until it is finished some other way.
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves the image at url in the cache folder under the page's key, unless it is there already;
     * a failed download leaves no file.
     */
    static void downloadToCache(ImageCache cache, String url)
    {
        File file = new File(ImageCache.getImageCacheDir(cache.context), url.replace("/", "_").replace(":", "&"));
        // Any existing file counts as a finished download, so a file is fetched at most once.
        if (file.exists())
        {
            return;
        }
        // try-with-resources closes the network stream and the file on both success and failure.
        // The output file is created only after the URL stream opens.
        try (java.io.InputStream in = new java.net.URL(url).openStream(); java.io.FileOutputStream out = new java.io.FileOutputStream(file))
        {
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, read);
            }
        }
        catch (Exception e)
        {
            // The partial file has to go because the exists() check above would otherwise treat it
            // as complete on every later call.
            file.delete();
        }
    }
}

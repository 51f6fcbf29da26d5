/*
 * Keeps a sound from the raw resource default_sound playing in a background thread of a started
 * service, and starts the service again when it is destroyed. onCreate builds the worker thread
 * and a MediaPlayer. The first onStartCommand starts the thread, whose run calls startPlaySong: it
 * starts playback, waits 2 s, then attaches a completion listener. On completion the listener
 * restarts playback with looping on, and opens MainActivity in a new task if SystemUtil.isAPPALive
 * reports the package not alive. onDestroy stops and releases the player through stopPlaySong,
 * then issues a new start command for this class.
 */
package com.ixrara.runfast.driver.impl;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.MainActivity;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.ixrara.runfast.driver.service.GrayService;

/**
 * 播放音乐服务
 */
public class SlientService extends Service {
    public static final String TAG = "SlientServicetag";
    /**
     * Id of the foreground notification that this service shows from Android O on.
     */
    private static final int NOTICE_ID = 101;

    /**
     * Created once in onCreate and started by the first onStartCommand; it runs startPlaySong off
     * the main thread.
     */
    private Thread thread;

    /**
     * Shared by the worker thread, the completion listener and onDestroy on the main thread.
     * stopPlaySong releases it and sets it to null, and startPlaySong builds a new one when it
     * finds null.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Appears only in the completion listener's log lines, where its value is printed.
     */
    private int count;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it runs only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here but started only in onStartCommand, because a Thread object can be started
        // just once.
        thread = new Thread(new MyThread());

        // MediaPlayer.create returns an already prepared player, or null if creation fails;
        // startPlaySong covers the null case by trying again.
        mMediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.default_sound);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onDestroy restarts this service through startForegroundService from Android O on, and
        // such a service has to enter the foreground, on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTICE_ID, GrayService.blankNotice(this));
        }
        // A Java Thread can be started only once, so a later start command leaves the playback
        // that the first one started.
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        }
        Log.d(TAG, "播放时 线程名称：" + thread.getName());
        return START_STICKY;//被杀死后由系统重建
    }

    public class MyThread implements Runnable {

        @Override
        public void run() {
            startPlaySong();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "恢复播放 时当前播放器对象：" + mMediaPlayer.hashCode());
        stopPlaySong();//如果音乐播放未被退出,则服务退出时,清理关闭之
        Log.d(TAG, "应用播放服务被杀死，正在重启");
        Log.d(TAG, "目标播放工作线程是否存活：" + thread.isAlive());
        // From Android O on, startForegroundService is used, so the new instance must call
        // startForeground soon after it starts; onStartCommand does that first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), SlientService.class));
        } else {
            startService(new Intent(getApplicationContext(), SlientService.class));
        }
    }

    /**
     * 开始播放音乐
     */
    private void startPlaySong() {
        // The field is null when creation failed in onCreate or stopPlaySong has already run. Both
        // branches end by starting playback.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.default_sound);
            Log.d(TAG, "音乐停止播放,播放对象为：" + mMediaPlayer.hashCode());

            mMediaPlayer.start();//启动播放
        } else {
            mMediaPlayer.start();//启动播放
        }
        //休眠2s再执行
        try {
            // Waits 2 s before attaching the listener. An interrupt only prints its stack trace,
            // and the method goes on.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Checked again because onDestroy may have run stopPlaySong and cleared the field during
        // the sleep.
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The listener reads the field rather than its mediaPlayer argument, so a
                    // player released and nulled by stopPlaySong is skipped.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();//启动播放
                        // Looping is switched on only after the first completion, so the first
                        // pass ends and fires this listener before the sound repeats.
                        mMediaPlayer.setLooping(true);
                        Log.d(TAG, "音乐启动播放,播放对象为： " + mMediaPlayer.hashCode());
                        int msec = mMediaPlayer.getCurrentPosition();
                        Log.d(TAG, "音乐暂停，播放进度：" + msec);
                        //判断应用是否存活，被杀死则重新打开主界面
                        //存活
                        if (SystemUtil.isAPPALive(getApplicationContext(), "com.ixrara.runfast.driver")) {
                            Log.d(TAG, "音乐播放判断检测是否存活... count = " + count);
                        } else {
                            //被杀死则重新打开主界面
                            Intent restartIntent = new Intent(getApplicationContext(), MainActivity.class);
                            // An activity started from a Service context needs
                            // FLAG_ACTIVITY_NEW_TASK, because there is no calling task to join.
                            restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(restartIntent);
                            Log.d(TAG, "APP被杀死，重启... " + count);
                        }
                    }

                }


            });
        }
    }

    /**
     * 停止播放
     */
    private void stopPlaySong() {
        // stop, then release, then null: a released player can't be used again, and the null makes
        // startPlaySong create a new one and makes the listener skip.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            Log.d(TAG, "音乐停止播放,播放对象为：" + mMediaPlayer.hashCode());
            Log.d(TAG, "音乐播放器是否在循环：" + mMediaPlayer.isLooping());
            Log.d(TAG, "音乐播放器是否还在播放：" + mMediaPlayer.isPlaying());
            mMediaPlayer.release();
            Log.d(TAG, "音乐停止播放,播放对象为：" + mMediaPlayer.hashCode());
            mMediaPlayer = null;
        }
    }
}

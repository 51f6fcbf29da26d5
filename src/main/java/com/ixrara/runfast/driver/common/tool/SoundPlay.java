package com.ixrara.runfast.driver.common.tool;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ixrara.runfast.driver.R;

/**
 * Holds one process-wide SoundPool; every instance shares it, so init loads the samples only once
 * per pool.
 */
public class SoundPlay {
    private final Context context;
    private static SoundPool sp;

    /**
     * Sample IDs returned by load; they are only valid for the pool that produced them.
     */
    public static int NEWORDER, SILENT, REFUSE, ll;
    private static float volumnRatio;


    public SoundPlay(Context context) {
        this.context = context;
    }

    public void init() {
        if (sp == null) {
            // At most two streams play at once; a third play stops the lowest-priority stream.
            sp = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
            NEWORDER = sp.load(context, R.raw.bell, 1); // 声音
            REFUSE = sp.load(context, R.raw.default_sound, 1); // 声音
            SILENT = sp.load(context, R.raw.silent, 1); // 声音
            ll = sp.load(context, R.raw.ll, 1);
            System.out.println("NEWORDER-->" + NEWORDER + "," + "REFUSE---"
                    + REFUSE);
            AudioManager am = (AudioManager) context
                    .getSystemService(context.AUDIO_SERVICE); // 实例化AudioManager对象

            float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 返回当前AudioManager对象的最大音量值
            float audioCurrentVolumn = am
                    .getStreamVolume(AudioManager.STREAM_MUSIC); // 返回当前AudioManager对象的音量值
            // Stored only here; play calls always pass volume 1, so this ratio is not applied to
            // playback.
            volumnRatio = audioCurrentVolumn / audioMaxVolumn;
        }
    }

    /**
     * Requires init to have run first, otherwise sp is null and this throws.
     */
    public static void playSounds(int id, int loop) {

        sp.play(id, 1, 1, 1, loop, 1);

    }

    /**
     * Plays at once and also when sound itself finishes loading, so a sample still loading is
     * heard once it is ready.
     */
    public void playSound(final int sound, final int number) {
        // The listener is shared by the pool; each call replaces the previous one. It fires for
        // any sample that finishes loading, and plays only for sound.
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                if (sampleId == sound) {
                    sp.play(sound, 1, // 左耳道音量【0~1】
                            1, // 右耳道音量【0~1】
                            1, // 播放优先级【0表示最低优先级】
                            number, // 循环模式【0表示循环一次，-1表示一直循环，其他表示数字+1表示当前数字对应的循环次数】
                            1); // 播放速度【1是正常，范围从0.5~2】
                }
            }
        });


        sp.play(sound, 1, // 左耳道音量【0~1】
                1, // 右耳道音量【0~1】
                1, // 播放优先级【0表示最低优先级】
                number, // 循环模式【0表示循环一次，-1表示一直循环，其他表示数字+1表示当前数字对应的循环次数】
                1); // 播放速度【1是正常，范围从0.5~2】

    }

    /**
     * Creates a throwaway instance only to reach the shared pool; init is a no-op after the first
     * call.
     */
    public static void initSoundPlay(Context context, int sound, int number) {
        SoundPlay soundPlay = new SoundPlay(context);
        soundPlay.init();
        soundPlay.playSound(sound, number);

    }

    /**
     * Drops the released pool, so a later init builds and loads a new one.
     */
    public void soundPlayRelease() {
        sp.release();
        sp = null;
    }

}

/*
 * Lists selectable voice packs, each row showing an image, name, note, a select button and a play
 * button. Selecting a row that is not in use hands its file path to MyAutoUpdate under the key
 * "voice" plus the item id. Selecting the row in use clears the "voice" preference instead.
 * downVoice, the DownVoiceOver callback, redraws the list when that preference is non-empty. Play
 * taps drive an AudioPlayer, and currentPosition, isFirst and playingHolder track which row plays
 * and which icon it shows.
 */
package com.ixrara.runfast.driver.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.data.bean.VoiceItem;
import com.ixrara.runfast.driver.common.tool.AudioPlayer;
import com.ixrara.runfast.driver.common.tool.MediaPlayerUtil;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;
import com.ixrara.runfast.driver.common.ui.MyAutoUpdate;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class VoiceListAdapter extends RecyclerView.Adapter implements MyAutoUpdate.DownVoiceOver {
    private Activity context = null;
    private List<VoiceItem> voiceItems = null;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * Index of the row last played. 999 matches no row unless the list has at least 1000 items.
     */
    private int currentPosition = 999;
    private AudioPlayer audioPlayer;
    private AudioPlayer.AudioPlayerListener playerListener;
    /**
     * Holder whose play icon the audio callbacks update. It is reassigned on each play tap.
     */
    private OrderViewHolder playingHolder;

    public VoiceListAdapter(Activity context, List<VoiceItem> voiceItems) {
        this.context = context;
        this.voiceItems = voiceItems;
        mediaPlayerUtil = new MediaPlayerUtil();
        audioPlayer = AudioPlayer.getInstance(context);

    }

    public void setVoiceList(List<VoiceItem> voiceItems) {

        this.voiceItems = voiceItems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_voice, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        final VoiceItem voiceItem = voiceItems.get(position);
        // While loading or on failure, the image shows the launcher icon set in optionsLogoImage.
        x.image().bind(orderViewHolder.iv_voice, voiceItem.imgPath, optionsLogoImage);
        orderViewHolder.tv_name.setText(voiceItem.name);
        orderViewHolder.tv_note.setText(voiceItem.note);
        orderViewHolder.tv_select.setOnClickListener(new View.OnClickListener() {  //选择
            @Override
            public void onClick(View v) {
                //切换下载语音
                String old_voice = (String) v.getTag();
                // The tag holds the button text set during binding, so this reads whether the row
                // was marked in use at its last bind.
                if (old_voice.contains("使用中")) {
                    SharePreferenceUtil.getInstance().putStringValue("voice", "");
                    //重新设置
                    notifyItemChanged(position);
                } else {
                    // The adapter passes itself as the DownVoiceOver callback, so MyAutoUpdate can
                    // call downVoice.
                    MyAutoUpdate autoUpdate = new MyAutoUpdate(context, VoiceListAdapter.this);
                    if (voiceItem.filePath != null && !voiceItem.filePath.isEmpty()) {
                        // The key is "voice" plus the item id, e.g. id 12 gives "voice12", which
                        // the in-use check below looks for in the stored preference.
                        autoUpdate.showNoticeVoiceDialog(voiceItem.filePath, "voice" + voiceItem.id);

                    } else {
                        // A row with no file path only logs on select; nothing is stored.
                        Log.e("tv_selectClick", "语音文件为null");
                    }

                }

            }
        });

        // The stored value has to contain this item's key not followed by another digit to mark
        // the row as in use, so "voice12" does not mark the row of id 1.
        if (SharePreferenceUtil.getInstance().getStringValue("voice").matches("(?s).*voice" + voiceItem.id + "(\\D.*)?")) {
            // With id 1, stored values "voice1" and "voice1.mp3" both mark this row in use.
            orderViewHolder.tv_select.setText("使用中");
            orderViewHolder.tv_select.setTextColor(ContextCompat.getColor(context, R.color.text_333333));
            orderViewHolder.tv_select.setBackgroundResource(R.drawable.biankuang_dddddd);
        } else {
            orderViewHolder.tv_select.setText("选择TA");
            orderViewHolder.tv_select.setTextColor(ContextCompat.getColor(context, R.color.text_ffffff));
            orderViewHolder.tv_select.setBackgroundResource(R.drawable.bg_round_3682fb);
        }


        // Saving the shown text lets the select listener tell the in-use state without reading the
        // preference again.
        orderViewHolder.tv_select.setTag(orderViewHolder.tv_select.getText().toString());

        // Every bind resets the play icon. The rebind of the previous row on a tap of another row
        // relies on this to clear its stop icon.
        orderViewHolder.cb_button_switch.setBackgroundResource(R.drawable.icon_voice_open);
        orderViewHolder.cb_button_switch.setTag(position);
        orderViewHolder.cb_button_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放点击事件
                if ((int) v.getTag() == currentPosition) {
                    // On the row already playing or last played: isFirst false means playback
                    // started and has not stopped, so this tap stops it. Otherwise the same file
                    // plays again.
                    if (!isFirst) {//暂停播放
                        audioPlayer.stop();
                        orderViewHolder.cb_button_switch.setBackgroundResource(R.drawable.icon_voice_open);
                        isFirst = true;
                    } else {//开始播放
                        audioPlayer.play(voiceItem.filePath);
                        currentPosition = (int) v.getTag();
                    }

                } else {
                    // The previously played row is rebound so its icon returns to the play state
                    // before the new file starts.
                    notifyItemChanged(currentPosition);
                    audioPlayer.play(voiceItem.filePath);
                    currentPosition = (int) v.getTag();

                }
                // One listener is added on the first tap; the start and stop callbacks update the
                // icon of the row that was tapped last.
                playingHolder = orderViewHolder;
                // The listener is created and added only once, so each start or stop event reaches
                // this adapter a single time.
                if (playerListener == null) {
                    playerListener = new AudioPlayer.AudioPlayerListener() {
                        @Override
                        public void onAudioPlayerStart() {
                            // Clearing isFirst makes the next tap on this row stop playback.
                            playingHolder.cb_button_switch.setBackgroundResource(R.drawable.icon_voice_stop);
                            isFirst = false;
                        }

                        @Override
                        public void onAudioPlayerStop() {
                            playingHolder.cb_button_switch.setBackgroundResource(R.drawable.icon_voice_open);
                        }

                        @Override
                        public void onAudioCompletion() {
                            playingHolder.cb_button_switch.setBackgroundResource(R.drawable.icon_voice_open);
                            // After playback completes, the next tap on the same row plays it
                            // again.
                            isFirst = true;
                        }
                    };
                    audioPlayer.addListener(playerListener);
                }

            }

        });

    }

    /**
     * False after playback starts, true after the user stops it or it completes. Taps on the
     * current row read it to choose stop or play. It starts false.
     */
    private boolean isFirst=false;

    /**
     * Rebinds one row, resetting its play icon. new Handler() uses the calling thread's Looper, so
     * the caller needs one. The post runs the update after the current work on that thread. The
     * parameter shadows the field of the same name.
     */
    public void resettingCheckBox(final int currentPosition) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(currentPosition);
            }
        });
    }

    /**
     * Shared by all rows: images are cached in memory and GIFs are shown as still images.
     */
    public static ImageOptions optionsLogoImage = new ImageOptions.Builder()
            .setUseMemCache(true)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            // 加载中或错误图片的ScaleType
            .setLoadingDrawableId(R.mipmap.ic_launcher_new)             //加载中默认显示图片
            .setFailureDrawableId(R.mipmap.ic_launcher_new)             //加载失败后默认显示图片
            .setIgnoreGif(true)
            .build();

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (voiceItems == null ? 0 : voiceItems.size());
    }

    @Override
    public void downVoice() {
        // Only a non-empty "voice" preference gives the toast and the redraw. An empty or null one
        // leaves the list as it is.
        if (SharePreferenceUtil.getInstance().getStringValue("voice") != null && !SharePreferenceUtil.getInstance().getStringValue("voice").isEmpty()) {
            Toast.makeText(context, "设置成功！", Toast.LENGTH_LONG).show();
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The whole list is redrawn because the row that was in use may also need to
                    // change back.
                    notifyDataSetChanged();
                }
            });
        }
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_voice)
        ImageView iv_voice;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_note)
        TextView tv_note;

        @BindView(R.id.tv_select)
        TextView tv_select;

        /**
         * Despite its name this is a TextView; its background carries the play or stop icon.
         */
        @BindView(R.id.cb_button_switch)
        TextView cb_button_switch;

        OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

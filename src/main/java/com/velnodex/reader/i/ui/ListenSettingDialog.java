/*
 * Builds a bottom-anchored listening panel for the reader, with previous and next chapter buttons,
 * a play/pause toggle, voice and sleep-timer lists and a five-step speed selector, and forwards
 * every choice to a ListenDialogListener. initData relies on views and on speedAdapter set up in
 * initView, so initView has to run first. The chosen speed index is shared through the
 * "param_speed_pos" preference: the speed list, the plain SeekBar and the BubbleSeekBar all read
 * and write it, and each turns an index 0 to 4 into the same LabeledValue. The playing flag starts
 * from the constructor argument and is changed only by the play button.
 */
package com.velnodex.reader.i.ui;

import app.reader.ReaderConfig;
import app.privacy.PrefsStore;
import app.privacy.ToastUtils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arms.base.BaseDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder;
import com.melronia.fsn.widget.page.listen.speech.ItemInfo;
import com.melronia.fsn.widget.page.listen.speech.LabeledValue;
import com.melronia.fsn.widget.page.listen.speech.ListenItem;
import com.melronia.fsn.widget.page.pageloader.PageLoader;
import com.melronia.fsn.widget.seekbar.BubbleSeekBar;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.reader.R;
import com.velnodex.reader.listener.ListenDialogListener;

import java.util.ArrayList;
import java.util.List;

public class ListenSettingDialog extends BaseDialog implements View.OnClickListener, SpeakerAdapter.OnSpeakerChangeListener {
    /**
     * Filled by initSpeakerItems and handed to SpeakerAdapter; each call to initSpeakerItems
     * appends the four voices again.
     */
    private List<ItemInfo> speakerItems = new ArrayList<>();
    /**
     * Filled by initTimerItems and shared by reference with both TimerAdapter and the TimerDialog
     * opened from onClick.
     */
    private List<ListenItem> timerItems = new ArrayList<>();
    /**
     * The icon fields start as the day set; initData swaps in the black/night set before
     * updateTheme reads them.
     */
    private int playIcon = R.mipmap.play_nor;
    private int pauseIcon = R.mipmap.pause_nor;
    private int previousIcon = R.mipmap.previous_nor;
    private int nextIcon = R.mipmap.next_nor;
    /**
     * 字体颜色
     */
    private int textColor = R.color.color_666666;
  /**
   * Five labels, one per speed index 0 to 4, in the same order as the cases of every speed switch
   * below and as SpeedFormatter; initData hands the list to speedAdapter.
   */
  private List<String> speedLabels = new ArrayList<String>() {
    {
      add(0, "0.7X");
      add(1, "1.0X");
      add(2, "1.25X");
      add(3, "1.5X");
      add(4, "2.0X");
    }
  };


  private SpeakerAdapter speakerAdapter;
    /**
     * Built in initView and filled in initData, so it is null until initView has run.
     */
    MultiAdapterHelper speedAdapter;
    private TimerAdapter timerAdapter;
    private ListenDialogListener listener;
    /**
     * Used for chapter navigation; the previous-chapter branch of onClick tolerates a null loader.
     */
    private PageLoader pageLoader;
    //是否正在播放
    private boolean playing;
    //当前选中的定时时间索引
    private int currentTimerPos;

    /**
     * Only stores state: no views exist yet, and currentTimerPos becomes TimerAdapter's initial
     * selection when initData runs.
     */
    public ListenSettingDialog(@NonNull Activity activity, PageLoader pageLoader,boolean playing, int currentTimerPos, ListenDialogListener listener) {
        super(activity, R.style.noDimBlackDialog);
        this.listener = listener;
        this.playing = playing;
        this.currentTimerPos = currentTimerPos;
        this.pageLoader = pageLoader;
    }

    /**
     * Marks pos in the timer list, tells the listener, and then, for the entry whose index is -1,
     * clears the timer at that row.
     */
    private void selectTimer(ListenItem item, int pos) {
        timerAdapter.setSelectedPos(pos);
        if (listener != null) {
            listener.onTimerSelected(pos, item);
        }
        if (item.index == -1) {
            timerAdapter.clearTimer(pos);
        }
    }

    /**
     * 初始化播放时间选项,只是时间，没选择
     */
    private void initTimerItems() {
        ListenItem time0 = new ListenItem("无", -1);
        timerItems.add(time0);
        ListenItem time15 = new ListenItem("15分钟", 15);
        timerItems.add(time15);
        ListenItem time30 = new ListenItem("30分钟", 30);
        timerItems.add(time30);

        ListenItem time60 = new ListenItem("60分钟", 60);
        timerItems.add(time60);
        ListenItem time90 = new ListenItem("90分钟", 90);
        timerItems.add(time90);
    }

    /**
     * 创建播放音色
     */
    private void initSpeakerItems() {
        // Four voices in display order; the second-argument codes are not in list order ("0", "2",
        // "4", "3"), and onSpeakerChanged stores the index reported by SpeakerAdapter.
        ItemInfo speaker0 = new ItemInfo("甜美女声", "0", "F");
        speakerItems.add(speaker0);
        ItemInfo speaker2 = new ItemInfo("磁性男声", "2", "M");
        speakerItems.add(speaker2);
        ItemInfo speaker3 = new ItemInfo("萝莉音", "4", "Y");
        speakerItems.add(speaker3);
        ItemInfo speaker4 = new ItemInfo("江湖侠客", "3", "X");
        speakerItems.add(speaker4);

    }

    /**
     * 更新主题
     * */
    public void updateTheme() {
        // Reads the icon and colour fields at call time, so it shows whichever set was assigned
        // last; it also needs the views found in initView.
        if (playing) {
            playButton.setImageResource(pauseIcon);
        } else {
            playButton.setImageResource(playIcon);
        }
        // 进度条
        bubbleSpeedBar.getConfigBuilder()
            .setTrackColors(Color.parseColor("#615F5A"))
            .setProgressColor(Color.parseColor("#ffffff"))
            .setBubbleColor(Color.parseColor("#333333"))
            .setTextColor(Color.parseColor("#8C8C8D"))
            .apply();

        // SpeedFormatter replaces the bar's section texts with the five speed labels.
        bubbleSpeedBar.setCustomSectionTextArray(SpeedFormatter.INSTANCE);
        quitText.setTextColor(ContextCompat.getColor(mContext,textColor));
        quitIcon.setImageResource(R.mipmap.icon_quit_night);
        previousButton.setImageResource(previousIcon);
        nextButton.setImageResource(nextIcon);
        speedLowText.setTextColor(ContextCompat.getColor(mContext,R.color.color_888888));
        speedFastText.setTextColor(ContextCompat.getColor(mContext,R.color.color_888888));
        timingText.setTextColor(ContextCompat.getColor(mContext,R.color.color_888888));
    }

    /**
     * Pushes the remaining-time label into the timer list and the timing caption; the caption
     * update still needs initView to have run, even when timerAdapter is null.
     */
    public void onTimerChanged(int pos, String label,long mills) {
        if (timerAdapter != null) {
            timerAdapter.updateTimer(pos, label, mills);
        }
        timingText.setText(label);
    }

    /**
     * Restores the "定时" (timer) caption and closes the dialog; closing goes through dismiss, so
     * listener.onDismiss also fires.
     */
    public void resetTimer() {
        if (timerAdapter != null) {
            timerAdapter.reset();
        }
        timingText.setText("定时");
        this.dismiss();
    }
    //上一章
    ImageView previousButton;
    //播放暂停状态
    ImageView playButton;
    //下一章
    ImageView nextButton;
    //语音朗读按钮
    LinearLayout videoButton;
    //语速两端文本
    TextView speedLowText;
    /**
     * The views from here to timingLabel are found in initView and stay null until then.
     */
    TextView speedFastText;
    //seekBar
    BubbleSeekBar bubbleSpeedBar;// 变速
    /**
     * A plain SeekBar whose progress is the speed index 0 to 4, seeded from the preference in
     * initData.
     */
    SeekBar speedSeekBar;
    //语音朗读播放速度
    RecyclerView speedList;
    //定时播放
    TextView timingText;
    RecyclerView timerList;
    RecyclerView speakerList;
    ImageView quitIcon;
    TextView quitText;
    LinearLayout quitLayout;
    /**
     * Found by the same id as timingText, so both fields point at one view; its click opens
     * TimerDialog.
     */
    TextView timingLabel;
    @Override
    protected void initView() {
        previousButton = findViewById(R.id.iv_previous);
        playButton = findViewById(R.id.iv_play);
        nextButton = findViewById(R.id.iv_next);
        videoButton = findViewById(R.id.btn_reader_video);
        speedLowText = findViewById(R.id.tv_speed_low);
        speedFastText = findViewById(R.id.tv_speed_fast);
        bubbleSpeedBar = findViewById(R.id.bubble_speed);
        speedSeekBar = findViewById(R.id.seekBar);
        speedList = findViewById(R.id.recy_speed);
        timingText = findViewById(R.id.tv_timing);
        timerList = findViewById(R.id.recy_timmer);
        speakerList = findViewById(R.id.recy_speaker);
        quitIcon = findViewById(R.id.iv_quit);
        quitText = findViewById(R.id.tv_quit);
        quitLayout = findViewById(R.id.ll_quit);
        timingLabel = findViewById(R.id.tv_timing);
        // Anchors the dialog to the bottom, full width, with a height that fits its content. When
        // there is no window, the outside-touch cancel and ImmersionBar setup are skipped as well.
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            //外部是否可关闭
            setCanceledOnTouchOutside(true);
            // Casts mContext to Activity, so this relies on the dialog's context being an
            // Activity.
            ImmersionBar.with((Activity) mContext, this).init();
        }
        // Each of the three horizontal lists gets its own LinearLayoutManager, because a
        // RecyclerView LayoutManager can be attached to only one list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // 设置为水平排版
        manager.setOrientation(RecyclerView.HORIZONTAL);
        manager.setSmoothScrollbarEnabled(true);
        speakerList.setLayoutManager(manager);
        // 如果可以确定 RecyclerView 大小不会变化，设置为 true 可以提高性能
        speakerList.setHasFixedSize(true);
        speakerList.setNestedScrollingEnabled(false);

        LinearLayoutManager timerManager = new LinearLayoutManager(mContext);
        // 设置为水平排版
        timerManager.setOrientation(RecyclerView.HORIZONTAL);
        timerManager.setSmoothScrollbarEnabled(true);
        timerList.setLayoutManager(timerManager);
        // 如果可以确定 RecyclerView 大小不会变化，设置为 true 可以提高性能
        timerList.setHasFixedSize(true);
        timerList.setNestedScrollingEnabled(false);

        LinearLayoutManager speedManager = new LinearLayoutManager(mContext);
        // 设置为水平排版
        speedManager.setOrientation(RecyclerView.HORIZONTAL);
        speedManager.setSmoothScrollbarEnabled(true);
        // The speed list is built through MultiAdapterHelper, with String items bound by the
        // inline binder below; its layout manager goes to the helper rather than straight to
        // speedList.
        speedAdapter = MultiAdapterHelper.create(speedList).setEnableLoadMore(false)
            .setLayoutManager(speedManager)
            .buildAdapter()
            .register(String.class, new BaseItemBinder<String>() {
                @Override
                protected void convert(BaseViewHolder helper, String item, int position, List<Object> payloads) {
                    TextView videoSpeedText = helper.getView(R.id.tv_speed);
                    TextView tipText = helper.getView(R.id.tv_tip);
                    // The selection is read from the preference on every bind, defaulting to 1
                    // (1.0X). For example, with 3 stored, the "1.5X" row is drawn at 14sp in the
                    // theme colour with its tip shown, and the others at 12sp with the tip
                    // INVISIBLE, so every row keeps its width.
                    int posIndex = PrefsStore.getInstance().getInt("param_speed_pos", 1);
                    if (posIndex == position) {
                        videoSpeedText.setTextColor(ContextCompat.getColor(mContext, R.color.mm_theme_color));
                        videoSpeedText.setTextSize(14);
                        tipText.setVisibility(View.VISIBLE);
                    } else {
                        videoSpeedText.setTextSize(12);
                        videoSpeedText.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
                        tipText.setVisibility(View.INVISIBLE);
                    }
                    videoSpeedText.setText(item);
                }

                @Override
                protected int getViewLayoutId() {
                    return R.layout.item_read_timer;
                }

                @Override
                protected void onItemClick(View v, int position, String s) {
                    // Maps the row position to a label and a value string. For example, position 2
                    // gives ("1.25X", "7"), and any position outside 0 to 4 falls back to the 1.0X
                    // pair. The same table appears in both seek bar listeners and must be changed
                    // together with this one.
                    LabeledValue speedItem = null;
                    switch (position) {
                        case 0:
                            speedItem = new LabeledValue("0.7X", "3");
                            break;
                        case 1:
                            speedItem = new LabeledValue("1.0X", "5");
                            break;
                        case 2:
                            speedItem = new LabeledValue("1.25X", "7");
                            break;
                        case 3:
                            speedItem = new LabeledValue("1.5X", "8");
                            break;
                        case 4:
                            speedItem = new LabeledValue("2.0X", "15");
                            break;
                        default:
                            speedItem = new LabeledValue("1.0X", "5");
                            break;
                    }

                    // The old index has to be read before putInt overwrites it, so both the old
                    // and the new row can be redrawn. For example, moving from 1 to 4 refreshes
                    // only rows 1 and 4.
                    int lastPos = PrefsStore.getInstance().getInt("param_speed_pos", 1);
                    PrefsStore.getInstance().putInt("param_speed_pos", position);
                    // After the listener hears of the new speed, the pause icon is shown; the
                    // playing flag is not touched here.
                    if (listener != null) {
                        listener.onSpeedSelected(speedItem, position);
                        //播放状态
                        if (playButton != null) {
                            playButton.setImageResource(pauseIcon);
                        }
                    }
                    //刷新
                    speedAdapter.notifyItemChanged(lastPos, "");
                    speedAdapter.notifyItemChanged(position, "");
                }
            });
    }

    @Override
    protected void initListener() {
        previousButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        speakerList.setOnClickListener(this);
        quitLayout.setOnClickListener(this);
        timingLabel.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reader_listen;
    }

    @Override
    protected void initData() {
        initSpeakerItems();
        initTimerItems();
        speakerAdapter = new SpeakerAdapter(mContext, speakerItems, this);
        speakerList.setAdapter(speakerAdapter);

        // The lambda sends row taps to selectTimer.
        timerAdapter = new TimerAdapter(mContext, timerItems, currentTimerPos, (item, pos) -> selectTimer(item, pos));
        timerList.setAdapter(timerAdapter);

        // speedAdapter comes from initView.
        speedAdapter.updateItemsWithNotify(speedLabels, true, true);

        // Replaces the field defaults with the black/night set; these fields are not reassigned
        // anywhere else, so every later updateTheme call uses this set.
        playIcon = R.mipmap.play_black;
        pauseIcon = R.mipmap.pause_black;
        textColor = R.color.color_cccccc;
        previousIcon = R.mipmap.previous_nor_night;
        nextIcon = R.mipmap.next_nor_night;
        updateTheme();

        // The stored index, default 1, seeds both bars. Each bar gets its progress before its
        // listener is attached, so seeding does not call onSpeedSelected.
        int posIndex = PrefsStore.getInstance().getInt("param_speed_pos", 1);
        speedSeekBar.setProgress(posIndex);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean b) {
                //语速索引 0最小
               LabeledValue speedItem = null;
                // Same position-to-speed table as the speed list. The fromUser flag is not
                // checked, so any progress change stores the index and notifies the listener.
                switch (position) {
                    case 0:
                        speedItem = new LabeledValue("0.7X", "3");
                        break;
                    case 1:
                        speedItem = new LabeledValue("1.0X", "5");
                        break;
                    case 2:
                        speedItem = new LabeledValue("1.25X", "7");
                        break;
                    case 3:
                        speedItem = new LabeledValue("1.5X", "8");
                        break;
                    case 4:
                        speedItem = new LabeledValue("2.0X", "15");
                        break;
                    default:
                        speedItem = new LabeledValue("1.0X", "5");
                        break;
                }
                PrefsStore.getInstance().putInt("param_speed_pos", position);
                if (listener != null) {
                    listener.onSpeedSelected(speedItem, position);
                    //播放状态
                    if (playButton != null) {
                        playButton.setImageResource(pauseIcon);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
      // Seeds the bubble bar with the same stored index as the plain SeekBar.
      bubbleSpeedBar.setProgress(posIndex);
      bubbleSpeedBar.setOnProgressChangedListener(new BubbleSeekBar._______my() {
        @Override
        public void ___5(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
          // Only logs the progress; no speed is applied here.
          LogUtils2.info("bubbleSpeed","ActionUp bubbleSpeed:" + progress);
        }

        @Override
        public void m(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
          // Repeats the speed table for the bubble bar, e.g. progress 4 gives ("2.0X", "15"); it
          // stores the index and notifies the listener without checking fromUser.
          LabeledValue speedItem = null;
          switch (progress) {
            case 0:
              speedItem = new LabeledValue("0.7X", "3");
              break;
            case 1:
              speedItem = new LabeledValue("1.0X", "5");
              break;
            case 2:
              speedItem = new LabeledValue("1.25X", "7");
              break;
            case 3:
              speedItem = new LabeledValue("1.5X", "8");
              break;
            case 4:
              speedItem = new LabeledValue("2.0X", "15");
              break;
            default:
              speedItem = new LabeledValue("1.0X", "5");
              break;
          }
          PrefsStore.getInstance().putInt("param_speed_pos", progress);
          if (listener != null) {
            listener.onSpeedSelected(speedItem, progress);
            //播放状态
            if (playButton != null) {
              playButton.setImageResource(pauseIcon);
            }
          }
        }

        @Override
        public void y(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
          // Only logs the progress.
          LogUtils2.info("bubbleSpeed","bubbleSpeed:" + progress);

        }
      });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onSpeakerChanged(ItemInfo speaker, int index) {
        // Saves the index under "param_speaker_pos" before updating the adapter's selection. The
        // pause icon is set only when a listener exists, and playing is left unchanged.
        PrefsStore.getInstance().putInt("param_speaker_pos", index);
        speakerAdapter.setSelectedPos(index);
        if (listener != null) {
            listener.onSpeakerSelected(speaker, index);
            playButton.setImageResource(pauseIcon);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dispatches on view id; a view whose id matches no branch is ignored.
        if (id == R.id.iv_previous) {
            // The toast is shown when prevChapter returns false.
            if (pageLoader != null && !pageLoader.prevChapter()) {
                // Shown when there is a loader and prevChapter returns false: "已经是第一章了" (already
                // the first chapter).
                ToastUtils.showToast("已经是第一章了");
            }
        } else if(id == R.id.iv_play) {
            // The playing flag is set after the listener call, so if onPlay or onPause throws, the
            // icon and the flag both stay as they were.
            try {
                if (listener != null) {
                    // For example, with playing true a tap calls onPause, shows the play icon and
                    // sets playing to false; without a listener the tap does nothing.
                    if (playing) {
                        listener.onPause();
                        playButton.setImageResource(playIcon);
                        playing = false;
                    } else {
                        listener.onPlay();
                        playButton.setImageResource(pauseIcon);
                        playing = true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        } else if(id == R.id.iv_next) {
            // Shows the pause icon, then asks the loader for the next chapter.
            playButton.setImageResource(pauseIcon);
            this.pageLoader.nextChapter();
        } else if(id == R.id.ll_quit) {
            if (listener != null) {
                listener.onQuit();
            }
            this.dismiss();
        } else if(id == R.id.tv_timing) {
            // Opens a separate TimerDialog over the same timerItems. Its callback repeats
            // selectTimer's listener and clear steps, without setSelectedPos, and for the -1 entry
            // also resets the caption to "定时".
            TimerDialog dialog = new TimerDialog((Activity) mContext, timerItems, new OnTimerSelectListener() {
                @Override
                public void onSelected(ListenItem item, int pos) {
                    if (listener != null) {
                        listener.onTimerSelected(pos, item);
                    }
                    if (item.index == -1) {
                        timerAdapter.clearTimer(pos);
                        timingLabel.setText("定时");
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
           // Re-applied on each onStart, hiding the navigation and status bars with sticky
           // immersive behaviour while the dialog is visible.
           getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}

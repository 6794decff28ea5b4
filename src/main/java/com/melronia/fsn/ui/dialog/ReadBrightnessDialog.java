/*
 * A bottom-sheet dialog for the reader's screen brightness, with a 0–255 slider and an auto
 * toggle, each kept separately for day and night reading. initView reads the night flag and theme
 * from ReaderConfig once. It then fills the slider, toggle, icons and colours from the matching
 * day or night settings. Dragging the slider changes the activity's brightness at once and queues
 * the value to be saved for the current mode; letting go switches auto off. Toggling auto applies
 * either the system brightness or the saved value for the mode, then stores the auto flag for that
 * mode.
 */
package com.melronia.fsn.ui.dialog;

import app.reader.ReaderConfig;
import app.privacy.ScreenUtils2;
import app.privacy.ThreadUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.arms.base.BaseDialog;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.widget.page.ReadTheme;
import com.velnodex.base.utils.LogUtils2;

public class ReadBrightnessDialog extends BaseDialog {

    private SeekBar brightnessSeekBar;
    private ToggleButton autoToggle;
    private ImageView lowLightIcon;
    private ImageView highLightIcon;
    private LinearLayout settingLayout;
    private CardView brightnessCard;

    /**
     * Captured once in initView. Every later read and write picks the night or day settings from
     * this flag, so a mode change while the dialog is open is not seen.
     */
    private boolean nightMode;
    private ReadTheme theme;

    /**
     * Passed to ScreenUtils2 on every brightness change and used to resolve colours and drawables.
     */
    private Activity activity;

    public ReadBrightnessDialog(Activity context) {
        super(context, R.style.AlertDialogDimAmount);

        this.activity = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_read_brightness;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Tapping outside closes the sheet. Any brightness already applied stays, because changes
        // take effect while dragging, not on close.
        setCanceledOnTouchOutside(true);

        theme = ReaderConfig.getInstance().getDisplayTheme();
        settingLayout = findViewById(R.id.ll_reader_setting);
        brightnessSeekBar = findViewById(R.id.sb_brightness);
        lowLightIcon = findViewById(R.id.iv_light_low);
        highLightIcon = findViewById(R.id.iv_light_high);
        brightnessCard = findViewById(R.id.card_brightness);
        autoToggle = findViewById(R.id.toggle_brightness);

        nightMode = ReaderConfig.getInstance().isNight();

        // The progress is used directly as the brightness level, both for
        // ScreenUtils2.setBrightness and for the stored setting, so that level runs from 0 to 255.
        brightnessSeekBar.setMax(255);
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessListener());
        // This listener is attached before the theme methods run. So their setChecked fires
        // onAutoToggle whenever the stored flag differs from the toggle's state. For example, a
        // stored true against an unchecked toggle applies the system brightness during init and
        // writes true back.
        autoToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoToggle(buttonView, isChecked));

        if (nightMode) {
            applyNightTheme();
        } else {
            applyDayTheme();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //隐藏虚拟按键
        if (getWindow() != null) {
            // Re-applied on every start, because the dialog has its own window whose system UI
            // flags are separate from the activity's.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void initData() {
    }

    private void applyNightTheme() {
        int brightness = ReaderConfig.getInstance().getNightBrightness();
        // A negative stored value leaves the slider at its layout default instead of setting it.
        if (brightness >= 0) {
            brightnessSeekBar.setProgress(brightness);
        }

        brightnessCard.setCardBackgroundColor(Color.parseColor("#1A555555"));
        lowLightIcon.setImageResource(R.mipmap.icon_brightness_low_night);
        highLightIcon.setImageResource(R.mipmap.ic_high_light_night);
        // Night mode has its own auto flag, separate from the day flag read in applyDayTheme.
        boolean isAutoBrightness = ReaderConfig.getInstance().isAutoNightBrightness();
        autoToggle.setChecked(isAutoBrightness);

        settingLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.read_menu_bg_night));
        brightnessSeekBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.reader_brightness_seekbar_night));
        brightnessSeekBar.setThumb(ContextCompat.getDrawable(activity, R.mipmap.reader_progress_thumb_night));
        // Set after setThumb, because replacing the thumb recomputes the offset from the new
        // drawable's width.
        brightnessSeekBar.setThumbOffset(0);

        autoToggle.setTextColor(ContextCompat.getColor(activity, R.color.read_menu_setting_text_night));
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.toggle_btn_night);
        autoToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void applyDayTheme() {
        int brightness = ReaderConfig.getInstance().getReadLightness();
        if (brightness >= 0) {
            brightnessSeekBar.setProgress(brightness);
        }
        brightnessCard.setCardBackgroundColor(Color.parseColor("#1ABC7F42"));
        lowLightIcon.setImageResource(R.mipmap.ic_low_light_night);
        highLightIcon.setImageResource(R.mipmap.ic_high_light_night);

        boolean isAutoBrightness = ReaderConfig.getInstance().isAutoBrightness();
        autoToggle.setChecked(isAutoBrightness);

        // The day background follows the current reading theme, while the night background is a
        // fixed colour resource.
        settingLayout.setBackgroundColor(ContextCompat.getColor(activity, theme.getMenuBackgroundColor()));
        brightnessSeekBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.reader_brightness_seekbar));

        brightnessSeekBar.setThumb(ContextCompat.getDrawable(activity, R.mipmap.reader_progress_thumb));
        brightnessSeekBar.setThumbOffset(0);

        autoToggle.setTextColor(ContextCompat.getColor(activity, R.color.read_menu_setting_text));
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.toggle_btn);
        autoToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private class BrightnessListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user are acted on. So the setProgress calls made during theme
            // setup never change or save the brightness.
            if (seekBar.getId() == brightnessSeekBar.getId() && fromUser) {
                // Night brightness has a floor of 10. A drag to 4 is raised to 10 before it is
                // applied and saved, while in day mode 4 is kept as is.
                if (nightMode && progress <= 10) {
                    progress = 10;
                }
                ScreenUtils2.setBrightness(activity, progress);

                LogUtils2.info("ReadSettingDialog", "================" + progress);
                int finalProgressBak = progress;
                // The save is queued through ThreadUtils.executeSerial, so the window brightness
                // changes at once and the stored value follows. The clamped progress is copied
                // into an effectively final local for the lambda.
                ThreadUtils.executeSerial(() -> {
                    applyBrightness(finalProgressBak);
                });
            }
        }

        private void applyBrightness(int progress) {
            if (nightMode) {
                ReaderConfig.getInstance().setNightBrightness(progress);
            } else {
                ReaderConfig.getInstance().setReadLightness(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Moving the slider by hand turns auto off. Unchecking fires onAutoToggle(false),
            // which applies the stored brightness for the current mode and clears that mode's auto
            // flag.
            if (autoToggle.isChecked()) {
                autoToggle.setChecked(false);
            }
        }
    }

    private void onAutoToggle(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            // Auto means the system's own brightness value, read through ScreenUtils2 and set on
            // the activity.
            ScreenUtils2.setBrightness(activity, ScreenUtils2.getSystemBrightness(activity));
        } else {
            // When auto is switched off, the last saved manual value for the current mode is
            // applied again.
            int brightness = nightMode ? ReaderConfig.getInstance().getNightBrightness()
                    : ReaderConfig.getInstance().getReadLightness();
            ScreenUtils2.setBrightness(activity, brightness);
        }

        if (nightMode) {
            ReaderConfig.getInstance().setAutoNightBrightness(isChecked);
        } else {
            ReaderConfig.getInstance().setAutoBrightness(isChecked);
        }
    }
}

/*
 * A bottom-sheet dialog that lists reader fonts in a RecyclerView and hands font clicks to the
 * caller's FontAdapter listener. initView builds the adapter and list. initData starts an RxJava
 * request for the font list on the io scheduler, and the result comes back on the main thread,
 * where a local system-font entry is put first before the adapter is filled. show() then sets up
 * the divider, animations and adapter theme each time the dialog is displayed.
 */
package com.melronia.fsn.ui.dialog;

import app.reader.ReaderConfig;
import app.privacy.AppServiceProvider;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arms.base.BaseDialog;
import com.melronia.ad.R;
import com.melronia.fsn.mvp.model.entity.FontModel;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.ui.adapter.FontAdapter;
import com.melronia.fsn.widget.page.ReadTheme;
import com.velnodex.base.utils.LogUtils2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReadFontDialog extends BaseDialog {

    private Activity activity;
    private RecyclerView fontList;
    /**
     * Passed straight to the FontAdapter; this dialog never handles a font choice itself.
     */
    private FontAdapter.OnFontClickListener listener;
    private FontAdapter fontAdapter;
    private ReadTheme currentTheme;

    public ReadFontDialog(Activity context, FontAdapter.OnFontClickListener listener) {
        // The dialog style comes from the ad module's R class, while the layout, ids and window
        // animation use the reader's R class.
        super(context, R.style.blackDialog);

        this.activity = context;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return com.fenvolor.manyue.reader.R.layout.dialog_read_font;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.fenvolor.manyue.reader.R.style.BottomDialog);
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        findViewById(com.fenvolor.manyue.reader.R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadFontDialog.this.dismiss();
            }
        });


        // fontAdapter and fontList are created here and used later by the network callback and by
        // initRecyclerView, so both depend on initView having run first.
        this.fontAdapter = new FontAdapter(activity, listener);
        currentTheme = ReaderConfig.getInstance().getDisplayTheme();
        fontList = findViewById(com.fenvolor.manyue.reader.R.id.recycle_font_list);
        fontList.setLayoutManager(new LinearLayoutManager(activity));
        fontList.setAdapter(fontAdapter);
    }

    @Override
    protected void initData() {
        loadFonts();
    }

    private void loadFonts() {

        BaseReq req = new BaseReq();
        // An empty request is sent. It subscribes on io and observes on the main thread, which
        // lets onNext update the adapter directly.
        AppServiceProvider.getAppService().getFonts(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<List<FontModel>>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (d != null) {
                    LogUtils2.info("ReadSettingDialog", "Disposable:" + d.toString());
                }
            }

            @Override
            public void onNext(BaseResp<List<FontModel>> resp) {
                // A null response or null data leaves the adapter as it was, with no system entry
                // added.
                if (resp != null && resp.getData() != null) {
                    LogUtils2.info("ReadSettingDialog", resp.getData().toString());

                    FontModel model = new FontModel();
                    model.setName("系统字体");
                    model.setLocal(true);

                    // The local entry is inserted into the returned list itself at index 0. So an
                    // empty server list still shows one row, the system font.
                    resp.getData().add(0, model);

                    fontAdapter.setFonts(resp.getData());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Failures are only printed, so the list stays empty and the user sees no message.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void show() {
        super.show();
        ReaderConfig.getInstance().isNight();
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Called from every show(). It sets the divider drawable from a night divider colour and turns
     * off change animations, so updating a row redraws it without a cross-fade. The cast holds as
     * long as the list keeps RecyclerView's default DefaultItemAnimator. It also fixes the
     * adapter's theme to THEME_DEEP_NIGHT.
     */
    public void initRecyclerView() {
        DividerItemDecoration decoration = new DividerItemDecoration(activity,
                DividerItemDecoration.VERTICAL);
        decoration.setDrawable(
                ReadTheme.THEME_WHITE.getDrawable(activity, com.fenvolor.manyue.reader.R.color.read_menu_divider_night));
        ((DefaultItemAnimator) fontList.getItemAnimator()).setSupportsChangeAnimations(false);
        fontList.addItemDecoration(decoration);
        currentTheme = ReaderConfig.getInstance().getDisplayTheme();
        fontAdapter.setTheme(ReadTheme.THEME_DEEP_NIGHT);
    }


    @Override
    protected void onStart() {
        super.onStart();
        //隐藏虚拟按键
        if (getWindow() != null) {
            // Re-applied on each start, because the dialog's window carries its own system UI
            // flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}

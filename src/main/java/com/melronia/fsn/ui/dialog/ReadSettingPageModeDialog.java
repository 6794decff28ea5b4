/*
 * Lets the reader choose a page-turn mode from a bottom sheet that reuses the font-list layout.
 * initView builds a RecyclerView adapter whose single PageMode binder shows each mode's label and
 * marks the one ReaderConfig holds. Tapping a different mode writes it to ReaderConfig, rebinds
 * the list so the mark moves, and calls the font-click listener. ReaderConfig is the shared state:
 * rows read it at bind time instead of caching a selection, so each rebind reflects the stored
 * mode.
 */
package com.melronia.fsn.ui.dialog;

import app.reader.ReaderConfig;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arms.base.BaseDialog;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder;
import com.melronia.ad.R;
import com.melronia.fsn.ui.adapter.FontAdapter;
import com.melronia.fsn.widget.page.ReadTheme;
import com.melronia.fsn.widget.page.anim.PageMode;

import java.util.ArrayList;
import java.util.List;

public class ReadSettingPageModeDialog extends BaseDialog {
    private Activity hostActivity;
    private MultiAdapterHelper adapterHelper;
    private ReadTheme theme;
    private FontAdapter.OnFontClickListener pageModeListener;
    private RecyclerView recyclerView;

    /**
     * blackDialog sets the window theme. The listener has the font-list callback type and is
     * reused here to report a mode change.
     */
    public ReadSettingPageModeDialog(Activity activity, FontAdapter.OnFontClickListener pageModeListener) {
        super(activity, R.style.blackDialog);
        this.hostActivity = activity;
        this.pageModeListener = pageModeListener;
    }

    @Override
    protected int getLayoutId() {
        return com.fenvolor.manyue.reader.R.layout.dialog_read_font;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.fenvolor.manyue.reader.R.style.BottomDialog);
            setCanceledOnTouchOutside(true);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        // im_back only dismisses; nothing is saved on close beyond what a row tap already stored.
        this.findViewById(com.fenvolor.manyue.reader.R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        theme = ReaderConfig.getInstance().getDisplayTheme();
        ((TextView) findViewById(R.id.tv_title)).setText("选择翻页模式");
        recyclerView = (RecyclerView) findViewById(com.fenvolor.manyue.reader.R.id.recycle_font_list);
        // Load-more is disabled because the list is a fixed set of four modes.
        adapterHelper = MultiAdapterHelper.create(recyclerView)
                .setEnableLoadMore(false)
                .buildAdapter()
                .register(PageMode.class, new BaseItemBinder<PageMode>() {
                    @Override
                    protected void convert(BaseViewHolder helper, PageMode bean, int position, List<Object> payloads) {
                        // Compared with ==, so a row is marked only when it is the exact instance
                        // stored in ReaderConfig. Re-reading the config here is what lets
                        // notifyDataSetChanged move the mark.
                        PageMode currentMode = ReaderConfig.getInstance().getPageMode();
                        TextView itemPainter = (TextView) helper.getView(com.fenvolor.manyue.reader.R.id.tv_name);
                        ImageView imChoose = (ImageView) helper.getView(com.fenvolor.manyue.reader.R.id.im_choose);
                        itemPainter.setText(bean.label);
                        imChoose.setVisibility(currentMode == bean ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onItemClick(View view, int position, PageMode data) {
                        super.onItemClick(view, position, data);
                        // Tapping the already-selected mode does nothing, so the listener fires
                        // only on a real change.
                        if (ReaderConfig.getInstance().getPageMode() == data) {
                            return;
                        }
                        ReaderConfig.getInstance().setPageMode(data);
                        // 修改默认状态
                        getAdapter().notifyDataSetChanged();
                        // Called after the config is written, so the listener can read the new
                        // mode from ReaderConfig. The arguments null and 1 are passed as they
                        // stand.
                        pageModeListener.onFontClick(null, 1);
                    }


                    @Override
                    protected int getViewLayoutId() {
                        return com.fenvolor.manyue.reader.R.layout.binder_set_page_mode;
                    }
                });

        // Sets the display order of the rows. A row's mode is identified by its PageMode object,
        // not its position in this list.
        List<PageMode> testList = new ArrayList<PageMode>() {{
            this.add(PageMode.SIMULATION);
            this.add(PageMode.COVER);
            this.add(PageMode.SCROLL);
            this.add(PageMode.NONE);
        }};

        adapterHelper.updateItemsWithNotify(testList, true, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the status and navigation bars for this dialog's own window each time it starts.
        // IMMERSIVE lets the user reveal them with a swipe, and LAYOUT_STABLE keeps the layout
        // from shifting when they change.
        if (getWindow() != null)
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void show() {
        super.show();
        refresh();
    }

    public void refresh() {
    }
}

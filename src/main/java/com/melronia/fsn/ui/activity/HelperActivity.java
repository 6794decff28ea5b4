/*
 * Shows a list of common questions whose answers expand and collapse on tap, and links to the
 * feedback screen. initData builds the adapter first, reads "form_position" from the intent and
 * asks the presenter to load questions for it. The presenter answers through showQuestions, which
 * replaces the adapter's items. The same formPosition later decides the value passed to
 * FeedbackActivity.
 */
package com.melronia.fsn.ui.activity;

import app.di.component.DaggerHelperComponent;
import app.mvp.contract.QuestionView;
import app.privacy.ToastUtils;
import app.core.di.component.AppComponent;
import app.framework.utils.KeywordStore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.arms.mvp.ViewDefaults;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.CommonQuestion;
import com.melronia.fsn.mvp.presenter.HelperPresenter;

import java.util.List;

public class HelperActivity extends BaseActivity<HelperPresenter> implements QuestionView {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created in initAdapter; showQuestions relies on initData having run first.
     */
    MultiAdapterHelper adapterHelper;
    /**
     * Set from the intent in initData, and left at 0 when no presenter was injected.
     */
    private int formPosition;

    private void initAdapter() {
        adapterHelper = MultiAdapterHelper.create(rv)
                .setEnableLoadMore(false)
                .buildAdapter()
                .register(CommonQuestion.class, new BaseItemBinder<CommonQuestion>() {
                    @Override
                    protected int getViewLayoutId() {
                        return R.layout.binder_helper3;
                    }

                    @Override
                    protected void convert(BaseViewHolder holder, CommonQuestion item, int position, List<Object> payloads) {
                        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                        ImageView im_into = (ImageView) holder.getView(R.id.im_into);


                        tv_title.setText(item.getQuestion());
                        tv_content.setText(item.getAnswer());

                        // shows or hides the answer and turns the arrow to match
                        Runnable run = () -> {
                            tv_content.setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
                            im_into.setRotation(item.isExpand() ? 180 : 0);

                        };

                        // Applies the current expand state at once, so a recycled row does not
                        // keep the layout of the question it showed before.
                        run.run();

                        // The listener is replaced on each bind, so it always flips the question
                        // this row now shows; a tap on a collapsed row (answer gone, arrow at 0)
                        // makes it expanded (answer visible, arrow at 180).
                        holder.itemView.setOnClickListener(view -> {
                            item.changeExpand();
                            run.run();
                        });

                    }

                });
    }


    public static void startHelper(Context context, int formPosition) {
        // Builds an intent for HelperActivity2, not this class, carrying formPosition under the
        // same "form_position" key that both screens read.
        Intent intent = new Intent(context, HelperActivity2.class);
        intent.putExtra("form_position", formPosition);
        // The launch goes through KeywordStore, so the context argument is used only to build the
        // intent.
        KeywordStore.startActivity(intent);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHelperComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build().injectHelperActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initAdapter();
        // With no injected presenter nothing loads and the list stays empty.
        if (mPresenter != null) {
            formPosition = getIntent().getIntExtra("form_position", 1);
            mPresenter.loadCommonQuestions(formPosition);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activty_helper;
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showQuestions(List<CommonQuestion> dataList) {
        adapterHelper.updateItemsWithNotify(dataList, true, true);
    }

    @OnClick({R.id.iv_back, R.id.tv_to_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_feedback:
                Intent intent = new Intent(this, FeedbackActivity.class);
                // Maps this screen's position to the feedback screen's: 2 gives 1, while 1, 0 or
                // any other value gives 2.
                intent.putExtra("form_position", formPosition == 2 ? 1 : 2);
                launchActivity(intent);
                break;
        }
    }

    @Override
    public void killMyself() {
        ViewDefaults.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }
}

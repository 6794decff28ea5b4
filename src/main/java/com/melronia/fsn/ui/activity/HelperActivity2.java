/*
 * Shows the same expandable list of common questions as HelperActivity, but uses a view model and
 * data binding instead of a presenter. initForSave wires the two action views, reads
 * "form_position", builds the adapter, subscribes to the view model's question list and then asks
 * it to load. onClick either finishes or opens FeedbackActivity with a position derived from
 * formPosition.
 */
package com.melronia.fsn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.OnClick;

import com.dalreto.base.ui.base.IView;
import com.dalreto.base.ui.base.activity.BaseMvvmActivity;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseBindingItemBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder;
import com.fenvolor.manyue.reader.R;
import com.fenvolor.mm.reader.databinding.BookListBinding;
import com.fenvolor.mm.reader.databinding.QuestionItemBinding;
import com.melronia.fsn.mvp.model.entity.CommonQuestion;
import com.melronia.fsn.ui.question.CommonQuestionViewModel;

import java.util.List;

public class HelperActivity2 extends BaseMvvmActivity<CommonQuestionViewModel, BookListBinding, IView> {


    MultiAdapterHelper adapterHelper;

    private int formPosition;

    private void initAdapter() {
        // Uses the data-binding object's recycler view, so it has to be called only once binding
        // exists, as initForSave does.
        adapterHelper = MultiAdapterHelper.create(binding.recyclerView)
                .setEnableLoadMore(false)
                .buildAdapter()
                .register(CommonQuestion.class, new BaseBindingItemBinder<CommonQuestion, QuestionItemBinding>(1) {
                    @Override
                    protected int getViewLayoutId() {
                        return R.layout.binder_helper3;
                    }

                    @Override
                    protected void convert(BaseViewHolder holder, CommonQuestion item, int position, List<Object> payloads) {
                        super.convert(holder, item, position, payloads);

                        // rebinds the item so the expanded state is shown again
                        Runnable run = () -> bindItem(holder, item, position, payloads);


                        run.run();

                        // Each tap flips the item's expand flag and then reruns the base binding
                        // through bindItem, so the row is redrawn from the new flag.
                        holder.itemView.setOnClickListener(view -> {
                            item.changeExpand();
                            run.run();
                        });

                    }

                    private void bindItem(BaseViewHolder holder, CommonQuestion item, int position, List<Object> payloads) {
                        // Forwards straight to the superclass convert, giving the Runnable above a
                        // named call into the base binding.
                        super.convert(holder, item, position, payloads);
                    }

                });
    }

    @Override
    public void initForSave(Bundle saveInstanceState) {
        // Both listeners are set directly on the binding's views and go to onClick, which picks
        // its branch by the view's id.
        binding.backIcon.setOnClickListener(this::onClick);
        binding.footerAction.setOnClickListener(this::onClick);

        formPosition = getIntent().getIntExtra("form_position", 1);

        initAdapter();
        // Observing with this activity ties the subscription to its lifecycle; every list the view
        // model emits replaces the adapter's items.
        getViewModel().getQuestions().observe(this, new Observer<List<CommonQuestion>>() {
            @Override
            public void onChanged(List<CommonQuestion> dataList) {
                adapterHelper.updateItemsWithNotify(dataList, true, true);
            }
        });
        getViewModel().loadCommonQuestions(formPosition);

    }

    @OnClick({R.id.iv_back, R.id.tv_to_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_feedback:
                Intent intent = new Intent(this, FeedbackActivity.class);

                int fromPosition;
                // Same mapping as HelperActivity: a formPosition of 2 sends 1, while the default 1
                // or any other value sends 2.
                fromPosition = formPosition == 2 ? 1 : 2;
                intent.putExtra("form_position", fromPosition);

                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activty_helper4;
    }
}

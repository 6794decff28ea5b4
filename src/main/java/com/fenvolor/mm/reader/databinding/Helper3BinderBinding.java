/*
 * Binds a question-and-answer row to the CommonQuestion held in mQuestion. setVariable or
 * setQuestion stores the object, marks bit 0x1 dirty and queues a rebind, while invalidateAll
 * marks bit 0x2. executeBindings then takes and clears the flags, reads the expand state and both
 * strings, and writes the answer's visibility, both texts and the arrow's rotation. No id table is
 * given to mapBindings for its four slots.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class Helper3BinderBinding extends QuestionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 1 is accepted. Its value is cast to CommonQuestion, so an object of
      // another type throws here, and any other id returns false.
      if (1 == variableId) {
        setQuestion((com.melronia.fsn.mvp.model.entity.CommonQuestion) variable);
      }
      else {
        variableSet = false;
        }
    return variableSet;
    }

    public void setQuestion(@Nullable com.melronia.fsn.mvp.model.entity.CommonQuestion question) {
        this.mQuestion = question;
        synchronized(this) {
            // Bit 0x1 records a question change and is kept apart from the 0x2 that invalidateAll
            // sets; executeBindings reacts to either one through the mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public Helper3BinderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
  private Helper3BinderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of order: slot 2 is the arrow ImageView, slot 3 the answer text
        // and slot 1 the question text, which matches the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Each mapped view has its tag cleared once it is stored in a field.
        this.arrowIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.answerText.setTag(null);
        this.questionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setQuestion that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean questionExpand = false;
        java.lang.String questionQuestion = null;
        java.lang.String questionAnswer = null;
        com.melronia.fsn.mvp.model.entity.CommonQuestion question = this.mQuestion;
        int questionExpandViewVISIBLEViewGONE = 0;
        int questionExpandInt180Int0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null question leaves expand false and both strings null, so the answer is
                // hidden and both texts are cleared.
                if (question != null) {
                    // read question.expand
                    questionExpand = question.isExpand();
                    // read question.question
                    questionQuestion = question.getQuestion();
                    // read question.answer
                    questionAnswer = question.getAnswer();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(questionExpand) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read question.expand ? View.VISIBLE : View.GONE
                questionExpandViewVISIBLEViewGONE = ((questionExpand) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read question.expand ? 180 : 0
                questionExpandInt180Int0 = ((questionExpand) ? (180) : (0));
        }
        // Example: expand true gives VISIBLE and 180, which shows the answer and turns the arrow
        // half a turn; false gives GONE and 0.
        if ((dirtyFlags & 0x3L) != 0) {

            this.answerText.setVisibility(questionExpandViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerText, questionAnswer);
            // On SDKs older than 11 the arrow keeps its rotation, while visibility and text still
            // update.
            if(getBuildSdkInt() >= 11) {
                this.arrowIcon.setRotation(questionExpandInt180Int0);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionText, questionQuestion);
        }
    }
}

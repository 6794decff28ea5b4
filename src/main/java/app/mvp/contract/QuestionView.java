/*
 * View callback that receives the list of common questions to display.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.CommonQuestion;

import java.util.List;

public interface QuestionView extends IView {
    void showQuestions(List<CommonQuestion> result);
}

package app.mvp.contract;

import com.arms.mvp.my_2;
import com.melronia.fsn.mvp.model.entity.CommonQuestion;

import java.util.List;

/**
 * Receives the common question list in one call.
 */
public interface QuestionView extends my_2 {
    void showQuestions(List<CommonQuestion> result);
}

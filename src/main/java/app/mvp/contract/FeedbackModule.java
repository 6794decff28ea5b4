/*
 * View contract told only that a submission has succeeded.
 */
package app.mvp.contract;

import com.arms.mvp.IView;

public interface FeedbackModule extends IView {
    void showSubmitSuccess();
}

/*
 * View contract for showing and hiding a progress spinner on demand.
 */
package app.mvp.contract;

import com.arms.mvp.IView;

public interface LoadingView extends IView {
    void showSpinner();

    void hideSpinner();
}

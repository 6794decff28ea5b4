package app.mvp.contract;

import com.arms.mvp.my_2;

/**
 * Minimal view that only toggles a spinner.
 */
public interface LoadingView extends my_2 {
    /**
     * Expected to be paired with hideSpinner on every path.
     */
    void showSpinner();

    void hideSpinner();
}

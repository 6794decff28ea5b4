/*
 * A view type that extends IView and declares nothing more of its own.
 */
package app.mvp.contract;

import com.arms.mvp.IView;

public interface BaseView extends IView {
}

/*
 * View contract adding nothing to IView; implementers need only IView's members.
 */
package app.mvp.contract;

import com.arms.mvp.IView;

public interface TeenagersModule extends IView {
}

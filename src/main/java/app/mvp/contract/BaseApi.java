/*
 * A model type that extends IModel without declaring any methods of its own.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;

public interface BaseApi extends IModel {
}

/*
 * Model contract that extends IModel with no further methods.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;

public interface DownloadModel extends IModel {
}

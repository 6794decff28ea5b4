/*
 * View contract that receives one RelatedBookRes to display.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.RelatedBookRes;

public interface RelatedBookListView extends IView {
    void showRelatedBooks(RelatedBookRes relatedBookRes);
}

/*
 * View contract that is handed a list of FilePinyinBean entries when files have been scanned.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.FilePinyinBean;

import java.util.List;

public interface RelatedBookView extends IView {
    void onFilesScanned(List<FilePinyinBean> pinyinBeans);
}

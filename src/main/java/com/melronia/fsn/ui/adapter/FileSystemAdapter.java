/*
 * Lists files as FilePinyinBean items in FileSystemHolder rows and can re-sort the item list in
 * place, either by name group or by modification time, redrawing after each sort. isSortByDate
 * reports which order was last requested, and getCheckedItems collects the items marked checked.
 */
package com.melronia.fsn.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.FilePinyinBean;
import com.melronia.fsn.ui.holder.FileSystemHolder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileSystemAdapter extends com.arms.base.BaseRecyclerAdapter<FilePinyinBean> {

    private boolean sortByDate;

    @NonNull
    @Override
    public com.arms.base.BaseHolder<FilePinyinBean> createViewHolder(@NonNull View itemView, int viewType) {
        return new FileSystemHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_file_system;
    }

    public void sortByPinyin(){
        // The flag is set even when the list is empty, so isSortByDate reflects the request.
        sortByDate = false;
        if(mInfos != null && !mInfos.isEmpty()){
            Collections.sort(mInfos, (o1, o2) -> {
                String v1 = o1.getFile().getName();
                String v2 = o2.getFile().getName();
                // Only the first character of each name decides its group.
                char[] tv = new char[]{v1.toLowerCase().charAt(0), v2.toLowerCase().charAt(0)};
                String[] sv = new String[]{v1.substring(0, 1), v2.substring(0, 1)};
                int[] vt = new int[]{1, 1};
                // Groups: 1 for a first character in the CJK range, 2 for an ASCII letter, 3 for
                // the digits 1 through 9, and 4 for anything else.
                for (int i = 0; i < 2; i++) {
                    if(sv[i].matches("[\\u4e00-\\u9fbb]+")){ //首字母是中文
                        vt[i] = 1;
                    }else if(tv[i] >= 'a' && tv[i] <= 'z'){//字母
                        vt[i] = 2;
                    }else if(tv[i] >= '1' && tv[i] <= '9'){//数字
                        vt[i] = 3;
                    }else{
                        vt[i] = 4;
                    }
                }
                // Two names starting with Chinese characters are compared with a Chinese-locale
                // Collator. Other names in the same group use plain String order, and names in
                // different groups are ordered by group number. Example: "abc.txt" (group 2)
                // against "9.txt" (group 3) returns 2 - 3 = -1, so the letter name comes first.
                if (vt[0] == 1 && vt[1] == 1) {
                    Collator ca = Collator.getInstance(Locale.CHINESE);
                    return ca.compare(v1, v2);
                } else if (vt[0] == vt[1]) {
                    return v1.compareTo(v2);
                } else {
                    return vt[0] - vt[1];
                }
            });
            notifyDataSetChanged();
        }
    }

    public void sortByDate(){
        sortByDate = true;
        if(mInfos != null && !mInfos.isEmpty()){
            Collections.sort(mInfos, (o1, o2) -> {
                Date d1 = new Date(o1.getFile().lastModified());
                Date d2 = new Date(o2.getFile().lastModified());
                if (d1.equals(d2)) {
                    return 0;
                }
                // Newer files come first: an earlier d1 returns 1 and so sorts after d2.
                if (d1.before(d2)) {
                    return 1;
                }
                return -1;
            });
            notifyDataSetChanged();
        }
    }

    public boolean isSortByDate() {
        return sortByDate;
    }

    /**
     * 获取有选中的TXT
     */
    public List<FilePinyinBean> getCheckedItems() {
        List<FilePinyinBean> lists = new ArrayList<>();
        // Walks mInfos in its current order, so the result follows the last sort.
        for (FilePinyinBean filePinyinBean : mInfos) {
            if (filePinyinBean.isChecked()) {
                lists.add(filePinyinBean);
            }
        }
        return lists;
    }
}

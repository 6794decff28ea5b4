/*
 * Helpers for views and fragments: removing every fragment from a manager, showing the soft
 * keyboard, and attaching compound drawables to a TextView at their intrinsic minimum size.
 */
package com.velnodex.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

public class ViewUtils {

    private static final Map<Object, Long> timestamps = new HashMap<>();



    public static void clearFragments(FragmentManager fragmentManager) {
        try {
            // An empty manager is skipped, so no empty transaction is begun.
            if (!fragmentManager.getFragments().isEmpty()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment fragment : fragmentManager.getFragments()) {
                    transaction.remove(fragment);
                }
                // Commits at once, so tabs added right after are built anew instead of finding the
                // old fragments before their removal runs. Allows state loss so a call after
                // onSaveInstanceState does not throw; the removal may then be lost on restore.
                transaction.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so callers cannot tell whether the removal
            // happened.
            LogUtils2.error("error", "ClearFragment error");
        }

    }

    /**
     * 立即显示EditText的键盘
     */
    public static void showSoftInput(EditText editText) {
        InputMethodManager m = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 requests the keyboard without forcing it; it may not appear if the
        // view has no focus or is not yet attached.
        m.showSoftInput(editText, 0);
    }
    /**
     * 设置复合图标
     */
    public static void setDrawables(TextView textView, Drawable leftDrawable, Drawable rightDrawable) {
        // Both drawables must be non-null; if either is null nothing is changed.
        if (textView != null && leftDrawable != null && rightDrawable != null) {
            // setCompoundDrawables draws with the bounds already on each drawable, so they are set
            // here to the minimum size first.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            try {
                textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 直接设置单一图标类型
     */
    public static void setDrawable(TextView textView, Drawable d, POSITION position) {
        if (textView == null || d == null) return;
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        try {
            // Each branch fills one slot and nulls the other three, so any drawables already on
            // the view are cleared.
            switch (position) {
                case LEFT:
                    textView.setCompoundDrawables(d, null, null, null);
                    break;
                case TOP:
                    textView.setCompoundDrawables(null, d, null, null);
                    break;
                case RIGHT:
                    textView.setCompoundDrawables(null, null, d, null);
                    break;
                case BOTTOM:
                    textView.setCompoundDrawables(null, null, null, d);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum POSITION {LEFT, TOP, RIGHT, BOTTOM}

    /**
     * 根据资源设置单一图标
     */
    public static void setTextDrawable(TextView textView, int drawableRes, POSITION position) {
        // textView must be non-null here because its Context is read before setDrawable's null
        // check.
        setDrawable(textView, textView.getContext().getResources().getDrawable(drawableRes), position);
    }
}

/*
 * Keeps a single checked radio button across nested layouts. When a view is added, addView walks
 * its subtree and hooks every RadioButton it finds to one shared listener, giving an id to any
 * button that has none. When a button becomes checked, setCheckedButton unchecks the previous one
 * by id, records the new id and notifies the listener. check(int) goes through the same path, with
 * checkFromCode set so that the report says fromUser is false.
 */
package com.dalreto.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit at any depth inside it: checking one unchecks the others,
 * and the listener hears of each newly checked button.
 */
public class NestRadioGroup extends LinearLayout {
    /**
     * The id of the checked button, or NO_ID until a tracked button is checked.
     */
    private int checkedId = View.NO_ID;
    /**
     * While this is true, childListener ignores every change, so the group's own unchecking of the
     * previous button never counts as a selection.
     */
    private boolean protectFromCheckedChange;
    /**
     * True only during check(int), so that the report from childListener marks the change as not
     * coming from the user.
     */
    private boolean checkFromCode;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener = (buttonView, isChecked) -> {
        // Only a button that turns checked is acted on; unchecking happens as a result of that and
        // is not reported.
        if (protectFromCheckedChange || !isChecked) {
            return;
        }
        setCheckedButton(buttonView.getId(), !checkFromCode);
    };

    public interface OnCheckedChangeListener {
        /**
         * @param fromUser false when the button was checked through check(int)
         */
        void onCheckedChanged(NestRadioGroup group, int checkedId, boolean fromUser);
    }

    public NestRadioGroup(Context context) {
        this(context, null);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only views added directly to this group pass through here, and their subtree is scanned
        // at that moment. A RadioButton put into a nested group later is not tracked.
        track(child);
    }

    /**
     * Takes in the radio buttons of a view added anywhere below this group.
     */
    private void track(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // The group finds buttons through findViewById, so each button needs an id that is
                // unique in the tree.
                button.setId(View.generateViewId());
            }
            // This replaces any checked-change listener already set on the button.
            button.setOnCheckedChangeListener(childListener);
            // A button that arrives already checked (from XML, for example) becomes the selection
            // and unchecks the earlier one, and the group listener is not told.
            if (button.isChecked()) {
                protectFromCheckedChange = true;
                if (checkedId != View.NO_ID && checkedId != button.getId()) {
                    setButtonChecked(checkedId, false);
                }
                protectFromCheckedChange = false;
                checkedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                track(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with the given id, as a tap on it would.
     */
    public void check(int id) {
        // Checking the id that is already selected does nothing and reports nothing.
        if (id == checkedId) {
            return;
        }
        checkFromCode = true;
        try {
            // setChecked fires childListener, which then runs setCheckedButton. If the id does not
            // match a RadioButton under this group, nothing changes.
            setButtonChecked(id, true);
        } finally {
            checkFromCode = false;
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    private void setCheckedButton(int id, boolean fromUser) {
        // The old button is unchecked before the new id is recorded. For example, with 5 checked,
        // tapping 7 unchecks 5, stores 7 and reports 7.
        if (checkedId != View.NO_ID && checkedId != id) {
            protectFromCheckedChange = true;
            setButtonChecked(checkedId, false);
            protectFromCheckedChange = false;
        }
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id, fromUser);
        }
    }

    private void setButtonChecked(int id, boolean checked) {
        // This is the View search over the group's whole subtree, which is why nested buttons are
        // found.
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }
}

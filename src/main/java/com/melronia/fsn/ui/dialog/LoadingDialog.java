/*
 * A full-screen dialog that plays a Lottie animation while it is showing and cancels the animation
 * when it is dismissed. onCreate inflates the layout and binds the animation view, and the show
 * and dismiss overrides start and stop playback around the base dialog calls.
 */
package com.melronia.fsn.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvolor.manyue.reader.R;

public class LoadingDialog extends Dialog {
    private LottieAnimationView lottieView;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        try {
            Context context = getContext();
            // Dismissal is skipped when the dialog belongs to an Activity that is finishing, and
            // any exception from it is printed and swallowed, so the animation below is still
            // cancelled.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        lottieView = findViewById(R.id.lottie_animation);
    }

    @Override
    public void show() {
        super.show();
        if (lottieView != null) {
            lottieView.playAnimation();
        }
    }
}

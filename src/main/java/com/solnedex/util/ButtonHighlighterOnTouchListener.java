/*
 * Touch listener that dims one view to half opacity while it is pressed and restores full opacity
 * on release or cancel. Whichever constructor is used fills one of the two fields and leaves the
 * other null; both branches follow the same rule.
 */
package com.solnedex.util;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class ButtonHighlighterOnTouchListener implements View.OnTouchListener {
    View imageView=null;
    ImageButton imageViewBtn=null;

    public ButtonHighlighterOnTouchListener(View imageView) {
        this.imageView = imageView;
    }

    public ButtonHighlighterOnTouchListener(ImageButton imageView) {
        this.imageViewBtn = imageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.v("TAG", "ACTION>>>>" + motionEvent.getActionMasked());
        if(imageView!=null){

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                imageView.setAlpha(0.5f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                imageView.setAlpha(1f);

            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                imageView.setAlpha(1f);

            }
        }
        if(imageViewBtn!=null){

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                imageViewBtn.setAlpha(0.5f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                imageViewBtn.setAlpha(1f);

            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                imageViewBtn.setAlpha(1f);

            }
        }

        // Returning false leaves the touch unconsumed, so the view's own handling, such as its
        // click listener, still runs.
        return false;
    }
}

// Stand-in for devlomi record-view (com.devlomi.record_view.RecordButton), the mic button of the
// hold-to-record widget, which no registry serves here. Its touch events drive the RecordView set
// with setRecordView: down starts a recording, a move slides towards cancel, up ends it. Without a
// RecordView a tap goes to the OnRecordClickListener. With no image given in XML it draws a round
// 48 dp button in code.
package com.devlomi.record_view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class RecordButton extends AppCompatImageView {

    private RecordView recordView;
    private OnRecordClickListener onRecordClickListener;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getDrawable() == null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFC2185B);
            circle.setSize(size, size);
            setImageDrawable(circle);
        }
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (recordView != null) {
                    recordView.onPress(event.getX());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recordView != null) {
                    recordView.onSlide(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recordView != null) {
                    recordView.onRelease();
                } else if (onRecordClickListener != null) {
                    onRecordClickListener.onClick(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (recordView != null) {
                    recordView.onAbort();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

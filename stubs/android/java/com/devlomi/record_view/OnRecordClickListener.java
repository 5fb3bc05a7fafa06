// Stand-in for devlomi record-view (com.devlomi.record_view): tap on a RecordButton that has no RecordView.
package com.devlomi.record_view;

import android.view.View;

public interface OnRecordClickListener {
    void onClick(View v);
}

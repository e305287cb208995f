/*
 * Shows the cheque pending details screen: on creation it inflates its layout and sets the toolbar
 * title to a fixed caption.
 */
package com.tellazo.whatsup.redwhatsup.chequepending.activity;

import android.os.Bundle;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;

public class ChequePendingDetails extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_pending_details);
        toolbar("CHEQUEPENDING DETAILS");
    }
}

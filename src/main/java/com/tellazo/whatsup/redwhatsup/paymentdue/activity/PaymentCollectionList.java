/*
 * Lists collection records in a vertical RecyclerView. onCreate takes a serialized
 * CollectionDetail list from the "COLLECTION DETAILS" extra, the same key PaymentCollectionDetails
 * reads, and setInitViews binds that list through a CustomerDetailsAdapter.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.redwhatsup.paymentdue.adapter.CustomerDetailsAdapter;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.CollectionDetail;

import java.util.ArrayList;

public class PaymentCollectionList extends BaseActivity {
    Context context;
    ArrayList<CollectionDetail> customerDetailsList;

    RecyclerView rvDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_collection_list);
        context = PaymentCollectionList.this;
        toolbar("COLLECTION DETAILS");
        // The list must be read before setInitViews because the adapter is built from this field;
        // the intent must carry extras.
        customerDetailsList = (ArrayList<CollectionDetail>) getIntent().getExtras().getSerializable("COLLECTION DETAILS");
        setInitViews();
    }

    private void setInitViews() {
        rvDetails = findViewById(R.id.rv_collection_details);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip relaying out the whole view.
        rvDetails.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvDetails.setLayoutManager(layoutManager);
        CustomerDetailsAdapter adapter = new CustomerDetailsAdapter(context, customerDetailsList);
        rvDetails.setAdapter(adapter);

    }
}

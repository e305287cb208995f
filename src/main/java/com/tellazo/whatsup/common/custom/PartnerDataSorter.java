package com.tellazo.whatsup.common.custom;

import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataItem;

import java.util.Comparator;

/**
 * Orders contact rows by ship-to party, the same order DeliverySequenceSorter gives the delivery
 * addresses.
 */
public class PartnerDataSorter implements Comparator<PartnerDataItem> {

    @Override
    public int compare(PartnerDataItem first, PartnerDataItem second) {
        // A null ship-to party on the first row throws NullPointerException. Keep this order in
        // step with DeliverySequenceSorter.
        return first.getShipToParty().compareTo(second.getShipToParty());
    }
}

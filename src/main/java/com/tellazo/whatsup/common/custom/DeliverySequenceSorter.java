package com.tellazo.whatsup.common.custom;

import com.tellazo.whatsup.redwhatsup.preorder.model.DeliveryAddressItem;

import java.util.Comparator;

/**
 * Orders delivery addresses by delivery sequence, the same order PartnerDataSorter gives the
 * contact rows (their ship-to party is the delivery sequence).
 */
public class DeliverySequenceSorter implements Comparator<DeliveryAddressItem> {

    @Override
    public int compare(DeliveryAddressItem first, DeliveryAddressItem second) {
        // A null delivery sequence on the first item throws NullPointerException. Keep this order
        // in step with PartnerDataSorter.
        return first.getDelivery_Sequence().compareTo(second.getDelivery_Sequence());
    }
}

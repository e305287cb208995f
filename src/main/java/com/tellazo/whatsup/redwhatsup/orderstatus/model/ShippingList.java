package com.tellazo.whatsup.redwhatsup.orderstatus.model;

/**
 * A shipment of the order status reply; nothing reads its fields.
 */
public class ShippingList {
}

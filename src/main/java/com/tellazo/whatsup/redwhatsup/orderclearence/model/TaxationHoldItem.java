package com.tellazo.whatsup.redwhatsup.orderclearence.model;

/**
 * A taxation hold line; the same row as a business hold line.
 */
public class TaxationHoldItem extends BusinessHoldItem {
}

/*
 * Single-method callback that hands an int seat id to whatever implements it.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.listener;

public interface SeatAvailabilityListener {
    void setSeatInfo(int seatId);
}

/*
 * Carries one trip transaction's ids, date, type, amounts, route and payment details; every field
 * is private, set only by the constructor, and no getter is declared.
 */
package com.privaza.models;

/**
 * One incentive, penalty or surcharge entry of a trip, as read by the payment tabs.
 */
public class Transactions {

    private int tripId;
    private String tripUniqueId;
    private String paidDate;
    private int tripType;
    /**
     * Amounts are whole ints, so any fractional part must be dropped before construction.
     */
    private int estimatedAmount;
    private int collectedTotal;
    private int tripEarning;
    private String tripRoute;
    private String transactionId;
    private String payType;

    /**
     * There are ten arguments with several of the same type in a row, so swapping two int amounts
     * or two strings still compiles.
     */
    public Transactions(int tripId, String tripUniqueId, String paidDate, int tripType, int estimatedAmount,
                        int collectedTotal, int tripEarning, String tripRoute, String transactionId, String payType) {
        this.tripId = tripId;
        this.tripUniqueId = tripUniqueId;
        this.paidDate = paidDate;
        this.tripType = tripType;
        this.estimatedAmount = estimatedAmount;
        this.collectedTotal = collectedTotal;
        this.tripEarning = tripEarning;
        this.tripRoute = tripRoute;
        this.transactionId = transactionId;
        this.payType = payType;
    }
}

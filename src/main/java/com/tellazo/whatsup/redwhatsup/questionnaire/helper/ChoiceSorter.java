package com.tellazo.whatsup.redwhatsup.questionnaire.helper;

import com.tellazo.whatsup.redwhatsup.questionnaire.model.ChoiceItem;

import java.util.Comparator;

/**
 * Our object must implement the Comparator interface to hint
 * to the sort method how to compare two members of the class
 */
public class ChoiceSorter implements Comparator<ChoiceItem> {

    /**
     * We must override the compare method to return a
     * value < 0 if the first argument belongs before the second
     * and a value > 0 if it has to come after it. To override compare,
     * we need to give it an instance of two different examples of the class
     * and tell it how to grant a value given this two instances.
     */

    @Override
    public int compare(ChoiceItem o1, ChoiceItem o2) {
        //return the comparison score between the string
        return o1.getDisplayOrder().compareTo(o2.getDisplayOrder());
    }
}

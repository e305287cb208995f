/*
 * Stand-in for the SurveyMonkey SDK's SMError (library not served by any registry here): why a
 * survey could not be taken; it travels in the result intent's "smError" extra.
 */
package com.surveymonkey.surveymonkeyandroidsdk.utils;

import java.io.Serializable;

public class SMError implements Serializable {

    private final String description;

    public SMError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Stand-in for MPAndroidChart's Legend (library not served by any registry here): the chart's
 * legend; the callers only switch it off, so it holds nothing else.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

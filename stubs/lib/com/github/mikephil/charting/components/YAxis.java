/*
 * Stand-in for MPAndroidChart's YAxis (library not served by any registry here): a vertical value
 * axis of a bar chart (left or right); all it holds is in AxisBase.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}

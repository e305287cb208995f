/*
 * Stand-in for MPAndroidChart's Description (library not served by any registry here): the
 * chart's description label; the callers only switch it off, so it holds no text.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

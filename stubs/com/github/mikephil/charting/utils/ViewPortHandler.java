// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's view port, handed to
// value formatters; this stand-in keeps nothing in it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}

// Stand-in for MPAndroidChart 3.1's Description (not drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

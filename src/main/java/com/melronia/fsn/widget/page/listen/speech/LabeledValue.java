/*
 * Pairs a display label with a value; onSpeedSelected sends only value as the speed.
 */
package com.melronia.fsn.widget.page.listen.speech;

public class LabeledValue {
    public String label;
    public String value;

    public LabeledValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}

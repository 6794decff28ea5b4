// Stand-in for the ExpandableTextView library (not served): the two states of the text.
package com.melronia.fsn.widget.expandabletextview.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}

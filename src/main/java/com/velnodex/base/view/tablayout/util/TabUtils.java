/*
 * Declares a public utility class in the tab layout package; it has no members.
 */
package com.velnodex.base.view.tablayout.util;

public class TabUtils {
}

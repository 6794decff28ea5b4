/*
 * Empty Activity subclass with no behavior of its own.
 */
package com.velnodex.base;

import android.app.Activity;

public class RouterTest2 extends Activity {
}

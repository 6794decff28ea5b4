/*
 * Loads a class by name, returning null and printing the trace if it is absent.
 */
package com.melronia.ad

fun getClass(name:String):Class<*>?{
    val cls:Class<*>?
    try {
        cls= Class.forName(name);
    }catch (e:ClassNotFoundException){
        e.printStackTrace();
        return null;
    }

    return cls;
}

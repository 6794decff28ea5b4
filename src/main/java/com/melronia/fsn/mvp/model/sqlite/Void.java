package com.melronia.fsn.mvp.model.sqlite;

/**
 * An empty value for a stream that only signals completion, since RxJava emits no null.
 */
public class Void {
}

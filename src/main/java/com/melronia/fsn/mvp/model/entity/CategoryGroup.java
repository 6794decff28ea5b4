package com.melronia.fsn.mvp.model.entity;

/**
 * Row model of the old category lists; their holders bind no field of it.
 */
public class CategoryGroup {
}

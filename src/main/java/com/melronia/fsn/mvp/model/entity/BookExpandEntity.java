package com.melronia.fsn.mvp.model.entity;

/**
 * The single-book detail (getSingleBookDetail): a Book as the backend sends it.
 */
public class BookExpandEntity extends Book {
}

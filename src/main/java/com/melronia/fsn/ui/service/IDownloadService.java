/*
 * Contract that the service binder exposes for submitting a chunked chapter download with its
 * progress labels and listener.
 */
package com.melronia.fsn.ui.service;

import app.reader.callback.ProgressListener;

import com.melronia.fsn.mvp.model.entity.ContentInfo;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.List;

public interface IDownloadService {
    void submit(String aid, String name, List<Single<List<ContentInfo>>> observables, ArrayDeque<String> queue, ProgressListener callback);
}

/*
 * Builds FileSystemPresenter objects for Dagger from a DownloadModel and a RelatedBookView. Both
 * are passed to the constructor, and the presenter gets no field injection. Each get() queries
 * both providers once and constructs a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.DownloadModel;
import app.mvp.contract.RelatedBookView;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FileSystemPresenterFactory implements Factory<FileSystemPresenter> {
    private final Provider<DownloadModel> firstProvider;
    
    private final Provider<RelatedBookView> secondProvider;
    
    public FileSystemPresenterFactory(Provider<DownloadModel> firstProvider,
            Provider<RelatedBookView> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
    
    public static FileSystemPresenterFactory create(Provider<DownloadModel> firstProvider,
            Provider<RelatedBookView> secondProvider) {
        return new FileSystemPresenterFactory(firstProvider, secondProvider);
    }
    
    public static FileSystemPresenter newInstance(DownloadModel fileSystemModel,
            RelatedBookView bookView) {
        // Produces the same result as get(), because this presenter has no injected fields.
        return new FileSystemPresenter(fileSystemModel, bookView);
    }
    
    @Override
    public FileSystemPresenter get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}

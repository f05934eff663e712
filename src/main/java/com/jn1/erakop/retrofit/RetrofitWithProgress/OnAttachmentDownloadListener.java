/*
 * Declares the callbacks through which an attachment download reports success, error, completion
 * and its progress as a percentage.
 */
package com.jn1.erakop.retrofit.RetrofitWithProgress;

public interface OnAttachmentDownloadListener {
    void onAttachmentDownloadedSuccess();

    void onAttachmentDownloadedError();

    void onAttachmentDownloadedFinished();

    void onAttachmentDownloadUpdate(int percent);
}

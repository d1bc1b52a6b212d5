// Stands in for Glide's RequestManager: load(model) takes a file path, File, Uri or http(s) URL.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        // Ignores the options, which Glide applies to later loads.
        return this;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }
}

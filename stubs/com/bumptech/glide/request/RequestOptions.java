// Stands in for Glide's RequestOptions: the default options a RequestManager is given (the callers set none).
package com.bumptech.glide.request;

public class RequestOptions {
}

// Stands in for Retrofit's Call (shrunk name r.d). Wraps a real retrofit2.Call; enqueue delivers the
// callback on the main looper. AdapterFactory lets the real Retrofit return it from service methods.
package r;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class d<T> {
    private final retrofit2.Call<T> call;

    d(retrofit2.Call<T> call) {
        this.call = call;
    }

    public void enqueue(f_2<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                main.post(() -> callback.onResponse(d.this, new g0<>(response)));
            }

            @Override
            public void onFailure(retrofit2.Call<T> c, Throwable t) {
                main.post(() -> callback.b(d.this, t));
            }
        });
    }

    public static final class AdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != d.class) {
                return null;
            }
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, d<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public d<Object> adapt(Call<Object> call) {
                    return new d<>(call);
                }
            };
        }
    }
}

// Stands in for the shrunk Retrofit class that g.z.t.Y returns: wraps a real retrofit2.Retrofit,
// adds a call adapter that turns retrofit2.Call into r.d, and b(Class) = create.
package r;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class e0 {
    private final Retrofit retrofit;

    public e0(Retrofit retrofit) {
        this.retrofit = retrofit.newBuilder().addCallAdapterFactory(new CallAdapter.Factory() {
            @Override
            public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit r) {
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
        }).build();
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }
}

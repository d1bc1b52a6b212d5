package app.network;

import com.ai.videoeffects.model.EffectClass;

import r.d;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's endpoints. ids is "0" for the first page, otherwise the comma-separated ids
 * already shown, which the server leaves out of the next page.
 */
public interface ApiService {
    @GET("api/effects")
    d<EffectClass> getEffects(@Query("ids") String ids, @Query("languages") String languageIds);

    @GET("api/collections")
    d<EffectClass> getCollectionEffects(@Query("ids") String ids);

    @GET("api/search")
    d<EffectClass> searchEffects(@Query("ids") String ids, @Query("query") String query);

    @GET("api/category")
    d<EffectClass> getCategoryEffects(@Query("ids") String ids, @Query("category") String categoryId);
}

/*
 * Declares four GET endpoints for Retrofit; each method returns an unstarted Call whose body is
 * read as an EffectClass, and the caller runs it, for example with enqueue.
 */
package app.network;

import com.ai.videoeffects.model.EffectClass;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's endpoints. ids is "0" for the first page, otherwise the comma-separated ids
 * already shown, which the server leaves out of the next page.
 */
public interface ApiService {
    /**
     * A null languageIds leaves the languages parameter out of the URL.
     */
    @GET("api/effects")
    Call<EffectClass> getEffects(@Query("ids") String ids, @Query("languages") String languageIds);

    @GET("api/collections")
    Call<EffectClass> getCollectionEffects(@Query("ids") String ids);

    @GET("api/search")
    Call<EffectClass> searchEffects(@Query("ids") String ids, @Query("query") String query);

    @GET("api/category")
    Call<EffectClass> getCategoryEffects(@Query("ids") String ids, @Query("category") String categoryId);
}

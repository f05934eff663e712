package com.jn1.erakop.retrofit;

import com.jn1.erakop.modules.detailRapat.AgendaRapat;
import com.jn1.erakop.modules.detailRapat.hasilRapat.FileHasilRapat;
import com.jn1.erakop.modules.home.filter.FilterRapat;
import com.jn1.erakop.retrofit.DTO.DTO;
import com.jn1.erakop.retrofit.responseModel.DetailRapatResponse;
import com.jn1.erakop.retrofit.responseModel.InboxNotification;
import com.jn1.erakop.retrofit.responseModel.PersonalAristi;
import com.jn1.erakop.retrofit.responseModel.RapatResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Both servers' endpoints. Service.getApiAristi builds it on the login server's base URL for
 * postLogin, getPersonalData and getImageUser; Service.getApi builds it on the app's own base URL
 * for the rest. Paths are relative to those base URLs.
 */
public interface API {

    // Login server

    @POST("login")
    Observable<PersonalAristi> postLogin(@Body LoginRequest request, @Header("Accept") String accept, @Header("X-Channel") String channel);

    @GET("personal/{clientId}")
    Observable<PersonalAristi> getPersonalData(@Path("clientId") String clientId, @Header("Accept") String accept, @Header("X-Channel") String channel);

    /**
     * The body is the photo as base64 text.
     */
    @GET("personal/{clientId}/photo")
    Observable<Response<ResponseBody>> getImageUser(@Path("clientId") String clientId, @Header("Accept") String accept, @Header("X-Channel") String channel);

    // The app's own server

    @GET("version")
    Observable<DTO<String>> getAristiVersion();

    /**
     * Sent as a JSON body: the caller's map is raw, which Retrofit's @FieldMap refuses. data is the
     * member id the app keeps as its session id.
     */
    @POST("anggota")
    Observable<DTO<String>> sendUserData(@Body Map fields);

    @POST("rapat")
    Observable<DTO<List<RapatResponse>>> getRapatByIdUser(@Body FilterRapat filter);

    @GET("rapat/cari")
    Observable<DTO<List<RapatResponse>>> getSearchRapat(@Query("anggota") String idAnggota, @Query("page") int page, @Query("nama") String search);

    @GET("rapat/detail")
    Observable<DTO<List<DetailRapatResponse>>> getRapatDetailById(@Query("anggota") String idAnggota, @Query("rapat") String idRapat);

    /**
     * data is true when the member attends.
     */
    @FormUrlEncoded
    @POST("undangan")
    Observable<DTO<Boolean>> postUndangan(@FieldMap Map<String, String> data);

    @GET("agenda")
    Observable<DTO<List<AgendaRapat>>> getDetailRapat(@Query("username") String username, @Query("ketua") String ketua, @Query("rapat") String idRapat);

    @FormUrlEncoded
    @POST("voting")
    Observable<DTO<Object>> postVoting(@FieldMap Map<String, String> data);

    @GET("hasil")
    Observable<DTO<List<FileHasilRapat>>> getFileHasilRapat(@Query("agenda") String idAgenda);

    /**
     * fileName is resolved against the base URL the API was built on.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadAgenda(@Url String fileName);

    @GET("inbox")
    Observable<DTO<List<InboxNotification>>> loadInboxNotification(@Query("anggota") String idAnggota, @Query("page") String page);

    @FormUrlEncoded
    @POST("inbox/baca")
    Observable<DTO<Object>> readInbox(@FieldMap Map<String, String> data);

    /**
     * A JSON body, as one caller's map is raw.
     */
    @POST("inbox/hapus")
    Observable<DTO<Object>> deleteInboxNotif(@Body Map data);

    @FormUrlEncoded
    @POST("token")
    Observable<DTO<Object>> postTokenFcm(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("logout")
    Observable<DTO<Object>> logout(@FieldMap Map<String, String> data);

    /**
     * The same request for a caller whose map holds Object values (Retrofit takes no wildcard).
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<DTO<Object>> logout(@FieldMap HashMap<String, Object> data);
}

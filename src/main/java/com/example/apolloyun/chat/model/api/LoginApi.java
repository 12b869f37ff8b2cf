/*
 * Declares the HTTP endpoints of the chat backend for Retrofit, each returning an RxJava
 * Observable that emits the response body converted to a bean type. Account calls cover version
 * checks, verification codes, registration, login, password and mobile changes, and profile
 * updates. Social calls cover user search, friend requests, contacts, messages, file upload and
 * client binding. Calls made for a signed-in user send a token in the authorization header, while
 * registration, login, code requests and password recovery send none. Three methods take the whole
 * URL as a @Url argument, so the caller builds that address.
 */
package com.example.apolloyun.chat.model.api;

import com.example.apolloyun.chat.model.bean.BindClient;
import com.example.apolloyun.chat.model.bean.ChatDemoBean;
import com.example.apolloyun.chat.model.bean.FriendBean;
import com.example.apolloyun.chat.model.bean.PersonNameBean;
import com.example.apolloyun.chat.model.bean.PersonPhotoBean;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;
import com.example.apolloyun.chat.model.bean.SearchAllBean;
import com.example.apolloyun.chat.model.bean.SearchBean;
import com.example.apolloyun.chat.model.bean.SendPhotoBean;
import com.example.apolloyun.chat.model.bean.UpdateBean;
import com.example.apolloyun.chat.model.bean.UrlBean;
import com.example.apolloyun.chat.model.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LoginApi {
    /**
     * Each annotation holds an absolute URL, which Retrofit uses in place of any base URL the
     * client was built with.
     */
    @GET("https://api.chat-service.example/api/version")
    Observable<UpdateBean> getVersionCode(@Header("X-Platform") String x_platform);

    @POST("https://api.chat-service.example/api/code")
    Observable<RegisterCodeBean> getCode(@Body RequestBody body);

    @POST("https://api.chat-service.example/api/user/reset_password")
    Observable<RegisterBean> updatePassword(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("https://api.chat-service.example/api/user/reset_mobile")
    Observable<RegisterCodeBean> updateMobile(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("https://api.chat-service.example/api/user/forget_password")
    Observable<RegisterBean> findPassword(@Body RequestBody body);

    @POST("https://api.chat-service.example/api/user")
    Observable<PersonNameBean> updateData(@Header("authorization") String authorization, @Body RequestBody body);

    /**
     * The part name embeds a filename, so the part's Content-Disposition reads name="avatar";
     * filename="image.png" and the server receives a file; every upload is named image.png
     * whatever its format.
     */
    @Multipart
    @POST("https://api.chat-service.example/api/user/reset_avatar")
    Observable<PersonPhotoBean> updatePhoto(@Header("authorization") String authorization,
                                            @Part("avatar\"; filename=\"image.png") RequestBody file);

    @GET("https://api.chat-service.example/api/version/update")
    Observable<UrlBean> getAPKaddress();

    @POST("https://api.chat-service.example/api/users")
    Observable<RegisterBean> register(@Body RequestBody body);

    @POST("https://api.chat-service.example/api/authorizations")
    Observable<UserBean> login(@Body RequestBody body);

    @POST("https://api.chat-service.example/api/code/verify")
    Observable<RegisterBean> codeVerify(@Body RequestBody body);

    @GET("https://api.chat-service.example/api/users")
    Observable<SearchBean> search(@Header("authorization") String authorization, @Query("username") String username);

    /**
     * The response is a JSON array converted to a list of SearchAllBean, the type SearchAllAdapter
     * binds.
     */
    @GET("https://api.chat-service.example/api/contacts/all")
    Observable<List<SearchAllBean>> pending(@Header("authorization") String authorization);

    @POST
    Observable<RegisterBean> addFriend(@Url String url, @Header("authorization") String authorization,
                                       @Body RequestBody body);

    @POST
    Observable<RegisterBean> agreeFriend(@Url String url, @Header("authorization") String authorization);

    @GET("https://api.chat-service.example/api/contacts")
    Observable<List<FriendBean>> getUserList(@Header("authorization") String authorization);

    @DELETE
    Observable<RegisterBean> deleteFriend(@Url String url, @Header("authorization") String authorization);

    @POST("https://api.chat-service.example/api/messages")
    Observable<ChatDemoBean> sendMessage(@Header("authorization") String authorization,
                                         @Body RequestBody body);

    /**
     * Body is written out in full because the retrofit2.http.Body annotation is imported under the
     * same simple name.
     */
    @GET("https://api.chat-service.example/api/messages/unread")
    Observable<List<com.example.apolloyun.chat.model.bean.Body>> offMessage(@Header("authorization") String authorization);

    /**
     * Uses the same filename trick as updatePhoto under the part name "media", and adds type as a
     * query parameter on the URL.
     */
    @Multipart
    @POST("https://api.chat-service.example/api/file")
    Observable<SendPhotoBean> sendPhoto(@Header("authorization") String authorization,
                                        @Part("media\"; filename=\"image.png") RequestBody file,
                                        @Query("type") String type);
    /**
     * Sends the given body as JSON or form content, depending on the converter the client uses,
     * with the user's authorization header.
     */
    @POST("https://api.chat-service.example/api/bind")
    Observable<BindClient> bindClient(@Header("authorization") String authorization,
                                      @Body RequestBody body);
}

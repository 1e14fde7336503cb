/*
 * Retrofit service interface declaring the HTTP endpoints as RxJava Observables. Paths resolve
 * against the base URL of the Retrofit instance that creates it: the chat API for ApiRequester and
 * the wallet API for ApiRequester2. Most account and contact calls decode into NewUserAPI. Several
 * account calls take a "link" value, which a registration response can carry. Headers declared
 * here are added alongside those the client interceptors append, so a request can carry Accept
 * more than once.
 */
package com.belvivan.punkpandaapp.chatapp.network;

import com.belvivan.punkpandaapp.chatapp.model.Balance;
import com.belvivan.punkpandaapp.chatapp.model.FindUsersContacts;
import com.belvivan.punkpandaapp.chatapp.model.ListAPi;
import com.belvivan.punkpandaapp.chatapp.model.NewFindUserListAPI;
import com.belvivan.punkpandaapp.chatapp.model.NewUserAPI;
import com.belvivan.punkpandaapp.chatapp.model.NewUserListAPI;
import com.belvivan.punkpandaapp.chatapp.model.ObjectAPi;
import com.belvivan.punkpandaapp.chatapp.model.Transaction;
import com.belvivan.punkpandaapp.chatapp.model.UploadImageResponseAPI;
import com.belvivan.punkpandaapp.chatapp.model.User;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiModel {

    /**
     * Sends the search text as the "key" query parameter; matches come back as a user list.
     */
    @Headers({"Accept:application/json", "X-Version:1"})
    @GET("contact/search")
    Observable<NewUserListAPI> searchForFriends(@Query("key") String key);

    /**
     * Takes no parameters; balances arrive wrapped in ListAPi, which returns an empty list if
     * "data" is missing.
     */
    @GET("user/getBalance")
    @Headers({"Accept:application/json"})
    Observable<ListAPi<Balance>> getBalance();

    /**
     * Page number and page size go out as query parameters; the ListAPi reply also carries the
     * next page URL.
     */
    @GET("user/getTransactions")
    @Headers({"Accept:application/json"})
    Observable<ListAPi<Transaction>> getTransactions(@Query("page") int page, @Query("perPage") int perPage);

    /**
     * Posts with no body or parameters; the reply is wrapped in ObjectAPi. stakeAmount below has
     * the same shape.
     */
    @POST("user/claimAmount")
    Observable<ObjectAPi<Transaction>> claimAmount();

    @POST("user/stakeAmount")
    Observable<ObjectAPi<Transaction>> stakeAmount();


    /**
     * The only endpoint here declaring version 2; the phone goes as a form field, and the reply
     * can carry the host and link fields.
     */
    @FormUrlEncoded
    @Headers("X-Version:2")
    @POST("account/register")
    Observable<NewUserAPI> registerPhone(@Field("phone") String phone);

    /**
     * Resend, verify and sign-in all send the link as a form field; verify and sign-in add the
     * code.
     */
    @FormUrlEncoded
    @Headers("X-Version:1")
    @POST("account/resend")
    Observable<NewUserAPI> resendCode(@Field("link") String link);

    @FormUrlEncoded
    @Headers("X-Version:1")
    @POST("account/verify")
    Observable<NewUserAPI> verifyCode(@Field("link") String link, @Field("code") String code);

    /**
     * Both overloads post to the same path; the second one also sends an InvitationCode field.
     */
    @FormUrlEncoded
    @Headers("X-Version:1")
    @POST("account/go")
    Observable<NewUserAPI> signInGo(@Field("link") String link, @Field("fbtoken") String fbtoken, @Field("code") String code);

    @FormUrlEncoded
    @Headers("X-Version:1")
    @POST("account/go")
    Observable<NewUserAPI> signInGo(@Field("link") String link, @Field("fbtoken") String fbtoken, @Field("code") String code, @Field("InvitationCode") String invitationCode);

    @FormUrlEncoded
    @Headers("X-Version:1")
    @POST("contact/invite")
    Observable<NewUserAPI> inviteUser(@Field("Phone") String phone);

    /**
     * Sends the token as a form field; NewUserAPI has access_token and refresh_token fields for
     * the reply.
     */
    @FormUrlEncoded
    @Headers("X-Version:1")
    @POST("account/refresh")
    Observable<NewUserAPI> refreshToken(@Field("token") String token);

    /**
     * Updates one profile entry selected by an integer key with a string value.
     */
    @FormUrlEncoded
    @Headers("X-Version:1")
    @POST("account/update")
    Observable<NewUserAPI> updateProfile(@Field("key") int key, @Field("value") String value);
    /**
     * Map overload of the same path: each entry becomes a form field, so several values go in one
     * request.
     */
    @FormUrlEncoded

    @Headers("X-Version:1")
    @POST("account/update")
    Observable<NewUserAPI> updateProfile(@FieldMap Map<String, Object> fields);

    /**
     * Same key/value form as the profile update, but the value is a boolean.
     */
    @FormUrlEncoded
    @Headers("X-Version:1")
    @POST("account/privacy")
    Observable<NewUserAPI> changePrivacySettings(@Field("key") int key, @Field("value") boolean value);

    /**
     * Looks up a profile by jid, passed as a query parameter.
     */
    @GET("xmpp/vcard")
    @Headers({"Accept:application/json", "X-Version:1"})
    Observable<NewUserAPI> getProfileFromVCard(@Query("jid") String jid);

    /**
     * Sends FindUsersContacts as the request body, so Gson writes the phone list as JSON; the
     * reply lists matching users.
     */
    @POST("contact/registered")
    @Headers({"X-Version:1"})
    Observable<NewFindUserListAPI> findUsers(@Body FindUsersContacts body);

    /**
     * Decodes the account info straight into User rather than into a wrapper.
     */
    @GET("account/info")
    @Headers({"Accept:application/json", "X-Version:1"})
    Observable<User> getProfileInfo();


    @Headers({"Accept:*/*", "X-Version:1"})
    @Multipart
    @POST("account/picture")
    Observable<UploadImageResponseAPI> updatePictureProfile(@Part MultipartBody.Part file);
}

/*
 * Declares Retrofit POST calls to PHP endpoints, each returning the response body as a String for
 * the caller to parse. Three calls send form fields; the four lookups send their filter, if any,
 * in the query string.
 */
package com.brilaro.webClasses;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetroApi {


    @FormUrlEncoded
    @POST("mreg.php/")
    Call<String> getReg(@Field("mobile") String mob, @Field("email") String email, @Field("password") String password, @Field("fname") String fname, @Field("lname") String lname);

    @FormUrlEncoded
    @POST("mchangepass.php/")
    Call<String> getchangepass(@Field("code") String code, @Field("newpassword8") String newpassword8);

    @FormUrlEncoded
    @POST("mlogin.php/")
    Call<String> getValidUser(@Field("email") String email, @Field("password") String password);

    @Headers("Content-Type: application/json")
    @POST("mcat.php/")
    Call<String> getAllcat();

    @Headers("Content-Type: application/json")
    @POST("msubtopic.php/")
    Call<String> getAllsubtopic(@Query("topic") String vtopic);

    @Headers("Content-Type: application/json")
    @POST("mexam.php/")
    Call<String> getexam(@Query("subtopic") String subtopic);

    @Headers("Content-Type: application/json")
    @POST("mques.php/")
    Call<String> getAllques(@Query("topic") String vtopic);


}

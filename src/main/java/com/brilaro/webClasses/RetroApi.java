package com.brilaro.webClasses;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetroApi {


    @Headers("Content-Type: application/json")
    @POST("mreg.php/")
    Call<String> getReg(@Query("mobile") String mob, @Query("email") String email, @Query("password") String password, @Query("fname") String fname, @Query("lname") String lname);

    @Headers("Content-Type: application/json")
    @POST("mchangepass.php/")
    Call<String> getchangepass(@Query("code") String code, @Query("newpassword8") String newpassword8);

    @Headers("Content-Type: application/json")
    @POST("mlogin.php/")
    Call<String> getValidUser(@Query("email") String email, @Query("password") String password);

    @Headers("Content-Type: application/json")
    @POST("mcat.php/")
    Call<String> getAllcat();

    @Headers("Content-Type: application/json")
    @POST("msubtopic.php/")
    Call<String> getAllsutopic(@Query("topic") String vtopic);

    @Headers("Content-Type: application/json")
    @POST("mexam.php/")
    Call<String> getexam(@Query("subtopic") String subtopic);

    @Headers("Content-Type: application/json")
    @POST("mques.php/")
    Call<String> getAllExam(@Query("topic") String vtopic);


}

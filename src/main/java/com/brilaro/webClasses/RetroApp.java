package com.brilaro.webClasses;

public class RetroApp {

    public static final String BASE_URL = "http://exam-server.example/ETSystem/admin/estmobile/";

}

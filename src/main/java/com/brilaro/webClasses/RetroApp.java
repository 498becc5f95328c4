package com.brilaro.webClasses;

public class RetroApp {

    /**
     * The exam server's address. The system property retro.base_url points it elsewhere, such as
     * at the stand-in server on this machine.
     */
    public static final String BASE_URL = System.getProperty("retro.base_url",
            "http://exam-server.example/ETSystem/admin/estmobile/");

}

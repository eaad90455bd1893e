package com.elvato.macrored;

import com.elvato.macrored.utils.AllJsonData;

public class LINK {
    public static final String applovin = "applovin";
    public static final String startapp = "startapp";
    public static final String facebook = "facebook";

    /**
     * Starts null, so every reader must check it before use.
     */
    public static AllJsonData allJsonData = null;
    /**
     * The system property macrored.json_url points it elsewhere, e.g. at the stand-in server.
     */
    public static final String JSON_URL = System.getProperty("macrored.json_url", "https://config.example/raw/app-config");

}

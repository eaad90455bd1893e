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
    public static final String JSON_URL = "https://config.example/raw/app-config";

}

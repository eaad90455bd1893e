/*
 * Plain data holder with only public fields and no methods, grouping app-wide switches, ad unit
 * identifiers, a list of guide items, suspension text and offer details.
 */
package com.elvato.macrored.utils;

import com.elvato.macrored.oneRow.Item;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class AllJsonData {
    /**
     * Boxed Boolean fields stay null until assigned, so unboxing one in a condition throws
     * NullPointerException when unset.
     */
    public Boolean main_inter, gender_inter, age_inter,os_inter,setup_inter , rate,rating_exit_popup,app_suspended,show_cpa,max;
//appLovin
    public String applovin_banner_id;
    public String applovin_interstitial_id , Banner;

    public String applovin_native_id, Interstitial;

    public String applovin_rewarded_id , Native;

    public Integer clicks_to_show_inter, native_rate;

    //startApp
    public String startapp_id , Rewarded;

    //faceBook
    public String facebook_banner;

    public String facebook_interstitial;
    public String facebook_native;
    public String facebook_rewarded;

    public ArrayList<Item> guides;
    public String suspended_message, suspended_title, suspended_URL;
    public String cpa_button_text, cpa_url;
    public String cpa_image;

}

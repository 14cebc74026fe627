package com.zenvelio.iptv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.tv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "clientFMS";
  public static final int VERSION_CODE = 190920953;
  public static final String VERSION_NAME = "3.21.0";
  public static final String API_ENDPOINT = "https://api.media-provider.example/";
  public static final String CONFIG_ENDPOINT = "http://push.ott-service.example/v1/";
  public static final boolean HCM_SERVICE = false;
  public static final String REG_ENDPOINT = "https://api.calling-service.example/api/";
  public static final boolean CHOOSE_LOGIN_FLOW = false;
  public static final String PUSH_ENDPOINT = "http://push.ott-service.example/v1/";
  public static final boolean MPLAY_SPECIFIC = false;
  public static final boolean DIGITALB_SPECIFIC = false;
  public static final boolean ION_SPECIFIC = false;
  public static final boolean MK_SPECIFIC = false;
  public static final String EPG_ENDPOINT = "https://epg.media-provider.example:8443/";
  public static final boolean ALT_CHANNEL_ICON = true;
  public static final boolean NEW_USER = true;
  public static final boolean FCM_SERVICE = false;
  public static final boolean MTEL_SPECIFIC = true;
  public static final boolean TOP_CHANNEL_SPECIFIC = false;
  public static final boolean ARENA_SPECIFIC = false;
  public static final boolean KLIK_TV_SPECIFIC = false;
  public static final boolean STORE_IN_NAVIGATION = false;
  public static final boolean NOTIFICATIONS = false;
  public static final boolean HOME_VISIBLE = false;
  public static final boolean TV_VISIBLE = true;
  public static final boolean VOD_VISIBLE = true;
  public static final boolean MY_ACCOUNT_VISIBLE = false;
  public static final boolean RADIO_VISIBLE = true;
  public static final boolean THERMS_AND_CONDITIONS = true;
  public static final boolean SUPERNOVA_SPECIFIC = false;
  public static final boolean ADULT_CONTENT = true;
  public static final boolean PAYMENT_INFO = false;
}

/*
 * Holds the app's shared string constants: the service base address, vendor key and device type,
 * social page links, request name strings, storage key strings (the Shar_ group), prayer names
 * with their alarm id keys, and two user-facing messages. Most members are not final, so any code
 * can reassign them at run time, and the values seen depend on what has run before.
 */
package com.solvirix.IslamAppUrdu.helper;

public class AppConstant
{
    /*basic services and api*/
    public static final String BASE_SERVICE_URL = "https://api.example/singlechannel/api_v2/";
    public static final String CONST_VENDORKEY = "YOUR_VENDOR_KEY";
    public static final String CONST_DEVICETYPE = "A";


    /*social links*/
    public static String CONST_FACEBOOK = "https://www.facebook.com/ExamplePage";
    public static String CONST_TWITTER = "https://twitter.com/examplepage?lang=fr";


    /**
     * The request names use both KEYCONT_ and KEYCONST_ prefixes, so search for both when looking
     * for a request name.
     */
    public static String KEYCONT_PRAYERDETAILS = "getPrayerCityDetails";
    public static String KEYCONST_LIVE = "getIslamLiveTv";
    public static String KEYCONST_PROGRAMDETAILS = "getIslamProgramsDetails";
    public static String KEYCONT_ABOUTUS = "getVendorAboutUs";
    public static String KEYCONST_SEARCH = "searchIslamPrograms";
    public static String KEYCONST_FAVOURITES = "favouriteCatchup";
    public static String KEYCONST_GETFAVCATHUPS = "getMyFavouriteList";
    public static String KEYCONST_CHARITY = "getCharity";
    public static String KEYCONST_ISLAMCATEGORYPROGRAMS = "getIslamCategoryPrograms";
    public static String KEYCONST_USERREGISTER = "UserRegistered" ;
    public static String KEYCONST_USERLOGIN = "checkUserLogin" ;
    public static String KEYCONST_NUMBERVERIFICATION = "NumberVerification" ;
    public static String KEYCONST_RESENDOTPAGAIN = "ReSendVerificationCode" ;

    public static String KEYCONST_PRAYERCITY = "getPrayerCity" ;

    /**
     * These start empty and are not final, so readers must cope with the empty value until
     * something assigns them.
     */
    public static String CONST_COUNTRYNAME = "";
    public static String CONST_PHONECODE = "";

    /**
     * Some key values contain spaces and mixed case; changing a value means anything stored under
     * the old key is no longer found.
     */
    public static final String Shar_userId = "userId";
    public static final String Shar_DeviceId = "Device Id";
    public static final String Shar_CityId = "CityId";
    public static final String Shar_CitySelected = "Selected city";

    /**
     * Each prayer below has a name, an is-selected key and an alarm id key; the Fajr name is
     * lowercase while the others are capitalised, so comparisons must match case exactly.
     */
    public static String CONST_PRAYERNAME = "prayerName";
    public static String CONST_FAJR = "fajr";
    public static final String Shar_isFajrSelected = "fajr Selected";

    public static String CONST_FAJRALARMID = "fajrAlarmId";

    public static String CONST_SHUROOQ = "Shurooq";
    public static final String Shar_isShurooqSelected = "shurooq Selected";
    public static String CONST_SHUROOQALARMID = "shurooqAlarmId";

    public static String CONST_DHUHR = "Dhuhr";
    public static final String Shar_isDhuhrSelected = "dhuhr Selected";
    public static String CONST_DHUHRALARMID = "DhuhrAlarmId";

    public static String CONST_ASR = "Asr";
    public static final String Shar_isAsrSelected = "asr Selected";
    public static String CONST_ASRALARMID = "AsrAlarmId";

    public static String CONST_MAGHRIB = "Maghrib";
    public static final String Shar_isMaghribSelected = "maghrib Selected";
    public static String CONST_MAGHRIBALARMID = "MaghribAlarmId";

    public static String CONST_ISHA = "Isha";
    public static final String Shar_isIshaSelected = "isha Selected";
    public static String CONST_ISHAALARMID = "ishaAlarmId";

    public static final String SHar_Authorization = "Auhtorization";

    /**
     * Not final, so the displayed message can be replaced at run time.
     */
    public static String RECORD_NOT_FOUND = "No records found";
    public static String NETWORK_ERROR = "An Error occurred while contacting the server. Please check your internet connection";

}

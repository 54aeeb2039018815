/*
 * Gathers app-wide configuration values: identifiers for ad placements, payment and login
 * services, web service addresses, stored-setting key names and a list item count. As interface
 * fields they are implicitly public static final. Each is a compile-time constant, so classes that
 * read them get the value copied in when compiled, and editing a value here needs those classes
 * rebuilt too.
 */
package com.bralera.app.zitie.Constants;

public interface Constants {

    String PARTNER_ID = "YOUR_PARTNER_ID";

    String AppId = "YOUR_APP_ID";
    //微信开放平台
    String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
    String GBLZT_APP_KEY = "YOUR_GBLZT_APP_KEY";
    //腾讯广告
    String TENCENT_AD_APP_ID = "YOUR_TENCENT_AD_APP_ID";
    /**
     * Placement identifiers are opaque strings; nothing in this interface parses or checks them.
     */
    String TENCENT_AD_NATIVE_ID ="3043548800989046";
    String TENCENT_AD_NATIVE_ID_TOP = "9018158174349526";
    String TENCENT_AD_INSERT_ID = "1042554326520641";
    String TENCENT_AD_SPLASH_ID = "3082136087821344";
    //华为广告
    String HW_ADS_KaiPing = "r81qo4nbh6";
    String HW_ADS_Native = "n5im9uy8bh";
    String HW_ADS_Insert = "z64nizg1zt";

    //荣耀广告
    String Honor_AD_APP_ID = "YOUR_HONOR_AD_APP_ID";
    String Honor_AD_APP_KEY = "YOUR_HONOR_AD_APP_KEY";
    String Honor_AD_NATIVE_ID = "1973553445782159360";
    String Honor_AD_SPLASH_ID = "1973553117707894784";
    String Honor_AD_INSERT_ID = "1973553716509278208";

    //天行API接口
    String TIANXING_KEY = "YOUR_TIANXING_KEY";
    /**
     * Each address ends in key= and has the shared key appended, so a new TIANXING_KEY value flows
     * into every address here except the dictionary one below.
     */
    String TIANXING_TANGSHI_ADDRESS = "http://api.tianapi.com/txapi/poetry/index?key="+TIANXING_KEY; //唐诗三百
    String TIANXING_SONGCI_ADDRESS = "http://api.tianapi.com/txapi/zmsc/index?key="+TIANXING_KEY; //宋词三百
    String TIANXING_YUANQU_ADDRESS = "http://api.tianapi.com/txapi/yuanqu/index?key="+TIANXING_KEY; //元曲
    /**
     * This address takes its own literal key instead of TIANXING_KEY, so changing the shared key
     * leaves it untouched.
     */
    String TIANXING_XHZD_ADDRESS = "http://api.tianapi.com/txapi/xhzd/index?key="+"YOUR_TIANXING_XHZD_KEY"; //新华字典
    String TIANXING_CAIHONGPI_ADDRESS = "http://api.tianapi.com/txapi/caihongpi/index?key="+TIANXING_KEY; //彩虹屁
    String TIANXING_PINYIN_ADDRESS = "http://api.tianapi.com/txapi/pinyin/index?key="+TIANXING_KEY; //拼音
    String TIANXING_SAYLOVE_ADDRESS = "http://api.tianapi.com/txapi/saylove/index?key="+TIANXING_KEY; //我爱你
    String TIANXING_SENTENCE_ADDRESS = "http://api.tianapi.com/txapi/sentence/index?key="+TIANXING_KEY; //名句


    //百度智能云
    String BAIDU_AI_AK = "YOUR_BAIDU_AI_AK";
    String BAIDU_AI_SK = "YOUR_BAIDU_AI_SK";

    String AppKey = "YOUR_APP_KEY";
    String AppSecret = "YOUR_APP_SECRET";

    String BEIZI_AD_APP_ID = "YOUR_BEIZI_AD_APP_ID";
    String BEIZI_AD_NATIVE_ID = "107030";
    String BEIZI_AD_SPLASH_ID = "107029";
    //穿山甲
    String CHUANSHANJIA_AD_APP_ID = "YOUR_CHUANSHANJIA_AD_APP_ID";
    String CHUANSHANJIA_AD_APP_NATIVE_ID = "945737875";
    String CHUANSHANJIA_AD_APP_BANNER_ID = "945737876";
    String CHUANSHANJIA_AD_APP_KAIPING_ID = "887421764";
    String KS_AD_APP_ID = "YOUR_KS_AD_APP_ID";
    /**
     * Unlike the other placement ids these are long, and the L suffix is required because values
     * such as 6361000109 exceed the int maximum of 2147483647.
     */
    long KS_AD_FULL_SCREEN_ID= 6361000109L;
    long KS_AD_NATIVE_ID =6361000238L;
    long KS_AD_NATIVE_ID1 =6361000240L;
    long KS_AD_NATIVE_ID3 =6361000237L;
    long KS_AD_NATIVE_ID4 =6361000239L;
    long KS_AD_INSERT_ID = 6361000142L;
    long KS_AD_SPLASH_ID = 6361000263L;






    String ALIPAY_APPID = "YOUR_ALIPAY_APPID";

    String ALIPAY_APPKEY = "YOUR_ALIPAY_APPKEY";

    /** Action of Weixin pay callback **/
    String WX_PAY_ACTION = "com.bralera.app.zitie.weixinpay";
    /** Key of WeiXin payment**/
    String WX_PAY_KEY = "YOUR_WX_PAY_KEY";



    String WEIXIN_APPSECRET = "YOUR_WEIXIN_APPSECRET";
    //文件保存
    String PREFERENCES_GLOBAL = "PREFERENCES_GLOBAL_NAME";
    String PREFERENCES_GLOBAL_ADSETTING = "PREFERENCES_GLOBAL_ADSETTING";
    String PREFERENCES_GLOBAL_IS_NEED_CHECK_PERMISSION = "PREFERENCES_GLOBAL_IS_NEED_CHECK_PERMISSION";
    String PREFERENCES_GLOBAL_ZI_ID = "PREFERENCES_GLOBAL_ZI_ID";
    String PREFERENCES_GLOBAL_MEMBER_STATUS = "PREFERENCES_GLOBAL_MEMBER_STATUS";
    String PREFERENCES_GLOBAL_IS_MEMBER = "PREFERENCES_GLOBAL_IS_MEMBER";
    String PREFERENCES_GLOBAL_TOKEN = "PREFERENCES_GLOBAL_TOKEN";
    String PREFERENCES_GLOBAL_HTML_URl = "PREFERENCES_GLOBAL_HTML_URl";
    String PREFERENCES_GLOBAL_IS_FIRST_LOGIN = "PREFERENCES_GLOBAL_IS_FIRST_LOGIN";
    String PREFERENCES_GLOBAL_QUANXIAN_DEAL= "PREFERENCES_GLOBAL_QUANXIAN_DEAL";
    String PREFERENCES_GLOBAL_USER_PSW = "PREFERENCES_GLOBAL_USER_PSW";
    String PREFERENCES_GLOBAL_USER_NAME = "PREFERENCES_GLOBAL_USER_NAME";
    String PREFERENCES_GLOBAL_USER_CONCEAL = "PREFERENCES_GLOBAL_USER_CONCEAL";
    String PREFERENCES_GLOBAL_ZI = "PREFERENCES_GLOBAL_ZI";
    String PREFERENCES_GLOBAL_FANTIZI = "PREFERENCES_GLOBAL_FANTIZI";
    String PREFERENCES_GLOBAL_FIRST_USE = "PREFERENCES_GLOBAL_FIRST_USE";
    String PREFERENCES_GLOBAL_XIAOMI_UP = "PREFERENCES_GLOBAL_XIAOMI_UP";
    String PREFERENCES_GLOBAL_HUAWEI_UP = "PREFERENCES_GLOBAL_HUAWEI_UP";
    String PREFERENCES_GLOBAL_OPPO_UP = "PREFERENCES_GLOBAL_OPPO_UP";
    String PREFERENCES_GLOBAL_VIVO_UP = "PREFERENCES_GLOBAL_VIVO_UP";


    //模块保存
    String ShiCi_CONTENT = "ShiCi_CONTENT";

    String PREFERENCES_GLOBAL_ZI_SIZE = "PREFERENCES_GLOBAL_ZI_SIZE";
    String PREFERENCES_GLOBAL_ZI_ALPHA = "PREFERENCES_GLOBAL_ZI_ALPHA";
    String PREFERENCES_GLOBAL_ZI_KUANG_ALPHA = "PREFERENCES_GLOBAL_ZI_KUANG_ALPHA";

    String PREFERENCES_GLOBAL_GEZI_TYPE = "PREFERENCES_GLOBAL_GEZI_TYPE";
    String PREFERENCES_GLOBAL_SHIGE_TYPE = "PREFERENCES_GLOBAL_SHIGE_TYPE";
    String PREFERENCES_GLOBAL_ZI_FONT_PATH= "PREFERENCES_GLOBAL_ZI_FONT_PATH";

    String PREFERENCES_GLOBAL_USE_NUMBER = "PREFERENCES_GLOBAL_USE_NUMBER";

    String PREFERENCES_GLOBAL_NUM_COLUMNS = "PREFERENCES_GLOBAL_NUM_COLUMNS";

    String PREFERENCES_GLOBAL_PRIVACY_POLICY = "PREFERENCES_GLOBAL_PRIVACY_POLICY";

    String KEY_POS_ID = "KEY_POS_ID";


    /**
     * A count of list items as a plain int, the only value here not held as a String or long.
     */
    int LIST_LOAD_NUMBER = 20;
}

/*
 * App-wide constants held in an interface, whose fields are implicitly public static final. They
 * cover third-party SDK credentials, web page loading modes, role and link-status codes, and
 * server JSON keys with their response codes and error texts. They also hold signing certificate
 * fingerprints and a SharedPreferences name.
 */
package com.almevel.klt.commen.constans;

/**
 * 用于存放APP里面用到的静态值
 */
public interface ConstansValue {
    /**
     * QQ、微信的应用参数
     */
    public static final String QQ_Id = "YOUR_QQ_APP_ID";
    public static final String QQ_Value = "YOUR_QQ_APP_KEY";
    public static final String Wexin_Id = "YOUR_WECHAT_APP_ID";
    public static final String Wexin_Value = "YOUR_WECHAT_APP_SECRET";


    /**
     * The three modes evaluate to 0, 1 and 1 << 1 = 2, so each value is distinct.
     */
    public static final int MODE_DEFAULT = 0; //默认的h5加载模式, 每次请求都需要走网络
    public static final int MODE_SONIC = 1; //只使用sonic加速

    public static final int MODE_SONIC_WITH_OFFLINE_CACHE = 1 << 1; //使用sonic加速框架并支持离线资源

    /**
     * Role codes are the strings "1" to "4", so they must be compared with equals rather than as
     * numbers.
     */
    public static final String ROAL_MANAGER = "1"; //管理员
    public static final String ROAL_GUANLIGANG = "2"; //管理岗
    public static final String ROAL_XUNJIANGANG = "3"; //巡检岗
    public static final String ROAL_ZHUCHANGANG = "4"; //驻场岗

    /**
     * Link status strings range from "0" to "2"; "0" means not linked.
     */
    public static final String NO_LIVE = "0"; //不在连麦
    public static final String LIVING_VIDEO = "1"; //视频连麦
    public static final String LIVING_AUDIO = "2"; //音频连麦

    public static final String PACEAGE = "com.almevel.klt";
    /**
     * Page size: 15 items per request.
     */
    public static final int PAGECOUNT = 15;

    /**
     * 返回json的数据解析 * code * msg * 正常展示数据:data *
     */
    public static final String CODESTR = "code";
    public static final String MSGSTR = "msg";
    public static final String DATASTR = "data";

    /**
     * 正常应答数据码
     */
    public static final String CODE_200 = "200";
    /****
     * 404或其他错误
     */
    public static final String CODE_404 = "404";
    public static final String CODE_400 = "400";
    public static final String CODE_414 = "414";
    public static final String CODE_501 = "501";
    /**
     * Not an HTTP status; per its comment, it marks an unknown host or a wrong server address.
     */
    public static final String CODE_444 = "444";//UnknownHostException不存在或者服务器IP错误
    public static final String CODE_500 = "500";
    public static final String ResponseErrTip = "请求错误:";
    public static final String ResponseErrNet = "网络请求错误,请检查网络";
    public static final String ResponseErrANALYSIS = "解析错误";

    /*************** 开发环境************************/
    public static final String SHA1_DEV = "6C:22:C6:2C:B7:35:15:4A:9E:63:E7:78:23:56:77:C4:82:73:60:95";
    /*************** 发布环境************************/
    public static final String SHA1_RELEASE = "6A:89:6D:E0:D3:E2:24:91:B1:2C:81:37:6F:FC:A7:B3:A8:1C:82:90";
    /**
     * 百度面部识别key
     */
    public static final String BAIDU_KEY = "YOUR_BAIDU_KEY";
    /***
     * 高德地图apikey
     */
    public static final String GAODE_WEB_API_KEY = "YOUR_GAODE_WEB_API_KEY";
    /**
     * 百度语音播放的参数
     */
    public static final String TTS_SECRET_KEY = "YOUR_TTS_SECRET_KEY";
    public static final String TTS_APP_ID = "YOUR_TTS_APP_ID";
    public static final String TTS_APP_KEY = "YOUR_TTS_APP_KEY";
    /**
     * 虹软识别
     */
    public static final String ARCFACE_APP_ID = "YOUR_ARCFACE_APP_ID";
    public static final String ARCFACE_SDK_KEY = "YOUR_ARCFACE_SDK_KEY";

    /**
     * 热修复相关
     */
    public static final String HOTFIX_APP_ID = "YOUR_HOTFIX_APP_ID";
    public static final String HOTFIX_APP_SECRET = "YOUR_HOTFIX_APP_SECRET";
    public static final String HOTFIX_RSA = "YOUR_HOTFIX_RSA_PRIVATE_KEY";

    /**
     * 联系人自己已发送过的邀请函信息的本地sharedPreference。
     */
    public static final String INVITATION_LOCALE = "invitation_locale";
}

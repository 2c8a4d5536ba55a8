package com.almevel.klt.commen;

import android.os.Environment;

public class ConstansUrl {

    public static final String ROAL_MANAGER = "1";// 产品管理员
    public static final String ROAL_COMMEN = "2";// 普通员工

    public static final String NO_LIVE = "0";
    public static final String LIVING_VIDEO = "1";// 视频直播
    public static final String LIVING_AUDIO = "2";// 音频直播

    public static final String BASE_URL = "http://203.0.113.10:50059/cloud_server/";// 基础URL

    public static final String loginUrl = "http://www.ops-portal.example/xt/interfaceController/loginCheck";// 运维管理登录

    // ---------短信登录与注册---------
    public static final String SmslogintUrl = BASE_URL + "login/sms/user";
    public static final String getSmscodeUrl = BASE_URL + "login/sms/code";
    public static final String registerphoneUrl = BASE_URL + "login/verify/phone";

    public static final String registercompanyNameUrl = BASE_URL
            + "login/verify/companyName";

    public static final String registerUrl = BASE_URL + "login/register/user";

    // 实时在线咨询
    public static final String findMessageUrl = BASE_URL + "message/findAll";

    public static final String createLiaotianshiUrl = BASE_URL
            + "create/room";
    public static final String sendPush2 = BASE_URL
            + "create/conference/room";
    public static final String sendPush3 = BASE_URL
            + "Jpush/sendOpenaliveToAlias";
    public static final String MessageSaveUrl = BASE_URL + "message/save";
    public static final String updateIsRead = BASE_URL
            + "message/update/status";
    public static final String deleteMessage = BASE_URL
            + "message/delete";
    public static final String findUnreadCount = BASE_URL
            + "message/findunreadCount";
    public static final String getRoomInfo = BASE_URL
            + "get/room";
    public static final String getEStatus = BASE_URL
            + "find/conference/status";
    public static final String updateELiveStatusPath = BASE_URL
            + "update/conference/status";

    public static final String createLiveRoomUrl = BASE_URL + "create/channel";
    public static final String requestYunxinAccountUrl = BASE_URL
            + "findAccidByUserId";// 请求云信账号
    public static final String saveLocale = BASE_URL
            + "locale/saveLocale";// 添加场地
    public static final String findAllLocalePath = BASE_URL
            + "locale/findLocaleByUserCode";// 查看所有场地
    public static final String notifyLive = BASE_URL
            + "note/inform";
    public static final String confirmIsLivePath = BASE_URL
            + "locale/findIdByLocaleLiveStatus";
    public static final String updateLiveStatusPath = BASE_URL
            + "locale/updateLocaleLiveStatus";// 修改直播状态

    public static final String findAllManagerPath = BASE_URL
            + "locale/manager/findAllManagerByUserCode";// 查询所有管理员

    public static final String saveManager = BASE_URL
            + "locale/manager/saveManager";// 添加管理员

    // 客户端升级
    public static final String appupdate = BASE_URL
            + "version/findNewApp";// 版本升级的时候请求
    // 更新解绑状态
    public static final String updateAppPullStatus = "http://www.ops-portal.example/xt/igd/updateAppPullStatus";
    // safetyquestionUrl
    public static final String safetyquestionUrl = BASE_URL
            + "accident/saveAccident";
    // uploadSAFETYfileUrl
    public static final String uploadSafetyfileUrl = BASE_URL + "accident/fileUpload";

    public static final String findAllAccidentUrl = BASE_URL
            + "accident/findAllAccidentByLocaleId";

    public static final String PenaltyUploadUrl = BASE_URL
            + "punish/inform/fileUpload";
    public static final String savePenaltyUrl = BASE_URL
            + "punish/inform/save";
    public static final String findAllPenaltyUrl = BASE_URL
            + "punish/inform/findByLocaleId";

    public static final String SafetyLogUploadUrl = BASE_URL
            + "safetyLog/fileUpload";
    public static final String saveSafetyLogLogUrl = BASE_URL
            + "safetyLog/saveSafetyLog";
    public static final String findAllSafetyLogUrl = BASE_URL
            + "safetyLog/findAllSafetyLogByLocaleId";

    public static final String workticketUploadUrl = BASE_URL
            + "work/ticket/fileUpload";
    public static final String findAllworktickUrl = BASE_URL
            + "work/ticket/findWorkAllByLocaleId";
    public static final String MessagefileUploadUrl = BASE_URL
            + "message/fileUpload";

    // code
    public static final int REQUEST_EMPTY = 403;// 没有请求;
    public static final int ANALYSIS_ERROR = 406;// 解析数据错误
    public static final int REQUEST_ERROE = 405;// 请求后台错误

    public static final String token_value = "";

    // 请求头
    public static final String TOKEN = "token";
    // --文件下载路径----
    public static final String DOWNLOADPATH = Environment
            .getExternalStorageDirectory() + "/klt/";

    // 客服指导手册h5
    public static final String Helpurl = "http://www.ops-portal.example/xt/static/help/index.html";

    // 排队系统
    public static final String initQueueUrl = BASE_URL
            + "queue/create";
    public static final String addQueueUrl = BASE_URL
            + "queue/add/element";


    public static final String removeQueueUrl = BASE_URL
            + "queue/get/element";


}

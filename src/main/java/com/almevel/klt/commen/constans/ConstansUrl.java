/*
 * Collects, as one Java interface of constants, every server endpoint, local storage folder, key
 * name and error code the app uses, so callers build requests by reading a field instead of
 * writing a URL. Each field is implicitly public, static and final. Most endpoints are made by
 * appending a path to one of a few base fields (BASE_URL, BASE_URL_BEIDOU, BASE_URL_ALARM,
 * BASE_URL_TIME_MANAGEMENT, BASE_URL_WAREHOUSE, HW_BASE_URL), so moving a whole service means
 * editing only its base field. Those concatenations are compile-time constants, so javac copies
 * the finished strings into every class that reads them, and such classes must be recompiled after
 * a change. The storage paths call Environment at runtime instead, so they are computed once, when
 * the interface is first initialized.
 */
package com.almevel.klt.commen.constans;

import android.os.Environment;

/**
 * @function: 存放服务器地址路径
 */

public interface ConstansUrl {
    /**
     * A key name, not a time value; its text must match exactly wherever the same key is written
     * and read, or a lookup finds nothing.
     */
    String UPDATE_TIME = "updateTime";
    //错误码
    int REQUEST_EMPTY = 403;
    /**
     * The error codes are plain distinct ints, so they can serve as case labels in one switch; two
     * equal values would make those labels clash and the switch would not compile. They are not in
     * numeric order: REQUEST_EMPTY is 403, and the rest run from 405 to 409.
     */
    int FILENOTFIND_ERROR = 408;
    int UPLOADFILE_ERROR = 407;
    int ANALYSIS_ERROR = 406;
    int REQUEST_ERROE = 405;
    /**
     * FILELARGE_ERROR takes 409, the next value after FILENOTFIND_ERROR; a new code must avoid
     * every value already used here to keep the switch rule above.
     */
    int FILELARGE_ERROR = 409;
    //access_token
    String TOKEN = "token";
    /**
     * Being an interface field, this is final and cannot be reassigned at runtime, so a token
     * received after login has to be kept somewhere other than this constant.
     */
    String token_value = "";

    /**
     * The escape makes this two characters, a backslash then n, not a line break. With
     * String.replace it matches that literal pair in text, but passed as a regex to split or
     * replaceAll the same two characters mean a real newline, so the call chosen changes what is
     * matched.
     */
    String shifter ="\\n";
    /**
     * getExternalStorageDirectory() returns a File, and concatenation uses its toString, the
     * absolute path, so the suffix supplies the separator and a trailing slash. Example: a storage
     * root of /storage/emulated/0 gives /storage/emulated/0/klt/. Because of the runtime call this
     * is not a compile-time constant; it is set once when the interface is initialized, not copied
     * into callers.
     */
    String DOWNLOADPATH = Environment.getExternalStorageDirectory() + "/klt/";
    /**
     * Spelled out in full instead of being built from DOWNLOADPATH, so changing DOWNLOADPATH
     * leaves this folder where it was.
     */
    String UUIDDOWNLOADPATH = Environment.getExternalStorageDirectory() + "/klt/uuid/";
    /**
     * Points outside the klt folder, to the shared Pictures folder under the same storage root,
     * again with a trailing slash so a file name can be appended directly.
     */
    String SCREENSHOTPATH = Environment.getExternalStorageDirectory() + "/Pictures/";
    /**
     * Also a sibling of klt, not inside it; the trailing slash lets a file name be appended
     * without adding a separator.
     */
    String SONICCACHEPATH = Environment.getExternalStorageDirectory() + "/sonic/";
    //虹软人脸识别文件目录
    String ARCFACE_PATH = DOWNLOADPATH + "arcface";
    //虹软人脸信息保存文件
    String KAO_ARCFACE_PATH = DOWNLOADPATH + "myarcface";
    //虹软人脸信息保存文件路径
    String KAO_QIN_FACE_PATH = DOWNLOADPATH + "/myarcface/img_temp.jpg";

    //工程库存系统基地址
    String BASE_URL_WAREHOUSE = "http://203.0.113.10:10403/warehouse/";
    /**
     * Same service as BASE_URL_WAREHOUSE but without the trailing slash, so a path appended to
     * this one must begin with "/"; mixing the two styles gives either a missing or a doubled
     * slash.
     */
    String QM_BASE_URL = "http://203.0.113.10:10403/warehouse";//工程库存系统基地址（无结尾斜杠）
    /**
     * Ends with "/", so every alarm path appended to it further down starts without a slash.
     */
    String BASE_URL_ALARM = "http://203.0.113.10:50089/";//告警系统基础地址
    /**
     * Base for the vehicle, fuel, maintenance and company endpoints below; it ends with "/", so
     * the appended paths begin without one.
     */
    String BASE_URL_BEIDOU = "http://203.0.113.10:8084/";//北斗系统基础地址
    /**
     * Holds the same value as BASE_URL_TIME_MANAGEMENT, but the two are separate literals: editing
     * one does not move endpoints built on the other.
     */
    String BASE_URL_VEHICLE = "http://203.0.113.10:40094/";//智能给车基础地址
    /**
     * Base for ALL_PROJECTS and the event and vehicle-message fields in the management section;
     * those paths start without a slash to match the one this value ends with.
     */
    String BASE_URL_TIME_MANAGEMENT = "http://203.0.113.10:40094/";//智能管理系统基础地址
    //新的基地址
    String BASE_URL = "http://203.0.113.10:50059/";
    /**
     * Repeats BASE_URL as an independent literal; every endpoint below is built from BASE_URL, so
     * changing only this field moves none of them.
     */
    String BASE_URL59 = "http://203.0.113.10:50059/";

    /**
     * Unlike the other bases this ends in a path segment with no trailing slash, so every
     * street-lamp path appended to it starts with "/".
     */
    String HW_BASE_URL = "http://203.0.113.10:50194/streetLamp";//路灯基础地址
    /**
     * A compile-time constant false, so a branch guarded by it in a caller is fixed when that
     * caller is compiled; flipping it only takes effect after the callers are recompiled.
     */
    boolean isTest = false;//是否为测试地址


    /**
     * A complete literal on an external site, built from no base field, so moving the servers
     * leaves this and the three pages after it unchanged.
     */
    String Helpurl = "http://www.vendor-site.example/help/index.html";//帮助文档
    String yinsiURL = "http://www.vendor-site.example/privacy.html";//隐私条款文档
    String recordshareUrl = "http://www.vendor-site.example/h5/video_share.html";//巡更记录分享地址
    String edutrainHelpurl = "http://www.vendor-site.example/help/index-tab.html";//巡更主页帮助文档
    /**
     * A full literal on its own port rather than a BASE_URL path, so it does not follow BASE_URL
     * when that changes.
     */
    String feedbackURL = "http://203.0.113.10:50093/app_interface/index/index/info_add.html";//意见反馈
    /**
     * BASE_URL ends with "/" and the appended path starts without one, so the result has exactly
     * one slash before cloud_server/static/resource/findAll; every BASE_URL endpoint below relies
     * on the same pairing.
     */
    String courseonline_URL = BASE_URL + "cloud_server/static/resource/findAll";//获取线上课程的部分
    String trainonline_URL = BASE_URL + "cloud_server/train/findTraining";//获取课程中教授的部分
    String traindemand_URL = BASE_URL + "cloud_server/inspectionVideoFile/findAllVideoFile";//获取点播的部分
    //该地址为虹软人脸识别SDK相关地址
    //注册人脸识别
    String FACE_REGISTER = BASE_URL + "cloud_server/attendanceController/updateFaceIdentify";
    //获取注册人脸的相关信息
    String FACE_INFO = BASE_URL + "cloud_server/findFaceCode";
    //根据用户id获取人脸数据
    String GET_FACE_DATE = BASE_URL + "cloud_server/attendanceController/getFaceCodeByUserId";
    //获取所有人脸信息
    String getFaceList = BASE_URL + "cloud_server/findAllUsers";
    //打卡图片上传
    String attendanceUploadURL = BASE_URL + "cloud_server/attendanceController/fileUpload";
    //新增人脸打卡
    String AddattendanceURL = BASE_URL + "cloud_server/attendanceController/addAttendance";
    //获取人脸信息
    String GetAddattendanceURL = BASE_URL + "cloud_server/attendanceController/AttendanceShowAllNew";
    //新增人脸打卡
    String AddattendanceNewURL = BASE_URL + "cloud_server/attendanceController/addAttendanceNew";
    //获取打卡统计数量
    String GetAddattendanceCountURL = BASE_URL + "cloud_server/attendanceController/getCountByStatusAndUserId";
    //获取人脸相关公司信息接口
    String FACE_COMPANYIDS = BASE_URL + "cloud_server/findFaceCompany";
    //获取人脸图片的相关信息
    String FACE_IMAGE_CODE = "face_iamge";
    //人脸识别的人脸code文件
    String FACE_CODE_FILE = "face_code";
    //登陆地址
    String login = BASE_URL + "cloud_server/login/test/sms/user";
    //新登陆地址
    String SmslogintUrl = BASE_URL + "cloud_server/login/sms/user";
    //app升级地址
    String appupdate = BASE_URL + "cloud_server/version/findNewApp";
    //获取验证码地址
    String getSmscodeUrl = BASE_URL + "cloud_server/login/sms/code";//获取验证码地址
    //注册
    String registerUrl = BASE_URL + "cloud_server/login/register/user";//注册
    /**
     * Sits under the same login/verify prefix as registercompanyNameUrl, the two checks run during
     * registration, so moving that prefix means editing both.
     */
    String registerphoneUrl = BASE_URL + "cloud_server/login/verify/phone";//验证手机号
    String registercompanyNameUrl = BASE_URL + "cloud_server/login/verify/companyName";//验证公司名称
    //上传头像
    String UploadUsericon = BASE_URL + "cloud_server/user/upload/icon";
    String saveworkticketUrl = BASE_URL + "cloud_server/work/ticket/save";//保存工单
    /**
     * The "/new" form sits beside saveworkticketUrl instead of replacing it; both stay defined, so
     * each caller chooses one explicitly.
     */
    String saveworkticketNewUrl = BASE_URL + "cloud_server/work/ticket/save/new";//保存工单
    String workticketlistUrl = BASE_URL + "cloud_server/work/ticket/find/work/localeId";//获取标段下的工单列表
    /**
     * Like the other work-ticket fields, this is a literal path under cloud_server/work/ticket/,
     * not built from a shared module prefix.
     */
    String workticketDeatilUrl = BASE_URL + "cloud_server/work/ticket/find/workTicket/id";//获取工单详情
    //修改工单信息
    String workticketupdateUrl = BASE_URL + "cloud_server/work/ticket/update/workTicket";
    String workticketexamineStatusUrl = BASE_URL + "cloud_server/work/ticket/update/audit/workTicket";//更改工单审批状态
    String workticketexamineUserurl = BASE_URL + "cloud_server/work/ticket/find/audit/user";//获取审核人的相关信息
    //上传照片
    String workticketUploadUrl = BASE_URL + "cloud_server/work/ticket/fileUpload";
    //删除图片
    String workticketdeletePictureUrl = BASE_URL + "cloud_server/work/ticket/delete/workTicket/file";
    /**
     * New-style counterpart of workticketexamineStatusUrl, formed by adding "/new" to the same
     * path.
     */
    String workticketexamineStatusNewUrl = BASE_URL + "cloud_server/work/ticket/update/audit/workTicket/new";//更改工单审批状态
    //修改工单信息新接口
    String workticketupdateNewUrl = BASE_URL + "cloud_server/work/ticket/update/workTicket/new";
    /**
     * A counting endpoint, separate from workticketUnexamineUrl, which lists the tickets
     * themselves under the companyId path.
     */
    String workticketnoexamineNumUrl = BASE_URL + "cloud_server/work/ticket/find/count/workTicket";//获取未审批工单的数量
    //获取公司下未审批的工单
    String workticketUnexamineUrl = BASE_URL + "cloud_server/work/ticket/find/workTicket/companyId";
    /**
     * Counterpart, for leave requests, of workticketnoexamineNumUrl; it belongs to the
     * leaveController group that follows, all on BASE_URL.
     */
    String leaveNoExamineNumUrl = BASE_URL + "cloud_server/leaveController/getUnreviewByApproveId";//获取假期待审批的数量
    // 审批的假期列表
    String ExaminelistUrl = BASE_URL + "cloud_server/leaveController/getLeavesByApproveId";
    //获取申请的假期列表
    String ApplyLeavelistUrl = BASE_URL + "cloud_server/leaveController/getLeavesByApplicantId";
    //保存请假申请信息
    String ApplyLeaveUrl = BASE_URL + "cloud_server/leaveController/addAttendanceLeave";
    //重复请假
    String ApplyRepeitonUrl = BASE_URL + "cloud_server/leaveController/updateAttendanceLeave";
    //审批请假信息
    String ApplyExamineUrl = BASE_URL + "cloud_server/leaveController/updateAuditLeave";
    //假期审批主页面删除图片接口
    String ApplyDeleteImgUrl = BASE_URL + "cloud_server/leaveController/deleteLeaveFileById";
    //假期详情页面
    String ApplyDetailUrl = BASE_URL + "cloud_server/leaveController/findLeaveById";
    //请假上传图片接口
    String LeaveUploadUrl = BASE_URL + "cloud_server/leaveController/fileUpload";
    //获取假期类型
    String leaveTypeUrl = BASE_URL + "cloud_server/leaveController/findDictByType";
    //安全上传图片接口
    String uploadSafetyfileUrl = BASE_URL + "cloud_server/accident/fileUpload";
    //获取安全问题分类
    String safetyTypeUrl = BASE_URL + "cloud_server/safety/type/find/type";
    //提交安全问题报告
    String safetyquestionUrl = BASE_URL + "cloud_server/accident/saveAccident";
    //地图界面获取所有标段的请求接口
    String findAllSiteURL = BASE_URL + "cloud_server/site/findAllSite";
    //地图轨迹上传
    String submitTraceURL3 = "http://203.0.113.10:50070/map/submit/Index/read_upload";
    //获取公司最近的地图信息
    String maprecently = "http://203.0.113.10:50070/map/json/company/recently";
    //提交公司地图信息
    String mapsubmitcompany = "http://203.0.113.10:50070/map/submit/Submit/company";
    //百度地理编码
    String BAIDU_URL = "http://api.map.baidu.com/geocoder/v2/";
    //高德逆地理编码
    String gaodeLocationUrl = "https://restapi.amap.com/v3/geocode/regeo?parameters";
    //获取小区所有路径的详细数据
    String SiteSearchURL = BASE_URL + "statement/power/distribution/goto_search?siteId=";
    //上传监控图片
    String NfcImageUploadUrl = BASE_URL + "cloud_server/nfc/fileUpload";
    //获取风险等级
    String NfcaccidenttypeUrl = BASE_URL + "cloud_server/nfc/find/risk/point";
    //安全巡检正常情况提交
    String NfcnormalUrl = BASE_URL + "cloud_server/nfc/save";
    //安全巡检异常情况提交
    String NfcexceptionUrl = BASE_URL + "cloud_server/nfc/save/exception";
    /**
     * The port as its own literal; it repeats the port inside BASE_URL but is not derived from it,
     * so nothing keeps the two in step automatically.
     */
    String PORT = "50059";
    //获取所有区域点
    String NfclocationUrl = BASE_URL + "cloud_server/nfc/find/room";
    //报表
    String NfcstatementUrl = BASE_URL + "cloud_server/nfc/page/goto_statement?userId=";

    //获取在线人员列表
    String getAllpersonlist = BASE_URL + "cloud_server/find/online/user/new";
    //获取注册验证码
    String getregisterSmscodeUrl = BASE_URL + "cloud_server/register/sms/code";
    //修改用户模块权限
    String modifyModule = BASE_URL + "cloud_server/menuHref/updateAuthorityByUserId";
    //当前独立块的数据信息获取
    String getSelectedModule = BASE_URL + "cloud_server/menuHref/findMenuByUserId";
    //根据父节点获取报表菜单
    String StatementList = BASE_URL + "cloud_server/menuHref/findMenuByParentId";
    //根据roomId获取直播间信息
    String getRoomInfo = BASE_URL + "cloud_server/get/channel";
    //创建直播间
    String createLiaotianshiUrl = BASE_URL + "cloud_server/create/room";
    //推送开启直播
    String sendPush3 = BASE_URL + "cloud_server/Jpush/sendOpenaliveToAlias";
    //推送开启直播
    String sendPush3NewUrl = BASE_URL + "cloud_server/Jpush/sendOpenaliveToAlias/new";
    //萤石获取accessToken
    String loginYunshiServer = BASE_URL + "cloud_server/yingshi/get/accessToken";

    /**
     * A third-party camera service, addressed in full rather than through BASE_URL, so it is
     * independent of every base field here.
     */
    String getyunshiVideo_URL = "https://open.ys7.com/api/lapp/camera/list";

    /**
     * Same host and prefix as getyunshiVideo_URL, differing only in the final segments.
     */
    String getyunshiAlarm_URL = "https://open.ys7.com/api/lapp/alarm/list";

    //创建会议房间
    String sendPush2 = BASE_URL + "cloud_server/create/conference/room";
    //创建会议房间
    String sendPush2NewUrl = BASE_URL + "cloud_server/create/conference/room/new";
    //获取日期
    String getDate = BASE_URL + "cloud_server/findDate";
    //获取所有企业
    String getCompanyInfo = BASE_URL_BEIDOU + "company/findAllCompany";
    //保存服务区域
    String saveLocale = BASE_URL + "cloud_server/locale/saveLocale";
    //获取当前企业下所有服务区域
    String findAllLocalePath = BASE_URL + "cloud_server/locale/findLocaleByUserCode";
    /**
     * The company and area ids are not part of this string; they have to be supplied with the
     * request.
     */
    String findAllManagerPath = BASE_URL + "cloud_server/find/user/id";//根据企业id，区域id获取所有使用者信息
    String saveManager = BASE_URL + "cloud_server/save/user";//保存使用者信息
    //保存保安打卡信息
    String addLocaleInspection = BASE_URL + "cloud_server/locale/singin/save";
    //读取现阶段所有地点打卡信息
    String findLocaleSignin = BASE_URL + "cloud_server/locale/singin/findLocaleSignin";

    //获取区域的直播状态
    String confirmIsLivePath = BASE_URL + "cloud_server/locale/findIdByLocaleLiveStatus";
    //更新直播状态
    String updateLiveStatusPath = BASE_URL + "cloud_server/locale/updateLocaleLiveStatus";
    //更新会议直播状态
    String updateELiveStatusPath = BASE_URL + "cloud_server/update/conference/status";
    //区域完美直播之后请求接口
    String openLocaleLive = BASE_URL + "cloud_server/locale/open/live";
    /**
     * openLocaleLive, openEduLive and openConferenceLive share the open/live ending under
     * different controllers, giving each live type a distinct endpoint.
     */
    String openEduLive = BASE_URL + "cloud_server/train/open/live";
    String openConferenceLive = BASE_URL + "cloud_server/conference/open/live";
    String updateDefidention = BASE_URL + "cloud_server/update/definition/channel";
    /**
     * Also on BASE_URL with no leading slash in the path, consistent with the live endpoints
     * above.
     */
    String notifyLive = BASE_URL + "cloud_server/note/inform";
    //发送Push推送选中用户
    String sendToPush = BASE_URL + "cloud_server/send/user/msg";
    /**
     * sendToPush with "/new" appended; both remain defined.
     */
    String sendToPushNew = BASE_URL + "cloud_server/send/user/msg/new";
    //统计直播/会议直播状态使用
    String getEStatus = BASE_URL + "cloud_server/find/conference/status";
    /**
     * Differs from getEStatus only by the extra data segment, so the two endpoints are easy to
     * confuse when editing.
     */
    String getEStatus1 = BASE_URL + "cloud_server/find/conference/data/status";
    //获取安全日志
    String findAllSafetyLogUrl = BASE_URL + "cloud_server/safetyLog/findAllSafetyLogByLocaleId";
    //保存安全日志
    String saveSafetyLogLogUrl = BASE_URL + "cloud_server/safetyLog/saveSafetyLog";
    //安全日志上传图片
    String SafetyLogUploadUrl = BASE_URL + "cloud_server/safetyLog/fileUpload";
    //崩溃日志上传
    String crashupload = BASE_URL + "cloud_server/safetyLog/fileUploadTest";
    //获取联系人
    String getcontacts = BASE_URL + "cloud_server/safetyLog/find/contacts";
    //提交巡更信息（保安部分）
    String addrecordURl = BASE_URL + "cloud_server/bunch/planting/add";
    //保存巡更记录
    String addPollingRecord = BASE_URL + "cloud_server/polling/record/add";
    //巡更模块图片上传
    String pollingFileUpload = BASE_URL + "cloud_server/polling/record/fileUpload";
    //获取sd视频地址
    String getSdMp4Url = BASE_URL + "cloud_server/bunch/planting/find/sdMp4Url";

    //根据用户id获取云信账号
    String requestYunxinAccountUrl = BASE_URL + "cloud_server/findAccidByUserId";

    //获取签到列表
    String get_all_nfc = BASE_URL + "cloud_server/polling/getAllPollingBasis";
    //保存措施
    String addPollingBasis = BASE_URL + "cloud_server/polling/addPollingBasis";
    //更新措施
    String pdaetPollingBasis = BASE_URL + "cloud_server/polling/updaetPollingBasis";
    //根据选择的签到location查看措施 nfcId
    String getBasisBynfcId = BASE_URL + "cloud_server/polling/getBasisBynfcId";
    //web入口页面
    String goto_index = BASE_URL + "cloud_server/polling/page/goto_index";
    //获取巡更标段
    String pollingSiteId = BASE_URL + "cloud_server/polling/getAllSite";
    //获取所有风险点
    String pollingRisk = BASE_URL + "cloud_server/polling/record/find/risk";
    //app退出登录
    String unbind = BASE_URL + "cloud_server/userSet/unbind";

    //课件共享（上传，下载以及列表）
    String documentuploadUrl = BASE_URL + "cloud_server/share/file/fileUpload";//共享模块上传文件
    /**
     * The share endpoints all hang off cloud_server/share/file/, but each repeats that prefix
     * literally, so relocating the module means editing every one of them.
     */
    String sharedetailUrl = BASE_URL + "cloud_server/share/file/info";//共享模块获取共享文件详情
    String documentsharelistUrl = BASE_URL + "cloud_server/share/file/share/list";//共享模块获取共享文件列表
    String mydocumentUrl = BASE_URL + "cloud_server/share/file/mine/list";//共享模块获取我分享的文件列表
    String mydocumentrenameUrl = BASE_URL + "cloud_server/share/file/rename";//共享模块重命名文件接口
    String mydocumentdeleteUrl = BASE_URL + "cloud_server/share/file/delete";//共享模块删除文件接口
    String mydocumentshareUrl = BASE_URL + "cloud_server/share/file/share";//共享模块分享文件选择好友的
    /**
     * delete/share and delete/one are distinct from mydocumentdeleteUrl, which uses the plain
     * delete path; the three must not be swapped.
     */
    String documentsharedeleteUrl = BASE_URL + "cloud_server/share/file/delete/share";//共享模块删除以及撤销共享文件接口
    String documentsharedeleteoneUrl = BASE_URL + "cloud_server/share/file/delete/one";//共享模块删除单个分享文件接口
    String documentupdateUrl = BASE_URL + "cloud_server/share/file/read/update";//共享模块更新文件已读状态接口

    /**
     * Vehicle fields in this run are built on BASE_URL_BEIDOU, not BASE_URL, so they follow that
     * base when it changes.
     */
    String getVehicleAlarmInfo = BASE_URL_BEIDOU + "alarmController/getVehicleAlarms";//北斗获取报警信息接口
    String getVehicleList = BASE_URL_BEIDOU + "vehicleController/getAllVehicles";//北斗获取车辆列表
    /**
     * getVehicleList and this field both end in getAllVehicles but under different controllers, so
     * they are different endpoints.
     */
    String getVehicleInfos = BASE_URL_BEIDOU + "locationController/getAllVehicles";//北斗获取当前车辆信息
    String getVehicleLocation = BASE_URL_BEIDOU + "locationController/getNewLocation";//北斗获取车辆位置信息
    String getVehicleRecord = BASE_URL_BEIDOU + "locationController/getVehicleRecord";//北斗获取车辆行进信息
    String getVehicleStatistics = BASE_URL_BEIDOU + "vehicleStatement/findVehicleStatement";//北斗车辆统计获取
    /**
     * HW_BASE_URL already ends in the streetLamp segment and this path starts with it again, so
     * the resulting URL contains /streetLamp/streetLamp/, the same scheme the street-lamp section
     * below uses.
     */
    String getLoopEnergyStatistics = HW_BASE_URL + "/streetLamp/energyStatistics";//后台获取能耗信息
    /**
     * Built on BASE_URL even though it sits among vehicle fields; the inspectionCompanyController
     * group continues through getRiskAndSecurity.
     */
    String getInspectionSafetySchedule = BASE_URL + "cloud_server/inspectionCompanyController/getInspectionSafetySchedule";//安全信息里面的服务信息
    String saveSafetySchedule = BASE_URL + "cloud_server/inspectionCompanyController/saveSafetySchedule";//保存安全管理信息
    String uploadSchedulePhoto = BASE_URL + "cloud_server/inspectionCompanyController/uploadPhoto";//进度安排上传地址
    String saveAssignedLocale = BASE_URL + "cloud_server/inspectionCompanyController/saveAssignedLocale";//保存分配的区域
    String getRiskAndSecurity = BASE_URL + "cloud_server/inspectionCompanyController/getRiskAndSecurity";//获取风险与安全信息
    /**
     * The fuel price and oil list switch back to BASE_URL_BEIDOU.
     */
    String getCurGasPrice = BASE_URL_BEIDOU + "oil/price";//获取当前天的油价
    String getGasType = BASE_URL_BEIDOU + "vehicleOils/all";//获取当前天的油列表
    String getReport = BASE_URL + "cloud_server/attendanceExcel/test";//获取报表

    /**
     * Image upload and the add and delete calls below share vehicleController on BASE_URL_BEIDOU;
     * addVehicleNew is addVehicle's path with a New suffix.
     */
    String uploadVehicleIcon = BASE_URL_BEIDOU + "vehicleController/fileUpload";//上传车辆图片
    String addVehicle = BASE_URL_BEIDOU + "vehicleController/addVehicleInformation";//添加车辆地址
    String addVehicleNew = BASE_URL_BEIDOU + "vehicleController/addVehicleInformationNew";//添加车辆地址
    String deleteVehicle = BASE_URL_BEIDOU + "vehicleController/updateVehicleInforFlag";//删除车辆
    String registerGasInfo = BASE_URL_BEIDOU + "vehicleRefuel/add";//车辆加油录入
    String gasHistoryInfo = BASE_URL_BEIDOU + "vehicleRefuel/history";//车辆用油历史记录

    /**
     * Maintenance add and history follow the same add/history pairing as registerGasInfo and
     * gasHistoryInfo above.
     */
    String AddCarMaintainDate = BASE_URL_BEIDOU + "vehicleUpkeep/add";//添加车辆保养记录
    String CarMainTainHistoryList = BASE_URL_BEIDOU + "vehicleUpkeep/history";//车辆保养历史

    String findCompanyAttendanceById = BASE_URL + "cloud_server/CompanyAttendance/findCompanyAttendanceById";//根据公司id获取公司的打卡时间列表

    /**********平台告警系统路径地址**********/
    String ALL_PROJECTS = BASE_URL_TIME_MANAGEMENT + "collectAlarmInfo/findProjectNameList";//标段名称地址
    /**
     * The alarm fields here use BASE_URL_ALARM, while ALL_PROJECTS just above is on
     * BASE_URL_TIME_MANAGEMENT.
     */
    String ALARM_TYPE_LIST = BASE_URL_ALARM + "apply/statisticsPhoneRoot/findAllAlarmType";//获取告警类型
    String ALARM_PROJECT_LIST = BASE_URL_ALARM + "apply/statisticsPhoneRoot/findAllSiteName";//获取当前搜索的标段名称列表
    String ALARM_SET_LIST = BASE_URL_ALARM + "apply/statisticsPhoneRoot/findAllAlarmDispose";//获取告警设置列表
    String ALARM_DETAIL_URL = BASE_URL_ALARM + "apply/statisticsPhoneRoot/findAlarmDisposeById";//获取告警设置详情
    String ALARM_SET_SUBMIT = BASE_URL_ALARM + "apply/statisticsPhoneRoot/updateAlarmDisposeById";//获取告警设置提交
    String ALARM_USER_SELECT = BASE_URL_ALARM + "apply/statisticsPhoneRoot/findAccidsByAlarmId";//获取用户列表
    /**
     * The only field in the alarm section built on BASE_URL instead of BASE_URL_ALARM, so it moves
     * with BASE_URL, not with the alarm base.
     */
    String ALARM_PRESION_LIST = BASE_URL + "cloud_server/findAllUser";//获取所有的用户列表
    String ALARM_SET_ADD = BASE_URL_ALARM + "apply/statisticsPhoneRoot/saveAlarmDispose";//添加告警
    String ALARM_DELETE_URL = BASE_URL_ALARM + "apply/statisticsPhoneRoot/deleteAlarmDisposeById";//删除告警

    /**********智能管理系统路径地址**********/
    //事件列表
    String EVENT_LIST = BASE_URL_TIME_MANAGEMENT + "collectAlarmInfo/findAlarmMessage";
    //事件详情
    String EVENT_DETAIL = BASE_URL_TIME_MANAGEMENT + "collectAlarmInfo/app/searchAlarmDetail";
    //删除事件
    String DELETE_EVENT = BASE_URL_TIME_MANAGEMENT + "collectAlarmInfo/deleteAlarmMessage";
    //更改事件状态
    String CHANGE_STATUS = BASE_URL_TIME_MANAGEMENT + "collectAlarmInfo/updateStatus";
    //上传事件图片
    String EVENT_IMAGE_UPLOAD = BASE_URL_TIME_MANAGEMENT + "collectAlarmInfo/uploadImages";
    //车辆报警信息列表
    String VEHICLE_MESSAGES = BASE_URL_TIME_MANAGEMENT + "collectAlarmInfo/listApp";//车辆报警信息列表
    //车辆报警信息列表
    String VEHICLE_MESSAGES_STATE = BASE_URL_TIME_MANAGEMENT + "collectAlarmInfo/updateType"; //车辆报警信息状态修改
    //会议同步到web
    String MEETING_SYNH5 = BASE_URL_TIME_MANAGEMENT + "videoLive/tailToWeb";

    /**
     * 视频交互界面
     */
    //获取正在直播的房间号
    String getRoomList = BASE_URL + "cloud_server/findAll/conference";

    //更新app拉流状态
    String updateAppPullStatus = "http://www.partner-host.example/xt/igd/updateAppPullStatus";

    /**********策略部分路径地址**********/
    //巡更策略部分相关地址
    String goto_home = BASE_URL + "cloud_server/polling/page/goto_home";

    /*****************************************库存系统地址******************************/
    //获取工程列表
    String PROJECT_LIST_URL = BASE_URL_WAREHOUSE + "project/list";
    //获取仓库列表
    String WAREHOUSE_LIST_URL = BASE_URL_WAREHOUSE + "warehouse/list";
    //获取库存出库地址
    String GOTOBILL_PRODUCT_URL = BASE_URL_WAREHOUSE + "warehouseRecord/out";
    //获取库存入库地址
    String INTOBILL_PRODUCT_URL = BASE_URL_WAREHOUSE + "warehouseRecord/in";
    //获取库存入库的商品地址
    String WAREHOUSE_PRODUCT_URL = BASE_URL_WAREHOUSE + "commodity/inventory";
    //工程库存系统用户登陆地址
    String INVENTORY_LOGIN = BASE_URL_WAREHOUSE + "user/login";
    //扫码查询
    String INVENTORY_COMMODITY = BASE_URL_WAREHOUSE + "commodity/inventory";
    //库存/车辆规格列表获取
    String specTypeList = BASE_URL_WAREHOUSE + "specification/list";
    //上传图片
    String INVENTORY_UPLOAD_IMAGE = BASE_URL_WAREHOUSE + "warehouseRecord/fileUpload";

    //库存入库 入库地址
    String INVENTORY_IN = BASE_URL_WAREHOUSE + "warehouseRecord/in";

    //库存详情
    String INVENTORY_DETAIL = BASE_URL_WAREHOUSE + "warehouseRecord/find";
    //库存列表
    String INVENTORY_LIST = BASE_URL_WAREHOUSE + "warehouseRecord/list";

    //库存出库地址
    String INVENTORY_OUT = BASE_URL_WAREHOUSE + "warehouseRecord/out";

    //库存确认单地址
    String INVENTORY_CONFIRM = BASE_URL_WAREHOUSE + "warehouseRecord/confirm";

    //库存驳回地址
    String INVENTORY_REJECT = BASE_URL_WAREHOUSE + "warehouseRecord/reject";

    //库存统计地址
    String getStatisticsList = BASE_URL_WAREHOUSE + "statistics/find";
    //库存统计详情地址
    String getStatisticsDetail = BASE_URL_WAREHOUSE + "statistics/findInfo";
    //库存作废地址
    String INVENTORY_INVALID = BASE_URL_WAREHOUSE + "warehouseRecord/cancel";

    /********************************路灯系统地址**********************************/
    String HW_LOGIN = HW_BASE_URL + "/streetLampUser/find";//路灯登陆
    /**
     * Every street-lamp path starts with "/" because HW_BASE_URL has no trailing slash; leaving it
     * out would glue the segments together.
     */
    String getAllLoopInfo = HW_BASE_URL + "/streetLamp/streetLamps";//获取所有的环路电参数和控制信息
    String getLoopLightValue = HW_BASE_URL + "/streetLamp/dtuLightVaule";//获取DTU的环境亮度数据
    String getAllTitle = HW_BASE_URL + "/streetLamp/dtuList";//获取DTU列表
    String RECOVER_AUTO = HW_BASE_URL + "/streetLamp/recoverAtuo";//所有路灯设置成自动控制
    String loopNumberQueryInfo = HW_BASE_URL + "/streetLamp/findStreetLamp";//路灯环路普通查询
    String loopNumberQuerySwitch = HW_BASE_URL + "/streetLamp/pollingStreetLampStatus";//路灯环路开关控制查询
    String getLoopControlList = HW_BASE_URL + "/streetLamp/findControlGroupList";//路灯环路组控制列表获取
    String HUIFU_LINE = HW_BASE_URL + "/streetLamp/alarmRecover";//消除路灯告警
    /**
     * getLoopControlDetail below is built from exactly this same path.
     */
    String getLightConfigInfo = HW_BASE_URL + "/streetLamp/strategy";//路灯配置信息获取
    String modifyLightConfigInfo = HW_BASE_URL + "/streetLamp/updateTempStrategy";//路灯配置信息传输
    String getOperationLog = HW_BASE_URL + "/streetLamp/findLoopRecords";//路灯查找最近操作记录
    String getLoopInfoAndNumber = HW_BASE_URL + "/streetLamp/getStreetLamps";//路灯获取单个环路下有多少盏路灯
    String queryLoopStrategyList = HW_BASE_URL + "/streetLamp/findLoopMethods";//查找获取环路策略列表
    String saveLoopStrategy = HW_BASE_URL + "/streetLamp/modifyLoopMethod";//保存环路策略列表
    String saveLoopName = HW_BASE_URL + "/streetLamp/updateLoopName";//保存环路名称
    String saveLoopLightCount = HW_BASE_URL + "/streetLamp/savesStreeLampNum";//保存每个环路下对应的路灯数量
    /**
     * Same string as getLightConfigInfo, yet a separate constant, so editing one leaves the other
     * as it was.
     */
    String getLoopControlDetail = HW_BASE_URL + "/streetLamp/strategy";//获取环路策略详情内容
    String getSwitchState = HW_BASE_URL + "/streetLamp/divideShutBrake";//获取开关状态
    /**
     * Same string as getLoopLightValue, defined again as its own constant; a change to one is not
     * carried to the other.
     */
    String GET_LIGHT_VALUE = HW_BASE_URL + "/streetLamp/dtuLightVaule";//获取DTU的环境亮度数据
    /********************************路灯系统地址**********************************/

    /********************************OA系统地址**********************************/
    String getConstructionUnit = BASE_URL + "cloud_server/inspectionCompanyController/getCompanyConstructionUnit";//OA系统获取施工单位
    /**
     * The OA fields mix inspectionCompanyController, accident, locale and punish paths, all built
     * on BASE_URL.
     */
    String getSafetySchedule = BASE_URL + "cloud_server/inspectionCompanyController/getSafetySchedule";//获取进入退场模块列表
    String findAllAccidentUrl = BASE_URL + "cloud_server/accident/findAllAccidentByLocaleId";
    String getProjectInfo = BASE_URL + "cloud_server/locale/findLocaleById";
    String findAllPenaltyUrl = BASE_URL + "cloud_server/punish/inform/findByLocaleId";
    String savePenaltyUrl = BASE_URL + "cloud_server/punish/inform/save";//保存处罚通知
    String PenaltyUploadUrl = BASE_URL + "cloud_server/punish/inform/fileUpload";//处罚通知上传图片
    String findRoleNameByMenuNew = BASE_URL + "cloud_server/menuHref/findRoleNameByMenuNew";//获取当前职务头像列表
    String getMenuUrl = BASE_URL + "cloud_server/menuHref/findRoleNameByMenu";//通过模块获取职务列表
    /**
     * Inside the interface ConstansUrl.BASE_URL and plain BASE_URL name the same field, so these
     * strings are built exactly like the rest.
     */
    String MessagefileUploadUrl = ConstansUrl.BASE_URL + "cloud_server/message/fileUpload";
    String getMessageFileUrl = ConstansUrl.BASE_URL + "cloud_server/message/findFileById";
    String MessageSaveUrl = ConstansUrl.BASE_URL + "cloud_server/message/save";
    String MessageSaveNewUrl = ConstansUrl.BASE_URL + "cloud_server/message/save/new";

    //验证直播状态
    String IsChannelLiveUrl = ConstansUrl.BASE_URL + "cloud_server/find/channel/status";
    String requestMicUrl = ConstansUrl.BASE_URL + "cloud_server/sys/live/log/save";
    //判断该userId是否加入会议
    String confirmELivePhone = ConstansUrl.BASE_URL + "cloud_server/login/verify/phone/invite";//验证手机号
    /**
     * The older refuse endpoint; refuseEnterERoomUrl below is the "/new" variant, and both stay
     * defined.
     */
    String refuseEnterERoom = ConstansUrl.BASE_URL + "cloud_server/Jpush/sendRefuseToAlias";
    //拒绝加入会议接口
    String refuseEnterERoomUrl = ConstansUrl.BASE_URL + "cloud_server/Jpush/sendRefuseToAlias/new";
    //获取巡更记录列表
    String recordlistUrl = BASE_URL + "cloud_server/bunch/planting/find/list/page";
    //编辑巡更记录
    String recordeditUrl = BASE_URL + "cloud_server/bunch/planting/edit/new";
    //删除巡更记录
    String recorddeleteUrl = BASE_URL + "cloud_server/bunch/planting/delete/new";

    //更新培训直播状态
    String deletetrainliveURL = BASE_URL + "cloud_server/train/update/train/status";
    //创建培训直播
    String phonetrainliveURL = BASE_URL + "cloud_server/train/create/train";
    //获取培训状态
    String videostatusURL = BASE_URL + "cloud_server/train/findTrainStatus";
    //创建word文档传输文档内容
    String createWord = BASE_URL + "cloud_server/inspectionCompanyController/createWord";

    //新建工程   查找工程
    String engineer_projectlistUrl = BASE_URL + "cloud_server/project/find/project";
    //新建工程   查找工程下的节点或是任务
    String engineer_nodelistUrl = BASE_URL + "cloud_server/project/find/node";
    //新建工程   节点详情
    String engineer_nodedetailUrl = BASE_URL + "cloud_server/project/find/node/form";
    //新建工程   左边选择    节点审核
    String engineer_nodeauditUrl = BASE_URL + "cloud_server/project/node/audit";
    //新建工程   右边巡检部分   任务列表
    String engineer_tasklistUrl = BASE_URL + "cloud_server/project/find/task";
    //模组相关接口
    //根据企业id获取所有模块信息
    String getAllModules = BASE_URL + "cloud_server/menuHref/findMenusBycompanyId";
    //根据用户id获取所有模块信息
    String getAllModulesWithMark = BASE_URL + "cloud_server/menuHref/findMenusByUserId";
    /**
     * On BASE_URL like the module fields above; the path begins without a slash, matching
     * BASE_URL's trailing one.
     */
    String configFace = BASE_URL + "cloud_server/updateisFaceFlagByUserId";//员工打卡是否为人脸打卡


}

/*
 * Turns a tapped message into the matching detail screen. Each request method puts ids and a
 * millisecond timestamp in a map, serialises it to JSON, encrypts it with AESOperator and posts it
 * as one "data" form field. When the response code is "200", the callback decrypts the "data"
 * field, parses it with Gson and starts the right activity. It then marks the message read in
 * MessageDao and sends a MessageCountEvent on RxBusUtil so listeners recount messages. The message
 * is marked read only after its screen has been started, so a failed fetch leaves it unread.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.data.bean.event.MessageCountEvent;
import com.almevel.klt.feature.attendance.activity.ApplyLeaveActivity;
import com.almevel.klt.feature.attendance.activity.ExamineActivity;
import com.almevel.klt.feature.attendance.model.ApplyLeavebean;
import com.almevel.klt.feature.engineering.activity.NodeDetailActivity;
import com.almevel.klt.feature.engineering.bean.NodeFileBean;
import com.almevel.klt.feature.engineering.bean.NodelistBean;
import com.almevel.klt.feature.engineering.bean.NodelistDetail;
import com.almevel.klt.feature.main.MessageListContract;
import com.almevel.klt.feature.workticket.activity.WorkticketActivity;
import com.almevel.klt.feature.workticket.model.WorkticketBean;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListPresenter extends MessageListContract.IPresenter {

    /**
     * Kept so the asynchronous callbacks can show toasts and start activities once the request
     * returns.
     */
    private Context context;
    public MessageListPresenter(Context context) {
        super(context);

        this.context=context;
    }

    @Override
    public void requestWorkTicketDetail(final int messageId, String workTicketId) {

        HashMap<String,String> datas = new HashMap<>();
        datas.put("id",workTicketId);
        // userId is added only when the cached user info and its id are both non-empty; otherwise
        // the request goes out with just the ticket id and timestamp.
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&(StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))){
            datas.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        datas.put("timestamp",System.currentTimeMillis()+"");
        JSONObject datasObject = new JSONObject(datas);
        // The whole JSON payload is encrypted into a single string, so the server sees one form
        // field named "data" and not the separate keys.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/work/ticket/find/workTicket/id", "data", AESOperator.getInstance().encrypt(datasObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取工作票详情失败 onError"+request+"错误信息是"+e.toString());
                ToastUtils.showShort(context, "获取工作票详情失败，请检查网络");
                // The view is notified on network failure too, so it hears that the request
                // finished on every handled path.
                getHView().onResponse();
            }

            @Override
            public void onResponse(String response) {
                if (StringUtil.isNotEmpty(response)) {
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        // org.json's getString turns a numeric code into text, so a code sent as
                        // the number 200 also matches "200".
                        if ("200".equalsIgnoreCase(responseObject.getString("code"))) {
                            String decrypt = AESOperator.getInstance().decrypt(responseObject.getString("data"));
                            Logger.e("获取工作票详情成功"+decrypt);
                            WorkticketBean work_ticket = new Gson().fromJson(decrypt, WorkticketBean.class);

                            Intent intent = new Intent(context, WorkticketActivity.class);
                            // These extra keys and values are what WorkticketActivity reads;
                            // "workticket" carries the parsed bean and "locale" its locale name.
                            intent.putExtra("submit","detail");
                            intent.putExtra("localename","详细信息");
                            intent.putExtra("workticket",work_ticket);
                            intent.putExtra("locale",work_ticket.getLocaleName());
                            context.startActivity(intent);
                            //标记为已读并通知刷新消息数
                            MessageDao.getInstance().updateMessageRead(messageId);
                            RxBusUtil.getInstance().send(new MessageCountEvent());
                        } else {
                            ToastUtils.showShort(context, "获取工作票详情失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(context, "获取工作票详情失败");
                    }
                }
                // Reached after success, after a non-200 code, after a JSONException and also when
                // the response is empty, in which case no toast is shown.
                getHView().onResponse();
            }
        });
    }

    @Override
    public void requestApplyDetail(final int messageId, String leaveId) {

        HashMap<String,String> map =new HashMap<>();
        // Unlike the work-ticket request, no userId is sent here; only the leave id and the
        // timestamp are encrypted.
        map.put("id",leaveId);
        map.put("timestamp",System.currentTimeMillis()+"");
        JSONObject jsonObject=new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/leaveController/findLeaveById", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取请假详情失败 onError"+request+"错误信息是"+e.toString());
                ToastUtils.showShort(context,"获取请假详情失败，请检查网络");
                getHView().onResponse();
            }

            @Override
            public void onResponse(String response) {
                if (StringUtil.isNotEmpty(response)){
                    try{
                        JSONObject jsonObject=new JSONObject(response);
                        if ("200".equalsIgnoreCase(jsonObject.getString("code"))){

                            // Starts empty so the approver loop below does nothing when approveId
                            // is blank, and the screen then falls back to the plain detail view.
                            List<String> stringList=new ArrayList<>();
                            String decrypt = AESOperator.getInstance().decrypt(jsonObject.getString("data"));
                            ApplyLeavebean applyLeavebean=new Gson().fromJson(decrypt,ApplyLeavebean.class);
                            Intent intent =new Intent();
                            if (StringUtil.isNotEmpty(applyLeavebean.getApproveId())){
                                // approveId is a comma-separated list; spaces are removed before
                                // splitting, e.g. "12, 34" becomes ["12", "34"].
                                stringList = Arrays.asList(applyLeavebean.getApproveId().replace(" ", "").split(","));
                            }
                            // isApprove becomes true only when the current user's id is among the
                            // approvers and the leave status is "0"; any other status, or a user
                            // not in the list, opens the read-only detail screen.
                            boolean isApprove =false;
                            for(int i=0;i<stringList.size();i++){
                                if (stringList.get(i).equals(UserInfoCache.getMyUserInfo().getId())){
                                    if( applyLeavebean.getStatus().equals("0")){
                                        isApprove =true;
                                    }
                                }
                            }
                            // Chooses the activity after the loop: ExamineActivity with a title
                            // string, or ApplyLeaveActivity with content set to "detail".
                            if (isApprove){
                                intent.setClass(context, ExamineActivity.class);
                                intent.putExtra("title",context.getString(R.string.leave_examine));
                            }else{
                                intent.setClass(context, ApplyLeaveActivity.class);
                                intent.putExtra("content","detail");
                            }
                            // Both target screens receive the same parsed bean under the
                            // "leavebean" key.
                            intent.putExtra("leavebean",applyLeavebean);
                            context.startActivity(intent);
                            //标记为已读并通知刷新消息数
                            MessageDao.getInstance().updateMessageRead(messageId);
                            RxBusUtil.getInstance().send(new MessageCountEvent());
                        }else {
                            ToastUtils.showShort(context,"获取请假详情失败");
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        ToastUtils.showShort(context,"获取请假详情失败");

                    }
                }
                getHView().onResponse();
            }
        });

    }
    //通过节点id获取节点信息
    @Override
    public void requestNodeDetailData(String userId, final String nodeId, final int messageId) {
        // Here the caller supplies userId, while the other requests read it from UserInfoCache.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("timestamp",System.currentTimeMillis()+"");
        map.put("nodeId", nodeId);
        JSONObject jsonObject = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/project/find/node/form", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取节点详情接口"+request+"nodeid是"+nodeId+"--"+e.toString());
                getHView().onResponse();
                ToastUtils.showShort(context,"获取请假详情失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                // Created before parsing so it stays empty when nodeFileList is blank, and the
                // node still opens with no files.
                List<NodeFileBean> list = new ArrayList<>();
                if (StringUtil.isNotEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("code").equals("200")) {
                            String decrypt = AESOperator.getInstance().decrypt(jsonObject.getString("data"));
                            JSONObject dataobject = new JSONObject(decrypt);
                            Gson gson = new Gson();
                            // The decrypted payload holds the node form under "nodeForm" and its
                            // attachments under "nodeFileList"; the form is mapped straight to
                            // NodelistDetail.
                            NodelistDetail nodelistDetail = gson.fromJson(dataobject.getString("nodeForm"), NodelistDetail.class);
                            if (StringUtil.isNotEmptyResponse(dataobject.getString("nodeFileList"))) {
                                // The file list arrives as a JSON array string and is converted
                                // one element at a time, each into a NodeFileBean.
                                JSONArray nodefileArray = new JSONArray(dataobject.getString("nodeFileList"));
                                for (int i = 0; i < nodefileArray.length(); i++) {
                                    NodeFileBean nodeFileBean = gson.fromJson(nodefileArray.getJSONObject(i).toString(), NodeFileBean.class);
                                    list.add(nodeFileBean);
                                }
                            }
                            // NodeDetailActivity expects a list and an index, so the single node
                            // is wrapped in a one-element list and opened at position 0.
                            ArrayList<NodelistBean> arrayList = new ArrayList<>();
                            arrayList.add(new NodelistBean(nodelistDetail,list));
                            Intent intent =new Intent(context, NodeDetailActivity.class);
                            intent.putExtra("title",nodelistDetail.getTaskName());
                            intent.putExtra("position", 0);
                            intent.putParcelableArrayListExtra("list", arrayList);
                            context.startActivity(intent);

                            //标记为已读并通知刷新消息数
                            MessageDao.getInstance().updateMessageRead(messageId);
                            RxBusUtil.getInstance().send(new MessageCountEvent());
                        } else {
                            // For a non-200 code, the server's own "msg" text is shown, not a
                            // fixed message.
                            ToastUtils.showShort(context, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A parse failure here is only logged, with no toast, and control still
                        // falls through to getHView().onResponse().
                        e.printStackTrace();

                    }
                }
                getHView().onResponse();
            }
        });

    }
}

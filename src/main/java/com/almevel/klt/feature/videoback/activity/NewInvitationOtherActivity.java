/*
 * Shows a centered, dialog-styled screen where the user types or picks a mobile number to share an
 * invitation with. The invite button checks the typed number locally, then confirmPhone posts it
 * encrypted to the server. getResponseString unwraps the reply and confirmPhoneSuccese handles it:
 * it refuses the user's own account or one already listed, and otherwise sends a
 * ShareInvitationEvent on the Rx bus and closes. The contact button opens the system contact
 * picker, and onActivityResult puts the chosen contact's cleaned-up number into the text field.
 */
package com.almevel.klt.feature.videoback.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.data.bean.event.ShareInvitationEvent;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.FormatTextUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.runtimepermissions.PermissionsManager;
import com.almevel.klt.util.runtimepermissions.PermissionsResultAction;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewInvitationOtherActivity extends Activity implements View.OnClickListener {


    /**
     * Filled by the generated ViewBinder when onCreate calls ButterKnife.bind, so they must not be
     * used before that call.
     */
    @Bind(R.id.et_phone) EditText mEtPhone;
    @Bind(R.id.ibtn_contract) ImageButton mIbtnContract;
    @Bind(R.id.iv_invite) ImageView imageView;
    @Bind(R.id.tv_tip) TextView tvTip;
    @Bind(R.id.btn_cancel) Button btnCancel;
    @Bind(R.id.btn_invitation) Button btnInvitation;

    //以被选中的人员列表
    private ArrayList<AnquanyuanSelectBean> selectPersonList = new ArrayList<>();
    private HashMap<String, Object> hashMapParams1;
    private String invite;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_invitation_other);

        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates, and must precede initViewAndListener, which attaches listeners to them.
        ButterKnife.bind(this);

        initViewAndListener();
    }

    public void initViewAndListener() {
        requestPermissions();

        //样式全局设置
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        //定义dialog 布局和背景
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_conerned_white));
        //设置位置
        window.setGravity(Gravity.CENTER);

        //设置区高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        //设置占用屏幕的比率
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Replaces the MATCH_PARENT width just set: on a screen 1080 pixels wide the window
        // becomes 864 pixels wide, while the height stays wrap-content.
        params.width = (int) (displayMetrics.widthPixels * 0.8);

        window.setAttributes(params);


        btnCancel.setOnClickListener(this);
        btnInvitation.setOnClickListener(this);
        mIbtnContract.setOnClickListener(this);

        Logger.e("屏幕宽：" + displayMetrics.widthPixels + "" + "==>" + params.width + "" + "屏幕高：" + displayMetrics.heightPixels + "==>" + params.height + "");

    }


    /**
     * 申请权限
     */
    @TargetApi(23)
    private void requestPermissions() {
        // Asks only for READ_CONTACTS, and both callbacks do nothing, so a refusal surfaces only
        // later, when reading a picked contact fails.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.READ_CONTACTS}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }
            @Override
            public void onDenied(String permission) {
            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's answer to the same PermissionsManager that issued the request in
        // requestPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);

    }

    /**
     * 校验手机号成功,后进行分享给其他人操作
     */
    public void confirmPhoneSuccese(String msg) {
        // msg is either decrypted JSON with userName and contacts, or the error text from
        // getResponseString, which begins with its fixed prefix and so fails to parse here.
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String userName = jsonObject.getString("userName");
            String caozuoyuanId = jsonObject.getString("contacts");

            //判断是是否是自己
            if (UserInfoCache.getMyUserInfo().getUserName().equalsIgnoreCase(userName)) {
                ToastUtils.showShort(this, "不能分享给自己");
                return;
            }

            if (ObjUtil.isNotEmpty(selectPersonList)) {
                //判断是否已经选择该作业员
                for (int i = 0; i < selectPersonList.size(); i++) {
                    if (selectPersonList.get(i).getUserName().equalsIgnoreCase(userName)) {
                        ToastUtils.showShort(this, "已经添加分享，不能重复添加");
                        return;
                    }
                }
            }

            //发送分享数据集给直播间人员列表添加数据
            AnquanyuanSelectBean anquanyuanSelectBean1 = new AnquanyuanSelectBean(userName, caozuoyuanId, true);
            // The person reaches subscribers through RxBusUtil rather than through a result
            // intent, and then the dialog closes.
            RxBusUtil.getInstance().send(new ShareInvitationEvent(anquanyuanSelectBean1));
            finish();


        } catch (JSONException e) {
            e.printStackTrace();
            // Cuts off the prefix that getResponseString adds: a reply with a code other than 200
            // and msg M arrives as prefix plus M, and the toast shows just M.
            confirmPhoneFaile(msg.substring("请求错误:".length()));
        }
    }

    /**
     * 校验手机号失败
     */
    public void confirmPhoneFaile(String msg) {
        ToastUtils.showShort(this, msg);
    }

    /**
     * 确认信息不为空
     */
    private boolean confirmInfoEmpty(String phone) {
        // Returns true when the number must not be sent, after showing the reason. The checks run
        // as empty, then pattern, then list size, so only the first failure is reported.
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.showShort(this, "手机号码不能为空");
            return true;
        }

        // Each alternative of the pattern spells out eleven digits starting with 1, so a leading
        // country code must already be gone.
        boolean email = FormatTextUtil.format(phone, "(^(13\\d|15[^4,\\D]|17[13678]|18\\d)\\d{8}|170[^346,\\D]\\d{7})$");// 判断输入框是是否,符合手机正则
        if (!email) {
            ToastUtils.showShort(this, "请输入正确的手机号码");
            return true;
        }

        //调度人员话人员已经满人了就返回退出
        if (selectPersonList.size() >= 3) {
            ToastUtils.showShort(this, "最多只能选择三个人员进行通话");
            return true;
        }
        return false;
    }


    /**
     * 获取联系人信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request code onClick uses to start the contact picker, so only picker
        // results that came back OK are handled.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                // 获得选中的联系人
                Uri result = data.getData();
                Cursor cursor = managedQuery(result, null, null, null, null);// managedQuery()已过时
                if (ObjUtil.isNotEmpty(cursor)) {
                    cursor.moveToFirst();
                    String contactPhone = getContactPhone(cursor);

                    // The number only fills the text field; the user still has to press the invite
                    // button to check and send it.
                    mEtPhone.setText(contactPhone.trim());

                } else {
                    ToastUtils.showShort(this, "获取联系人失败，请检查联系人权限是否开启");
                }
            }
        }

    }

    /*得到手机通讯录联系人信息**/
    private String getContactPhone(Cursor cursor) {
        // Keeps the contact's last stored number, then strips a leading +86 or 86 and every dash
        // and space: +86 131-0000-0000 becomes 13100000000.
        int phoneColumn = cursor
                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        try {
            String phoneResult = "";
            int phoneNum = cursor.getInt(phoneColumn);
            if (phoneNum > 0) {
                // 获得联系人的ID号
                int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                String contactId = cursor.getString(idColumn);
                // 获得联系人电话的cursor
                Cursor phone = getContentResolver().query(Phone.CONTENT_URI,
                        null,
                        Phone.CONTACT_ID + "=" + contactId,
                        null, null);
                if (phone.moveToFirst()) {
                    // Each row overwrites phoneResult, so when there are several numbers the last
                    // one wins.
                    for (; !phone.isAfterLast(); phone.moveToNext()) {
                        int index = phone.getColumnIndex(Phone.NUMBER);
                        phoneResult = phone.getString(index);
                    }
                    if (!phone.isClosed()) {
                        phone.close();
                    }
                }
            }

            //去掉特殊字符
            String substring = phoneResult.substring(0, 3);
            if ("+86".equalsIgnoreCase(substring)) {
                phoneResult = phoneResult.substring(3, phoneResult.length());
            } else {
                String substring1 = phoneResult.substring(0, 2);
                if ("86".equalsIgnoreCase(substring1)) {
                    phoneResult = phoneResult.substring(2, phoneResult.length());
                }
            }
            phoneResult = phoneResult.replace("-", "").replace(" ", "");

            return phoneResult.trim();
        } catch (Exception e) {
            // Any exception raised above ends here, whatever its cause, and the empty result is
            // what onActivityResult puts in the text field.
            ToastUtils.showShort(this, "您已经禁止了获取联系人权限，请在设置页面打开");
            return "";
        }
    }


    /**
     * 向服务器校验手机号对应的用户
     */
    public void confirmPhone(String phone) {
        // The signed-in user's id is passed only when the cache holds a user with a non-empty id;
        // otherwise null is passed and getHashMapParams1 leaves userId out.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            hashMapParams1 = getHashMapParams1(UserInfoCache.getMyUserInfo().getId());
        } else {
            hashMapParams1 = getHashMapParams1(null);
        }
        hashMapParams1.put("phone", phone);
        // The JSON is built from the map as it stands now, so the encrypted request carries the
        // timestamp set in getHashMapParams1; the new timestamp put next appears only in the
        // logged map.
        JSONObject jsonObject1 = new JSONObject(hashMapParams1);
        hashMapParams1.put("timestamp", System.currentTimeMillis() + "");
        Logger.e("参数map：" + hashMapParams1.toString());


        // Phone and optional userId travel together as the AES-encrypted JSON in the single
        // parameter named data.
        HttpUtils.getInstance()
                .requestForPostOneParams("http://203.0.113.10:50059/cloud_server/login/verify/phone/invite", "data",
                        AESOperator.getInstance().encrypt(jsonObject1.toString()),
                        new StringCallback() {

                            @Override
                            public void onError(Request request, Exception e) {
                                Logger.e("requestDatas onError confirmPhone" + request + "错误信息是" + e.toString());
                                // A network failure shows a toast only when the request object is
                                // present; otherwise it is only logged.
                                if (ObjUtil.isNotEmpty(request)) {
                                    confirmPhoneFaile("网络请求错误,请检查网络");
                                }
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    // Passing true makes getResponseString decrypt the data field
                                    // of a successful reply before confirmPhoneSuccese parses it.
                                    String responseString = getResponseString(response, true);
                                    Logger.e("requestDatas onResponse confirmPhone" + responseString);

                                    confirmPhoneSuccese(responseString);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Reached when the reply is not JSON or lacks a code, data or
                                    // msg field.
                                    confirmPhoneFaile("解析错误");
                                }
                            }
                        });
    }

    //将response 转为  json和msg
    protected String getResponseString(String response, boolean isParseEncrypt) throws JSONException {
        // Returns the data field for code 200, decrypted when isParseEncrypt is true. Otherwise it
        // returns the fixed prefix followed by the server's msg or by an empty-result note, and
        // callers tell the two apart by whether the text parses as JSON.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("请求错误:");
        if (StringUtil.isNotEmptyResponse(response)) {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            // The code is read with getString, so a numeric 200 in the JSON is turned into text
            // and still matches.
            if ("200".equalsIgnoreCase(code)) {
                if (isParseEncrypt) {
                    return AESOperator.getInstance().decrypt(jsonObject.getString("data"));
                } else {
                    return jsonObject.getString("data");
                }
            } else {
                return stringBuffer.append(jsonObject.getString("msg")).toString();
            }

        } else {
            return stringBuffer.append("请求结果为空").toString();
        }
    }


    /**
     * 具体点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;

            case R.id.btn_invitation:
                //判断手机号码是否符合要求
                if (confirmInfoEmpty(mEtPhone.getText().toString().trim())) return;

                //确认是手机号码,拿去服务器查询是否存在用户，添加数据
                confirmPhone(mEtPhone.getText().toString().trim());
                break;


            case R.id.ibtn_contract:
                //跳转到联系人界面
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                // Uses the same 1111 request code that onActivityResult checks.
                startActivityForResult(intent, 1111);
                break;

            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mEtPhone.setText("");
    }


    /**
     * 统一处理map
     */
    @NonNull
    protected HashMap<String, Object> getHashMapParams1(String userId) {
        // The timestamp is stored as a string of milliseconds. userId is added only under the same
        // cached-user check confirmPhone makes, so with no signed-in id the map holds just the
        // timestamp.
        HashMap<String, Object> hashMapParams = new HashMap<>();
        hashMapParams.put("timestamp", System.currentTimeMillis() + "");
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            hashMapParams.put("userId", userId);
        }

        return hashMapParams;
    }
}
